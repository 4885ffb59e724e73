/*
 * Sets up a remote log manager once per process from an Application and forwards debug messages to
 * it. init delegates with the non-beta flag; initLogger reads the app's version name, reads the
 * project id from a string resource, and initializes NeloLogManager with one of two collector
 * endpoints chosen by isBeta. Every entry point first checks NeloLogManager.isInitialized, so a
 * second initLogger call, or one after setup succeeded elsewhere, changes nothing.
 */
package app.lorrerel;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.navercorp.nelo2.android.CollectorOptions;
import com.navercorp.nelo2.android.NeloLogManager;

import io.lorrerel.common.LorreRelLog;

public abstract class UsageTracker {

    /**
     * Drops the message whenever the log manager is not initialized.
     */
    public static void logDebug(String msg) {
        if (!NeloLogManager.isInitialized()) {
            return;
        }

        // Sent with an empty tag; only the message text identifies the entry.
        NeloLogManager.logDebug("", msg);
    }

    public static void init(Application application) {
        UsageTracker.initLogger(application, false);
    }

    /**
     * Setup runs only while the log manager is not initialized; otherwise this call does nothing.
     */
    public static void initLogger(Application application, boolean isBeta) {
        if (!NeloLogManager.isInitialized()) {

            // Logs the logger info string from ResourceIds.loggerInfoRes before any version
            // lookup.
            Log.i("version", "LorreRelLogger : " + application.getApplicationContext().getResources().getString(ResourceIds.loggerInfoRes));

            // Stays "0" when the package lookup throws, so setup continues without a real version.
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

            // An empty project id aborts setup before NeloLogManager.init is ever called.
            if ("".equals(projectId)) {
                LorreRelLog.e("You must set 'lorrerel_elsa_projectid' in build.gradle!");
                return;
            }

            Log.i("LorreRelLogger", "isBeta : " + isBeta);

            // isBeta only selects between the two endpoints, and collectorUrl lets a system
            // property replace either one.
            if (isBeta) {
                NeloLogManager.init(application,
                        collectorUrl("https://beta-elsa-col.ncloud.com/_store"),
                        new CollectorOptions(),
                        projectId, versionName);
            } else {
                NeloLogManager.init(application,
                        collectorUrl("https://elsa-col.ncloud.com/_store"),
                        new CollectorOptions(),
                        projectId, versionName);
            }
        }

    }

    /**
     * The system property "nelo.collector.url", when set, replaces the collector URL.
     */
    private static String collectorUrl(String url) {
        return System.getProperty("nelo.collector.url", url);
    }

}
