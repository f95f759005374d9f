package com.quavafen.base.data.local;

import com.quavafen.base.data.DataSource;
import com.quavafen.base.data.Task;

/**
 * ================================================
 * 本地数据源的接口类，将来具体的实现类就是来自本地数据源获取数据
 */

public interface LocalDataSource extends DataSource {
    /**
     * 保存数据到本地
     * @param task 要保存的数据
     */
    void saveData(Task task);
}
