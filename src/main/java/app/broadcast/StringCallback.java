/*
 * Callback for a string result; errors carry no detail.
 */
package app.broadcast;

public interface StringCallback {
    void onError();
    void onSuccess(String text);
}
