/*
 * Turns an Observable of CustomResponse into an Observable of its data: flatMap emits the data for
 * a successful reply and an error for any other reply.
 */
package com.quavafen.base.net.transformer;

import com.quavafen.base.net.CustomResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Unwraps a {@link CustomResponse}: its data on success (result.status 1), else an error with the
 * server's message.
 */
public class ResponseTransformer {
    public static <T> ObservableTransformer<CustomResponse<T>, T> handleResult() {
        return upstream -> upstream.flatMap(response -> {
            // A reply with status 1 but null data also counts as a failure, because RxJava 2
            // cannot emit null.
            if (response != null && response.isSuccess() && response.getData() != null) {
                return Observable.just(response.getData());
            }
            String msg = response == null || response.getResult() == null ? null : response.getResult().getMsg();
            return Observable.error(new IllegalStateException(msg == null ? "request failed" : msg));
        });
    }
}
