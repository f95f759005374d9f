/*
 * Callback reporting either a detail-free error or one typed result.
 */
package app.broadcast;

public interface DataCallback<T> {
    void onError();
    void onSuccess(T data);
}
