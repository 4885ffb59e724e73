/*
 * Shows a full-window dialog that hosts a WebView, loads a given page with project, member,
 * language, device, store and SDK-version values sent as extra HTTP request headers, and reports
 * how the page ended to an onWebListener as a JSONObject. customView builds the view tree with
 * fixed view ids, and datasetting later looks those ids up. datasetting, run from the constructor,
 * shows or hides the footer controls by DialogMode, configures the WebView, registers the
 * LorreRelInterface JavaScript bridge and starts the load. Page script can close the dialog
 * through the bridge, while the close button, the back key and SSL errors close it with fixed
 * status codes. File uploads launch a system chooser whose result the host activity must pass to
 * handleActivityResult.
 */
package io.lorrerel.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelWebViewDialog extends LorreRelBaseDialog
{
    /**
     * Edge length of the close-button container before getConvertDensity scales it in customView;
     * the close image inside is 28, so the touch area is larger than the icon.
     */
    private final int backButtonSize = 38;

    /**
     * Chooses which footer controls datasetting shows and how the close button and back key
     * behave. INTRO shows the checkbox and its label, and its close button can store the current
     * day number. NORMAL hides every footer control. NORMALWITHBACK shows the back arrow and makes
     * the hardware back key step through page history instead of closing.
     */
    public enum DialogMode
    {
        INTRO,
        NORMAL,
        NORMALWITHBACK
    }

    /**
     * Set to each new dialog in the constructor; closeWindow dismisses through this reference, so
     * with two dialogs alive the most recently constructed one is dismissed.
     */
    private static LorreRelWebViewDialog     instance = null;

    private DialogMode                      mode;
    private String                          url;

    private boolean loaded = false;

    /**
     * Shared by every instance: created in customView, configured in datasetting, and used by
     * onClick, onKeyDown and the close path. datasetting dereferences it without a null check, so
     * customView must already have run for this dialog.
     */
    private static WebView webView = null;
    /**
     * Header map built in datasetting for the first load; getParams hands the same map to
     * PageClient so each same-host navigation resends identical headers.
     */
    private static Map params = null;

    private String projectId = "";
    private String store = "";

    /**
     * Pending WebView file-chooser callback. It is set in onShowFileChooser, then answered and
     * cleared in handleActivityResult, or answered with null when a newer chooser request replaces
     * it.
     */
    private ValueCallback apiHighCallback;
    private ValueCallback apiLowCallback;

    /**
     * Receives the result object from closeWindow; when it is null the dialog still dismisses but
     * nobody is told the outcome.
     */
    private onWebListener listener = null;

    public interface onWebListener
    {
        void onWebviewClose(JSONObject result);
    }

    /**
     * Stores mode, url, listener and the identifiers and makes this the shared instance before
     * running datasetting, because datasetting reads all of them.
     */
    public LorreRelWebViewDialog(Activity activity, String projectId, String store, DialogMode mode, String url, onWebListener listener)
    {
        super(activity);

        LorreRelLog.v("LorreRelWebViewDialog - " + projectId + ", " + mode + ", " + url + ", " + listener);

        instance = this;

        this.mode = mode;
        this.url = url;
        this.listener = listener;

        this.projectId = projectId;
        this.store = store;

        datasetting();
    }

    /**
     * Package-visible so PageClient can reuse the header map; returns null until some dialog has
     * run datasetting past its initialization check.
     */
    static Map getParams()
    {
        return params;
    }

    /**
     * Stops with only a log line if the SDK has no application context, leaving the WebView blank
     * and loaded false. Otherwise it toggles the footer views with ids 101, 103 and 104 from
     * customView; INVISIBLE rather than GONE keeps their space in the footer.
     */
    private void datasetting()
    {
        if (LorreRel.getInstance().getApplicationContext() == null)
        {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }

        CheckBox checkView       = (CheckBox)findViewById(101);
        TextView checkNameView   = (TextView)findViewById(103);
        ImageView backView = (ImageView)findViewById(104);

        if(mode == DialogMode.INTRO)
        {
            checkView.setVisibility(View.VISIBLE);
            checkNameView.setVisibility(View.VISIBLE);
            backView.setVisibility(View.INVISIBLE);
        }
        else
        {
            if(mode == DialogMode.NORMAL)
            {
                checkView.setVisibility(View.INVISIBLE);
                checkNameView.setVisibility(View.INVISIBLE);
                backView.setVisibility(View.INVISIBLE);
            }
            else if(mode == DialogMode.NORMALWITHBACK)
            {
                checkView.setVisibility(View.INVISIBLE);
                checkNameView.setVisibility(View.INVISIBLE);
                backView.setVisibility(View.VISIBLE);
            }
        }

        //webview
        webView.getSettings().setDomStorageEnabled(true);
        // JavaScript must be on for the LorreRelInterface bridge and for the page's onClose() call
        // from the close button; disabling the cache makes each open fetch the page again.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // display zoom
        webView.getSettings().setBuiltInZoomControls(true);
        // Built-in zoom controls are enabled, but zoom support is off, so the page cannot be
        // zoomed.
        webView.getSettings().setSupportZoom(false);

        // Together with automatic window opening, this makes the WebView ask
        // ChromeClient.onCreateWindow when the page opens a new window.
        webView.getSettings().setSupportMultipleWindows(true);

        // Returning true consumes long presses, so the WebView shows no selection or context menu.
        webView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                //webView Long Click
                return true;
            }
        });

        webView.setLongClickable(false);

        // Exposes JsInterface's annotated methods to page script as the global LorreRelInterface
        // object; Android calls them on a WebView background thread, not the UI thread.
        webView.addJavascriptInterface(new JsInterface(), "LorreRelInterface");
        // Blocks plain http subresources inside https pages.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // CookieManager is process-wide, so turning on cookies and third-party cookies here also
        // affects other WebViews in the app.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        // The keys become HTTP header names on the initial load and on every same-host navigation;
        // memberid and language are read at this moment, so a later change is not reflected while
        // the dialog is open.
        params = new HashMap<String,String>();
        params.put("projectid", projectId);
        params.put("memberid", LorreRel.getInstance().getMemberId());
        params.put("language", LorreRelLocale.getServerLanguage(LorreRel.getInstance().getApplicationContext()));
        params.put("device", "android");
        params.put("store", store);

        // If the version string resource is missing, the sdkversion header is left out and the
        // load still goes ahead.
        try
        {
            String sdkVersion = LorreRel.getInstance().getApplicationContext().getResources().getString(LorreRelStringIds.commonVersion);
            params.put("sdkversion", sdkVersion);
        }
        catch(Resources.NotFoundException e)
        {
            LorreRelLog.e("lorrerel_common_version is empty", e);
        }

        LorreRelLog.i(params.toString());

        // The clients are installed before loadUrl so the first page start and finish already
        // toggle the progress bar; loadUrl sends params as additional request headers.
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());

        webView.loadUrl(url, params);
        loaded = true;
    }

    /**
     * Returns null for a missing intent, an empty data string or a parse failure; only the
     * intent's data URI is read, not any clip data.
     */
    private Uri parseResultUri(Intent intent)
    {
        Uri result = null;

        try
        {
            result = null == intent || TextUtils.isEmpty(intent.getDataString()) ? null : Uri.parse(intent.getDataString());
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    //window close
    public void closeWindow(String message)
    {
        if(listener != null)
        {
            JSONObject msgObject = null;

            try
            {
                msgObject = new JSONObject(message);
            }
            catch(Exception e)
            {
                LorreRelLog.e("CloseWindow error 1", e);

                msgObject = new JSONObject();

                try
                {
                    msgObject.put("status", -997);
                    msgObject.put("message", message);
                }
                catch(JSONException e2)
                {
                    LorreRelLog.e("CloseWindow error 2", e2);
                }
            }

            listener.onWebviewClose(msgObject);
        }

        // Dismissal is posted to the UI thread because the bridge calls closeWindow from a
        // background thread; loaded is cleared just before.
        m_activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                loaded = false;

                instance.dismiss();
            }
        });
    }

    /**
     * Sizes the dialog window to the display, then builds a RelativeLayout whose children carry
     * fixed ids: 100 WebView, 101 checkbox, 102 close button, 103 check label, 104 back arrow and
     * 105 progress bar. datasetting, onClick and PageClient find views only by these numbers, so
     * changing an id here means changing every lookup.
     */
    @SuppressLint("InlinedApi")
    @Override
    public View customView(Activity _activity)
    {
        Display display = _activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int winWidth = size.x;
        int winHeight = size.y;

        getWindow().setLayout(winWidth, winHeight);

        //Root View
        LayoutParams rvlps = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        RelativeLayout rv = new RelativeLayout(m_activity);
        rv.setLayoutParams(rvlps);

        //WebView
        LayoutParams wvlps = new LayoutParams(winWidth - getConvertDensity(50), winHeight - getConvertDensity(50));
        // The WebView is narrower and shorter than the window by getConvertDensity(50), and
        // centering it leaves half of that gap on each side.
        wvlps.addRule(RelativeLayout.CENTER_IN_PARENT);
        webView = new WebView(m_activity);
        webView.setLayoutParams(wvlps);
        webView.setId(100);
        rv.addView(webView);

        //Progress
        int pgSize = getConvertDensity(40);
        // Starts hidden; PageClient shows it when a page starts loading and hides it when the page
        // finishes.
        LayoutParams pglps = new LayoutParams(pgSize, pgSize);
        pglps.addRule(RelativeLayout.CENTER_IN_PARENT);
        ProgressBar progressBar = new ProgressBar(m_activity);
        progressBar.setLayoutParams(pglps);
        progressBar.setId(105);
        progressBar.setVisibility(View.INVISIBLE);
        rv.addView(progressBar);

        //CloseButton
        int cbSize = getConvertDensity(backButtonSize); //38
        LayoutParams cblps = new LayoutParams(cbSize, cbSize);
        cblps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cblps.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Anchored top-right with a 6-unit inset; the container, not the image, receives clicks,
        // which reach onClick as id 102.
        cblps.setMargins(0, getConvertDensity(6), getConvertDensity(6), 0);
        RelativeLayout cb = new RelativeLayout(m_activity);
        cb.setLayoutParams(cblps);
        cb.setId(102);
        cb.setOnClickListener(this);

        //CloseImage
        LayoutParams ilps1 = new LayoutParams(getConvertDensity(28), getConvertDensity(28));
        ilps1.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView closeImg = new ImageView(m_activity);
        closeImg.setLayoutParams(ilps1);
        closeImg.setImageResource(LorreRelUtils.getResourceId(m_activity, "@drawable/nwebview_exit", "drawable", m_activity.getPackageName()));
        cb.addView(closeImg);
        rv.addView(cb);

        //Footer
        LayoutParams footlps = new LayoutParams(LayoutParams.MATCH_PARENT, getConvertDensity(25));
        footlps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        RelativeLayout foot = new RelativeLayout(m_activity);
        foot.setLayoutParams(footlps);
        rv.addView(foot);

        //CheckBox
        LayoutParams chklps = new LayoutParams(getConvertDensity(30), getConvertDensity(30));
        chklps.leftMargin = getConvertDensity(22);
        chklps.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        chklps.addRule(RelativeLayout.CENTER_VERTICAL);
        CheckBox checkBox = new CheckBox(m_activity);
        checkBox.setId(101);
        checkBox.setLayoutParams(chklps);
        checkBox.setClickable(true);
        checkBox.setOnClickListener(this);

        // The unchecked and checked images are decoded and scaled to 28 to fit the 30-unit box. If
        // decoding or scaling throws, the trace is printed and the checkbox gets an empty state
        // list.
        StateListDrawable states = new StateListDrawable();

        try
        {
            Bitmap b1 = BitmapFactory.decodeResource(m_activity.getResources(), LorreRelDrawableIds.checkOff);
            BitmapDrawable bd1 = new BitmapDrawable(m_activity.getResources(), Bitmap.createScaledBitmap(b1, getConvertDensity(28), getConvertDensity(28), true));
            Bitmap b2 = BitmapFactory.decodeResource(m_activity.getResources(), LorreRelDrawableIds.checkOn);
            BitmapDrawable bd2 = new BitmapDrawable(m_activity.getResources(), Bitmap.createScaledBitmap(b2, getConvertDensity(28), getConvertDensity(28), true));

            states.addState(new int[] {-android.R.attr.state_checked}, bd1);
            states.addState(new int[] {android.R.attr.state_checked}, bd2);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        checkBox.setButtonDrawable(states);
        foot.addView(checkBox);

        //CheckName
        LayoutParams chknlps = new LayoutParams(LayoutParams.WRAP_CONTENT, getConvertDensity(30));
        chknlps.leftMargin = getConvertDensity(50);
        chknlps.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        chknlps.addRule(RelativeLayout.CENTER_VERTICAL);
        TextView checkName = new TextView(m_activity);
        checkName.setId(103);
        checkName.setLayoutParams(chknlps);
        checkName.setTextColor(Color.WHITE);
        checkName.setTextSize(15);
        checkName.setText(LorreRelUtils.getStringByRes(_activity, LorreRelStringIds.introCheckLabel));
        checkName.setGravity(Gravity.CENTER_VERTICAL);
        // The label is clickable and reaches onClick as id 103, which toggles the checkbox, giving
        // a larger touch target.
        checkName.setClickable(true);
        checkName.setOnClickListener(this);
        foot.addView(checkName);

        //BackButton
        LayoutParams backlps = new LayoutParams(getConvertDensity(20), getConvertDensity(20));
        backlps.leftMargin = getConvertDensity(23);
        backlps.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backlps.addRule(RelativeLayout.CENTER_VERTICAL);
        ImageView backButton = new ImageView(m_activity);
        backButton.setId(104);
        backButton.setImageResource(LorreRelUtils.getResourceId(m_activity, "@drawable/nwebview_back", "drawable", m_activity.getPackageName()));
        // Multiplying by black and adding white maps every color channel to full, so the arrow
        // draws white whatever its source color, with alpha kept.
        backButton.setColorFilter(new LightingColorFilter(Color.BLACK, Color.WHITE));
        backButton.setLayoutParams(backlps);
        backButton.setClickable(true);
        backButton.setOnClickListener(this);
        foot.addView(backButton);

        return rv;
    }

    @Override
    public int getMargin()
    {
        // Zero margin, so only the sizes set in customView decide the layout.
        return 0;
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();

        if (LorreRel.getInstance().getApplicationContext() == null)
        {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }

        switch(id)
        {
            //닫기 버튼 1
            case 102:
            {
                // In INTRO mode a ticked checkbox stores today as a day count since the epoch,
                // then closes with status -999. For example, 1,728,000,000,000 ms gives
                // 1,728,000,000 s, 28,800,000 min, 480,000 h and day 20,000. An unticked box
                // instead runs the page's onClose() function and leaves closing to the page.
                if(mode == DialogMode.INTRO)
                {
                    boolean isCheck = ((CheckBox)(findViewById(101))).isChecked();
                    if(isCheck == true)
                    {
                        long now = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
                        LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotdevice", "key_intro_check_oneday", now);

                        closeWindow("{status:-999, message:\"User cancelled\"}");
                    }
                    else
                    {
                        webView.loadUrl("javascript:onClose()");
                    }

                }
                else
                {
                    closeWindow("{status:-999, message:\"User cancelled\"}");
                }
            }
            break;

            //체크
            case 103:
            {
                // Only INTRO mode toggles the checkbox from its label; in other modes the label is
                // invisible and receives no taps.
                if(mode == DialogMode.INTRO)
                {
                    try
                    {
                        CheckBox checkview = (CheckBox)findViewById(101);
                        checkview.setChecked(!checkview.isChecked());
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            break;

            //back 버튼
            case 104:
            {                   
                // Steps back through WebView history, or shows a toast when there is none; the
                // dialog stays open either way.
                if(webView.canGoBack() == true)
                {
                    webView.goBack();
                }
                else
                {
                    Toast.makeText(m_activity, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), LorreRelStringIds.cannotGoBack), Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (LorreRel.getInstance().getApplicationContext() == null)
        {
            LorreRelLog.e("LorreRel SDK not initialized");
            return false;
        }

        // Consumes the back key in every mode. NORMALWITHBACK walks history like the back arrow,
        // and the other modes close with status -999. Other keys go to the base dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(mode == DialogMode.NORMALWITHBACK)
            {
                // If the shared WebView was never created, the back key closes the dialog instead
                // of navigating.
                if(webView != null)
                {
                    if(webView.canGoBack() == true)
                    {
                        webView.goBack();
                    }
                    else
                    {
                        Toast.makeText(m_activity, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), LorreRelStringIds.cannotGoBack), Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    closeWindow("{status:-999, message:\"User cancelled\"}");
                }
            }
            else
            {
                closeWindow("{status:-999, message:\"User cancelled\"}");
            }

            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Methods that page script calls through LorreRelInterface; they run on a WebView worker
     * thread, so work on views must move to the UI thread, as closeWindow does.
     */
    private class JsInterface
    {
        @JavascriptInterface
        public void CloseWindow(final String message)
        {
            LorreRelLog.i("CloseWindow - " + message);
            closeWindow(message);
        }

        /**
         * Opens only http and https links in an external app; an empty url or any other scheme is
         * logged and ignored. Clearing the component and selector keeps the intent implicit, so
         * the system picks a browsable handler.
         */
        @JavascriptInterface
        public void OpenBrowser(final String url)
        {
            LorreRelLog.i("OpenBrowser - " + url);

            Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
            String scheme = uri == null ? null : uri.getScheme();

            if(scheme == null || (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)))
            {
                LorreRelLog.e("OpenBrowser - unsupported url : " + url);
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            m_activity.startActivity(intent);
        }

        @JavascriptInterface
        public void OpenAppStore()
        {
            LorreRelLog.i("OpenAppStore");
            LorreRel.getInstance().openAppStore(m_activity);
        }
    }

    /**
     * Drives progress bar 105 from page start and finish events, closes the dialog on certificate
     * errors, and keeps navigation inside the dialog only for the host of its starting url.
     */
    private class PageClient extends WebViewClient
    {
        @Override
        public void onPageFinished(WebView arg0, String arg1)
        {
            super.onPageFinished(arg0, arg1);

            if(findViewById(105) != null)
            {
                findViewById(105).setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView arg0, String arg1, Bitmap arg2)
        {
            super.onPageStarted(arg0, arg1, arg2);

            if(findViewById(105) != null)
            {
                findViewById(105).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            super.onReceivedSslError(view, handler, error);

            // Cancelling refuses the page with the failed certificate, and the dialog then closes
            // with status -998.
            handler.cancel();

            closeWindow("{status:-998, message:\"onReceivedSslError\"}");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // The host comparison ignores case. A target over http or https on the starting url's
            // host is loaded here with the header map, and returning true stops the WebView from
            // also loading it plainly. Any other link, whether another host or a non-web scheme,
            // is offered to external apps; if starting one throws, the error is logged and the
            // navigation is still suppressed.
            Uri target = Uri.parse(url);
            Uri origin = Uri.parse(LorreRelWebViewDialog.this.url);
            String scheme = target.getScheme();
            boolean web = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);

            if(web && target.getHost() != null && target.getHost().equalsIgnoreCase(origin.getHost()))
            {
                view.loadUrl(url, getParams());
                return true;
            }

            try
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, target);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                m_activity.startActivity(intent);
            }
            catch(Exception e)
            {
                LorreRelLog.e("shouldOverrideUrlLoading - unsupported url : " + url, e);
            }
            return true;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private class ChromeClient extends WebChromeClient
    {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
        {
            LorreRelLog.i("onCreateWindow - " + isDialog + ", " + isUserGesture + ", " + resultMsg.toString());

            WebView newWebView = new WebView(m_activity);
            WebSettings webSettings = newWebView.getSettings();
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            newWebView.setWebChromeClient(this);
            WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
        {
            LorreRelLog.i("OS Version : " + Build.VERSION.SDK_INT);

            if(apiHighCallback != null)
            {
                apiHighCallback.onReceiveValue(null);
            }

            apiHighCallback = filePathCallback;

            openFileChooser();

            return true;
        }

        /**
         * Launches a system chooser for any openable file type under request code 21594, which
         * handleActivityResult matches. If launching throws, a toast is shown and apiHighCallback
         * stays set until the next request or result.
         */
        private void openFileChooser()
        {
            if (LorreRel.getInstance().getApplicationContext() == null)
            {
                LorreRelLog.e("LorreRel SDK not initialized");
                return;
            }

            try
            {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), LorreRelStringIds.fileChooserTitle));
                m_activity.startActivityForResult(chooserIntent, 21594);
            }
            catch (Exception e)
            {
                Toast.makeText(m_activity, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), LorreRelStringIds.fileChooserError), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
        {
            if (LorreRel.getInstance().getApplicationContext() == null)
            {
                LorreRelLog.e("LorreRel SDK not initialized");
                return false;
            }

            try
            {
                AlertDialog.Builder b = new AlertDialog.Builder(m_activity);
                b.setTitle(LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), LorreRelStringIds.alertTitle));
                b.setMessage(message);
                b.setPositiveButton(LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), LorreRelStringIds.alertConfirm), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (result != null)
                        {
                            result.confirm();
                        }
                    }
                });

                b.setCancelable(false);

                AlertDialog alert = b.create();
                alert.show();
            }
            catch (Exception ex)
            {
                // fall back to a toast when the alert dialog cannot be shown
                LorreRel.getInstance().safetyToast(message);

                if(result != null)
                {
                    result.confirm();
                }
            }

            return true;
        }
    }

    /**
     * The host activity must forward its activity results here; true means the result belonged to
     * this dialog's chooser. A successful pick delivers a one-element array holding the chosen URI
     * and clears the callback; if no callback is pending or no URI came back, nothing is
     * delivered. Any other result code answers both callbacks with null and clears them.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent intent)
    {
        LorreRelLog.v("requestCode : " + requestCode + ", resultCode : " + resultCode);

        if (requestCode == 21594)
        {
            if (resultCode == Activity.RESULT_OK) //업로드 성공
            {
                if(apiHighCallback == null)
                {
                    return true;
                }

                Uri results = parseResultUri(intent);

                if(results == null)
                {
                    return true;
                }

                Uri[] result = new Uri[] { results };
                LorreRelLog.i("openFileChooser : "+ results);
                apiHighCallback.onReceiveValue(result);
                apiHighCallback = null;
            }
            else //업로드 실패, 셀렉트 캔슬 등
            {
                if(apiHighCallback != null)
                {
                    apiHighCallback.onReceiveValue(null);
                }

                if(apiLowCallback != null)
                {
                    apiLowCallback.onReceiveValue(null);
                }

                apiHighCallback = null;
                apiLowCallback = null;
            }

            return true;
        }

        return false;
    }
}
