/*
 * Shows a web consent page inside a full-screen dialog and reports the page's result back to a
 * listener. datasetting configures the WebView that customView creates, then loads the URL with
 * project, member, language, device, store and SDK-version values sent as extra HTTP headers. The
 * page answers through a JavaScript bridge whose Success and CloseWindow calls both reach
 * finishWithResult, which wraps the response as JSON, calls onClose and dismisses the dialog on
 * the UI thread. instance, webView and queryParams are static, so every callback sees the values
 * of the most recently constructed dialog.
 */
package io.lorrerel.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.net.http.SslError;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelGDPRDialog extends LorreRelBaseDialog {

    /**
     * Overwritten by each constructor call, so finishWithResult dismisses whichever dialog was
     * constructed last.
     */
    private static LorreRelGDPRDialog instance;
    private String currentUrl = null;
    /**
     * True between onPageStarted and onPageFinished. The back key also sets it, so a second goBack
     * is blocked until the next page finishes.
     */
    private Boolean loading = false;
    private static WebView webView;
    private String url;
    private boolean showing = false;
    private String projectId = "";
    private String store = "";
    /**
     * Sent as headers on the first load and on later same-origin navigations, and rebuilt on each
     * datasetting call.
     */
    private static Map queryParams;
    private onListener listener = null;

    public LorreRelGDPRDialog(Activity activity, String projectId, String store, final String url, onListener _listener) {
        super(activity);
        LorreRelLog.v("LorreRelGDPRDialog - " + projectId + ", " + url + ", " + _listener);

        instance = this;
        this.url = url;
        this.listener = _listener;
        this.projectId = projectId;
        this.store = store;

        datasetting();
    }

    /**
     * 설정 default setting
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void datasetting() {
        // Without an initialized SDK the method returns before configuring or loading anything,
        // and showing stays false.
        if (LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }

        // Dereferences the static webView, which only customView assigns, so customView must
        // already have run or this line throws.
        webView.getSettings().setDomStorageEnabled(true); //dome storage 허용
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);	//화면 줌 사용 여부
        webView.getSettings().setSupportZoom(false); //화면 줌 허용 여부
        webView.getSettings().setSupportMultipleWindows(true);
        // Returning true consumes long clicks, and together with setLongClickable(false) this
        // stops the WebView's long-press actions.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);
        // Page scripts reach GdprJsBridge as window.LorreRelInterface, and only its
        // @JavascriptInterface methods are callable from there.
        webView.addJavascriptInterface(new GdprJsBridge(), "LorreRelInterface");

        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        // sdkversion is added only when the resource exists; a missing resource is logged and the
        // other five values are still sent.
        queryParams = new HashMap();
        queryParams.put("projectid", projectId);
        queryParams.put("memberid", LorreRel.getInstance().getMemberId());
        queryParams.put("language",LorreRelLocale.getServerLanguage(LorreRel.getInstance().getApplicationContext()));
        queryParams.put("device", "android");
        queryParams.put("store",this.store);
        try {
            String version = LorreRel.getInstance().getApplicationContext().getResources().getString(R.string.lorrerel_common_version);
            queryParams.put("sdkversion", version);
        } catch (Resources.NotFoundException e) {
            LorreRelLog.e("lorrerel_common_version is empty", e);
        }

        LorreRelLog.i(queryParams.toString());

        webView.setWebViewClient(new GdprWebViewClient());
        webView.setWebChromeClient(new GdprWebChromeClient());

        // The map passed to loadUrl becomes additional HTTP request headers, not URL query
        // parameters, and applies to this request only.
        webView.loadUrl(url,queryParams);
        showing = true;

    }

    private class GdprWebChromeClient extends WebChromeClient {
        public GdprWebChromeClient() {

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Returning false lets the WebView fall back to its own alert handling when the SDK is
            // not initialized.
            if (LorreRel.getInstance().getApplicationContext() == null) {
                LorreRelLog.e("LorreRel SDK not initialized");
                return false;
            }

            // The native alert is non-cancelable and confirms only on OK, so the page's script
            // waits until the user answers. If the dialog cannot be shown, a toast shows the text
            // and the alert is confirmed at once so the page does not hang.
            try {
                new AlertDialog.Builder(LorreRelBaseDialog.m_activity)
                        .setTitle(LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.lorrerel_common_title_info))
                        .setMessage(message)
                        .setPositiveButton(LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.lorrerel_common_btn_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (result != null) result.confirm();
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            } catch (Exception e) {
                LorreRel.getInstance().safetyToast(message);
                if (result != null) result.confirm();
            }

            return true;
        }
    }

    private class GdprWebViewClient extends WebViewClient {
        public GdprWebViewClient() {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loading = false;

            // 105 is the progress spinner's id from customView, and findViewById returns null when
            // no such view is present, hence the check.
            if (findViewById(105) != null) {
                findViewById(105).setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loading = true;
            currentUrl = url;

            if (findViewById(105) != null) {
                findViewById(105).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so the page is never shown over a connection
            // that failed validation.
            super.onReceivedSslError(view, handler, error);
            handler.cancel();
        }

        /**
         * Returning true tells the WebView the URL is handled, because one of the loadUrl calls
         * below has already started it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // navigations on the dialog's own origin are reloaded with the query parameters as extra headers
            if (isSameOrigin(url)) {
                view.loadUrl(url, queryParams);
            } else {
                view.loadUrl(url);
            }

            return true;
        }
    }

    /**
     * These methods are called from the WebView's JavaScript bridge thread, not the UI thread,
     * which is why finishWithResult posts the dismiss through runOnUiThread.
     */
    private class GdprJsBridge {
        @JavascriptInterface
        public void Success(String response) {
            LorreRelLog.i("Success - " + response);
            finishWithResult(response);
        }

        @JavascriptInterface
        public void CloseWindow(String response) {
            LorreRelLog.i("CloseWindow - " + response);
            finishWithResult(response);
        }

        @JavascriptInterface
        public void OpenAppStore() {
            LorreRelLog.i("OpenAppStore");
            LorreRel.getInstance().openAppStore(LorreRelBaseDialog.m_activity);
        }

        /**
         * Passes the URL to whichever app handles ACTION_VIEW for it, outside this dialog.
         */
        @JavascriptInterface
        public void OpenBrowser(String url) {
            LorreRelLog.i("OpenBrowser - " + url);

            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            LorreRelBaseDialog.m_activity.startActivity(intent);

        }
    }

    /**
     * Host and scheme are compared case-insensitively and the port exactly. Uri.getPort returns -1
     * when no port is written, so a target that spells out the default port counts as a different
     * origin from a base URL that omits it.
     */
    private boolean isSameOrigin(String target) {
        if (url == null || target == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri dest = Uri.parse(target);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(dest.getHost())
                && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(dest.getScheme())
                && base.getPort() == dest.getPort();
    }

    /**
     * Data that is not a JSON object, such as the plain text closed, becomes {status: -997,
     * message: closed}. The listener runs on the calling thread before the dismiss is posted, and
     * the dialog is dismissed even when there is no listener.
     */
    public void finishWithResult(String data) {
        if (listener != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(data);
            } catch (Exception e) {
                LorreRelLog.e("CloseWindow error 1", e);

                jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", -997);
                    jsonObject.put("message", data);
                } catch (JSONException me) {
                    LorreRelLog.e("CloseWindow error 2", me);
                }
            }
            listener.onClose(jsonObject);
        }

        LorreRelBaseDialog.m_activity.runOnUiThread(new Runnable() {
            public void run() {
                showing = false;
                instance.dismiss();
            }
        });

    }

    @Override
    public View customView(Activity activity) {

        View view = null;

        // The window is set to the full screen size. The WebView is that size minus
        // getConvertDensity(50) in each dimension and is centred, so equal margins remain on
        // opposite sides.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;

        int webSize = screenHeight - getConvertDensity(50);
        int realWidth = screenWidth - getConvertDensity(50);

        getWindow().setLayout(screenWidth, screenHeight);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);


        RelativeLayout mainLayout = new RelativeLayout(LorreRelBaseDialog.m_activity);
        mainLayout.setLayoutParams(params1);

        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(realWidth, webSize);
        webParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        webView = new WebView(LorreRelBaseDialog.m_activity);

        webView.setLayoutParams(webParams);
        // Id 100 is the WebView; id 105 below is the spinner that the page callbacks show and
        // hide.
        webView.setId(100);
        mainLayout.addView(webView);

        int progressBarSize = getConvertDensity(40);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(progressBarSize, progressBarSize);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The spinner is added after the WebView so it draws on top of it, centred, and it stays
        // hidden until the first onPageStarted.
        ProgressBar loadingBar = new ProgressBar(LorreRelBaseDialog.m_activity); // 스피너 선언과 초기화
        loadingBar.setLayoutParams(progressParams);
        loadingBar.setId(105);
        loadingBar.setVisibility(View.INVISIBLE);
        mainLayout.addView(loadingBar);

        view = mainLayout;

        return view;
    }

    @Override
    public int getMargin() {
        return 0;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so it never closes the dialog. It only goes back from an
        // agreeDetail page while no load is running, and setting loading keeps repeated presses
        // from stacking goBack calls.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (currentUrl != null && currentUrl.contains("/gdpr/agreeDetail") && !loading) {
                    loading = true;
                    webView.goBack();
                }
            } catch (Exception e) {
                LorreRelLog.e("backKey error", e);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * finishWithResult reports both Success and CloseWindow through onClose.
     */
    public interface onListener {
        void onSuccess(JSONObject response);

        void onClose(JSONObject response);
    }

}
