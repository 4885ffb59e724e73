/*
 * Drives LorreRelPermission against a plain Robolectric activity. The player's answers are played
 * back through onRequestPermissionsResult, and the outcome is read from the lists the callback
 * fills. One test walks three cases in order: a mixed answer, a denial the system marks as not to
 * be asked again, and a request for a permission already held.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Runtime permissions asked through LorreRelPermission, answered as the player would. */
@RunWith(RobolectricTestRunner.class)
public class LorreRelPermissionTest {
    private final List<String> granted = new ArrayList<>();
    private final List<String> denied = new ArrayList<>();

    /**
     * Both callbacks append, so the lists build up across calls. granted is cleared before the
     * last request so that request's answer can be seen alone.
     */
    private final LorreRelPermission.onPermissionResult result = new LorreRelPermission.onPermissionResult() {
        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            granted.addAll(perms);
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            denied.addAll(perms);
        }
    };

    @Test
    public void grantedDeniedAndPermanentlyDenied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LorreRelPermission permission = new LorreRelPermission(activity);
        String camera = Manifest.permission.CAMERA;
        String microphone = Manifest.permission.RECORD_AUDIO;

        permission.requestPermissions(7, "to scan and to talk", result, camera, microphone);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, asked.requestCode);
        assertArrayEquals(new String[]{camera, microphone}, asked.requestedPermissions);

        // the player allows the camera and refuses the microphone, which may still be asked again
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(microphone, true);
        // Grant results pair with the requested array by position: camera gets GRANTED and the
        // microphone DENIED, which splits them between the two lists.
        permission.onRequestPermissionsResult(7, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(Collections.singletonList(camera), granted);
        assertEquals(Collections.singletonList(microphone), denied);
        // While the system would still show a rationale for the microphone, its denial does not
        // count as permanent.
        assertFalse(permission.somePermissionPermanentlyDenied(activity, denied));

        // "don't ask again"
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(microphone, false);
        // With the rationale flag off, the same denied list now reads as permanently denied.
        assertTrue(permission.somePermissionPermanentlyDenied(activity, denied));

        // a permission the system already holds is reported at once, with no request
        shadowOf(activity.getApplication()).grantPermissions(camera);
        granted.clear();
        permission.requestPermissions(8, "to scan", result, camera);
        assertEquals(Collections.singletonList(camera), granted);
        // The last recorded request still has code 7, showing that request 8 never reached the
        // system.
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
