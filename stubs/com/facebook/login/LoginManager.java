// Stand-in for the Facebook SDK's LoginManager. The Facebook user signed in on the device (in the
// Facebook app or browser) is set with setDeviceAccount by the runner or a test (none at first).
// logInWithReadPermissions starts the login activity for result (request code 64206); its result
// through the CallbackManager ends in onSuccess with a new current token for that user,
// onCancel (RESULT_CANCELED), or onError when the device has no Facebook user.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    static final int REQUEST_CODE_LOGIN = 64206;
    private static final LoginManager instance = new LoginManager();
    private static String[] deviceAccount;

    public static LoginManager getInstance() {
        return instance;
    }

    /** Puts a Facebook user (id, name, email) on the device, or none with a null id; the app's token is dropped. */
    public static void setDeviceAccount(String id, String name, String email) {
        deviceAccount = id == null ? null : new String[]{id, name, email};
        AccessToken.setCurrentAccessToken(null);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE_LOGIN, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else if (deviceAccount == null) {
                    callback.onError(new FacebookException("Log in attempt failed: no Facebook account"));
                } else {
                    AccessToken token = new AccessToken("fb-" + UUID.randomUUID(), deviceAccount[0], deviceAccount[1], deviceAccount[2]);
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult());
                }
                return true;
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent("com.facebook.FacebookActivity")
                .putStringArrayListExtra("permissions", new ArrayList<String>(permissions)), REQUEST_CODE_LOGIN);
    }

    /**
     * Only the token is cleared here; the SDK's logOut also clears the current Profile.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
