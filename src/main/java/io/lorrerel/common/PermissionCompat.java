/*
 * Wraps the platform's runtime permission calls for an Activity. A caller checks with
 * hasPermissions, asks with requestPermissions, then passes the Activity's result arrays to
 * onRequestPermissionsResult. That method splits the arrays and reports through
 * PermissionCompatCallback. After a denial, somePermissionPermanentlyDenied checks whether any
 * denied permission has no rationale to show.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and requests.
 */
public class PermissionCompat {

    public static class PermissionCompatHelper {

        /**
         * Receives a request's result split into granted and denied permissions.
         */
        public interface PermissionCompatCallback {
            void onPermissionsGranted(int requestCode, List<String> perms);
            void onPermissionsDenied(int requestCode, List<String> perms);
            void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
        }

        /**
         * Returns true only if every permission is granted and stops at the first one that is not.
         * With no permissions it returns true. Context.checkSelfPermission needs API 23 or later.
         */
        public static boolean hasPermissions(Context context, String... perms) {
            for (String perm : perms) {
                if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Asks the system for the permissions; the rationale is only logged.
         */
        public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
            LorreRelLog.d("requestPermissions - " + rationale);
            // The outcome arrives later through the Activity's onRequestPermissionsResult, tagged
            // with requestCode.
            activity.requestPermissions(perms, requestCode);
        }

        public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionCompatCallback callback) {
            List<String> granted = new ArrayList<String>();
            List<String> denied = new ArrayList<String>();
            // grantResults must be at least as long as permissions, because entry i of one is read
            // for entry i of the other.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
            // Each callback fires only for a non-empty list. A mixed result calls both, granted
            // first, and empty arrays call neither.
            if (!granted.isEmpty()) {
                callback.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callback.onPermissionsDenied(requestCode, denied);
            }
        }

        /**
         * A denied permission the system no longer explains was denied for good.
         */
        public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> deniedPermissions) {
            for (String perm : deniedPermissions) {
                // Returns true at the first permission with no rationale to show; an empty list
                // returns false.
                if (!activity.shouldShowRequestPermissionRationale(perm)) {
                    return true;
                }
            }
            return false;
        }
    }
}
