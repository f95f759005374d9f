/*
 * Starts the local BackendServer, and stores its base URL both in the debug-URL preference and in
 * AdWorker's server system property, before NewApplication's own onCreate runs.
 */
package com.quavafen.link.application;

import com.obraren.sceneadsdk.adcore.core.AdWorker;

import java.io.IOException;
import java.io.UncheckedIOException;

import server.BackendServer;

/**
 * The Application Robolectric creates for the manifest's NewApplication under test (it takes the
 * "Test" + name class of the test class path): as a developer would with the debug-URL setting,
 * the host points the app at the replacement backend (and the ad SDK stand-in at its config
 * server) before the app starts, then the app starts as it is.
 */
public class TestNewApplication extends NewApplication {

    @Override
    public void onCreate() {
        try {
            String url = BackendServer.start().baseUrl();
            // commit writes synchronously, so the URL is stored before super.onCreate runs.
            getSharedPreferences("key_debug_url", MODE_PRIVATE).edit().putString("key_debug_url", url).commit();
            System.setProperty(AdWorker.SERVER_PROPERTY, url);
        } catch (IOException e) {
            // onCreate cannot throw a checked exception, so a failed server start is rethrown
            // unchecked and fails application creation.
            throw new UncheckedIOException(e);
        }
        super.onCreate();
    }
}
