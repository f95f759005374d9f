/*
 * Generic wrapper for backend replies. isSuccess needs a non-null result with status 1, so a reply
 * without a result block counts as a failure. The type of data is the caller's T.
 */
package com.quavafen.base.net;

/**
 * The backend's reply wrapper: {"result":{"status":1,"msg":"..."},"data":...}; status 1 is success.
 */
public class CustomResponse<T> {
    private Result result;
    private T data;

    public Result getResult() {
        return result;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return result != null && result.status == 1;
    }

    public static class Result {
        private int status;
        private String msg;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }
    }
}
