/*
 * Declares loading a Task's data from a given DataSource, with the result reported through a
 * callback.
 */
package com.quavafen.base.data.strategy;

import com.quavafen.base.data.DataSource;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.data.Task;

public interface DataStrategy {
    void loadingData(DataSource dataSource, Task task, LoadDataCallback<Object> callback);
}
