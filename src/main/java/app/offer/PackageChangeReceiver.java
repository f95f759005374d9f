/*
 * Registers a broadcast receiver for package installs and removals and forwards the bare package
 * name to a listener.
 */
package app.offer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

public class PackageChangeReceiver {

	/**
	 * Both callbacks default to doing nothing, so a listener overrides only the ones it needs.
	 */
	public interface PackageChangeListener {
		default void onPackageAdded(String pkg) {
		}

		default void onPackageRemoved(String pkg) {
		}
	}

	/**
	 * 注册广播
	 *
	 * @param context  上下文
	 * @param listener 包名增加、删除回调
	 * @return 注册的广播，退出时需要注销
	 */
	public static BroadcastReceiver registerPackageReceiver(@Nullable Context context, @Nullable final PackageChangeListener listener) {
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The data string has the form package:<name>, so splitting on ':' and keeping the
				// second part turns package:com.x into com.x; any other shape is passed on
				// unchanged.
				String packageName = intent.getDataString();
				String[] strings = null;
				if (packageName != null && !packageName.isEmpty()) {
					strings = packageName.split(":");
				}
				if (strings != null && strings.length == 2) {
					packageName = strings[1];
				}

				// Other actions are ignored, and a null listener drops every event.
				if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) { // 应用安装
					if (listener != null) {
						listener.onPackageAdded(packageName);
					}
				} else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) { // 应用卸载
					if (listener != null) {
						listener.onPackageRemoved(packageName);
					}
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		// With a null context the receiver is returned but never registered; a registered receiver
		// must be unregistered by the caller.
		if (context != null) {
			context.registerReceiver(receiver, filter);
		}
		return receiver;
	}
}
