/*
 * Same shape as DataCallback, but success delivers a list of results.
 */
package app.broadcast;

import java.util.List;

public interface ListCallback<T> {
    void onError();
    void onSuccess(List<T> data);
}
