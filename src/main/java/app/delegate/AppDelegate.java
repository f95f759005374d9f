/*
 * Defines the contract for an object that is initialized with an Application and then hands it
 * back.
 */
package app.delegate;

import android.app.Application;
import android.content.Context;

/**
 * app代理
 *
 */

public interface AppDelegate {

    /**
     * 初始化
     */
    void init(Application application);

    Application getApplication();

    Context getApplicationContext();
}
