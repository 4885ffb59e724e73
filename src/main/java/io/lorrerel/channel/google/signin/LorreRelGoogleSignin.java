/*
 * Implements a Google sign-in channel with two paths: the Play Services sign-in client when the
 * services are available, and an OAuth implicit-flow page in a WebView dialog otherwise. doInit
 * must run first to build the client, and every other entry point except doValidLogin checks it
 * through isInit and returns without a callback when it is missing. The web path stores the
 * returned ID token in private preferences under "web_token", and doLocalUser, doValidLogin,
 * doLogout and doUnregister each consult or clear that entry alongside the native account. Login
 * results go to the listener saved by doLogin, which the web dialog and doActivityResult share,
 * while user details are delivered later by doLocalUser.
 */
package io.lorrerel.channel.google.signin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import io.lorrerel.channel.LorreRelChannel;
import io.lorrerel.channel.LorreRelChannelError;
import io.lorrerel.channel.LorreRelChannelInterface;
import io.lorrerel.channel.LorreRelChannelListener;
import io.lorrerel.channel.LorreRelChannelType;
import io.lorrerel.channel.LorreRelUserInfo;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelListener;
import io.lorrerel.common.LorreRelLog;
import io.lorrerel.common.CrashReporter;
import io.lorrerel.common.ResourceIds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Channel for Google accounts, driven through the LorreRelChannelInterface callbacks; it holds the
 * sign-in client and the pending login listener between calls.
 */
public class LorreRelGoogleSignin implements LorreRelChannelInterface {
    /**
     * Also used as the name of the private SharedPreferences file holding the web token, so
     * changing it means a stored token is no longer found.
     */
    private final static String TAG = "LorreRelGoogleSignin";
    /**
     * Request code that doActivityResult treats as handled without any further work.
     */
    private final static int REQCODE_ERRDIALOG = 49750;

    /**
     * Set by doLogin and passed to startActivityForResult for the native sign-in intent.
     */
    private int mRequestCode;
    /**
     * Listener of the most recent doLogin; it receives results from both the web dialog and
     * doActivityResult, and each new login call replaces it.
     */
    private LorreRelChannelListener mLoginListener;
    /**
     * Stays null until doInit succeeds; isInit uses it as the initialized flag.
     */
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Only logs the module version, returning early when the SDK has no application context yet;
     * the sign-in client is built later in doInit.
     */
    public LorreRelGoogleSignin() {
        Context ctx = LorreRel.getInstance().getApplicationContext();
        if (ctx == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }
        Log.i("version", TAG + " : " + ctx.getResources().getString(R.string.lorrerel_googlesignin_version));
    }

