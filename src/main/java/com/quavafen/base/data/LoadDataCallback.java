package com.quavafen.base.data;

/**
 * Receives a load's outcome; one load can call onLoadingSuccess twice under
 * FIRST_CACHE_THEN_NETWORK.
 */
public interface LoadDataCallback<T> {
    /**
     * 数据加载成功
     */
    void onLoadingSuccess(T result);
    /**
     * 数据加载失败
     * @param errorMsg 错误信息
     */
    void onLoadingFailed(String errorMsg);
}
