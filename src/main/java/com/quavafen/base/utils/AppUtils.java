/*
 * Gathers static helpers for the host app: package queries (installed, version, name, icon,
 * launch), APK install intents, notifications, process and task lookups, a static list of open
 * activities, and flags kept in PreferencesManager's default store. The preference helpers fetch
 * the store through ContextUtil rather than a passed context. Most pair a setter that writes a key
 * with a getter that reads it under a default, so the getter's answer changes only after its
 * setter has committed. The download notification helpers share the id AppInfoConst.PRODUCT_ID and
 * are called in order: show, then update any number of times with the returned Notification, then
 * cancel. Intent helpers routed through startActivitySafely return quietly on failure; installAPK
 * and goMarket let exceptions reach the caller.
 */
package com.quavafen.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.quavafen.base.R;
import com.quavafen.base.bean.Action;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.consts.AppInfoConst;
import com.quavafen.base.consts.Constants;

import app.logging.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class AppUtils {

    /**
     * When true, notiGenderDialog posts nothing; no method in this class assigns it.
     */
    public static boolean isNoShowGender;
    /**
     * Activities registered by addActivity_, held once each and in registration order, which is
     * the order getActivity indexes. The list is static and unsynchronized, so all access must
     * stay on one thread.
     */
    private static List<Activity> oList = new ArrayList<Activity>();
    public static boolean isAppStart;
    public static final String WX_PACKAGE_NAME = "com.tencent.mm";


    /**
     * 获取更新apk文件路径
     *
     * @param context     根目录
     * @param versionCode 版本号
     * @return 根目录/downloads/版本号
     */
    public static String getAppUpdatePath(String context, int versionCode) {
        // Joins root, a downloads folder and the version with the platform separator, with no
        // check that the path exists; root /data/app and version 12 give /data/app/downloads/12.
        StringBuffer path = new StringBuffer();
        path.append(context)
                .append(File.separator)
                .append("downloads")
                .append(File.separator)
                .append(versionCode);
        return path.toString();
    }

    /**
     * 获取是否安装了某个应用
     *
     * @param packageName 包名
     */
    public static synchronized boolean isAppInstall(Context context, String packageName) {
        // A null context or an empty name returns false before any package lookup.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        // getPackageInfo throws NameNotFoundException for a package that is not installed; the
        // catch leaves packageInfo null, so the method reports false instead of failing.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 启动app
     */
    public static boolean launchApp(Context context, String packgeName) {
        // getLaunchIntentForPackage gives null when the package has no launcher entry; anything
        // startActivity then throws is caught and becomes false, so true only means the start call
        // returned.
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packgeName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 安装app
     */
    public static void installApk(File file, Context context) {
        // Builds a view intent on the content URI from ViewUtil; NEW_TASK lets a non-activity
        // context start it, and the grant flags give the installer access to that URI. Failures
        // are swallowed by startActivitySafely.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(ViewUtil.getUriFromFile(context, file), "application/vnd.android.package-archive");
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivitySafely(context, i);
    }

    public static void installApk(String filePath, Context context) {
        if (Build.VERSION.SDK_INT > 23) {
            File apkFile = new File(filePath);
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName(), apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivitySafely(context, intent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(context, intent);
        }
    }

    /**
     * On API 24 and later apkUriPath is ignored and the file is found as apkName inside the public
     * external directory named by dirType, defaulting to
     * Constants.Path.QUAVAFEN_DOWNLOAD_FILE_PATH; on older versions only apkUriPath is used. Both
     * branches call startActivity directly, so a missing installer or a bad path throws to the
     * caller.
     */
    public static void installAPK(String apkName, Uri apkUriPath, String dirType, Context context) {
        if (Build.VERSION.SDK_INT > 23) {
            if (dirType == null) {
                dirType = Constants.Path.QUAVAFEN_DOWNLOAD_FILE_PATH;
            }
            File toInstallapkPath = new File(Environment.getExternalStoragePublicDirectory(dirType), apkName);
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName(), toInstallapkPath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(apkUriPath, "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * Returns false instead of propagating when the start fails, for example with
     * ActivityNotFoundException when nothing handles the intent.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 显示通知信息
     *
     * @param context 上下文
     * @param title   通知标题
     * @param content 通知文本内容
     */
    public static void showAppNotify(@DrawableRes int ncmicon, final Context context,
                                     String title, String content) {
        // Any failure while building or posting is dropped without a trace, so the caller never
        // learns whether the notice appeared.
        try {
            final NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id given to the builder and the one passed to
            // NotifyCompatYc.setONotifyChannel below must stay equal.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,
                    "com.quavafen.linkfa.whalenotify").setSmallIcon(ncmicon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true);
            NotifyCompatYc.setONotifyChannel(mNotificationManager, mBuilder,
                    "com.quavafen.linkfa.whalenotify", "连连看通知");
            Notification mNotification = mBuilder.build();
            // Posted with the app name as tag and a fixed id; the cancel in the thread below must
            // use the same tag and id to remove it.
            mNotificationManager.notify(context.getString(R.string.app_name), 65670, mNotification);
            // 自动关闭通知
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each call starts its own thread that waits 2000 ms; an interruption only
                        // cuts the wait short, and the cancel still runs.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mNotificationManager.cancel(context.getString(R.string.app_name), 65670);
                }
            }).start();
        } catch (Exception e) {
        }
    }

    /**
     * 显示下载apk通知
     */
    public static Notification showDownloadNotification(Context context, RemoteViews mRemoteViews) {
        // The whole body of the notice is the caller's RemoteViews. It is posted under
        // AppInfoConst.PRODUCT_ID and returned so the caller can change its views and hand it to
        // updateDownloadNotification.
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,
                "com.quavafen.linkfa.whalenotify").setSmallIcon(R.drawable.ic_launcher)
                .setContent(mRemoteViews)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        NotifyCompatYc.setONotifyChannel(mNotificationManager, mBuilder,
                "com.quavafen.linkfa.whalenotify", "连连看通知");
        Notification mNotification = mBuilder.build();
        mNotificationManager.notify(AppInfoConst.PRODUCT_ID, mNotification);
        return mNotification;
    }

    /**
     * 更新下载apk通知
     */
    public static void updateDownloadNotification(Context context, Notification mNotification) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The builder argument is null because the Notification is already built; posting under
        // the same id as showDownloadNotification replaces the shown notice rather than adding
        // another.
        NotifyCompatYc.setONotifyChannel(mNotificationManager, null,
                "com.quavafen.linkfa.whalenotify", "连连看通知");
        mNotificationManager.notify(AppInfoConst.PRODUCT_ID, mNotification);
    }

    /**
     * 取消下载apk通知
     */
    public static void cancelDownloadNotification(Context context) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the notice posted under AppInfoConst.PRODUCT_ID by the two methods above; no tag
        // is used, matching how they posted it.
        mNotificationManager.cancel(AppInfoConst.PRODUCT_ID);
    }


    /**
     * 获取应用的版本号
     *
     * @param packageName 应用包名
     * @return 版本号，获取失败返回0
     */
    public static int getAppVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取当前应用的版本名
     */
    public static String getCurrentAppVersion(Context context) {
        return getAppVersionName(context, context.getPackageName());
    }

    /**
     * 获取应用的版本名
     *
     * @param packageName 应用包名
     * @return 版本名，获取失败返回空字符串
     */
    public static String getAppVersionName(Context context, String packageName) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
            // versionName can itself be null when the package declares none, so a caller may still
            // get null despite the empty default.
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * @return 当前app进程的进程名
     */
    public static String getCurProcessName(Context context) {
        // Scans the running processes for this process's pid and returns the first match's name,
        // or null when no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }


    /**
     * 获取应用icon
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return 应用图标
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        // A null context or an empty name returns null; a missing package is caught below and also
        // gives null.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取应用名称
     *
     * @param packageName 应用包名
     * @return 应用名称
     */
    public static String getAppName(Context context, String packageName) {
        // Unlike getAppIcon there is no argument check, but a null context or an unknown package
        // still ends in the catch and returns null.
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationInfo(packageName, 0).
                    loadLabel(packageManager).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 标记是否安装淘宝
     * 1:已安装淘宝
     * 0:未安装淘宝
     */
    public static int hasInstallTaoBao(Context context) {
        // Checks through ContextUtil's context and maps the answer to 1 or 0 as a flag value.
        return isAppInstall(ContextUtil.get().getContext(), "com.taobao.taobao") ? 1 : 0;
    }

    /**
     * 标记是否安装支付宝
     * 1:已安装支付宝
     * 0:未安装支付宝
     */
    public static int hasInstallAliPay(Context context) {
        return isAppInstall(ContextUtil.get().getContext(), "com.eg.android.AlipayGphone") ? 1 : 0;
    }

    /**
     * 标记是否安装微信
     * 1:已安装微信
     * 0:未安装微信
     */
    public static int hasInstallWechat(Context context) {
        return isAppInstall(ContextUtil.get().getContext(), "com.tencent.mm") ? 1 : 0;
    }

    /**
     * 标记是否安装拼多多
     * 1:已安装拼多多
     * 0:未安装拼多多
     */
    public static int hasInstallPDD(Context context) {
        return isAppInstall(ContextUtil.get().getContext(), "com.xunmeng.pinduoduo") ? 1 : 0;
    }

    /**
     * 标记是否安装京东
     * 1:已安装京东
     * 0:未安装京东
     */
    public static int hasInstallJD(Context context) {
        return isAppInstall(ContextUtil.get().getContext(), "com.jingdong.app.mall") ? 1 : 0;
    }

    /**
     * 标记是否安装某款应用
     * 1:已安装
     * 0:未安装
     */
    public static int hasInstallApp(Context context, String covertPackageName) {
        // Same 1 or 0 mapping for any package; an empty name gives 0 because isAppInstall rejects
        // it.
        return isAppInstall(ContextUtil.get().getContext(), covertPackageName) ? 1 : 0;
    }

    /**
     * 获取是否同一天
     */
    public static boolean isComDay() {
        // Compares today's yyyy-MM-dd string with the one saved by setBindShowDate, so the answer
        // is false until that setter has run on the current day.
        boolean isComDay = false;
        String dateToday = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext()).getString("dateToday", "");
        String today = getTodayStr();
        if(today.equals(dateToday)){
            isComDay = true;
        }
        return isComDay;
    }

    /**
     * 保存当前时间
     */
    public static void setBindShowDate(){
        // After this, isComDay returns true for the rest of that calendar day in the device's
        // default time zone.
        String today = getTodayStr();
        PreferencesManager defaultSharedPreference = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
        defaultSharedPreference.putString("dateToday", today);
        defaultSharedPreference.commit();
    }

    /**
     * 获取当天日期
     */
    private static String getTodayStr(){
        // Uses the default locale and time zone; stored and compared values both come from here,
        // so they agree only while those settings stay the same between calls.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String todayStr = sdf.format(new Date());
        return todayStr;
    }


    /**
     * 获取是否需要签到通知
     * 今天已通知过返回 false
     */
    public static boolean isNeedSignNotify() {
        // Uses its own key, signNotify, independent of the bind date: true until setSignNotify
        // runs today, then false until the date changes.
        String dateToday = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext()).getString("signNotify", "");
        String today = getTodayStr();
        boolean isComDay = false;
        if(today.equals(dateToday)){
            isComDay = true;
        }
        Logger.log("sign", "是不是同一天：" + isComDay);
        return !isComDay;
    }

    /**
     * 保存当天日期
     */
    public static void setSignNotify(){
        // Call after the sign notice is shown so isNeedSignNotify returns false for the rest of
        // the day.
        String today = getTodayStr();
        PreferencesManager defaultSharedPreference = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
        defaultSharedPreference.putString("signNotify", today);
        defaultSharedPreference.commit();
    }

    /**
     * 保存是否开启签到通知
     * @param isOpenNotify
     * 打开 true
     */
    public static void setOpenSignNotify(boolean isOpenNotify){
        PreferencesManager defaultSharedPreference = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
        defaultSharedPreference.putBoolean("signOpenNotify", isOpenNotify);
        defaultSharedPreference.commit();
    }

    /**
     * 获取签到推送是否打开
     * 打开 true
     */
    public static boolean isOpenSignNotify(){
        // Defaults to false, so sign notices stay off until setOpenSignNotify(true) has been
        // saved.
        return PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext()).getBoolean("signOpenNotify", false);
    }

    /**
     * 保存网页定位控件
     */
    private static void saveWebLocation(String data){
        // Empty data is ignored, so an empty stored value can only come from clearWebLocation.
        if(TextUtils.isEmpty(data)){
            return;
        }
        PreferencesManager defaultSharedPreference = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
        defaultSharedPreference.putString("webLocation", data);
        defaultSharedPreference.commitImmediate();
    }

    /**
     * 清除网页定位控件
     */
    public static void clearWebLocation() {
        PreferencesManager defaultSharedPreference = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
        defaultSharedPreference.putString("webLocation", "");
        defaultSharedPreference.commitImmediate();
    }

    /**
     * 获取网页定位控件
     */
    public static String getWebLocation() {
        // Returns an empty string when nothing was saved or after clearWebLocation.
        return PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext()).getString("webLocation", "");
    }

    /**
     * 传入action数据，保存网页定位信息
     * @param action action的json数据
     */
    public static void saveWebLocationData(String action){
        if (action == null || action.isEmpty()) {
            return;
        }
        // A null result from GsonUtil stops the method with nothing stored.
        Action actionDatas = GsonUtil.fromJson(action, Action.class);
        if (actionDatas == null) {
            return;
        }

        try {
            // launchParams is serialized back to JSON so org.json can read its data field; if it
            // is not a JSON object the constructor throws and the catch stores nothing. For
            // launchParams {"data":"abc"} the stored value is abc, and a nested data object is
            // stored as its JSON text because optString converts non-string values.
            String mTempStr = GsonUtil.toJson(actionDatas.getLaunchParams());
            JSONObject broadcastJO = new JSONObject(mTempStr);
            if (broadcastJO.has("data")) {
                String data = broadcastJO.optString("data");
                saveWebLocation(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否需要评论五星
     * @return true需要
     */
    public static boolean isNeedComment(){
        // A rating is wanted only while none has been saved and at least seven days, 604,800,000
        // ms (this fits in an int), have passed since saveCommentTime. With no saved time the
        // default 0 makes the gap the whole current epoch time, so the first check returns true.
        boolean isComment = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext()).getBoolean("spCommentStar", false);
        if(!isComment){
            long commentTime = getCommentTime();
            long nowTime = System.currentTimeMillis();
            long timeSum = nowTime - commentTime;
            if(timeSum >= 7*24*60*60*1000){
                return true;
            }
        }
        return false;
    }

    /**
     * 保存评论状态
     */
    public static void saveComment(){
        // Once set, isNeedComment returns false from then on; nothing in this class clears the
        // flag.
        PreferencesManager defaultSharedPreference = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
        defaultSharedPreference.putBoolean("spCommentStar", true);
        defaultSharedPreference.commit();
    }

    /**
     * 保存评论的时间
     */
    public static void saveCommentTime() {
        PreferencesManager defaultSharedPreference = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
        // Restarts the seven-day wait that isNeedComment checks.
        defaultSharedPreference.putLong("spCommentTime", System.currentTimeMillis());
        defaultSharedPreference.commit();
    }

    /**
     *  获取记录的评论时间
     * @return 记录的时间
     */
    public static long getCommentTime(){
        return PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext()).getLong("spCommentTime", 0l);
    }

    /**
     *  跳转到应用市场(默认获取包的名字)
     */
    public static void goMarket(Context ctx) {
        goMarket(ctx, null);
    }

    /**
     *  跳转到应用市场(通过设定包名)
     */
    public static void goMarket(Context ctx, String packageName) {
        String pkgName = TextUtils.isEmpty(packageName) ? ctx.getPackageName() : packageName;

        Uri uri = Uri.parse(String.format("market://details?id=%s", pkgName));
        // The resolve check comes first because starting an intent that no activity handles throws
        // ActivityNotFoundException.
        if (isIntentSafe(ctx, uri)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Starting an activity from a non-activity context needs NEW_TASK.
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
        } else {
            ToastUtils.showSingleToast(ContextUtil.get().getContext(), "手机未安装应用市场");
        }
    }

    public static boolean isIntentSafe(Context mContext, Uri uri) {
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = mContext.getPackageManager();
        // True when at least one activity answers ACTION_VIEW for the URI.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(mapIntent, 0);
        boolean isIntentSafe = activities.size() > 0;
        return isIntentSafe;
    }

    /**
     * 判断是否安装了淘宝
     * @return true 安装 false未安装
     */
    public static boolean isHaveTaoBao(){
        return isAppInstall(ContextUtil.get().getContext(), "com.taobao.taobao");
    }

    /**
     * 通知弹窗选择性别
     */
    public static void notiGenderDialog(){
        // Posts a null value to the show_gender_dialog key of LiveDataBus; the value carries
        // nothing and the post itself is the signal.
        if(!isNoShowGender){
            LiveDataBus.get().with("show_gender_dialog").postValue(null);
        }
    }

    public static String getProcessName(Application application) {

        // Unlike getCurProcessName this returns an empty string when no entry matches, keeps
        // scanning after a match so the last matching entry wins, and writes the name to the debug
        // log.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) application.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String processName = "";
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
            }
        }
        Log.d("", "application start,processName:" + processName);

        return processName;
    }

    /**
     * 获取当前应用程序版本名
     */
    public static String getAppVersion(Context context) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = packInfo.versionName;
        return versionName;
    }
    /**
     * 获取当前应用程序版本号
     */
    public static String getAppVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns the int code as text, so 42 becomes "42"; the overload taking a package name
        // gives the same number as an int.
        int code = packInfo.versionCode;
        return  ""+code;
    }

    /**
     * 保存定位信息
     */
    public static void saveLocationInfo(String  locationInfo) {
        PreferencesManager defaultSharedPreference = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
        defaultSharedPreference.putString("locationInfo", locationInfo);
        defaultSharedPreference.commit();
    }

    /**
     * 得到定位信息
     */
    public static String getLocationInfo(){
        // Defaults to the text 0, not an empty string, when no location was saved.
        return PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext()).getString("locationInfo", "0");
    }

    /**
     * 保存首次返回页
     */
    public static void saveFirstExtraCoupon() {
        PreferencesManager defaultSharedPreference = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
        // Writing false marks the coupon page as seen; getFirstExtraCoupon defaults to true, so it
        // reports a first visit until this runs.
        defaultSharedPreference.putBoolean("extraCoupon", false);
        defaultSharedPreference.commit();
    }

    /**
     * 是不是第一次打开领券页
     */
    public static boolean getFirstExtraCoupon(){
        return PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext()).getBoolean("extraCoupon", true);

    }

    public static void addActivity_(Activity activity) {
        // contains uses Activity equality, which is identity unless overridden, so the same
        // instance is added once.
        if(!oList.contains(activity)){
            oList.add(activity);
        }
    }

    /**
     * num must lie from 0 to size minus 1; an empty list gives null, but an index out of range
     * throws IndexOutOfBoundsException.
     */
    public static Activity getActivity(int num){
        if(oList != null && !oList.isEmpty()) {
            return oList.get(num);
        }else {
            return null;
        }
    }

    /**
     * Matches exact classes only, so a subclass of aClass in the list does not count.
     */
    public static boolean isInstanceof(Class<?> aClass) {
        for (Activity activity : oList) {
            if (activity.getClass().equals(aClass)){
                return true;
            }
        }
        return false;
    }

    /**
     * Only registered activities are removed and finished; an activity that was never added is
     * left running.
     */
    public static void removeActivity_(Activity activity) {
        if(oList.contains(activity)){
            oList.remove(activity);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public static void removeALLActivity_() {
        // Calls finish on each registered activity in list order.
        for (Activity activity : oList) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 判断栈顶Activity是否属于本应用
     *
     * @param context 一个context
     * @return boolean 栈顶Activity属于本应用或没有任务时返回true, 否则返回false
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        // Reads only the single top task; with no task the answer is true, and it is false only
        // when the top activity's package differs from this app's.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return false;
            }   else {
                return true;
            }
        }   else {
            return true;
        }
    }
}
