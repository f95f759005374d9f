/*
 * No-op local data source. Both methods ignore their arguments, so a task routed here never
 * reaches its callback and saveData stores nothing.
 */
package app.push;

import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.data.Task;
import com.quavafen.base.data.local.LocalDataSource;

/**
 * description ： 空本地数据源
 */

public class EmptyLocalDataSource implements LocalDataSource {

    @Override
    public void beginTask(Task task, LoadDataCallback loadDataCallback) {

    }

    @Override
    public void saveData(Task task) {

    }
}
