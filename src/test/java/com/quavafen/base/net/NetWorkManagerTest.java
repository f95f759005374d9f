/*
 * Checks that NetWorkManager's Retrofit base URL follows the debug URL preference: with none set
 * it is IConst.PRO_URL, and a stored debug URL replaces it. The same singleton changes its base
 * URL within one test, so the preference is read again on each getRetrofit call.
 */
package com.quavafen.base.net;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.quavafen.base.consts.IConst;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetWorkManagerTest {

    @Test
    public void baseUrlIsTheDebugUrlWhenSetElseTheProductionUrl() {
        Context app = RuntimeEnvironment.getApplication();
        ContextUtil.get().setContext(app);
        PreferenceUtils.setDebugUrl(app, null); // the test host sets it when the app starts
        assertEquals(IConst.PRO_URL, NetWorkManager.getInstance().getRetrofit().baseUrl().toString());

        PreferenceUtils.setDebugUrl(app, "http://127.0.0.1:1234");
        assertEquals("http://127.0.0.1:1234/", NetWorkManager.getInstance().getRetrofit().baseUrl().toString());
    }
}
