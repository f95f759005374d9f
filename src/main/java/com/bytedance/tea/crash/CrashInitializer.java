/*
 * Starts the crash module once per process. init checks its inputs and switches to the application
 * context. An environment check can veto startup; otherwise shared state goes into CrashState and
 * a context collector may be registered. Launch monitoring, upload setup and an optional launch
 * upload are then posted to a worker thread. Every init overload ends in the six-argument version,
 * which holds the class lock, so concurrent callers see the flag set by the first. addCallback and
 * addCustomInfo go to the CrashState dispatcher, which exists from class load, so they work before
 * or without init.
 */
package com.bytedance.tea.crash;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.tea.crash.upload.UploadHelper;

import collector.CollectorManager;
import collector.ContextCollector;
import core.WorkerThread;
import envcheck.EnvChecker;
import envsetup.EnvSetup;
import launch.LaunchMonitor;
import uploader.LaunchUploader;

import java.util.Map;

public final class CrashInitializer {

    private static boolean initialized;//是否初始化完成
    private static boolean uploadOnLaunch;
    private static boolean cacheEnabled;
    private static boolean debugMode;

    public static synchronized void init(@NonNull Context context, @NonNull CrashConfig params, boolean cacheAfterLaunch, boolean uploadOnLaunch) {
        // Defaults debugMode to false; both cache flags then come from cacheAfterLaunch.
        init(context, params, cacheAfterLaunch, false, uploadOnLaunch);
    }

    public static synchronized void init(@NonNull Context context, @NonNull CrashConfig params, boolean cacheAfterLaunch, boolean debugMode, boolean uploadOnLaunch) {
        // cacheAfterLaunch is passed for both cache flags
        init(context, params, cacheAfterLaunch, cacheAfterLaunch, debugMode, uploadOnLaunch);
    }

    public static synchronized void init(@NonNull Context context, @NonNull CrashConfig params, boolean cacheAfterLaunch, boolean onANR, boolean debugMode, boolean uploadOnLaunch) {
        // A repeat call does nothing, even with different arguments, so the first successful
        // call's settings stand.
        if (initialized) {
            return;
        }

        if (context == null) {
            throw new IllegalArgumentException("context must be not null.");
        }
        if (params == null) {
            throw new IllegalArgumentException("params must be not null.");
        }

        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }

        // When blocked, init returns before initialized is set, so a later call runs the whole
        // sequence again.
        if (EnvChecker.isBlocked(context)) {
            return;
        }

        CrashState.setup(context, params);

        EnvSetup.init(context);

        // Cache
        if (cacheAfterLaunch || onANR) {
            CollectorManager engine = CollectorManager.getInstance();

            // onANR alone turns caching on but adds no collector; cacheEnabled becomes true in
            // both cases.
            if (cacheAfterLaunch) {
                engine.add(new ContextCollector(context));
            }
            cacheEnabled = true;
        }

        // Flag
        CrashInitializer.debugMode = debugMode;
        CrashInitializer.initialized = true;
        CrashInitializer.uploadOnLaunch = uploadOnLaunch;

        // Upload
        final Context appContext = context;
        // This work runs later on the worker thread, after init has returned and released the
        // class lock; uploadOnLaunch here is the captured method parameter.
        WorkerThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LaunchMonitor.getInstance().start(appContext);
                UploadHelper.init(appContext);
                if (uploadOnLaunch) {
                    LaunchUploader.get(appContext).upload();
                }
            }
        });
    }

    /**
     * 注册回调接口
     */
    public static void addCallback(CrashCallback callback) {
        CrashState.getDispatcher().addCallback(callback);
    }

    /**
     * 添加自定义项
     */
    public static void addCustomInfo(Map<? extends String, ? extends String> sessionExtra) {
        // Null or empty maps are dropped here, so the dispatcher only receives non-empty extras.
        if (sessionExtra != null && !sessionExtra.isEmpty()) {
            CrashState.getDispatcher().addCustomInfo(sessionExtra);
        }
    }
}
