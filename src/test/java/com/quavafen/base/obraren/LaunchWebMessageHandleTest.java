/*
 * Checks a chain of launch handlers. LaunchWebMessageHandle takes the web-message type and posts a
 * KeyValueResult on the default EventBus; any other type goes to the next handler, here
 * LaunchOwnerJumpProtocolHandle. The test instance subscribes itself to collect what is posted.
 */
package com.quavafen.base.obraren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import common.pair.KeyValueResult;

@RunWith(RobolectricTestRunner.class)
public class LaunchWebMessageHandleTest {
    private final List<KeyValueResult> posted = new ArrayList<>();

    @Subscribe
    public void onMessage(KeyValueResult result) {
        // Collects every posted result. EventBus delivers here only while this instance is
        // registered.
        posted.add(result);
    }

    @Test
    public void webMessageIsPostedAndOtherMessagesGoDownTheChain() {
        Context app = RuntimeEnvironment.getApplication();
        LaunchWebMessageHandle handle = new LaunchWebMessageHandle();
        handle.setNextLaunchHandle(new LaunchOwnerJumpProtocolHandle());
        EventBus.getDefault().register(this);
        try {
            assertTrue(handle.doLaunch(app, "{\"type\":\"webMessageHandle\",\"param\":{\"tag\":\"message\","
                    + "\"message\":\"{\\\"what\\\":\\\"refresh\\\",\\\"obj\\\":\\\"tab2\\\"}\"}}"));
            // The unknown type passes down to LaunchOwnerJumpProtocolHandle, and the chain as a
            // whole answers false without posting anything.
            assertFalse(handle.doLaunch(app, "{\"type\":\"unknown\",\"param\":{}}"));
        } finally {
            // Unregistering in finally keeps this instance off the shared default bus for later
            // tests, even when an assert fails.
            EventBus.getDefault().unregister(this);
        }
        // One post only: the escaped inner message is parsed so that its what field becomes the
        // key and its obj field the value.
        assertEquals(1, posted.size());
        assertEquals("refresh", posted.get(0).getData().getKey());
        assertEquals("tab2", posted.get(0).getData().getValue());
    }
}