    /**
     * Validates a stored web ID token with Google's token-info service on a background thread,
     * then reports the user on the main thread. The audience must equal the configured web client
     * id. Email and sub are required, so a missing one throws a JSONException and fails the call,
     * while name and picture default to empty strings.
     */
    private void handleWebUserInfo(Activity activity, String idToken, LorreRelListener listener) {
        new Thread(() -> {
            try {
                URL url = new URL("https://oauth2.googleapis.com/tokeninfo?id_token=" + idToken);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                int code = con.getResponseCode();
                // Only 4xx codes are rejected here; for other error codes getInputStream below
                // throws an IOException, which keeps the stored token.
                if (code >= 400 && code < 500) {
                    throw new Exception("token rejected: " + code);
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                StringBuilder result = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();

                JSONObject json = new JSONObject(result.toString());
                String webClientId = activity.getResources().getString(R.string.default_web_client_id);
                // A token issued for a different client id fails here and is handled like a
                // rejected token, so it is removed.
                if (!webClientId.equals(json.optString("aud", ""))) {
                    throw new Exception("token audience does not match client id");
                }
                String email = json.getString("email");
                String userId = json.getString("sub");
                String name = json.optString("name", "");
                String picture = json.optString("picture", "");

                // Listener calls and the shared provider and id updates run on the main thread,
                // not on this worker thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        // The provider name is the lowercase enum name, built with an English
                        // locale so the result does not depend on the device language.
                        LorreRel.getInstance().setSocialProvider(LorreRelChannelType.GOOGLE.name().toLowerCase(Locale.ENGLISH));
                        LorreRel.getInstance().setSocialId(userId);

                        LorreRelUserInfo userInfo = new LorreRelUserInfo(
                                userId,
                                name,
                                picture,
                                email,
                                idToken);
                        listener.onSuccess(userInfo);
                    } catch (Exception e) {
                        LorreRelLog.e("handleWebUserInfo", e);
                        listener.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_CHANNEL_UNKNOWN_ERROR, e.getMessage()));
                    }
                });
            } catch (Exception e) {
                LorreRelLog.e("Failed to fetch user info", e);
                // When validation fails, the stored web token is removed, so the next doLocalUser
                // falls through to the native account check instead of retrying the same token.
                // A network error keeps the token for a later retry.
                if (!(e instanceof IOException)) {
                    SharedPreferences prefs = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
                    prefs.edit().remove("web_token").apply();
                }

                // The failure always uses code 2000 with the exception message, whether the token
                // was removed or kept.
                new Handler(Looper.getMainLooper()).post(() -> 
                    listener.onFailure(new LorreRelError(2000, 
                        "Token validation failed: " + e.getMessage())));
            }
        }).start();
    }

    /**
     * Returns false and shows a toast when doInit has not built the client, either because it was
     * never called, the web client id was empty, or the options failed to build.
     */
    private boolean isInit() {
        if (mGoogleSignInClient == null) {
            LorreRel.getInstance().safetyToast(TAG + " failed to initialize. Please check the log.");
            return false;
        }
        return true;
    }

    @Override
    public void doInit(Activity activity) {
        LorreRelLog.d("doInit");
        // An empty default_web_client_id leaves the client null, so every later isInit check
        // fails.
        if (TextUtils.isEmpty(activity.getResources().getString(R.string.default_web_client_id))) {
            LorreRel.getInstance().safetyToast(TAG + " initialization failed. Please apply the google-services.json file to your project.");
            return;
        }

        GoogleSignInOptions gso;

        try {
            // The ID token is requested for the same web client id that handleWebUserInfo later
            // checks as the token audience.
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(activity.getResources().getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build();
        } catch (Exception e) {
            LorreRelLog.e("init google singin fail!", e);
            LorreRel.getInstance().safetyToast(TAG + " failed to initialize. Please check the log.");
            return;
        }

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
    }

    @Override
    public void doLocalUser(Activity activity, @NonNull LorreRelListener listener) {
        LorreRelLog.d("doLocalUser");
        
        if (!isInit()) {
            return;
        }

        if (listener == null) {
            return;
        }

        SharedPreferences prefs = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String webToken = prefs.getString("web_token", null);
        if (webToken != null) {
            handleWebUserInfo(activity, webToken, listener);
            return;
        }

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account != null) {
            try {
                // The crash log is written only for the unusual case of an account whose id is
                // empty.
                if (TextUtils.isEmpty(account.getId())) {
                    CrashReporter.log("googlesignin",
                            "doLocalUser success - " + account.getId() + ", " + account.getDisplayName() + ", " + (account.getIdToken() != null ? "[hidden]" : "null") + ", " + account.getEmail());
                }
            } catch (Exception e) {
                LorreRelLog.e("doLocalUser success", e);
            }

            // A missing photo becomes an empty string rather than null in the user info.
            Uri photoUrl = account.getPhotoUrl();
            LorreRel.getInstance().setSocialProvider(LorreRelChannelType.GOOGLE.name().toLowerCase(Locale.ENGLISH));
            LorreRel.getInstance().setSocialId(account.getId());

            listener.onSuccess(new LorreRelUserInfo(
                    account.getId(),
                    account.getDisplayName(),
                    (photoUrl != null) ? photoUrl.toString() : "",
                    account.getEmail(),
                    account.getIdToken()));
        } else {
            // With neither a web token nor a signed-in account, the caller receives
            // CODE_AUTH_CHANNEL_IS_NOT_LOGIN.
            try {
                CrashReporter.log("googlesignin", "doLocalUser failure");
            } catch (Exception e) {
                LorreRelLog.e("doLocalUser failure", e);
            }
            listener.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_CHANNEL_IS_NOT_LOGIN, "not logined. Did you call login api?"));
        }
    }

    @Override
    public boolean doValidLogin(Activity activity) {
        LorreRelLog.d("doValidLogin");
        
        SharedPreferences prefs = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String webToken = prefs.getString("web_token", null);
        if (webToken != null) {
            // 토큰의 만료 시간을 체크하여 유효성 검사
            if (isTokenExpired(webToken)) {
                return false;
            }
            return true;
        }

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account == null) {
            return false;
        }

        // An account with an empty id is signed out so it is not returned again, and counts as not
        // logged in.
        if (TextUtils.isEmpty(account.getId())) {
            if (null != mGoogleSignInClient) {
                mGoogleSignInClient.signOut();
            }
            try {
                CrashReporter.log("googlesignin", "doValidLogin - account is not null but getId is empty. disgusting!!!");
            } catch (Exception e) {
                LorreRelLog.e("doValidLogin", e);
            }
            return false;
        }

        return true;
    }

    /**
     * Reads the exp claim, in seconds since the epoch, from the JWT payload and compares it with
     * the current time; the signature is not checked. A malformed token, a missing exp or any
     * decoding error counts as expired, so callers treat it as not logged in.
     */
    public boolean isTokenExpired(String idToken) {
        try {
            // JWT는 "."으로 나뉘며 두 번째 부분이 payload
            String[] parts = idToken.split("\\.");
            if (parts.length < 2) {
                Log.e("TokenValidator", "잘못된 토큰 형식");
                return true;
            }

            // Base64 패딩 문제 해결
            String payloadBase64 = parts[1];
            // Restores Base64 padding: a payload of length 10 gives pad 4 - 2 = 2, adding two '='
            // characters, while length 12 gives pad 4, meaning none is needed.
            int pad = 4 - (payloadBase64.length() % 4);
            if (pad < 4) {
                for (int i = 0; i < pad; i++) {
                    payloadBase64 += "=";
                }
            }

            // Base64 디코딩
            byte[] payloadBytes = Base64.decode(payloadBase64, Base64.URL_SAFE);
            String payloadJson = new String(payloadBytes, "UTF-8");

            JSONObject json = new JSONObject(payloadJson);
            if (json.has("exp")) {
                long expiryTime = json.getLong("exp"); // 초 단위
                long now = System.currentTimeMillis() / 1000L;
                // A token whose exp equals the current second already counts as expired.
                return now >= expiryTime;
            } else {
                Log.e("TokenValidator", "토큰에 만료 시간(exp) 정보 없음");
                return true;
            }
        } catch (Exception e) {
            Log.e("TokenValidator", "토큰 검증 중 오류", e);
            return true;
        }
    }

    /**
     * Returns one string claim from the JWT payload, or null when the token has fewer than two
     * parts, cannot be decoded, or lacks the claim. Unlike isTokenExpired, it adds no padding
     * before decoding.
     */
    private static String getTokenClaim(String idToken, String name) {
        try {
            String[] parts = idToken.split("\\.");
            if (parts.length < 2) {
                return null;
            }
            byte[] payloadBytes = Base64.decode(parts[1], Base64.URL_SAFE);
            return new JSONObject(new String(payloadBytes, "UTF-8")).optString(name, null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs an OAuth implicit flow for an ID token in a full-screen WebView dialog. A fresh nonce
     * and state are generated per call, and the redirect is accepted only when both match; the
     * token is then stored for doLocalUser and the listener gets an empty success.
     */
    private void startGoogleWebLogin(Activity activity) {
        
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        // Removes the WebView marker from the user agent so the sign-in page receives the plain
        // browser agent string.
        webView.getSettings().setUserAgentString(
            webView.getSettings().getUserAgentString().replace("; wv", ""));
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar);
        dialog.setContentView(webView);
        dialog.setCancelable(true);
        // Cancelling the dialog, for example with the back button, reports onCancel to the login
        // listener.
        dialog.setOnCancelListener(dialogInterface -> {
            if (mLoginListener != null) {
                mLoginListener.onCancel();
            }
        });
        String webClientId = activity.getResources().getString(R.string.default_web_client_id);
        String redirectUri;
        // The redirect target depends on the serverRegion resource: "jp" and "sg" select regional
        // gateway paths, and any other value uses the default host; each ends with the callbackId
        // resource.
        if (activity.getResources().getString(ResourceIds.serverRegion).equals("jp")) {
            redirectUri = "https://apigw.example/gpapps/jp-v1/v1/provider/google/callback/" + activity.getResources().getString(ResourceIds.callbackId);
        } else if (activity.getResources().getString(ResourceIds.serverRegion).equals("sg")) {
            redirectUri = "https://apigw.example/gpapps/sg-v1/v1/provider/google/callback/" + activity.getResources().getString(ResourceIds.callbackId);
        } else {
            redirectUri = "https://apps.example/v1/provider/google/callback/" + activity.getResources().getString(ResourceIds.callbackId);
        }
        String nonce = UUID.randomUUID().toString();
        String state = UUID.randomUUID().toString();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only navigations starting with the redirect URI are intercepted; all other pages
                // load normally in the WebView.
                if (url.startsWith(redirectUri)) {
                    try {
                        // fragment에서 id_token 추출
                        String fragment = Uri.parse(url).getFragment();
                        if (fragment != null) {
                            // The fragment is split into key=value pairs; state is URL-decoded,
                            // while id_token is taken as it is, since a JWT uses only URL-safe
                            // characters.
                            String[] params = fragment.split("&");
                            String idToken = null;
                            String returnedState = null;
                            for (String param : params) {
                                if (param.startsWith("id_token=")) {
                                    idToken = param.substring("id_token=".length());
                                } else if (param.startsWith("state=")) {
                                    returnedState = Uri.decode(param.substring("state=".length()));
                                }
                            }
                            if (idToken != null) {
                                // Both checks must pass: state ties the redirect to this dialog,
                                // and the nonce claim ties the token to this request.
                                if (state.equals(returnedState) && nonce.equals(getTokenClaim(idToken, "nonce"))) {
                                    // SharedPreferences에 저장
                                    SharedPreferences prefs = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
                                    prefs.edit().putString("web_token", idToken).apply();

                                    if (mLoginListener != null) {
                                        // The success carries no user data; doLocalUser reads the
                                        // stored token later and validates it with the server.
                                        mLoginListener.onSuccess("");
                                    }
                                    dialog.dismiss();
                                    return true;
                                }
                                if (mLoginListener != null) {
                                    // On a mismatch the token is not stored, and control falls
                                    // through to the dismiss below.
                                    mLoginListener.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_CHANNEL_UNKNOWN_ERROR, "Failed to parse auth response: state or nonce mismatch"));
                                }
                            } else if (mLoginListener != null) {
                                mLoginListener.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_CHANNEL_UNKNOWN_ERROR, "Failed to parse auth response: no id_token"));
                            }
                        }
                    } catch (Exception e) {
                        // Parsing errors are reported as a failure, and the dialog still closes
                        // below.
                        LorreRelLog.e("Failed to parse token", e);
                        if (mLoginListener != null) {
                            mLoginListener.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_CHANNEL_UNKNOWN_ERROR, "Failed to parse auth response: " + e.getMessage()));
                        }
                    }
                    // Every callback redirect closes the dialog. This includes a fragment without
                    // an id_token, which reports a failure to the listener.
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        // The request asks for an id_token in the URL fragment and forces the account chooser;
        // nonce and state are UUID strings and need no encoding.
        String authUrl = "https://accounts.google.com/o/oauth2/v2/auth?" +
            "client_id=" + webClientId +
            "&redirect_uri=" + Uri.encode(redirectUri) +
            "&response_type=id_token" +
            "&scope=email%20profile%20openid" +
            "&nonce=" + nonce +
            "&state=" + state +
            "&prompt=select_account";

        webView.loadUrl(authUrl);
        dialog.show();
    }

    @Override
    public void doLogin(Activity activity, int requestCode, @NonNull LorreRelChannelListener listener) {
        LorreRelLog.d("doLogin - " + requestCode);
        if (!isInit()) {
            return;
        }

        // Both fields are stored before a path is chosen, because the web dialog and
        // doActivityResult report through mLoginListener.
        this.mRequestCode = requestCode;
        this.mLoginListener = listener;
        try {
            int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
            LorreRelLog.d("isGooglePlayServicesAvailable - " + status);
            if (0 != status) {
                startGoogleWebLogin(activity);
                return;
            }

            LorreRelLog.d("SignIn Intent---------------");
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            activity.startActivityForResult(signInIntent, this.mRequestCode);
        } catch (Exception e) {
            startGoogleWebLogin(activity);
        }
    }

    @Override
    public void doLogout(Activity activity, LorreRelListener listener) {
        LorreRelLog.d("doLogout");
        if (!isInit()) {
            return;
        }

        SharedPreferences prefs = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        prefs.edit().remove("web_token").apply();

        mGoogleSignInClient.signOut();
        if (listener != null) {
            listener.onSuccess("");    
        }        
    }

    @Override
    public void doUnregister(Activity activity, @NonNull LorreRelListener listener) {
        LorreRelLog.d("doUnregister");
        if (!isInit()) {
            return;
        }

        // SharedPreferences에서 web_token 제거
        SharedPreferences prefs = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // Unregistering clears the local web token, revokes access and signs out the client, then
        // reports the result to the listener.
        prefs.edit().remove("web_token").apply();

        // Captured before revoking, so that a revoke failure with no native account, as after a
        // web-only login, is still reported as success.
        boolean hadAccount = GoogleSignIn.getLastSignedInAccount(activity) != null;
        mGoogleSignInClient.revokeAccess().addOnCompleteListener(activity, task -> {
            // Sign-out runs whatever the revoke outcome; only a failed revoke with a native
            // account reports code 2003.
            mGoogleSignInClient.signOut();
            if (task.isSuccessful() || !hadAccount) {
                listener.onSuccess("");
            } else {
                listener.onFailure(new LorreRelError(2003, "revokeAccess failed"));
            }
        });
    }

    @Override
    public boolean doActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LorreRelLog.e("onActivityResult - requestCode : " + requestCode + ", resultCode : " + resultCode);
        // 오류처리 인 경우
        if (REQCODE_ERRDIALOG == requestCode) {
            return true;
        }

        // 코드가 다른 경우는 패스
        if (requestCode != LorreRelChannel.REQUESTCODE_BASE + LorreRelChannelType.GOOGLE.ordinal()) {
            return false;
        }

        // 초기화되지 않은 경우
        if (!isInit()) {
            return true;
        }

        if (resultCode == Activity.RESULT_CANCELED) {
            if (mLoginListener != null) {
                mLoginListener.onCancel();
            }
            return true;
        }
        try {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // getResult throws ApiException when sign-in failed, and its status code becomes the
            // failure message below.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            if (mLoginListener != null) {
                if (account != null) {
                    LorreRelLog.v("account id - " + account.getId());
                    LorreRelLog.v("account email - " + account.getEmail());
                    LorreRelLog.v("account idToken - " + (account.getIdToken() != null ? "[hidden]" : "null"));
                    
                    try {
                        if (TextUtils.isEmpty(account.getId())) {
                            CrashReporter.log("googlesignin", "onActivityResult success - " + account.getId() + ", " + account.getDisplayName() + ", " + (account.getIdToken() != null ? "[hidden]" : "null") + ", " + account.getEmail());
                        }
                    } catch (Exception e) {
                        LorreRelLog.e("onActivityResult success", e);
                    }

                    // The account details are not passed on here; doLocalUser can read them later
                    // through getLastSignedInAccount.
                    mLoginListener.onSuccess("");
                } else {                    
                    LorreRelLog.d("account is null");
                    try {
                        CrashReporter.log("googlesignin", "onActivityResult failure - account is null");
                    } catch (Exception e) {
                        LorreRelLog.e("onActivityResult failure - account is null", e);
                    }
                    mLoginListener.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_CHANNEL_UNKNOWN_ERROR, "account is null"));
                }
            } else {
                try {
                    CrashReporter.log("googlesignin", "onActivityResult failure - mLoginLister is null");
                } catch (Exception e) {
                    LorreRelLog.e("onActivityResult failure - mLoginLister is null", e);
                }
                // Without a saved listener, a successful result is only logged and no caller is
                // notified.
                LorreRelLog.d("login successful but did not set mLoginLister. so event was ignored!");
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more
            // information.
            try {
                CrashReporter.log("googlesignin", "onActivityResult failure - Please refer to the GoogleSignInStatusCodes class reference for more information. " + e.getStatusCode());
            } catch (Exception ex) {
                LorreRelLog.e("onActivityResult failure - Please refer to the GoogleSignInStatusCodes class reference for more information.", ex);
            }
            if (mLoginListener != null)
                mLoginListener.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_CHANNEL_UNKNOWN_ERROR, "" + e.getStatusCode()));
        }
        // Every path after the request-code check returns true, including failures and
        // cancellations.
        return true;
    }
}
