/*
 * Carries one request's inputs from a caller to a data source. The loading type selects the
 * request, object is its payload, and username, verifyType and code hold the login fields. Every
 * field starts empty (null or 0) and is set one by one before the task is passed on.
 */
package com.quavafen.base.data;

/**
 * What a data source is asked to load: the loading type (which request), its body object and the
 * login fields; TasksRepository hands it to the local and remote sources.
 */
public class Task {
    private String loadingType;
    private Object object;
    private String username;
    /**
     * Stays 0 when never set.
     */
    private int verifyType;
    private String code;
    private LoadDataCallback callback;

    public String getLoadingType() {
        return loadingType;
    }

    public void setLoadingType(String loadingType) {
        this.loadingType = loadingType;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public String getCode() {
        return code;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public LoadDataCallback getCallback() {
        return callback;
    }
}
