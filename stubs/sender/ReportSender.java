// Stand-in for the infoc statistics library's sender.ReportSender (renamed package; not served): POSTs
// report payloads (application/octet-stream) to the report URL (InfocConfig.reportUrl) on one
// background thread. sendCached sends cached payloads one by one, deletes each one sent, then calls back.
package sender;

import android.content.Context;

import com.cm.base.infoc.base.InfocClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import callback.DoneCallback;
import callback.ReportCallback;
import config.InfocConfig;
import util.InfocLog;
import util.ReportCache;

public class ReportSender {
    private static final ReportSender INSTANCE = new ReportSender();

    public final Executor executor = Executors.newSingleThreadExecutor();

    public static ReportSender getInstance() {
        return INSTANCE;
    }

    public void send(byte[] data, ReportCallback callback) {
        executor.execute(new C2Closure2(this, data, callback));
    }

    public void sendCached(final List<ReportCache.Entry> entries, final DoneCallback callback) {
        executor.execute(() -> {
            for (ReportCache.Entry entry : entries) {
                if (post(entry.data)) {
                    entry.file.delete();
                }
            }
            if (callback != null) {
                callback.onDone();
            }
        });
    }

    /** Sends one payload; true when the server took it (HTTP 2xx). */
    boolean post(byte[] data) {
        Context context = InfocClient.getInstance().context;
        if (context == null || data == null) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(InfocConfig.reportUrl(context)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data);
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
        } catch (IOException e) {
            InfocLog.warn("上报失败 " + e.getMessage());
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
