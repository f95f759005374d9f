/*
 * Checks NoDataView's error tip against the connectivity state set on Robolectric's
 * ShadowConnectivityManager. With no active network, the tip shows the network text and a retry
 * icon that calls the listener. Once a network is active again, the style chosen with setStyle
 * decides the text, and the retry icon is hidden.
 */
package com.quavafen.base.widge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.quavafen.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class NoDataViewTest {

    @Test
    public void retryButtonOfTheNoNetworkTipReloads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = Shadow.extract(cm);
        // A null active network is how the view is made to see the device as offline.
        shadow.setActiveNetworkInfo(null);
        NoDataView view = new NoDataView(activity);
        activity.setContentView(view);
        int[] reloads = new int[1];
        // A one-element array lets the lambda count reloads, since it cannot assign a local int.
        view.setmListener(() -> reloads[0]++);

        view.showErrorTip(true);
        View retry = view.findViewById(R.id.iv_refresh);
        assertEquals(View.VISIBLE, view.mErrorTipView.getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());
        // performClick returns true only when a click listener is set, so this also proves the
        // retry icon has one.
        assertTrue(retry.performClick());
        assertEquals(1, reloads[0]);
    }

    @Test
    public void chosenStyleComesBackOnceTheNetworkIsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowConnectivityManager shadow = Shadow.extract(activity.getSystemService(ConnectivityManager.class));
        // Keeps the default active network so it can be put back after going offline.
        android.net.NetworkInfo online = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        NoDataView view = new NoDataView(activity);
        // The style is set before any tip is shown, to prove it survives the offline state in
        // between.
        view.setStyle(NoDataView.NO_NO_DATA_TYPE);

        shadow.setActiveNetworkInfo(null);
        view.showErrorTip(true);
        assertEquals("网络似乎出现了点小问题～", view.getErrorTip().getText().toString());

        // With the saved network back, the same showErrorTip call now gives the empty-data text of
        // NO_NO_DATA_TYPE.
        shadow.setActiveNetworkInfo(online);
        view.showErrorTip(true);
        assertEquals("这里似乎什么都没有～", view.getErrorTip().getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.iv_refresh).getVisibility());
    }
}
