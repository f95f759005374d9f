// Stand-in for the maker SDK's network keep-alive holder net.keep.NetHolder (not served, renamed):
// check re-reads the connectivity state and keeps it; nothing is held open.
package net.keep;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetHolder {
    private static volatile boolean connected;

    public static void check(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        connected = info != null && info.isConnected();
    }

}
