// Stand-in for the infoc statistics library's send task (obfuscated sender.C2Closure2; not served):
// sends one payload and reports the outcome.
package sender;

import callback.ReportCallback;

public class C2Closure2 implements Runnable {
    private final ReportSender sender;
    private final byte[] data;
    private final ReportCallback callback;

    public C2Closure2(ReportSender sender, byte[] data, ReportCallback callback) {
        this.sender = sender;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean sent = sender.post(data);
        if (callback != null) {
            if (sent) {
                callback.onSuccess();
            } else {
                callback.onFailure(data);
            }
        }
    }
}
