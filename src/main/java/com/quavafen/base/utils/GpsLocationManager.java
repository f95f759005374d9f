/*
 * One shared instance holds the listener that receives positions. checkEnabled tells callers
 * whether any provider is on. onRequestLocation picks GPS when it is enabled and network
 * otherwise, then answers through deliver: at once from a cached fix, or later on the main thread
 * from a one-shot update. The listener is read only at delivery time, so setListener must come
 * before the fix arrives, and a later setListener changes who receives a fix that is still
 * pending.
 */
package com.quavafen.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.quavafen.base.callback.GpsResultListener;

import org.json.JSONObject;

/**
 * The phone's position for web pages, from the system LocationManager: whether a provider
 * (GPS or network) is on, and one fix handed to the listener as {"lat":..,"lng":..}.
 */
public class GpsLocationManager {
    private static final GpsLocationManager INSTANCE = new GpsLocationManager();
    /**
     * Only one listener is kept; while it is null, fixes are dropped without notice.
     */
    private GpsResultListener listener;

    public static GpsLocationManager getInstance() {
        return INSTANCE;
    }

    public void setListener(GpsResultListener listener) {
        this.listener = listener;
    }

    /**
     * False also when the system returns no LocationManager, and true as soon as either GPS or
     * network is on.
     */
    public boolean checkEnabled() {
        LocationManager manager = manager();
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** The last known fix at once when there is one, else the next fix of the enabled provider. */
    @SuppressLint("MissingPermission")
    public void onRequestLocation() {
        LocationManager manager = manager();
        if (manager == null) {
            return;
        }
        try {
            // Network is picked whenever GPS is off, without a check of its own; checkEnabled
            // tells beforehand whether either provider is on.
            String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            // A cached fix is delivered whatever its age, and no fresh update is requested after
            // it.
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                deliver(last);
                return;
            }
            // The main looper makes onLocationChanged, and so the listener call, run on the main
            // thread whichever thread made the request.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    deliver(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the field once so that the null check and the call use the same listener. Example:
     * latitude 31.2 and longitude 121.5 reach onSuccess as the string {"lat":31.2,"lng":121.5}.
     */
    private void deliver(Location location) {
        GpsResultListener current = listener;
        if (current == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("lat", location.getLatitude());
            json.put("lng", location.getLongitude());
            current.onSuccess(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the application context held by ContextUtil, so no Activity is needed, but ContextUtil
     * must have been given its context first.
     */
    private static LocationManager manager() {
        return (LocationManager) ContextUtil.get().getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
