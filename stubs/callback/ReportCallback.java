// Stand-in for the infoc statistics library's callback.ReportCallback (renamed package; not served):
// the outcome of one send; onFailure gets the payload back so it can be cached.
package callback;

public interface ReportCallback {
    void onSuccess();

    void onFailure(byte[] data);
}
