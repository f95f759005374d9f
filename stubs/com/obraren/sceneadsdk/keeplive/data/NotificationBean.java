// Stand-in for the maker SDK's com.obraren.sceneadsdk.keeplive.data.NotificationBean (not served): the
// notification-bar ("nbar") config the SDK server answers (fastjson bean).
package com.obraren.sceneadsdk.keeplive.data;

public class NotificationBean {
    private int nbarSwitch;
    private NbarObject nbarObject;

    public int getNbarSwitch() {
        return nbarSwitch;
    }

    public void setNbarSwitch(int nbarSwitch) {
        this.nbarSwitch = nbarSwitch;
    }

    public NbarObject getNbarObject() {
        return nbarObject;
    }

    public void setNbarObject(NbarObject nbarObject) {
        this.nbarObject = nbarObject;
    }

    public static class NbarObject {
        private int type;
        private int jumpType;
        private String jumpUrl;
        private String title;
        private String content;
        private String btnText;
        private String iconUrl;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
