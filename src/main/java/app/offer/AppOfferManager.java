/*
 * Tracks a list of app offers and reports each offer's state to the callback as short event
 * strings such as download_need, download_finish, installed_app and app_info. pushAppInfo stores
 * the offers, classifies each one by installed packages, download history and APK presence, and
 * registers a package-change receiver once. Later installs and removals then arrive through
 * onPackageAdded and onPackageRemoved. Downloads go through AppOfferDownloadManager, with progress
 * and results relayed back through the same callback and selected steps also sent to
 * StatisticsManager. release tears down the downloads, the receiver and the offer list.
 */
package app.offer;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.offer2.AppInfo;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppOfferManager implements PackageChangeReceiver.PackageChangeListener {

	/**
	 * Receives every state event; null after release.
	 */
	private AppOfferCallback callback;
	/**
	 * Held weakly so the manager does not keep the context alive; trackEvent, onPackageRemoved and
	 * reportDownloadState skip their work when it is gone.
	 */
	protected WeakReference<Context> contextRef;
	private BroadcastReceiver receiver;
	private AppOfferDownloadManager downloadManager;
	/**
	 * Offers from the last pushAppInfo call; findOffer searches this list, and it is null until
	 * that call.
	 */
	private List<AppInfo> offers;

	public AppOfferManager(Context context, AppOfferCallback callback) {
		this.contextRef = new WeakReference<>(context);
		this.callback = callback;
		downloadManager = new AppOfferDownloadManager();
	}

	@Override
	public void onPackageAdded(String packageName) {
		// Only installs of a listed offer are reported; other packages are ignored.
		AppInfo offer = findOffer(packageName);
		if (offer == null) {
			return;
		}
		callback.dispatch("installed_app", packageName);
		trackEvent("Install_finish", offer.getName(), offer.getDownloadUrl());
	}

	@Override
	public void onPackageRemoved(String packageName) {
		Context context = contextRef.get();
		// Removals are reported for every package, listed or not; the state is download_finish
		// only when read permission is granted and the APK for that name is still on disk.
		String state = "download_need";
		if (context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			File file = getApkFile(packageName);
			if (file != null && file.exists() && file.isFile()) {
				state = "download_finish";
			}
		}
		callback.dispatch(state, packageName);
	}

	/**
	 * Sends an analytics event with the offer name as task_prd_id and its download URL as
	 * source_activity; nothing is sent if any value is empty or the context is gone.
	 */
	private void trackEvent(String eventCode, String appName, String appPlaceId) {
		if (TextUtils.isEmpty(eventCode) || TextUtils.isEmpty(appName) || TextUtils.isEmpty(appPlaceId)) {
			return;
		}
		Context context = contextRef.get();
		if (context == null) {
			return;
		}
		JSONObject extra = new JSONObject();
		try {
			extra.put("task_prd_id", appName);
			extra.put("source_activity", appPlaceId);
		} catch (JSONException e) {
			LogUtils.loge("AppOfferManager", e);
		}
		StatisticsManager.getInstance(context).track(eventCode, extra);
	}

	/**
	 * Looks up the offer first so the event carries its name and URL; unknown packages produce no
	 * event.
	 */
	private void reportOfferEvent(String eventCode, String packageName) {
		AppInfo offer = findOffer(packageName);
		if (offer == null) {
			return;
		}
		trackEvent(eventCode, offer.getName(), offer.getDownloadUrl());
	}

	/**
	 * Matches case-insensitively and returns the first matching offer, or null before any offers
	 * have been pushed.
	 */
	private AppInfo findOffer(String packageName) {
		if (offers == null) {
			return null;
		}
		AppInfo offer = null;
		for (AppInfo appInfo : offers) {
			if (appInfo.getPackName().equalsIgnoreCase(packageName)) {
				offer = appInfo;
				break;
			}
		}
		return offer;
	}

	/**
	 * Maps a package name to APK_DIR/<name>.apk and returns null unless the file's canonical
	 * parent is exactly APK_DIR. For example, com.x gives APK_DIR/com.x.apk, while ../y or a/b
	 * resolve to another directory and yield null, as does any canonicalisation failure.
	 */
	private File getApkFile(String packageName) {
		File file = new File(IConstants.Dirs.APK_DIR, String.format(Locale.getDefault(), "%s.apk", packageName));
		try {
			File base = new File(IConstants.Dirs.APK_DIR, ".").getCanonicalFile();
			File parent = file.getParentFile();
			if (parent == null || !base.equals(parent.getCanonicalFile())) {
				return null;
			}
		} catch (IOException e) {
			LogUtils.loge("AppOfferManager", e);
			return null;
		}
		return file;
	}

	/**
	 * Each offer gets a state. Installed and in the download history gives installed_app, and
	 * installed but absent from the history gives installed_app_outside. Otherwise the state is
	 * download_finish if the APK exists, else download_need. Without read permission the history
	 * is null, so every installed offer counts as installed_app_outside.
	 */
	public void pushAppInfo(List<AppInfo> offers) {
		Context context = contextRef.get();
		Set<String> packageNameHistory = downloadManager.loadPackageNames(context);
		List<String> packageNames = AppUtils.getInstalledPackageNames(context);
		// The list is kept by reference, so release later clears the caller's list too.
		this.offers = offers;
		JSONArray array = new JSONArray();
		for (int i = 0; i < offers.size(); i++) {
			AppInfo appInfo = offers.get(i);
			String packageName = appInfo.getPackName();
			if (packageNames != null && packageNames.contains(packageName)) {
				String state = packageNameHistory != null && packageNameHistory.contains(packageName) ? "installed_app" : "installed_app_outside";
				appInfo.setState(state);
			} else {
				File file = getApkFile(packageName);
				appInfo.setState(file != null && file.exists() && file.isFile() ? "download_finish" : "download_need");
			}
			try {
				// Each offer is put at its own index, so the array keeps the list's order.
				array.put(i, appInfo.toJson());
			} catch (JSONException e) {
				LogUtils.loge("AppOfferInterface", e);
			}
		}
		// The receiver is registered only on the first push; later pushes reuse it.
		if (receiver == null) {
			receiver = PackageChangeReceiver.registerPackageReceiver(context, this);
		}
		// The whole list goes out as one JSON string under app_info.
		callback.dispatch("app_info", array.toString());
	}

	/**
	 * Opens the system app-details screen for the host app's own package; a failure to start it is
	 * printed and otherwise ignored.
	 */
	public void openAppSettings() {
		Context context = contextRef.get();
		Intent intent = new Intent();
		intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		intent.setData(Uri.fromParts("package", context.getPackageName(), null));
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An unusable package name is reported as download_error at once, without starting anything.
	 */
	public void downloadApp(String url, String packageName) {
		File apkFile = getApkFile(packageName);
		if (apkFile == null) {
			callback.dispatch("download_error", packageName);
			return;
		}
		String path = apkFile.getPath();
		downloadManager.startDownload(url, path, packageName, new FileDownloadSampleListener() {
			@Override
			protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
				// Progress is sent as a percentage string, e.g. 512 of 2048 bytes gives 25.0; with
				// totalBytes of 0 the float division yields NaN or Infinity instead of throwing.
				callback.dispatch("download_ing", task.getTag(), String.valueOf(soFarBytes * 100.0f / totalBytes));
			}

			@Override
			protected void completed(BaseDownloadTask task) {
				// The task tag holds the package name set by startDownload, so the callbacks need
				// no captured name.
				String packageName = (String) task.getTag();
				callback.dispatch("download_finish", packageName);
				reportOfferEvent("download_finish", packageName);
			}

			@Override
			protected void error(BaseDownloadTask task, Throwable e) {
				callback.dispatch("download_error", task.getTag());
			}
		});
		// download_start is reported after startDownload returns, regardless of whether that call
		// accepted the request.
		reportOfferEvent("download_start", packageName);
	}

	/**
	 * Cancelling only pauses the task; its map entry is kept.
	 */
	public void cancelDownload(String packageName) {
		downloadManager.pauseDownload(packageName);
	}

	/**
	 * Dispatches download_need when the name is unusable, or when installApk returns false and the
	 * APK is missing; if the file exists but installApk returns false, nothing is dispatched.
	 */
	public void checkDownload(String packageName) {
		File packFile = getApkFile(packageName);
		if (packFile == null) {
			callback.dispatch("download_need", packageName);
			return;
		}
		if (AppUtils.installApk(contextRef.get(), packFile)) {
			return;
		}
		if (!packFile.exists() || !packFile.isFile()) {
			callback.dispatch("download_need", packageName);
		}
	}

	public void reportDownloadState(String packageName) {
		Context context = contextRef.get();
		// The || chain stops at the first step that succeeds, so a missing context, a successful
		// launchApp or a successful openApp each end the call with nothing dispatched.
		if (context == null || AppUtils.launchApp(context, packageName) || AppUtils.openApp(context, packageName)) {
			return;
		}
		// Otherwise the same rule as in onPackageRemoved picks download_finish or download_need.
		String state = "download_need";
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			File file = getApkFile(packageName);
			if (file != null && file.exists() && file.isFile()) {
				state = "download_finish";
			}
		}
		callback.dispatch(state, packageName);
	}

	/**
	 * Each field is nulled after use, so a second call to release does nothing.
	 */
	public void release() {
		if (downloadManager != null) {
			downloadManager.release();
			downloadManager = null;
		}
		// The receiver is unregistered only if the context is still alive; contextRef is cleared
		// only on this branch, so it survives when no receiver was ever registered.
		if (receiver != null) {
			if (contextRef != null) {
				Context context = contextRef.get();
				if (context != null) {
					context.unregisterReceiver(receiver);
				}
				contextRef.clear();
				contextRef = null;
			}
			receiver = null;
		}
		if (offers != null) {
			offers.clear();
			offers = null;
		}
		if (callback != null) {
			callback = null;
		}
	}
}
