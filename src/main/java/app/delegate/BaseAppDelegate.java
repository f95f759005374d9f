/*
 * Base delegate that stores the Application passed to init, so both getters return that same
 * instance.
 */
package app.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

/**
 * App代理基类
 *
 */
public abstract class BaseAppDelegate implements AppDelegate {

    protected Application mApplication;

    @CallSuper
    @Override
    public void init(Application application) {
        // Subclasses must call super.init, otherwise mApplication stays null and both getters
        // return null.
        mApplication = application;
    }

    @Override
    public final Application getApplication() {
        return mApplication;
    }

    @Override
    public final Context getApplicationContext() {
        return mApplication;
    }
}
