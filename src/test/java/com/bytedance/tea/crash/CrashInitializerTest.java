/*
 * Checks crash capture and upload across two starts within one test process. The default
 * uncaught-exception handler set at app start receives a made-up exception and passes its stack to
 * a registered callback. The private static initialized flag is then reset by reflection and init
 * is called again. The stored crash must then reach the replacement server with the custom info
 * attached, after which the crash store empties. The handler in place before the test is restored
 * in finally, so later tests keep it.
 */
package com.bytedance.tea.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quavafen.base.chanel.ChanelUtils;
import com.quavafen.base.consts.AppInfoConst;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.testsupport.Backend;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CrashInitializerTest {

    @Test
    public void crashIsCapturedAndUploadedAtTheNextStart() throws Exception {
        BackendServer server = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<String> told = new AtomicReference<>();
        // The callback gets type, stack and thread; only the stack is kept, in an AtomicReference
        // the lambda can set.
        CrashInitializer.addCallback((type, stack, thread) -> told.set(stack));
        CrashInitializer.addCustomInfo(Collections.singletonMap("user", "u42"));

        // The app's start (NewApplication) has inited crash reports: its handler takes the crash.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // The handler is called directly rather than by throwing, so the test thread keeps
            // running.
            before.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            assertTrue(told.get().contains("IllegalStateException: boom"));

            // The next start is a new process: init runs again, as NewApplication calls it.
            Field initialized = CrashInitializer.class.getDeclaredField("initialized");
            initialized.setAccessible(true);
            // The field is static, hence the null target.
            initialized.set(null, false);
            CrashInitializer.init(app, new CrashConfig(String.valueOf(AppInfoConst.PRODUCT_ID),
                    String.valueOf(ChanelUtils.getChannelID(app))), true, true);
            JsonObject report = JsonParser.parseString(Backend.awaitReceived(server, "tea/crash/upload", 1).get(0).body)
                    .getAsJsonObject();
            assertEquals("10003", report.get("app_id").getAsString()); // the product id NewApplication sets
            assertEquals("u42", report.getAsJsonObject("custom").get("user").getAsString());
            assertTrue(report.get("stack").getAsString().contains("boom"));
            // The store is emptied after the upload, possibly later, so the test polls rather than
            // checking once.
            Backend.await(() -> CrashState.getStore().list().isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
