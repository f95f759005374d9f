// Stand-in for the tea crash library's uploader.LaunchUploader (renamed package; not served): at launch,
// POSTs each stored crash report (JSON) to UploadHelper's URL and deletes the ones the server took.
package uploader;

import android.content.Context;

import com.bytedance.tea.crash.CrashState;
import com.bytedance.tea.crash.upload.UploadHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class LaunchUploader {
    private final Context context;

    private LaunchUploader(Context context) {
        this.context = context;
    }

    public static LaunchUploader get(Context context) {
        return new LaunchUploader(context);
    }

    public void upload() {
        String url = UploadHelper.getUploadUrl();
        if (url == null) {
            UploadHelper.init(context);
            url = UploadHelper.getUploadUrl();
        }
        for (File file : CrashState.getStore().list()) {
            try {
                if (post(url, Files.readAllBytes(file.toPath()))) {
                    file.delete();
                }
            } catch (IOException ignored) {
            }
        }
    }

    private static boolean post(String url, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                if (in != null) {
                    while (in.read() >= 0) {
                        // drain
                    }
                }
            }
            return code >= 200 && code < 300;
        } finally {
            connection.disconnect();
        }
    }
}
