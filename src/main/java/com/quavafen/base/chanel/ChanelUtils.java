/*
 * Resolves the app's integer distribution channel. getChannelID first asks ChannelReaderUtil for a
 * channel string and parses it, then, whenever the result still equals DEFAULT_CHANNEL, reads the
 * "360_CHANNEL" application meta-data instead. Every exception along the way is swallowed, so a
 * caller always gets a number, DEFAULT_CHANNEL at worst. getChannelFromApk is a separate string
 * lookup that scans the installed APK's entries for a META-INF/channel file.
 */
package com.quavafen.base.chanel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.leon.channel.helper.ChannelReaderUtil;
import com.quavafen.base.utils.TestUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChanelUtils {


    /**
     * Chosen once, at class initialization: debug builds get 1, all others 3110001, and
     * DEFAULT_CHANNEL copies whichever applied.
     */
    public static final int BASE_CHANNEL = TestUtil.isDebugMode() ? 1 : 3110001;  //默认渠道
    public static final int DEFAULT_CHANNEL = BASE_CHANNEL;                        //默认渠道

    /**
     * 获取渠道ID
     *
     * @param context
     * @return
     */
    public static int getChannelID(Context context) {
        int channelID = DEFAULT_CHANNEL;
        try {
            String channelStr = ChannelReaderUtil.getChannel(context);
            if (null != channelStr) {
                // A non-numeric string such as "abc" makes parseInt throw; the empty catch then
                // leaves channelID at DEFAULT_CHANNEL.
                channelID = Integer.parseInt(channelStr);
            }
        } catch (Exception e) {
        }
        //没获之前渠道，就先获取360渠道
        if (channelID == DEFAULT_CHANNEL) {
            // Reached both when the reader failed and when it returned exactly the default value,
            // e.g. "3110001" in a release build.
            channelID = getChannelFrom360(context.getApplicationContext());
        }
        return channelID;
    }

    private static int getChannelFrom360(Context context) {
        int channelID = DEFAULT_CHANNEL;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing metaData bundle or key makes this line throw, and the catch returns
            // DEFAULT_CHANNEL.
            channelID = Integer.parseInt(appInfo.metaData.getString("360_CHANNEL"));
        } catch (Exception e) {
        }
        return channelID;
    }

    /**
     * 传入Context，从apk包中查找"META-INF/channel" 开头的文件，获取渠道
     *
     * @param context 能获上下文对象
     * @return 渠道名
     */
    private static String getChannelFromApk(Context context) {
        // 这里来检测META-INF目录下的channel_xxx文件
        ZipFile zipFile = null;
        String channel = "";
        String channelfile = "META-INF/channel";
        try {
            String filePath = context.getApplicationInfo().sourceDir;
            zipFile = new ZipFile(filePath);
            Enumeration<?> entries = zipFile.entries();
            String zipEntryName = "";
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                // Only the first matching entry is kept; later matches are ignored.
                if (entryName.startsWith(channelfile)) {
                    zipEntryName = entryName;
                    break;
                }
            }
            // "META-INF/channel_abc" splits into two pieces, giving "abc"; with no matching entry
            // the empty name yields one piece, so "" is returned.
            String temp[] = zipEntryName.split("_");
            if (temp.length >= 2) {
                channel = temp[1];
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                    zipFile = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return channel;
    }
}
