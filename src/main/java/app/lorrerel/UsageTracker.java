package app.lorrerel;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.navercorp.nelo2.android.c_2;
import com.navercorp.nelo2.android.j_2;

import io.lorrerel.common.LorreRelLog;

public abstract class UsageTracker {

    /**
     * Drops the message whenever j_2.Q() returns false.
     */
    public static void logDebug(String msg) {
        if (!j_2.Q()) {
            return;
        }

        j_2.f("", msg);
    }

    /**
     * Sets up with the non-beta collector endpoint.
     */
    public static void init(Application application) {
        UsageTracker.initLogger(application, false);
    }

    /**
     * Setup runs only while j_2.Q() returns false; otherwise this call does nothing.
     */
    public static void initLogger(Application application, boolean isBeta) {
        if (!j_2.Q()) {

            Log.i("version", "LorreRelLogger : " + application.getApplicationContext().getResources().getString(ResourceIds.loggerInfoRes));

            // Stays "0" if the package lookup throws, so setup still goes ahead.
            String versionName = "0";
            try {
                PackageInfo packageInfo = application.getApplicationContext().getPackageManager()
                        .getPackageInfo(application.getApplicationContext().getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            final String projectId = application.getApplicationContext().getResources().getString(ResourceIds.projectIdRes);

            // An empty project id aborts setup before j_2.O is ever called.
            if ("".equals(projectId)) {
                LorreRelLog.e("You must set 'lorrerel_elsa_projectid' in build.gradle!");
                return;
            }

            Log.i("LorreRelLogger", "isBeta : " + isBeta);

            // isBeta only picks the endpoint; every other argument is the same.
            if (isBeta) {
                j_2.O(application,
                        "https://beta-elsa-col.ncloud.com/_store",
                        new c_2(),
                        projectId, versionName);
            } else {
                j_2.O(application,
                        "https://elsa-col.ncloud.com/_store",
                        new c_2(),
                        projectId, versionName);
            }
        }

    }

}
