// Stand-in for the maker's ad SDK com.obraren.sceneadsdk.adcore.ad.reward_download.data
// .DownloadTaskInfo (not served): one "download this app for a reward" task.
package com.obraren.sceneadsdk.adcore.ad.reward_download.data;

/**
 * Id, source, name and package stay fixed; only the int state, initially 0, can change.
 */
public class DownloadTaskInfo {
    private final String id;
    private final String source;
    private final String name;
    private final String packageName;
    private int state;

    public DownloadTaskInfo(String id, String source, String name, String packageName) {
        this.id = id;
        this.source = source;
        this.name = name;
        this.packageName = packageName;
    }

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
