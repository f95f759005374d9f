/*
 * Sets up the global Universal Image Loader and holds the shared display options. Images are
 * cached with no size limit under Constants.Path.IMAGE_CACHE_PATH. Each cache file name is the
 * URL's hash code plus the URL's last path segment or ".jpg". Network downloads that throw
 * IOException yield a null stream instead of an exception. Callers must run initImageLoader before
 * the loader is used.
 */
package image.loader;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.obraren.sceneadsdk.base.BaseApplicationProxy;
import com.obraren.sceneadsdk.base.common.Constants;
import com.obraren.sceneadsdk.base.utils.FileUtils;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {


    /**
     * One shared options object that caches images both in memory and on disk.
     */
    private static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    public static DisplayImageOptions getDisplayOptions() {
        return displayOptions;
    }

    public static void initImageLoader(Context context) {

        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(new File(Constants.Path.IMAGE_CACHE_PATH), null, new HashCodeFileNameGenerator() {
                    @Override
                    public String generate(String url) {

                        // Every null or empty URL maps to the same file, "null.jpg".
                        if (url == null || TextUtils.isEmpty(url)) {
                            return "null.jpg";
                        }
                        // 缓存文件名带上原文件名，识别不到时默认为.jpg
                        String path = Uri.parse(url).getLastPathSegment();
                        // For example, if the check passes for a last segment "pic.png", the name
                        // becomes the hash plus ".pic.png".
                        if (path != null) {
                            String extension = FileUtils.getFileExtension(path);
                            if (extension != null && !extension.equals(path)) {
                                return super.generate(url) + "." + path;
                            }
                        }

                        // Segments that fail the check, or URLs with no path segment, fall back to
                        // the hash plus ".jpg".
                        return super.generate(url) + ".jpg";
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra)
                            throws IOException {
                        try {
                            return super.getStreamFromNetwork(imageUri, extra);
                        } catch (IOException e) {
                            // 这里处理异常，不用打印异常流日志

                        }
                        // Reached only after an IOException, which is swallowed, so the loader
                        // gets a null stream.
                        return null;
                    }
                })
                .build()
        );
        // Runs after the loader is configured, making sure the cache directory exists on disk.
        FileUtils.createDirectory(Constants.Path.IMAGE_CACHE_PATH);
    }

    /**
     * True only if both external storage read and write permission are granted to the application
     * context.
     */
    private static boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED;
    }
}
