/*
 * Connects the Facebook SDK login flow to the LorreRel channel interface. doInit creates a
 * CallbackManager and registers a login callback. doLogin stores the caller's listener and starts
 * a read-permission login. The host activity's result must then pass through doActivityResult,
 * which feeds the CallbackManager so the callback can report success, cancel or error to the
 * stored listener. Login success carries no data; doLocalUser then queries the Graph API for the
 * current user, records provider and id on the LorreRel singleton and returns a LorreRelUserInfo,
 * while login state itself lives in the SDK's current AccessToken.
 */
package io.lorrerel.channel.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import io.lorrerel.channel.LorreRelChannelError;
import io.lorrerel.channel.LorreRelChannelInterface;
import io.lorrerel.channel.LorreRelChannelListener;
import io.lorrerel.channel.LorreRelChannelType;
import io.lorrerel.channel.LorreRelUserInfo;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelListener;
import io.lorrerel.common.LorreRelLog;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Facebook 채널 연동
 */
public class LorreRelFacebook implements LorreRelChannelInterface {

    /**
     * Created in doInit and null until then; doActivityResult forwards every result into it, so
     * doInit must run before any activity result arrives.
     */
    private CallbackManager callbackManager;
    /**
     * Listener of the latest doLogin; the callback registered in doInit reads it, so a later
     * doLogin redirects all further login outcomes.
     */
    private LorreRelChannelListener mLoginListener;

    public LorreRelFacebook() {
        // Without an application context the constructor only logs and returns; the object is
        // still usable, and doLogin repeats this check.
        if(LorreRel.getInstance().getApplicationContext()==null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }

        Log.i("version", "LorreRelFacebook : " + LorreRel.getInstance().getApplicationContext()
                .getResources().getString(R.string.lorrerel_channelfacebook_version));
    }

    @Override
    public boolean doActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        LorreRelLog.d("doActivityResult - " + requestCode + ", " + resultCode);
        // Forwarding lets the Facebook SDK decide whether the result is its own and, if so, invoke
        // the callback registered in doInit.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Returns true for every request code, whether or not Facebook handled it.
        return true;
    }


    @Override
    public void doInit(Activity activity) {
        LorreRelLog.d("doInit");

        // Each doInit makes a new CallbackManager and registers a new callback on it, replacing
        // the one doActivityResult forwards to.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (mLoginListener != null) {
                    // Success reports an empty string rather than the token; profile and token are
                    // read later through doLocalUser.
                    mLoginListener.onSuccess("");
                }
            }

            @Override
            public void onCancel() {
                if (mLoginListener != null) {
                    mLoginListener.onCancel();
                }
            }

            @Override
            public void onError(FacebookException error) {
                if (mLoginListener != null) {
                    // The SDK's error message is wrapped under the channel's generic unknown-error
                    // code.
                    mLoginListener.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_CHANNEL_UNKNOWN_ERROR, error.getMessage()));
                }
            }

        });
    }

    @Override
    public void doLogin(Activity activity, int requestCode, @NonNull LorreRelChannelListener channelListener) {
        LorreRelLog.d("doLogin - " + requestCode);

        if(LorreRel.getInstance().getApplicationContext()==null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            channelListener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, "LorreRel SDK not initialized"));
            return;
        }

        // Stored before the login starts, because the registered callback reports through this
        // field rather than a parameter.
        mLoginListener = channelListener;
        // The permission resource is split on commas with no trimming, so "public_profile,email"
        // gives two entries while "public_profile, email" gives " email" with a leading space.
        String[] permissions = LorreRel.getInstance().getApplicationContext()
                .getResources().getString(R.string.facebook_app_permissions).split(",");
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(permissions));
    }

    @Override
    public void doLogout(Activity activity, @NonNull LorreRelListener listener) {
        LorreRelLog.d("doLogout");

        // logOut clears the SDK's current AccessToken, so doValidLogin returns false afterwards.
        LoginManager.getInstance().logOut();
        if(listener!=null) {
            listener.onSuccess("");
        }
    }

    @Override
    public boolean doValidLogin(Activity activity) {
        LorreRelLog.d("doValidLogin");
        // True whenever the SDK holds a current AccessToken, which survives between calls until
        // logout.
        return AccessToken.getCurrentAccessToken() != null;
    }

    @Override
    public void doUnregister(Activity activity, @NonNull LorreRelListener listener) {
        LorreRelLog.d("doUnregister");
        // Reports success at once without any Facebook call.
        listener.onSuccess("");
    }

    @Override
    public void doLocalUser(Activity activity, @NonNull final LorreRelListener listener) {
        LorreRelLog.d("doLocalUser");

        Log.d(LorreRelFacebook.class.getSimpleName(), "localuser");
        // Asynchronous "me" request signed with the current token; its callback reports to the
        // given listener.
        GraphRequest request = GraphRequest.newMeRequest(
            AccessToken.getCurrentAccessToken(),
            new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    if (response != null) {
                        try {

                            // A Graph error ends the request with a failure carrying the error's
                            // message.
                            if (response.getError() != null) {
                                LorreRelLog.e(response.toString());
                                if (listener != null)
                                    listener.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_LOCALUSER_UNKNOWN_ERROR, response.getError().getErrorMessage()));
                                return;
                            }

                            try {
                                if (object != null) {
                                    String facebookId = object.optString("id");
                                    String name = object.optString("name");
                                    String email = object.optString("email");
                                    // Reads picture.data.url; if either nested object is absent,
                                    // optJSONObject gives null, the chained call throws, and the
                                    // inner catch reports a failure.
                                    String imgUrl = object.optJSONObject("picture").optJSONObject("data").optString("url");
                                    // Token falls back to an empty string when no current
                                    // AccessToken exists at callback time.
                                    String token = AccessToken.getCurrentAccessToken() != null ? AccessToken.getCurrentAccessToken().getToken() : "";

                                    // Provider becomes "facebook"; Locale.ENGLISH keeps the
                                    // lowercase independent of the device locale, and both values
                                    // are set before the listener runs.
                                    LorreRel.getInstance().setSocialProvider(LorreRelChannelType.FACEBOOK.name().toLowerCase(Locale.ENGLISH));
                                    LorreRel.getInstance().setSocialId(facebookId);

                                    if(listener!=null) {
                                        LorreRelUserInfo userInfo = new LorreRelUserInfo(facebookId, name, imgUrl, email, token);
                                        listener.onSuccess(userInfo);
                                    }
                                }
                            } catch (Exception e) {
                                LorreRelLog.e(response.toString());
                                if (listener != null)
                                    listener.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_LOCALUSER_UNKNOWN_ERROR, e.getMessage()));
                            }

                        }catch(Exception e){
                            // Catches anything thrown while reporting the Graph error, including
                            // from the listener, and only logs it.
                            LorreRelLog.e("doLocalUser error", e);
                        }
                    }
                }
            });

        Bundle b = new Bundle();
        // The fields parameter chooses what the Graph API returns; picture.type(large) puts the
        // large image URL under picture.data.url, the path read above.
        b.putString("fields", "picture.type(large),name,id,email");
        request.setParameters(b);
        // Runs off the caller's thread; this method returns before the listener is called.
        request.executeAsync();
    }
}
