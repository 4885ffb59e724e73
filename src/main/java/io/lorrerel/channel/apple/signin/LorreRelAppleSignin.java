/*
 * Runs Apple sign-in as a login channel. doLogin asks the backend for a login URL and opens it in
 * a full-screen WebView dialog. AppleWebViewClient catches the redirect containing
 * "auth/apple/done", stores the tokens and user fields as JSON in shared preferences, and reports
 * to the listener kept in mLoginListener. doValidLogin, doLocalUser, doLogout and doUnregister
 * read, refresh or remove that stored JSON. Requests go through a LorreRelRestfulAppleSignin that
 * updateBaseUrlIfNeeded rebuilds when the stored domain changes, so it is called before each
 * request.
 */
package io.lorrerel.channel.apple.signin;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import io.lorrerel.channel.LorreRelChannelError;
import io.lorrerel.channel.LorreRelChannelInterface;
import io.lorrerel.channel.LorreRelChannelListener;
import io.lorrerel.channel.LorreRelUserInfo;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelListener;
import io.lorrerel.common.LorreRelLog;
import io.lorrerel.common.LorreRelSharedPref;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelAppleSignin implements LorreRelChannelInterface {
    /**
     * Preference key, in the "name_gamepotcommon" store, for the JSON holding access_token,
     * refresh_token, id, name, email, logined_at and refresh_at.
     */
    public final static String KEY_USERINFO = "key_applesignin_userinfo";
    /**
     * Compared with the stored domain; while the two are equal no client is built, so a stored
     * domain of "" leaves restfulAppleSignin unset.
     */
    private String currentBaseUrl = "";
    private LorreRelRestfulAppleSignin restfulAppleSignin;
    /**
     * Listener of the most recent doLogin; the dialog's cancel handler and handleUrl both report
     * to it, and each new doLogin replaces it.
     */
    private LorreRelChannelListener mLoginListener;
    /**
     * Dialog of the most recent doLogin; the WebView client dismisses it once handleUrl has
     * consumed the callback URL.
     */
    private Dialog dialog;
    /**
     * Shown while a page loads and hidden when it finishes, only if it has been set.
     */
    private ProgressBar progressBar;

    /**
     * Only logs the channel version, and returns early when the SDK has no application context.
     */
    public LorreRelAppleSignin() {
        if(LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }
        Log.i("version", "LorreRelAppleSignin : " + LorreRel.getInstance().getApplicationContext().getResources().getString(R.string.lorrerel_channelapplesignin_version));
    }

    @Override
    public void doInit(Activity activity){
        LorreRelLog.d("doInit");
        if(LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }
        // Builds the REST client ahead of the first request.
        updateBaseUrlIfNeeded();
    }

    @Override
    public boolean doValidLogin(Activity activity) {
        LorreRelLog.d("doValidLogin");
        JSONObject userinfo = getUserInfo();
        if(LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return false;
        }
        if (userinfo != null) {
            long refreshAt = userinfo.optLong("refresh_at");
            // A missing refresh_at reads as 0 through optLong, so such stored info counts as not
            // logged in.
            if (refreshAt == 0L) {
                return false;
            } else if (System.currentTimeMillis() - refreshAt > 24 * 60 * 60 * 1000) {
                final Map<String, String> param = new HashMap<>();
                param.put("projectid", LorreRel.getInstance().getProjectId());
                param.put("refreshToken", userinfo.optString("refresh_token"));
                LorreRelLog.i("refreshAt was expired. so try to refresh the refresh token.");
                try {
                    updateBaseUrlIfNeeded();
                    restfulAppleSignin.get("/v1/auth/apple/refresh", param,  new LorreRelListener<String>() {
                        @Override
                        public void onSuccess(String resultString) {
                            try {
                                LorreRelLog.i("refresh result received.");
                                JSONObject result = new JSONObject(resultString);
                                // Both access_token and token_type are required; without them the
                                // stored login is removed and the next doValidLogin returns false.
                                if (TextUtils.isEmpty(result.optString("access_token")) || TextUtils.isEmpty(result.optString("token_type"))) {
                                    LorreRelLog.w("validation refresh token was failed. " + result.optString("message"));
                                    LorreRelSharedPref.remove(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", KEY_USERINFO);
                                } else {
                                    // Re-read rather than reusing the outer copy; only
                                    // access_token and refresh_at change, so refresh_token is
                                    // kept. If the info was removed meanwhile, this is null, put
                                    // throws and the catch removes the key.
                                    JSONObject userinfo = getUserInfo();
                                    userinfo.put("access_token", result.optString("access_token"));
                                    userinfo.put("refresh_at", System.currentTimeMillis());
                                    LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", KEY_USERINFO, userinfo.toString());
                                }
                            } catch (Exception e){
                                LorreRelLog.e("refresh exception", e);
                                LorreRelSharedPref.remove(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", KEY_USERINFO);
                            }
                        }
                        @Override
                        public void onFailure(LorreRelError err) {
                            // refresh_at stays unchanged on a failed request, so the next
                            // doValidLogin tries the refresh again.
                            LorreRelLog.e("refresh request was failed. " + err.toJSONString());
                        }
                    });
                } catch (Exception e) {
                    LorreRelLog.e("doValidLogin exception.", e);
                }
                // True before the refresh finishes, since the old access token is still stored.
                return true;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void doLogin(final Activity activity, int i, @NonNull final LorreRelChannelListener loginListener) {
        LorreRelLog.d("doLogin - " + i);
        // Kept in a field because the dialog's cancel handler and the WebView client report to it
        // later.
        mLoginListener = loginListener;
        updateBaseUrlIfNeeded();
        final Map<String, String> param = new HashMap<>();
        param.put("projectid", LorreRel.getInstance().getProjectId());
        restfulAppleSignin.get("/v1/auth/apple/login", param, new LorreRelListener<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject data = new JSONObject(s);
                    LorreRelLog.d(data.toString());
                    // The backend answers status 1 with the login page URL; any other status
                    // becomes error 4001 with the server's message.
                    if (data.optInt("status") == 1) {
                        final String loginurl = data.optString("url");
                        // The dialog and WebView are views, so they are built on the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LorreRelLog.d(loginurl);
                                dialog = new Dialog(activity, R.style.DialogFullScreenTheme);
                                WebView webview = new WebView(activity);
                                webview.setVerticalScrollBarEnabled(false);
                                webview.setHorizontalScrollBarEnabled(false);
                                // The custom client intercepts the callback redirect instead of
                                // letting the WebView load it.
                                webview.setWebViewClient(new AppleWebViewClient());
                                webview.getSettings().setJavaScriptEnabled(true);
                                webview.loadUrl(loginurl);

                                dialog.setContentView(webview);
                                // Fires on back press or an outside tap; the dismiss done by the
                                // WebView client does not call it, so success and cancel are not
                                // both reported.
                                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        if (mLoginListener != null) {
                                            mLoginListener.onCancel();
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        });
                    } else {
                        if (mLoginListener != null) {
                            mLoginListener.onFailure(new LorreRelError(4001, data.optString("message")));
                        }
                    }
                } catch (Exception e) {
                    if (mLoginListener != null) {
                        // JSON parse errors and other exceptions while handling the response
                        // become error 4003.
                        mLoginListener.onFailure(new LorreRelError(4003, e.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(LorreRelError err) {
                if (mLoginListener != null) {
                    mLoginListener.onFailure(err);
                }
            }
        });
    }

    @Override
    public void doLogout(Activity activity, @NonNull LorreRelListener listener) {
        LorreRelLog.d("doLogout");
        if(LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, "LorreRel SDK not initialized"));
            return;
        }
        // Logout only deletes the locally stored user info; no request is sent.
        LorreRelSharedPref.remove(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", KEY_USERINFO);
        if (listener != null) {
            listener.onSuccess("");
        }
    }

    @Override
    public void doUnregister(Activity activity, @NonNull LorreRelListener listener) {
        LorreRelLog.d("doUnregister");
        if(LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, "LorreRel SDK not initialized"));
            return;
        }
        // Same local removal as doLogout; no server call is made here.
        LorreRelSharedPref.remove(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", KEY_USERINFO);
        listener.onSuccess("");
    }

    @Override
    public void doLocalUser(Activity activity, @NonNull LorreRelListener listener) {
        LorreRelLog.d("doLocalUser");
        try {
            JSONObject userinfo = getUserInfo();
            if (userinfo != null) {
                LorreRelLog.i("userinfo - " + userinfo.optString("id"));
                // Built from stored fields; name and email can be empty strings, since handleUrl
                // stores "" when they are missing.
                listener.onSuccess(new LorreRelUserInfo(userinfo.optString("id"), userinfo.optString("name"), "", userinfo.optString("email"), userinfo.optString("access_token")));
            } else {
                listener.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_CHANNEL_IS_NOT_LOGIN, "not logined. Did you call login api?"));
            }
        } catch (Exception e) {
            LorreRelLog.e("doLocalUser exception.", e);
            listener.onFailure(new LorreRelError(LorreRelChannelError.CODE_AUTH_CHANNEL_IS_NOT_LOGIN, "not logined. Did you call login api?"));
        }
    }

    @Override
    public boolean doActivityResult(Activity activity, int i, int i1, Intent intent) {
        LorreRelLog.d("doActivityResult - " + i + ", " + i1);
        // Returns true for any request code without reading the result intent.
        return true;
    }

    /**
     * Reads "key_domain" from the "name_gamepotdevice" store and rebuilds the client only when it
     * differs from currentBaseUrl; the sandbox flag is read only at rebuild time.
     */
    private void updateBaseUrlIfNeeded() {
        String url = LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), "name_gamepotdevice", "key_domain", "");
        if (!url.equals(currentBaseUrl)) {
            currentBaseUrl = url;
            restfulAppleSignin = new LorreRelRestfulAppleSignin(currentBaseUrl, LorreRel.getInstance().isSandbox());
        }
    }

    /**
     * Returns null when the SDK has no context, nothing is stored, or the stored text is not valid
     * JSON.
     */
    private JSONObject getUserInfo() {
        if(LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return null;
        }
        String userInfo = LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", LorreRelAppleSignin.KEY_USERINFO, "");
        try {
            if (!TextUtils.isEmpty(userInfo)) {
                return new JSONObject(userInfo);
            }
        } catch (JSONException e) {
            LorreRelLog.e("getUserInfo", e);
        }
        return null;
    }

    /**
     * Closes the dialog after handleUrl has consumed a callback URL and toggles the progress bar
     * during page loads.
     */
    private class AppleWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request != null && request.getUrl() != null) {
                boolean isRedirected = false;
                if (handleUrl(request.getUrl().toString())) {
                    isRedirected = true;
                    dialog.dismiss();
                }
                return isRedirected;
            } else {
                return false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean isRedirected = false;
            if (!TextUtils.isEmpty(url)) {
                if (handleUrl(url)) {
                    isRedirected = true;
                    dialog.dismiss();
                }
            }
            return isRedirected;
        }

        /**
         * Returns true only for URLs containing "auth/apple/done", whether login succeeded or
         * failed; every other URL loads normally.
         */
        private boolean handleUrl(String url) {
            try {
                // the query string can carry tokens, so only the part before it is logged
                LorreRelLog.i("handleUrl - " + (url.indexOf('?') >= 0 ? url.substring(0, url.indexOf('?')) : url));
                if(LorreRel.getInstance().getApplicationContext() == null) {
                    LorreRelLog.e("LorreRel SDK not initialized");
                    return false;
                }
                if (url.contains("auth/apple/done")) {
                    String status = null;
                    String accesstoken = null;
                    String refreshtoken = null;
                    String _id = null;
                    Uri uri = Uri.parse(url);
                    status = uri.getQueryParameter("status");
                    accesstoken = uri.getQueryParameter("access_token");
                    refreshtoken = uri.getQueryParameter("refresh_token");
                    _id = uri.getQueryParameter("id");
                    // An empty status enters this branch but then fails the completeness check
                    // below. So only status "1" with access_token, refresh_token and id all
                    // present stores a login; for example, status=1 without id gives error 2 "data
                    // insufficient!".
                    if (TextUtils.isEmpty(status) || status.equals("1")) {
                        if (TextUtils.isEmpty(status) || TextUtils.isEmpty(accesstoken) || TextUtils.isEmpty(refreshtoken) || TextUtils.isEmpty(_id)) {
                            LorreRelLog.e("data insufficient! " + status + ", " + !TextUtils.isEmpty(accesstoken) + ", " + !TextUtils.isEmpty(refreshtoken) + ", " + _id);
                            if (mLoginListener != null) {
                                mLoginListener.onFailure(new LorreRelError(2, "data insufficient!"));
                            }
                        } else {
                            String email = "";
                            try {
                                // A missing parameter yields null, which the isEmpty checks below
                                // turn into "".
                                email = uri.getQueryParameter("email");
                            } catch (Exception e) {
                                LorreRelLog.e("email empty.", e);
                                email = "";
                            }
                            String name = "";
                            try {
                                name = uri.getQueryParameter("name");
                            } catch (Exception e) {
                                LorreRelLog.e("name empty.", e);
                                name = "";
                            }
                            JSONObject userinfo = new JSONObject();
                            try {
                                userinfo.put("access_token", accesstoken);
                                userinfo.put("refresh_token", refreshtoken);
                                userinfo.put("id", _id);
                                userinfo.put("name", TextUtils.isEmpty(name) ? "" : name);
                                userinfo.put("email", TextUtils.isEmpty(email) ? "" : email);
                                // Both timestamps are set to now, so doValidLogin will not try a
                                // refresh for the next 24 hours.
                                userinfo.put("logined_at", System.currentTimeMillis());
                                userinfo.put("refresh_at", System.currentTimeMillis());
                            } catch (Exception e) {
                                LorreRelLog.e("userinfo parse error.", e);
                            }
                            // Overwrites any earlier stored login with the new one.
                            LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", KEY_USERINFO, userinfo.toString());
                            if (mLoginListener != null) {
                                mLoginListener.onSuccess("");
                            }
                        }
                    } else {
                        LorreRelLog.e("status was not 1. " + status);
                        String message = uri.getQueryParameter("message");
                        if (mLoginListener != null) {
                            mLoginListener.onFailure(new LorreRelError(2, (TextUtils.isEmpty(message) ? "Login failed." : message)));
                        }
                    }
                    // True for failures too, so the caller dismisses the dialog once the callback
                    // has been reported.
                    return true;
                }
            } catch (Exception e) {
                // After an exception, false is returned, so the dialog stays open while the
                // listener gets error 4003.
                LorreRelLog.e("handleUrl error.", e);
                if (mLoginListener != null) {
                    mLoginListener.onFailure(new LorreRelError(4003, "callback parsing error occurs."));
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
