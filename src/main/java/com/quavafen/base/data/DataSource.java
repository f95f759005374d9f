package com.quavafen.base.data;

/**
 * ================================================
 * 数据来源，可以来自本地，可以来自远程
 * ================================================
 */

public interface DataSource {
    /**
     * 加载数据，支持本地和远程，取决于传递进来的实现类实例
     * @param task 加载数据的条件
     * @param callback 数据请求的结果
     */
    void beginTask(Task task, LoadDataCallback callback);
}
