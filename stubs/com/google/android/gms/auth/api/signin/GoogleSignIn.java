// Stand-in for Google Sign-In. The Google account on the device is set with setDeviceAccount (by
// the runner or a test; none at first). The sign-in intent is the account picker: its result
// (RESULT_OK) signs that account in, or fails with 12501 (SIGN_IN_CANCELLED) when the device has
// none. The signed-in account stays until signOut.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class GoogleSignIn {
    private static String[] deviceAccount;
    static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    /** Puts a Google account (id, name, email) on the device, or none with a null id; signs out. */
    public static void setDeviceAccount(String id, String displayName, String email) {
        deviceAccount = id == null ? null : new String[]{id, displayName, email};
        lastSignedIn = null;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (deviceAccount == null || data == null || !GoogleSignInClient.ACTION_SIGN_IN.equals(data.getAction())) {
            return Tasks.forException(new ApiException(12501, "SIGN_IN_CANCELLED"));
        }
        // The id token here is a plain string, not the signed JWT Google issues.
        String idToken = data.getStringExtra("serverClientId") == null ? null : "google-" + deviceAccount[0] + "-" + UUID.randomUUID();
        lastSignedIn = new GoogleSignInAccount(deviceAccount[0], deviceAccount[1], deviceAccount[2], idToken);
        return Tasks.forResult(lastSignedIn);
    }
}
