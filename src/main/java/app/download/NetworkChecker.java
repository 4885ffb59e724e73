/*
 * Tells RoboSpice the network is available when a mobile, Wi-Fi, Ethernet or WiMAX connection
 * reports connected, replacing the default check. A connection of any other type counts as no
 * network.
 */
package app.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker extends com.octo.android.robospice.networkstate.DefaultNetworkStateChecker {
    @Override
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A type absent on the device yields null and is skipped.
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo ethernet = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wimax = manager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
        // The first connected type returns true, and the later checks are skipped.
        if (mobile != null && mobile.isConnected()) {
            return true;
        }
        if (wifi != null && wifi.isConnected()) {
            return true;
        }
        if (ethernet != null && ethernet.isConnected()) {
            return true;
        }
        return wimax != null && wimax.isConnected();
    }
}
