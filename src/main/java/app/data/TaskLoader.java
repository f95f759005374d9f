/*
 * Implements DataSource by creating a new AccountRemoteDataSource on every call and handing it the
 * task and callback unchanged; no state is kept between tasks, and results arrive however that
 * data source calls back.
 */
package app.data;

import com.quavafen.account.data.AccountRemoteDataSource;
import com.quavafen.base.data.DataSource;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.data.Task;

/**
 * Runs one account-server task outside a view model (LogoutHelper's "ad_login", the account
 * service's tasks) through the account remote data source.
 */
public class TaskLoader implements DataSource {

    @Override
    public void beginTask(Task task, LoadDataCallback callback) {
        new AccountRemoteDataSource().beginTask(task, callback);
    }
}
