/*
 * Shows a full-window login chooser with one button per supported channel, and starts a channel
 * login when a button is tapped. customView filters the builder's channel list through PALETTE,
 * creates each button with getLoginButton and sizes a scrolling list to fit the screen. Success,
 * maintenance, conflict and update-needed results go back through the caller's listener and then
 * through Close, which dismisses on the UI thread. The exit button and the back key report onExit
 * and close the same way. Failures and cancels only show a toast and leave the dialog open.
 */
package io.lorrerel.channel;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelAppStatus;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelLog;
import io.lorrerel.common.LorreRelUtils;
import io.lorrerel.common.LorreRelBaseDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelChannelLoginDialog extends LorreRelBaseDialog {

    /**
     * Static, so it points at the most recently constructed dialog; Close dismisses through it
     * rather than through this.
     */
    private static LorreRelChannelLoginDialog mInstance = null;
    private final int ID_LOGIN = 102;
    private final int ID_TITLE_IMG = 103;
    /**
     * Button ids are this base plus the channel's ordinal, and icon ids are the 2000 base plus the
     * ordinal, so for GOOGLE (ordinal 1) they are 1001 and 2001.
     */
    private final int ID_LOGIN_LIST_BASE = 1000;
    private final int ID_LOGIN_BI_BASE= 2000;

    /**
     * These sizes, from here down to POPUP_WIDTH, are passed through getConvertDensity before use;
     * TEXT_NORMAL goes to setTextSize as is.
     */
    private final int ROUND_RADIUS = 5;
    private final int EXIT_WIDTH = 60;
    private final int BUTTON_HEIGHT = 40;
    private final int BUTTON_BETWEEN = 10;
    private final int TITLE_IMG_HEIGHT = 50;
    private final int TITLE_IMG_BOTTOM = 20;

    private final int BI_WIDTH = 25;
    private final int BI_LEFT_PADDING = 10;
    private final int POPUP_WIDTH = 300;
    private final int TEXT_NORMAL = 16; // font size = 0x10




    /**
     * May be null; every callback checks it before forwarding, and Close still runs either way.
     */
    private LorreRelAppStatusChannelLoginDialogListener mListener = null;
    public LorreRelChannelLoginDialog(final Activity activity, final LorreRelChannelLoginBuilder payload, final LorreRelAppStatusChannelLoginDialogListener listener) {
        super(activity, payload);
        // Dims the content behind the dialog to 30 percent; the builder passed as payload is read
        // back in customView.
        getWindow().setDimAmount(0.3f);
        mInstance = this;
        mListener = listener;
    }

    /**
     * Builds one rounded button for a channel, with its icon on the left and a centred bold title
     * beside it. Returns null when a view with this channel's id is already found, so the same
     * channel is not built twice.
     */
    private View getLoginButton(final LorreRelChannelType type) {
        if (findViewById(ID_LOGIN_LIST_BASE + type.ordinal()) != null) {
            return null;
        }

        final LorreRelChannelLoginBuilder.PALETTE pal = new LorreRelChannelLoginBuilder.PALETTE().getPalette(type);

        int BI_ID = ID_LOGIN_BI_BASE + type.ordinal(); // channelType

        RelativeLayout v = new RelativeLayout(m_activity);
        v.setId(ID_LOGIN_LIST_BASE + type.ordinal());
        // The click handler reads the channel back from this tag instead of using the captured
        // parameter.
        v.setTag(type);
        int buttonHeight = getConvertDensity(BUTTON_HEIGHT);
        v.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LorreRelChannelType type = (LorreRelChannelType) view.getTag();
                // Success, maintenance, conflict and update-needed results are forwarded to
                // mListener and then close the dialog; failure and cancel only toast, so the user
                // can pick another channel.
                LorreRelChannel.getInstance().login(m_activity, type, new LorreRelAppStatusChannelListener<LorreRelUserInfo>() {
                            @Override
                            public void onSuccess(final LorreRelUserInfo data) {
                                if (mListener != null) {
                                    mListener.onSuccess(data);
                                }
                                Close();
                            }

                            @Override
                            public void onFailure(final LorreRelError e) {
                                try {
                                    m_activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A withdrawn user (code 409) carries a JSON message;
                                            // any other error shows its message text as is.
                                            if (e.getCode() == LorreRelChannelError.CODE_AUTH_LOCALUSER_WITHDRAW) {
                                                JSONObject json = null;
                                                try {
                                                    json = new JSONObject(e.getMessage());

                                                    String message = json.optString("message", null);
                                                    // No toast when the withdraw popup setting is on or
                                                    // when the JSON has no non-empty message field; for
                                                    // example an object with a message value toasts that
                                                    // text, while an empty object toasts nothing.
                                                    if ((LorreRel.getInstance().getShowWithDrawPopup() == true) || message == null || message.isEmpty()) {
                                                        return;
                                                    }

                                                    LorreRel.getInstance().safetyToast(message);
                                                } catch (JSONException exception) {
                                                    // A message that isn't valid JSON becomes an
                                                    // unchecked exception here.
                                                    throw new RuntimeException(exception);
                                                }
                                            } else {
                                                LorreRel.getInstance().safetyToast(e.getMessage());
                                            }
                                        }
                                    });
                                }
                                catch (Exception exception) {
                                    LorreRelLog.e("LorreRelChannelLoginDialog", exception);
                                }
                            }

                            @Override
                            public void onCancel() {
                                m_activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LorreRel.getInstance().safetyToast(LorreRelUtils.getStringByRes(R.string.login_cancel));
                                    }
                                });
                            }

                            @Override
                            public void onMainternance(LorreRelAppStatus status) {
                                if (mListener != null) {
                                    mListener.onMainternance(status);
                                }
                                Close();
                            }

                            @Override
                            public void onGameServiceConflict(LorreRelUserInfo userInfo) {
                                if (mListener != null) {
                                    mListener.onGameServiceConflict(userInfo);
                                }
                                Close();
                            }

                            @Override
                            public void onNeedUpdate(LorreRelAppStatus status) {
                                if (mListener != null) {
                                    mListener.onNeedUpdate(status);
                                }
                                Close();
                            }

                        }
                );
            }
        });

        // Both gradient stops use the same colour, so the background is flat, and all four corners
        // get the converted radius as both their x and y values.
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{pal.bgColor, pal.bgColor});
        bg.setCornerRadii(new float[]{
                getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS), // Top left radius in px
                getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS), // Top right radius in px
                getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS), // Bottom right radius in px
                getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS)  // Bottom left radius in px
        });

        setCustomBackground(v, bg);

        // The icon is a fixed-width column on the left, at full button height, offset by the left
        // padding.
        int BI_WIDTH_SIZE = getConvertDensity(BI_WIDTH);
        RelativeLayout.LayoutParams pImg = new RelativeLayout.LayoutParams(BI_WIDTH_SIZE, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView biView = new ImageView(m_activity);
        biView.setId(BI_ID);
        biView.setImageResource(pal.resId);
        biView.setClickable(false);
        pImg.setMargins(getConvertDensity(BI_LEFT_PADDING), 0, 0, 0);
        v.addView(biView, pImg);

        // Text View
        int pw = getConvertDensity(POPUP_WIDTH) - BI_WIDTH_SIZE - getConvertDensity(BI_LEFT_PADDING);
        // The title takes the rest of the popup width, which before conversion is 300 - 25 - 10 =
        // 265; RIGHT_OF places it after the icon by the icon's id.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(pw, ViewGroup.LayoutParams.MATCH_PARENT);
        p.addRule(RelativeLayout.RIGHT_OF, BI_ID);
        TextView tv = new TextView(m_activity);
        tv.setText(pal.title);
        // TEXT_NORMAL is passed unconverted, and setTextSize with one argument takes it as scaled
        // pixels.
        tv.setTextSize(TEXT_NORMAL);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(pal.textColor);
        tv.setTypeface(null, Typeface.BOLD);
        v.addView(tv, p);

        return v;
    }

    /**
     * Can be called from login callbacks on any thread, because the dismiss is posted with
     * runOnUiThread; it dismisses the dialog held in mInstance.
     */
    public void Close() {
        LorreRelBaseDialog.m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LorreRelChannelLoginDialog.mInstance.dismiss();
            }
        });
    }

    @Override
    public int getMargin() {
        return 0;
    }

    @Override
    public View customView(Activity activity) {
        final LorreRelChannelLoginBuilder builder = (LorreRelChannelLoginBuilder) payload;
        ArrayList<LorreRelChannelType> channelTypes = new ArrayList<>();
        ArrayList<LorreRelChannelType> tmpChannelList = builder.getChannelList();

        // A null list yields no buttons; entries whose PALETTE lookup returns null are dropped
        // here, so unsupported channels never reach getLoginButton.
        if (tmpChannelList != null) {
            for (int i = 0; i < tmpChannelList.size(); i++) {
                LorreRelChannelType type = tmpChannelList.get(i);
                final LorreRelChannelLoginBuilder.PALETTE check = new LorreRelChannelLoginBuilder.PALETTE().getPalette(type);

                if (check == null) {
                    continue;
                }

                channelTypes.add(type);
            }
        }

        // The display size in pixels drives both the window size and the cap on the list height
        // further down.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Stretches the window to the full display so the outer container covers the whole screen.
        getWindow().setLayout(width, height);

        int popup_width = getConvertDensity(POPUP_WIDTH);


        {
            RelativeLayout parent = new RelativeLayout(m_activity);
            {
                RelativeLayout.LayoutParams parentParam = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                parent.setLayoutParams(parentParam);
            }

                // The popup column has a fixed width and full height and is centred; its child is
                // centred too, so a short list sits mid-screen.
                RelativeLayout layout = new RelativeLayout(m_activity);
                RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                        popup_width,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                layout.setLayoutParams(layoutParam);
                parent.addView(layout);
                {
                    RelativeLayout linear = new RelativeLayout(m_activity);
                    RelativeLayout.LayoutParams linearParam = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                    linear.setLayoutParams(linearParam);
                    layout.addView(linear);

                    // The exit target is a square of EXIT_WIDTH with a 50-unit icon centred in it.
                    int EXIT_LENGTH = getConvertDensity(EXIT_WIDTH);
                    RelativeLayout.LayoutParams exitParam = new RelativeLayout.LayoutParams(EXIT_LENGTH, EXIT_LENGTH);
                    exitParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    exitParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    RelativeLayout exitLayout = new RelativeLayout(m_activity);
                    exitLayout.setLayoutParams(exitParam);
                    // Reports onExit, if a listener is set, before closing, the same as the back
                    // key.
                    exitLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mListener != null) {
                                mListener.onExit();
                            }

                            Close();
                        }
                    });
                    {
                        RelativeLayout.LayoutParams paramIcon = new RelativeLayout.LayoutParams(
                                getConvertDensity(50),
                                getConvertDensity(50));
                        paramIcon.addRule(RelativeLayout.CENTER_IN_PARENT);
                        ImageView iv = new ImageView(m_activity);
                        iv.setLayoutParams(paramIcon);
                        iv.setImageResource(R.drawable.exit);

                        exitLayout.addView(iv);
                    }
                    // Added to the outer container rather than the popup column, so it sits at the
                    // top-right of the whole screen.
                    parent.addView(exitLayout);

                    LinearLayout listLayout = new LinearLayout(m_activity);
                    LinearLayout.LayoutParams paramListLayout = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    listLayout.setLayoutParams(paramListLayout);
                    listLayout.setOrientation(LinearLayout.VERTICAL);
                    linear.addView(listLayout);

                    int tHeight = getConvertDensity(TITLE_IMG_HEIGHT);

                    RelativeLayout.LayoutParams paramLoginImage = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            tHeight);
                    ImageView ivLoginImage = new ImageView(m_activity);
                    ivLoginImage.setId(ID_TITLE_IMG);
                    ivLoginImage.setClickable(false);
                    // Hidden by default and shown only when the builder asks for the logo; the
                    // height cap below checks this visibility.
                    ivLoginImage.setVisibility(View.GONE);
                    paramLoginImage.setMargins(0, 0, 0, getConvertDensity(TITLE_IMG_BOTTOM));
                    if(builder.isShowLogo()) {
                        ivLoginImage.setImageResource(R.drawable.ic_stat_lorrerel_login_logo);
                        ivLoginImage.setVisibility(View.VISIBLE);
                    }
                    listLayout.addView(ivLoginImage, paramLoginImage);

                    // Height of all buttons plus the gaps between them plus 3, before conversion;
                    // for 3 channels that is 3*40 + 2*10 + 3 = 143.
                    int totalHeight = getConvertDensity(channelTypes.size() * BUTTON_HEIGHT
                            + (channelTypes.size() - 1) * BUTTON_BETWEEN
                            + 3);

                    // limit the list height to the screen, leaving room for the logo when shown
                    if (ivLoginImage.getVisibility() == View.VISIBLE) {
                        // This margin is subtracted in raw pixels, without getConvertDensity, on
                        // top of the converted 85.
                        int lMargin = 70;

                        // For example, on a 1000 pixel tall display with a conversion factor of 1,
                        // the list is capped at 1000 - 70 - 85 = 845 when the logo shows and at
                        // 915 otherwise; longer lists scroll.
                        if (totalHeight > height-lMargin - getConvertDensity(85)) {
                            totalHeight = (height - lMargin) - getConvertDensity(85);
                        }
                    }
                    else {
                        if (totalHeight > height - getConvertDensity(85)) {
                            totalHeight = height - getConvertDensity(85);
                        }
                    }
                    RelativeLayout.LayoutParams listParam = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            totalHeight);
                    // A fixed-height wrapper, so the ScrollView inside it scrolls once the buttons
                    // exceed totalHeight.
                    RelativeLayout scorllView_div = new RelativeLayout(m_activity);
                    scorllView_div.setLayoutParams(listParam);
                    listLayout.addView(scorllView_div);

                    ScrollView scorllView = new ScrollView(m_activity);
                    RelativeLayout.LayoutParams listScrollParam = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    scorllView.setLayoutParams(listScrollParam);
                    scorllView_div.addView(scorllView);
                    {
                        LinearLayout treeview = new LinearLayout(m_activity);
                        treeview.setId(ID_LOGIN);
                        treeview.setOrientation(LinearLayout.VERTICAL);

                        for (int i = 0; i < channelTypes.size(); i++) {
                            try {
                                // Any exception while building or adding a button is logged and
                                // the loop goes on with the next channel; a failed add also skips
                                // that channel's spacer.
                                View v = getLoginButton(channelTypes.get(i));
                                treeview.addView(v);
                                Space s = new Space(m_activity);
                                s.setMinimumHeight(getConvertDensity(BUTTON_BETWEEN));
                                treeview.addView(s);
                            } catch (Exception e) {
                                LorreRelLog.e("LorreRelChannelLoginDialog - setBuilder", e);
                            }
                        }

                        // drop the trailing spacer
                        if (treeview.getChildCount() > 0) {
                            // A spacer follows each successfully added button, so the last child
                            // is normally one; removing it matches totalHeight, which counts one
                            // gap fewer than buttons.
                            View lastView = treeview.getChildAt(treeview.getChildCount() - 1);
                            if (lastView instanceof Space) {
                                treeview.removeView(lastView);
                            }
                        }

                        LinearLayout.LayoutParams paramScorll = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        scorllView.addView(treeview, paramScorll);
                    }
                    // Only parent is returned; every other view hangs off it.
                    return parent;
                }

            }
        }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like the exit button and consumes the event; other keys go to the base class.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (mListener != null) {
                mListener.onExit();
            }

            Close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {}
}
