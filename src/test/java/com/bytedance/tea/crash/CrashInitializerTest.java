package com.bytedance.tea.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quavafen.base.consts.AppInfoConst;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.testsupport.Backend;
import server.BackendServer;
import uploader.LaunchUploader;

@RunWith(RobolectricTestRunner.class)
public class CrashInitializerTest {

    @Test
    public void crashIsCapturedAndUploadedAtTheNextLaunch() throws Exception {
        BackendServer server = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<String> told = new AtomicReference<>();
        CrashInitializer.addCallback((type, stack, thread) -> told.set(stack));
        CrashInitializer.addCustomInfo(Collections.singletonMap("user", "u42"));

        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        CrashInitializer.init(app, new CrashConfig("10003", "official"), true, false); // the app's start inited it first
        try {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            assertTrue(told.get().contains("IllegalStateException: boom"));

            // the next launch uploads what was stored
            LaunchUploader.get(app).upload();
            JsonObject report = JsonParser.parseString(Backend.awaitReceived(server, "tea/crash/upload", 1).get(0).body)
                    .getAsJsonObject();
            assertEquals(String.valueOf(AppInfoConst.PRODUCT_ID), report.get("app_id").getAsString());
            assertEquals("u42", report.getAsJsonObject("custom").get("user").getAsString());
            assertTrue(report.get("stack").getAsString().contains("boom"));
            assertEquals(0, CrashState.getStore().list().size());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
