/*
 * Connects a WebView page to AppOfferManager. filterApps and handleAppAction take JSON commands,
 * and every event the manager produces comes back through dispatch as a call to the page's
 * onNotifyWebMessage function. Download and install requests first ask for a storage permission
 * through PermissionRequestActivity and continue only from its result callback. destroy releases
 * the manager before the base class cleans up.
 */
package app.offer;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import app.offer2.AppInfo;

import com.obraren.sceneadsdk.adcore.web.WebViewHelper;
import com.obraren.sceneadsdk.adcore.web.appOffer.permission.PermissionRequestActivity;
import com.obraren.sceneadsdk.base.common.BaseWebInterface;
import com.obraren.sceneadsdk.base.common.IWebLoadListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class AppOfferWebBridge extends BaseWebInterface implements AppOfferCallback {

	/**
	 * Created with this bridge as its callback; null after destroy.
	 */
	private AppOfferManager manager;

	public AppOfferWebBridge(Context context, WebView webView, IWebLoadListener iWebLoadListener) {
		super(context, webView, iWebLoadListener);
		manager = new AppOfferManager(context, this);
	}

	@Override
	public void dispatch(Object... args) {
		// Only the first argument, cast to String, is logged.
		LogUtils.logd("www", args.length == 0 ? "xxx" : (String) args[0]);
		// Nothing is sent once the WebView reference has been cleared.
		DWebView webView = (DWebView) webViewReference.get();
		if (webView == null) {
			return;
		}
		WebViewHelper.loadJs(webView, WebViewHelper.buildJs("javascript:onNotifyWebMessage()", args));
	}

	@Override
	public void destroy() {
		if (manager != null) {
			manager.release();
			manager = null;
		}
		super.destroy();
	}

	/**
	 * Builds one AppInfo per object in the app array, mapping packName to the package name,
	 * down_prd_id to the name and source_activity to the download URL. Non-object entries are
	 * skipped, and missing fields become empty strings through optString. A null argument or a
	 * missing array sends nothing.
	 */
	public void filterApps(JSONObject jsonObject) {
		LogUtils.logd("www", "filterApp");
		if (jsonObject == null) {
			return;
		}
		JSONArray apps = jsonObject.optJSONArray("app");
		if (apps == null) {
			return;
		}
		List<AppInfo> appInfos = new ArrayList<>(apps.length());
		for (int i = 0; i < apps.length(); i++) {
			JSONObject obj = apps.optJSONObject(i);
			if (obj != null) {
				AppInfo appInfo = new AppInfo();
				appInfo.setPackName(obj.optString("packName"));
				appInfo.setName(obj.optString("down_prd_id"));
				appInfo.setDownloadUrl(obj.optString("source_activity"));
				appInfos.add(appInfo);
			}
		}
		manager.pushAppInfo(appInfos);
	}

	public void handleAppAction(JSONObject jsonObject) {
		LogUtils.logd("www", "appAction");
		if (jsonObject == null) {
			return;
		}
		// optString turns a missing action into an empty string, which falls through to the
		// default case.
		String action = jsonObject.optString("action");
		if (action == null) {
			return;
		}
		switch (action) {
			// Opens the app settings screen directly instead of showing a permission prompt.
			case "action_request_permissions":
				manager.openAppSettings();
				break;
			case "action_download_start":
				String url = jsonObject.optString("url");
				String packageNameInit = jsonObject.optString("packName");
				// Both values must be present; the download starts only from the permission
				// callback, after write access is granted.
				if (!TextUtils.isEmpty(packageNameInit) && !TextUtils.isEmpty(url)) {
					//申请存储卡写的权限
					PermissionRequestActivity.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, (allow, denied) -> onDownloadPermission(url, packageNameInit, allow, denied));
				}
				break;
			case "action_download_stop":
				String packageNameCancel = jsonObject.optString("packName");
				if (!TextUtils.isEmpty(packageNameCancel)) {
					manager.cancelDownload(packageNameCancel);
				}
				break;
			case "action_install_app":
				String packageNamePermission = jsonObject.optString("packName");
				// Installation waits for read permission, then lets checkDownload install the APK
				// or report download_need.
				if (!TextUtils.isEmpty(packageNamePermission)) {
					//申请存储卡读的权限
					PermissionRequestActivity.requestPermissions(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, (allow, denied) -> onInstallPermission(packageNamePermission, allow, denied));
				}
				break;
			case "action_open_app":
				String packageNameOpen = jsonObject.optString("packName");
				if (!TextUtils.isEmpty(packageNameOpen)) {
					// Tries to open the app and reports a download state only if that fails.
					manager.reportDownloadState(packageNameOpen);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * allow is unboxed here, and denied too when allow is false, so a null there throws
	 * NullPointerException; a refusal reports denied_again when denied is true and denied_init
	 * otherwise.
	 */
	private void onDownloadPermission(String url, String packageName, Boolean allow, Boolean denied) {
		if (allow) {
			manager.downloadApp(url, packageName);
		} else {
			dispatch(denied ? "denied_again" : "denied_init");
		}
	}

	/**
	 * Same refusal handling as onDownloadPermission.
	 */
	private void onInstallPermission(String packageName, Boolean allow, Boolean denied) {
		if (allow) {
			manager.checkDownload(packageName);
		} else {
			dispatch(denied ? "denied_again" : "denied_init");
		}
	}

}
