/*
 * Starts and pauses APK downloads, keyed by package name, and keeps a JSON array in a file under
 * the data directory listing every package name ever downloaded. startDownload builds a task,
 * tracks it in the map and then records the name. savePackageName merges the file's existing
 * contents with the in-memory set and rewrites the file under a file lock. loadPackageNames reads
 * the same file back into a fresh set.
 */
package app.offer;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.thread.MainThreadPoster;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.FileUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class AppOfferDownloadManager {

	/**
	 * File name inside IConstants.Dirs.DATA_DIR, shared by the reader and the writer of the
	 * download history.
	 */
	private static final String PACKAGE_FILE_NAME = "packageName";

	/**
	 * Live tasks by package name; created lazily on the first download and set to null again by
	 * release.
	 */
	private Map<String, BaseDownloadTask> tasks;
	/**
	 * Every name saved during this instance's life, in insertion order; each save writes the whole
	 * set, merged with whatever the file already holds.
	 */
	private Set<String> packageNames = new LinkedHashSet<>();

	/**
	 * Silently ignores the call when any argument is empty; the listener's progress callbacks come
	 * at most every 100 ms, and the task retries up to 5 times on its own.
	 */
	public void startDownload(String url, String path, String packageName, FileDownloadListener downloadCallback) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path) || TextUtils.isEmpty(packageName)) {
			return;
		}
		// the package name is set as the task's tag
		BaseDownloadTask task = FileDownloader.getImpl().create(url)
				.setPath(path)
				.setTag(packageName)
				.setCallbackProgressMinInterval(100)
				.setAutoRetryTimes(5)
				.setListener(downloadCallback);
		if (tasks == null) {
			tasks = new Hashtable<>();
		}
		// A second download for the same package replaces the map entry, so a later pauseDownload
		// reaches only the newest task.
		tasks.put(packageName, task);
		task.start();
		// The history is recorded as soon as the download starts, not when it completes.
		savePackageName(packageName);
	}

	public void pauseDownload(String packageName) {
		if (tasks == null || TextUtils.isEmpty(packageName)) {
			return;
		}
		BaseDownloadTask task = tasks.get(packageName);
		if (task == null) {
			return;
		}
		task.pause();
	}

	public Set<String> loadPackageNames(Context context) {
		// Returns null without a context or read-storage permission, and an empty set when the
		// file does not exist or cannot be parsed.
		if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		Set<String> packageNames = new LinkedHashSet<>();
		File file = new File(IConstants.Dirs.DATA_DIR, PACKAGE_FILE_NAME);
		if (file.exists() && file.isFile()) {
			readPackageNames(FileUtils.readFile(file.getPath()), packageNames);
		}
		return packageNames;
	}

	/**
	 * Adds each array element to the given set; malformed JSON is logged, and any names added
	 * before the error stay in the set.
	 */
	private static void readPackageNames(String json, Set<String> packageNames) {
		try {
			JSONArray array = new JSONArray(json.trim());
			for (int i = 0; i < array.length(); i++) {
				packageNames.add(array.optString(i));
			}
		} catch (JSONException e) {
			LogUtils.loge("AppOfferDownloadManager", e);
		}
	}

	private void savePackageName(String packageName) {
		packageNames.add(packageName);
		// The in-memory add is immediate; the file rewrite is wrapped in a Runnable and handed to
		// MainThreadPoster.post.
		MainThreadPoster.post(new Runnable() {
			@Override
			public void run() {
				try {
					File file = new File(IConstants.Dirs.DATA_DIR, PACKAGE_FILE_NAME);
					RandomAccessFile raf = new RandomAccessFile(file, "rw");
					FileChannel channel = raf.getChannel();
					// Every branch returns or breaks, so the body runs at most once.
					while (true) {
						FileLock lock;
						try {
							lock = channel.tryLock();
						} catch (IOException e) {
							LogUtils.loge("AppOfferDownloadManager", e);
							channel.close();
							raf.close();
							return;
						}
						// tryLock returns null when another program holds an overlapping lock; the
						// write is then skipped, but the name stays in packageNames and is written
						// by the next successful save, because every save writes the whole set.
						if (lock == null) {
							channel.close();
							raf.close();
							break;
						}
						synchronized (this) {
							// Reads the old file first so names saved by earlier runs are merged
							// in, e.g. a file holding ["a"] and an in-memory set {"b"} becomes
							// ["b","a"].
							byte[] old = new byte[(int) raf.length()];
							raf.readFully(old);
							if (old.length > 0) {
								readPackageNames(new String(old, StandardCharsets.UTF_8), packageNames);
							}
							// Truncates before writing so the new array fully replaces the old
							// text instead of overwriting only its prefix.
							raf.setLength(0);
							raf.write(new JSONArray(packageNames).toString().getBytes(StandardCharsets.UTF_8.name()));
						}
						lock.release();
						channel.close();
						raf.close();
						break;
					}
				} catch (IOException e) {
					LogUtils.loge("AppOfferDownloadManager", e);
				}
			}
		});
	}

	/**
	 * Pauses every tracked task before discarding the map, so running downloads stop along with
	 * the manager.
	 */
	public void release() {
		if (tasks != null) {
			for (BaseDownloadTask task : tasks.values()) {
				if (task != null) {
					task.pause();
				}
			}
			tasks.clear();
			tasks = null;
		}
		if (packageNames != null) {
			packageNames.clear();
			packageNames = null;
		}
	}
}
