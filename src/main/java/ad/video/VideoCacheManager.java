/*
 * Process-wide singleton that prepares ad video players ahead of use and manages the on-disk video
 * cache. prepareFromNet builds an AdMediaPlayer, starts async preparation and stores it by URL; a
 * caller later removes it with takePlayer, or a main-thread task posted for five minutes releases
 * it through removePlayer if it is still stored. Cache paths, downloads and pause or resume are
 * delegated to VideoDownloadUtils.
 */
package ad.video;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.thread.MainThreadPoster;

import static com.obraren.sceneadsdk.base.utils.log.LogUtils.logi;
import static com.obraren.sceneadsdk.base.utils.log.LogUtils.logw;

public class VideoCacheManager {

	/**
	 * 5 * 60 * 1000 = 300000 ms, five minutes.
	 */
	public static final int CLEAR_DELAY_MS = 5 * 60 * 1000;
	public static final String CACHE_DIR_NAME = "video_cache";
	private static VideoCacheManager sInstance;

	public static VideoCacheManager getInstance(Context context) {
		// Created lazily on the first call; later calls ignore their context argument.
		if (sInstance == null) {
			sInstance = new VideoCacheManager(context);
		}
		return sInstance;
	}

	private File cacheDir;
	private Map<String, MediaPlayer> players;

	private VideoCacheManager(Context context) {
		String path = context.getCacheDir().getAbsolutePath();
		// Created here so downloads have a folder; VideoDownloadUtils builds file paths with the
		// same folder name under the SDK application's cache directory.
		cacheDir = new File(path, CACHE_DIR_NAME);
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		players = new HashMap<>();
	}

	public boolean hasPlayer(String url) {
		return players.containsKey(url);
	}

	public boolean isCached(String url) {
		String path = getCachePath(url);
		File file = new File(path);
		// A file that exists but cannot be read counts as not cached.
		return file.exists() && file.canRead();
	}

	public String getCachePath(String url) {
		return VideoDownloadUtils.getCachedPath(url);
	}

	/**
	 * 暂停未完成的下载任务。
	 */
	public void pauseDownload() {
		logw(null, "暂停野马广告缓存下载");
		VideoDownloadUtils.pauseAll();
	}

	/**
	 * 将暂停的下载任务继续。
	 */
	public void resumeDownload() {
		logw(null, "恢复野马广告缓存下载");
		VideoDownloadUtils.resumeAll();
	}

	/**
	 * 用广告的videoUrl创建mediaPlayer并异步准备。
	 * {@link AdMediaPlayer#prepareAsync()}
	 * @param context context
	 * @param url videoUrl
	 */
	public void prepareFromNet(Context context, String url) {
		MediaPlayer mp = new AdMediaPlayer();
		// AudioAttributes exist from API 21; older versions fall back to the music stream type.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			AudioAttributes.Builder builder = new AudioAttributes.Builder();
			builder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
			mp.setAudioAttributes(builder.build());
		} else {
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}

		boolean success = true;
		try {
			Uri uri = Uri.parse(url);
			Log.i(null, "prepare MediaPlayer from net " + uri);
			mp.setDataSource(context, uri);
		} catch (IOException e) {
			e.printStackTrace();
			success = false;
		}
		// If setting the data source fails, the player is neither prepared nor stored.
		if (success) {
			mp.prepareAsync();
			// Stored under the raw URL string, so hasPlayer and takePlayer must be given the
			// identical string.
			players.put(url, mp);
			// If the player is not taken within CLEAR_DELAY_MS, it is dropped from the map and released.
			MainThreadPoster.postDelayed(new ClearPlayerTask(url), CLEAR_DELAY_MS);
		}
	}

	/**
	 * 根据videoUrl获取提前加载好的player。
	 * @param url videoUrl
	 * @return player
	 */
	public MediaPlayer takePlayer(String url) {
		if (players.containsKey(url)) {
			// Removing hands ownership to the caller: the delayed clear task then finds nothing
			// and releases nothing.
			return players.remove(url);
		} else {
			return null;
		}
	}

	/**
	 * 移除缓存的player。
	 * @param url videoUrl
	 */
	public void removePlayer(String url) {
		MediaPlayer mp = players.remove(url);
		if (mp != null) {
			mp.release();
		}
	}

	/**
	 * 缓存一个视频。
	 * @param url videoUrl
	 */
	public void cacheVideo(String url) {
		logi(null, "cache video : " + url);
		// The file name is built from the URL the same way getCachePath builds it, so isCached
		// checks the path this download writes.
		VideoDownloadUtils.startDownload(
				url,
				VideoDownloadUtils.buildFileName(url),
				VideoCacheManager::onDownloadOver
		);
	}

	/**
	 * 视频缓存完成回调。
	 */
	private static void onDownloadOver(BaseDownloadTask task) {

	}

	/**
	 * 延迟5分钟后移除缓存的player。
	 */
	private final class ClearPlayerTask implements Runnable {

		private final String url;

		public ClearPlayerTask(String url) {
			this.url = url;
			logi(null, "start clearMediaPlayerCache delay task, time out : " + CLEAR_DELAY_MS + "ms");
		}

		@Override
		public void run() {
			logi(null, "do clearMediaPlayerCache task now");
			// Releases the player only if it is still in the map, that is, no one took it within
			// the delay.
			removePlayer(url);
		}
	}
}
