// Stand-in for the infoc statistics library's callback.DoneCallback (renamed package; not served).
package callback;

public interface DoneCallback {
    void onDone();
}
