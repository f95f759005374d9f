package com.quavafen.link;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class AutoSearchService extends IntentService {
    /**
     * Only the Foo action is sent by start(); the Baz action is handled only if some other caller
     * builds an intent with it.
     */
    private static final String actionFoo = "com.quavafen.link.action.FOO";
    private static final String actionBaz = "com.quavafen.link.action.BAZ";

    /**
     * Extra keys are read by both actions and are never set by start(), so both parameters arrive
     * as null from that path.
     */
    private static final String extraParam1 = "com.quavafen.link.extra.PARAM1";
    private static final String extraParam2 = "com.quavafen.link.extra.PARAM2";

    /**
     * The string names the worker thread that IntentService creates.
     */
    public AutoSearchService() {
        super("AutoSearchService");
    }

    /**
     * Starts this service with the Foo action and no parameters.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AutoSearchService.class);
        intent.setAction(actionFoo);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        app.logging.Logger.log("service ");

        if (intent != null) {
            final String action = intent.getAction();
            if (actionFoo.equals(action)) {
                final String param1 = intent.getStringExtra(extraParam1);
                final String param2 = intent.getStringExtra(extraParam2);
                handleFoo(param1, param2);
            } else if (actionBaz.equals(action)) {
                final String param1 = intent.getStringExtra(extraParam1);
                final String param2 = intent.getStringExtra(extraParam2);
                handleBaz(param1, param2);
            }
        }
    }

    /**
     * Handle action Foo in the provided background thread with the provided
     * parameters.
     */
    private void handleFoo(String param1, String param2) {
    }

    private void handleBaz(String param1, String param2) {
    }
}
