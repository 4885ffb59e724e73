package device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's package and version, as the platform server's headers carry them.
 */
public class DeviceInfo {
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    public String getVersionName() {
        return String.valueOf(packageInfo().versionName);
    }

    public String getVersionCode() {
        return String.valueOf(packageInfo().getLongVersionCode());
    }

    public String getPackageId() {
        return context.getPackageName();
    }
}
