package device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * What the SDK tells the platform server about the device and the app.
 */
public class DeviceInfo {

    /**
     * Receives the advertising id; a limited id must not be used.
     */
    public interface AdidCallback {
        void onAdid(String adid, boolean isLimited);
    }

    private final Context context;

    public DeviceInfo(Context context) {
        // Only the application context is kept, so this object holds no Activity alive.
        this.context = context.getApplicationContext();
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getDeviceName() {
        return Build.DEVICE;
    }

    public String getAppVersion() {
        return getVersionName();
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public String getVersionCode() {
        PackageInfo info = packageInfo();
        // getLongVersionCode needs API 28 or later. "" when the package info cannot be read.
        return info == null ? "" : String.valueOf(info.getLongVersionCode());
    }

    public String getPackageId() {
        return context.getPackageName();
    }

    /**
     * The advertising id a TV device keeps in its secure settings ("advertising_id",
     * "limit_ad_tracking"). With none, the callback gets an empty, limited id.
     */
    public void getAdid(AdidCallback callback) {
        String adid = Settings.Secure.getString(context.getContentResolver(), "advertising_id");
        // A missing "limit_ad_tracking" setting counts as not limited.
        boolean limited = Settings.Secure.getInt(context.getContentResolver(), "limit_ad_tracking", 0) != 0;
        // An empty id is always reported as limited, whatever the setting says.
        if (adid == null || adid.isEmpty()) {
            callback.onAdid("", true);
            return;
        }
        // The callback runs synchronously, before getAdid returns.
        callback.onAdid(adid, limited);
    }

    private PackageInfo packageInfo() {
        try {
            // Any failure, not only a missing package, yields null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
