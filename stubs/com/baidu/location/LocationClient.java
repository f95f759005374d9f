// Stand-in for the Baidu location SDK's client com.baidu.location.LocationClient (shrunk name e_2
// in the project's calls; not served; a device). It keeps the SDK's shrunk member names the
// project calls: b/c register/unregister a listener, a(option), g() prepare, h() start, i() stop,
// e() is started, d() request again. A start delivers, on the main thread, the device's last known
// fix from android.location (GPS: type 61, network: 161; none: 62), with the address from
// Geocoder when the option asks for one.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void b(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void c(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void a(LocationClientOption option) {
        this.option = option;
    }

    public void g() {
    }

    public boolean e() {
        return started;
    }

    public void h() {
        started = true;
        d();
    }

    public void i() {
        started = false;
    }

    /**
     * Each start or request delivers one fix. The option's scan span is never read, unlike Baidu's
     * SDK, which repeats delivery at that interval when it is 1000 ms or more.
     */
    public void d() {
        handler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDAbstractLocationListener l : listeners) {
                l.onReceiveLocation(location);
            }
        });
    }

    private BDLocation locate() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = option.mode == LocationClientOption.LocationMode.Battery_Saving
                ? new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}
                : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            Location fix;
            try {
                fix = lm == null ? null : lm.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                fix = null;
            }
            if (fix != null) {
                int type = LocationManager.GPS_PROVIDER.equals(provider) ? 61 : 161;
                String addr = null;
                String city = null;
                if (option.needAddress) {
                    try {
                        List<Address> found = new Geocoder(context, Locale.getDefault())
                                .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                        if (found != null && !found.isEmpty()) {
                            Address a = found.get(0);
                            city = a.getLocality();
                            StringBuilder sb = new StringBuilder();
                            for (int n = 0; n <= a.getMaxAddressLineIndex(); n++) {
                                sb.append(a.getAddressLine(n));
                            }
                            addr = sb.toString();
                        }
                    } catch (Exception ignored) {
                    }
                }
                return new BDLocation(type, fix.getLatitude(), fix.getLongitude(), addr, city);
            }
        }
        return new BDLocation(62, 0, 0, null, null);
    }
}
