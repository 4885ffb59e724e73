package app.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports whether any of mobile, Wi-Fi, Ethernet or WiMAX networks is connected.
 */
public class NetworkChecker extends com.octo.android.robospice.networkstate.DefaultNetworkStateChecker {
    @Override
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
        // Type constants: 0 mobile, 1 Wi-Fi, 9 Ethernet, 6 WiMAX; a type absent on the device
        // yields null and is skipped.
        NetworkInfo mobile = manager.getNetworkInfo(0);
        NetworkInfo wifi = manager.getNetworkInfo(1);
        NetworkInfo ethernet = manager.getNetworkInfo(9);
        NetworkInfo wimax = manager.getNetworkInfo(6);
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
