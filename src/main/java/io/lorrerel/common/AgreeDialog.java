/*
 * Builds and runs a consent dialog that cannot be cancelled and that takes the user through up to
 * three screens: an age question, an agreement checklist and a guardian email check. The
 * constructor merges the server consent data held by the LorreRel singleton into the builder, then
 * shows the first step. showStep empties the single root container made by customView and fills it
 * for the chosen step. Checkbox rows record their ids in checkBoxIds, keyed by title, and the
 * confirm handlers read those boxes back into a LorreRelAgreeInfo for the listener. Results pass
 * between steps through the fields agreeStatus, verifiedEmail and parentsAgreed.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Dialog whose whole layout is built in code. The inherited payload holds the LorreRelAgreeBuilder
 * that supplies every text, color, icon and URL, and each step builder casts it back to that type.
 */
public class AgreeDialog extends LorreRelBaseDialog {

    /**
     * These are unscaled sizes, and the code passes them through getConvertDensity before they
     * reach layout params or paddings. headerHeight, footerHeight, rowHeight and the pads also
     * feed the scroll-height sum in buildAgreeView, so changing them changes when the checklist
     * starts to scroll.
     */
    private final int headerHeight = 42;
    private final int marginSmall = 10;
    /**
     * Despite its name, this is the width given to every detail button. A row that has a detail
     * button also loses this width plus marginSmall from its checkbox width.
     */
    private final int checkBoxSize = 43;
    private final int buttonHeight = 22;
    /**
     * Each checkbox row is this tall and also has a bottom margin of 5, so one row takes rowHeight
     * + 5 of vertical space in the scroll-height estimate.
     */
    private final int rowHeight = 28;
    /**
     * Fixed body height of the age and email steps. Longer text in those steps scrolls inside this
     * height instead of growing the dialog.
     */
    private final int contentHeight = 177;

    /**
     * Also reused as headerDividerId, so the header divider in the agree step carries this id.
     */
    private final int dividerId = 4;
    private final int iconSize = 18;
    private final int padLarge = 15;
    private final int padMedium = 14;
    private final int padSmall = 13;
    private final int textSizeSmall = 11;

    /**
     * Id of the container returned by customView. Every step builder finds it by this id and
     * removes its children before building, so only one step is ever on screen.
     */
    private final int rootViewId = 0x1000;
    /**
     * Ids for the header, header icon and header title in the agree step. The title is laid out
     * RIGHT_OF secondIndex, which places it beside the icon.
     */
    private final int firstIndex = 0x1;
    private final int secondIndex = 0x2;
    private final int thirdIndex = 0x3;

    private final int headerDividerId = dividerId;
    /**
     * Ids for the scrolling content area, the background image and the vertical list that holds
     * the checkbox rows in the agree step.
     */
    private final int contentId = 0x10;
    private final int bodyId = 0x20;

    private final int textLayoutId = 0x30;
    /**
     * The select-all checkbox gets exactly this id, and each later row adds its index to it. The
     * click handler finds boxes by adding 0 to n-1 to this base, so the ids must stay contiguous.
     * The 0x10 gap before buttonBaseId leaves room for 16 rows.
     */
    private final int checkBoxBaseId = 0x40;
    /**
     * Detail buttons take this base plus the same row index as their checkbox. Indexes 1 and 2 get
     * the terms and privacy fallbacks in addCheckBoxRow.
     */
    private final int buttonBaseId = 0x50;
    private final int contentDividerId = 0x60;
    private final int emailFieldId = 0x70;

    /**
     * Checkbox id of the guardian consent row in the email step. addConsentRow gives that row's
     * detail button this id + 1.
     */
    private final int parentsCheckId = 0x80;
    /**
     * Despite its name, this id goes to the send-mail button of the email step. The consent
     * checkbox listener looks that button up by this id to enable or dim it.
     */
    private final int parentsButtonId = 0x90;
    /**
     * Ids of the single-button footer and its confirm button in the agree step.
     */
    private final int footerId = 0x100;
    private final int submitButtonId = 0x200;

    private final int footerHeight = 58;

    /**
     * Opacity for a disabled button and for an enabled one. Enabling and disabling always set both
     * the enabled flag and the matching alpha.
     */
    private final float dimAlpha = 0.5f;
    private final float fullAlpha = 1f;

    /**
     * Written only when email verification succeeds, from the consent checkbox state.
     * submitAgreement then adds "gdpr_parents" to the agreed list.
     */
    private boolean parentsAgreed;

    /**
     * Compared case-insensitively with the builder's current country. It decides the night-push
     * flag in the constructor and whether the night-push row appears in the checklist.
     */
    private final String countryCode = "KR";
    /**
     * Date format for the prefix of push toasts, which read "[yyyy-MM-dd] message".
     */
    private final String datePattern = "yyyy-MM-dd";

    /**
     * Replaced in customView by a share of the screen width. The value is also written into the
     * window attributes, and the row builders read it back from there.
     */
    private int dialogWidth = 250;

    /**
     * Reset to 0 at the start of buildAgreeView and incremented once at the end of each
     * addCheckBoxRow. While a row is being built, this value is that row's index, and the ids of
     * its checkbox and button are derived from it.
     */
    private int checkBoxCount = 0;
    private StoreType storeType;
    private LorreRelListener listener;
    private InitializeGdprQuery.InitializeGdpr gdprInfo;
    /**
     * Maps a story title to its story. submitAgreement needs it because checkBoxIds is keyed by
     * the title shown on each row.
     */
    private Map gdprTermsByName;
    /**
     * Maps a story key such as "gdpr_term" to its story. Which keys are present decides which rows
     * the agree step builds and whether the email step shows a consent row.
     */
    private Map gdprTermsByKey;
    /**
     * Maps a row title to its checkbox id for every row except the select-all row. It is cleared
     * before each agree-step build. A duplicate title keeps only the last id.
     */
    private Map checkBoxIds;
    /**
     * Sends the guardian mail request and the verification request in the email step.
     */
    private GraphQLRequest apiClient;
    private String projectId;

    /**
     * Flags set while a mail request or a verification request is in flight. While a flag is true,
     * further taps do nothing, until the request's callback or a thrown exception clears it.
     */
    private boolean emailRequesting;
    private boolean emailSending;
    /**
     * Result of a successful mail request. Verification refuses to start until this holds a
     * non-empty key.
     */
    private RequestGdprMailMutation.RequestGdprMail emailToken;
    /**
     * Holds "" until email verification succeeds, then the verified address. It is passed into
     * every LorreRelAgreeInfo this dialog builds.
     */
    private String verifiedEmail;
    /**
     * -1 once GDPR info is loaded, 3 after the over-age button and 4 after the under-age button.
     * submitAgreement copies it into the result, and a value of 3 selects the agree step's
     * two-button footer.
     */
    private int agreeStatus;

    /**
     * Checks its inputs, copies the server consent data into the builder and shows the first step.
     * When the builder or the listener is missing, it reports the problem and returns before any
     * step is built. No view is made in that case.
     */
    public AgreeDialog(GraphQLRequest apiClient, Activity activity, String projectId,
                       StoreType storeType, LorreRelAgreeBuilder builder, LorreRelListener listener) {
        super(activity, builder);

        // The back key cannot close this dialog. It closes only through dismiss calls in the
        // confirm handlers.
        setCancelable(false);
        if (builder == null || listener == null) {
            // The listener hears about the failure only when it is the builder that is missing. A
            // toast is shown in either case.
            if (listener != null) {
                listener.onFailure(new LorreRelError(-1, "builder or listener was not set."));
            }
            LorreRel.getInstance().safetyToast("builder or listener was not set.");
            // Returning here leaves apiClient, the maps and listener unset and builds no step, so
            // this dialog instance must not be used further.
            return;
        }
        this.apiClient = apiClient;
        this.projectId = projectId;
        this.storeType = storeType;
        this.listener = listener;

        this.gdprTermsByName = new HashMap();
        this.gdprTermsByKey = new HashMap();
        this.checkBoxIds = new HashMap();

        emailRequesting = false;
        emailSending = false;
        verifiedEmail = "";
        // Without GDPR info, gdprInfo stays null and agreeStatus keeps its default of 0, and the
        // builder is left as the caller configured it. The agree step then uses its non-GDPR rows.
        if (LorreRel.getInstance().getGDPRInfo() != null) {
            gdprInfo = LorreRel.getInstance().getGDPRInfo().getInitializeGdpr();
            // Stays -1 until the user presses one of the age buttons.
            agreeStatus = -1;
            if (gdprInfo.enable) {
                // gdpr story
                for (InitializeGdprQuery.GdprStory story : gdprInfo.gdprStory) {
                    // Each story is indexed twice: by key, for deciding which rows exist, and by
                    // title, for resolving rows at submit. Stories that share a key or a title
                    // overwrite each other, so only the last one survives in that map.
                    gdprTermsByKey.put(story.key, story);
                    gdprTermsByName.put(story.title, story);
                }

                // eu country
                builder.setEUCountry(TextUtils.equals(gdprInfo.eu, "1"));

                // gdpr term
                if (gdprTermsByKey.containsKey("gdpr_term")) {
                    InitializeGdprQuery.GdprStory story = (InitializeGdprQuery.GdprStory) gdprTermsByKey.get("gdpr_term");
                    // A detail URL from the server is copied only when the builder's own URL is
                    // empty. A URL the caller set on the builder therefore takes precedence, and
                    // the same rule holds for each story below.
                    if (TextUtils.isEmpty(builder.getTermDetailUrl())) {
                        builder.setTermDetailUrl(story.detailUrl);
                    }
                }

                // gdpr privacy
                if (gdprTermsByKey.containsKey("gdpr_privacy")) {
                    InitializeGdprQuery.GdprStory story = (InitializeGdprQuery.GdprStory) gdprTermsByKey.get("gdpr_privacy");
                    if (TextUtils.isEmpty(builder.getPrivacyDetailUrl())) {
                        builder.setPrivacyDetailUrl(story.detailUrl);
                    }
                }

                // gdpr gdpr
                if (gdprTermsByKey.containsKey("gdpr_gdpr")) {
                    InitializeGdprQuery.GdprStory story = (InitializeGdprQuery.GdprStory) gdprTermsByKey.get("gdpr_gdpr");
                    if (TextUtils.isEmpty(builder.getGDPRDetailURL())) {
                        builder.setGDPRDetailURL(story.detailUrl);
                    }
                }

                // ad app
                if (gdprInfo.isAdApp) {
                    // gdpr adapp custom
                    if (gdprTermsByKey.containsKey("gdpr_adapp_custom")) {
                        // The two ad-consent URLs are filled only for ad apps. buildAgreeView also
                        // requires an EU country before it shows their rows.
                        InitializeGdprQuery.GdprStory story = (InitializeGdprQuery.GdprStory) gdprTermsByKey.get("gdpr_adapp_custom");
                        if (TextUtils.isEmpty(builder.getAdCustomDetailURL())) {
                            builder.setAdCustomDetailURL(story.detailUrl);
                        }
                    }

                    // gdpr adapp no custom
                    if (gdprTermsByKey.containsKey("gdpr_adapp_nocustom")) {
                        InitializeGdprQuery.GdprStory story = (InitializeGdprQuery.GdprStory) gdprTermsByKey.get("gdpr_adapp_nocustom");
                        if (TextUtils.isEmpty(builder.getAdNoCustomDetailURL())) {
                            builder.setAdNoCustomDetailURL(story.detailUrl);
                        }
                    }
                }

                // gdpr push normal
                if (gdprTermsByKey.containsKey("gdpr_push_normal")) {
                    InitializeGdprQuery.GdprStory story = (InitializeGdprQuery.GdprStory) gdprTermsByKey.get("gdpr_push_normal");
                    if (TextUtils.isEmpty(builder.getPushDetailURL())) {
                        builder.setPushDetailURL(story.detailUrl);
                    }
                }

                // gdpr push night
                if (gdprTermsByKey.containsKey("gdpr_push_night")) {
                    InitializeGdprQuery.GdprStory story = (InitializeGdprQuery.GdprStory) gdprTermsByKey.get("gdpr_push_night");
                    if (TextUtils.isEmpty(builder.getNightPushDetailURL())) {
                        builder.setNightPushDetailURL(story.detailUrl);
                    }
                }

                // gdpr parents
                if (gdprTermsByKey.containsKey("gdpr_parents")) {
                    // The guardian URL feeds the detail button of the consent row in the email
                    // step and the web view opened from that button.
                    InitializeGdprQuery.GdprStory story = (InitializeGdprQuery.GdprStory) gdprTermsByKey.get("gdpr_parents");
                    if (TextUtils.isEmpty(builder.getParentsURL())) {
                        builder.setParentsURL(story.detailUrl);
                    }
                }

                // country
                if (TextUtils.isEmpty(builder.getCurrentCountry())) {
                    // The server country is used only when the caller gave none. The night-push
                    // flag set right after compares this country with countryCode, so night push
                    // is offered only for that country.
                    builder.setCurrentCountry(gdprInfo.country);
                }

                // night push
                builder.setShowNightPush(countryCode.equalsIgnoreCase(builder.getCurrentCountry()));
            }


        }

        // The age step comes first only when the builder asks for age certification. Otherwise the
        // checklist opens directly, and agreeStatus keeps the value set above.
        if (builder.isAgeCertificationShow()) {
            showStep(AgreeStep.AGE);
        } else {
            showStep(AgreeStep.AGREE);
        }
    }

    /**
     * Appends one checkbox row to container and registers its id. marginLeft is in tens of units,
     * so 0 for the select-all row and 1 for an indented row. hasDetail adds a detail button that
     * opens detailURL. The row's index comes from checkBoxCount, which this method increments
     * last.
     */
    private void addCheckBoxRow(final LinearLayout container, int marginLeft, final String title, boolean hasDetail, final String detailURL) {
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getConvertDensity(rowHeight)
        );
        // Together with rowHeight, this margin gives the per-row height used in the scroll
        // estimate of buildAgreeView.
        param.bottomMargin = getConvertDensity(5);

        RelativeLayout row = new RelativeLayout(m_activity);
        row.setLayoutParams(param);

        container.addView(row);

        // set check box
        int maxWidth = getWindow().getAttributes().width - getConvertDensity(marginLeft * 10) - getConvertDensity(40);
        // Width = window width − marginLeft×10 − 40, minus checkBoxSize + marginSmall when a
        // detail button shares the row. Example, if getConvertDensity doubles values: a 600 px
        // window with marginLeft 1 gives 600 − 20 − 80 = 500, then 500 − 86 − 20 = 394 with a
        // button.
        if (hasDetail) {
            maxWidth = maxWidth - getConvertDensity(checkBoxSize) - getConvertDensity(marginSmall);
        }

        RelativeLayout.LayoutParams checkBoxParam = new RelativeLayout.LayoutParams(maxWidth, getConvertDensity(rowHeight));
        checkBoxParam.leftMargin = getConvertDensity(marginLeft * 10);
        checkBoxParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        checkBoxParam.addRule(RelativeLayout.CENTER_VERTICAL);

        CheckBox checkBox = new CheckBox(m_activity);
        // Row index 0 gets checkBoxBaseId itself, and later rows count up from there. The click
        // handler below relies on this.
        int checkBoxId = checkBoxBaseId + checkBoxCount;
        checkBox.setId(checkBoxId);
        checkBox.setLayoutParams(checkBoxParam);
        // The select-all row is kept out of checkBoxIds, so the submit code never treats it as an
        // agreement.
        if (checkBoxCount > 0) {
            checkBoxIds.put(title, checkBoxId);
        }
        checkBox.setClickable(true);
        checkBox.setText(title);
        // One line with an end ellipsis keeps a long title inside the fixed row height and clear
        // of the detail button.
        checkBox.setMaxLines(1);
        // Adds 10 to the existing left padding, which widens the gap between the check icon and
        // the title.
        checkBox.setPadding(checkBox.getPaddingLeft() + getConvertDensity(10), checkBox.getPaddingTop(),
                checkBox.getPaddingRight(), checkBox.getPaddingBottom());
        checkBox.setEllipsize(TextUtils.TruncateAt.END);
        checkBox.setTextSize(15f);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, so the count covers every row in container at that moment.
                // In buildAgreeView the container holds only these rows, so the count equals the
                // number of boxes.
                int checkBoxMaxCount = container.getChildCount();
                CompoundButton allCheck = findViewById(checkBoxBaseId);
                // Tapping select-all copies its new state to every box, itself included, by
                // walking ids from checkBoxBaseId up to the row count.
                if (view.getId() == checkBoxBaseId) {
                    boolean allChecked = allCheck.isChecked();
                    for (int checkBoxId = 0; checkBoxId < checkBoxMaxCount; checkBoxId++) {
                        CheckBox box = findViewById(checkBoxBaseId + checkBoxId);
                        box.setChecked(allChecked);
                    }
                } else {
                    // Tapping any other box rechecks select-all: it ends up checked only if boxes
                    // 1 to n−1 are all checked. Example: with four rows, unchecking the box with
                    // id 0x42 unchecks 0x40, and checking it again re-checks 0x40 only if 0x41 and
                    // 0x43 are checked.
                    boolean currentAllChecked = true;
                    for (int checkBoxId = 1; checkBoxId < checkBoxMaxCount; checkBoxId++) {
                        CheckBox box = findViewById(checkBoxBaseId + checkBoxId);
                        if (!box.isChecked()) {
                            currentAllChecked = false;
                        }
                    }
                    allCheck.setChecked(currentAllChecked);
                }
            }
        });
        // Colors and icon style come from the builder stored as the dialog payload.
        LorreRelAgreeBuilder builder = (LorreRelAgreeBuilder) this.payload;
        checkBox.setTextColor(builder.getContentTitleColor());
        // Custom check icons are applied only above API level 21. Older devices keep the platform
        // checkbox, and a message is logged instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

            try {
                StateListDrawable checkIcon = new StateListDrawable();
                int checkDrawableId = (builder.isMaterial()) ? ResourceIds.materialCheckBoxOff : ResourceIds.checkBoxOff;
                int checkedDrawableId = (builder.isMaterial()) ? ResourceIds.materialCheckBoxOn : ResourceIds.checkBoxOn;
                // Material icons are scaled to 18 and the other set to 20 before conversion.
                int checkIconSize = (builder.isMaterial()) ? 18 : 20;
                Bitmap offImage = BitmapFactory.decodeResource(m_activity.getResources(), checkDrawableId);
                Drawable offDrawable = new BitmapDrawable(m_activity.getResources(), Bitmap.createScaledBitmap(offImage, getConvertDensity(checkIconSize), getConvertDensity(checkIconSize), true));

                // With an RGB multiplier of zero, LightingColorFilter drops the icon's own colors
                // and adds the check color, so the whole icon takes that color while the image's
                // alpha keeps its shape.
                LightingColorFilter backColor = new LightingColorFilter(0xFF000000, builder.getContentCheckColor());
                // Material icons keep their own colors, so the tint is applied only to the other
                // icon set.
                if (!builder.isMaterial()) {
                    offDrawable.setColorFilter(backColor);
                }

                Bitmap onImage = BitmapFactory.decodeResource(m_activity.getResources(), checkedDrawableId);
                Drawable onDrawable = new BitmapDrawable(m_activity.getResources(), Bitmap.createScaledBitmap(onImage, getConvertDensity(checkIconSize), getConvertDensity(checkIconSize), true));
                if (!builder.isMaterial()) {
                    onDrawable.setColorFilter(backColor);
                }

                // The negative state value matches boxes that are not checked, so each state shows
                // its own scaled bitmap.
                checkIcon.addState(new int[]{-android.R.attr.state_checked}, offDrawable);
                checkIcon.addState(new int[]{android.R.attr.state_checked}, onDrawable);

                checkBox.setButtonDrawable(checkIcon);
            } catch (Exception ex) {
                // Any failure while decoding or scaling is logged, and the checkbox keeps its
                // default button.
                LorreRelLog.e("check button error", ex);
            }
        } else {
            LorreRelLog.i("I can not change the color of the checkbox because Google version is low. Handle the basic UI to work.");
        }
        row.addView(checkBox);

        // set button
        if (hasDetail) {
            RelativeLayout.LayoutParams buttonParam = new RelativeLayout.LayoutParams(
                    getConvertDensity(checkBoxSize),
                    getConvertDensity(buttonHeight)
            );
            // The button is pinned to the right edge and centered vertically in the row, opposite
            // the left-aligned checkbox.
            buttonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            buttonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            buttonParam.setMargins(0, getConvertDensity(0), getConvertDensity(0), getConvertDensity(0));

            Button button = new Button(m_activity);
            button.setLayoutParams(buttonParam);

            // The button shares the row index with its checkbox, so the click handler can tell
            // rows apart by id.
            int buttonId = buttonBaseId + checkBoxCount;
            button.setId(buttonId);
            button.setPadding(0, 0, 0, 0);
            button.setTextSize(13f);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows 1 and 2 fall back to the built-in terms and privacy screens when they
                    // have no URL. In the non-GDPR checklist these are always the terms and
                    // privacy rows, which get a button even without a URL. Every other row opens
                    // detailURL in a web view.
                    if (view.getId() == buttonBaseId + 1) {
                        if (TextUtils.isEmpty(detailURL)) {
                            LorreRel.getInstance().showTerms(m_activity);
                            return;
                        }
                    } else if (view.getId() == buttonBaseId + 2) {
                        if (TextUtils.isEmpty(detailURL)) {
                            LorreRel.getInstance().showPrivacy(m_activity);
                            return;
                        }
                    }
                    LorreRel.getInstance().showWebView(m_activity, detailURL);
                }
            });

            // Transparent fill with a rounded outline in the builder's show color.
            GradientDrawable buttonDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0});
            buttonDrawable.setCornerRadius(getConvertDensity(4));
            buttonDrawable.setStroke(getConvertDensity(1), builder.getContentShowColor());
            setCustomBackground(button, buttonDrawable);

            button.setText(LorreRelUtils.getStringByRes(StringIds.showDetail));
            button.setTextColor(builder.getContentTitleColor());
            row.addView(button);
        }

        // Incremented last, so every id computed above used this row's index.
        checkBoxCount++;
    }

    /**
     * Appends a checkbox row, like addCheckBoxRow, but with caller-chosen ids and listeners and
     * without touching checkBoxIds or checkBoxCount. The checkbox gets mainViewId and the detail
     * button gets mainViewId + 1. The email step uses it for the guardian consent row.
     */
    private void addConsentRow(LinearLayout container, String title, boolean hasDetail, String detailURL, int mainViewId,
                               View.OnClickListener onClickCheckBox, View.OnClickListener onClickDetailButton) {
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                getConvertDensity(rowHeight));
        // The row has fixed side margins of 20, unlike the indented rows of addCheckBoxRow.
        param.setMargins(getConvertDensity(20), getConvertDensity(5), getConvertDensity(20), getConvertDensity(0));

        RelativeLayout row = new RelativeLayout(m_activity);
        row.setLayoutParams(param);

        container.addView(row);

        // set check box
        int maxWidth = getWindow().getAttributes().width - getConvertDensity(20) - getConvertDensity(40);
        // Width = window width − 20 − 40, reduced by the detail button width and marginSmall when
        // a button is present.
        if (hasDetail) {
            maxWidth = maxWidth - getConvertDensity(checkBoxSize) - getConvertDensity(marginSmall);
        }

        RelativeLayout.LayoutParams checkBoxParam = new RelativeLayout.LayoutParams(maxWidth, getConvertDensity(rowHeight));
        checkBoxParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        checkBoxParam.addRule(RelativeLayout.CENTER_VERTICAL);

        CheckBox checkBox = new CheckBox(m_activity);
        // The caller's id lets its listeners find this box again. The email step uses
        // parentsCheckId.
        checkBox.setId(mainViewId);
        checkBox.setLayoutParams(checkBoxParam);
        checkBox.setClickable(true);
        checkBox.setText(title);
        checkBox.setMaxLines(1);
        checkBox.setPadding(checkBox.getPaddingLeft() + getConvertDensity(10), checkBox.getPaddingTop(),
                checkBox.getPaddingRight(), checkBox.getPaddingBottom());
        checkBox.setEllipsize(TextUtils.TruncateAt.END);
        checkBox.setTextSize(15f);
        // Both listeners are optional. A row without one has no click behavior beyond the checkbox
        // toggling itself.
        if (onClickCheckBox != null) {
            checkBox.setOnClickListener(onClickCheckBox);
        }

        LorreRelAgreeBuilder builder = (LorreRelAgreeBuilder) this.payload;
        checkBox.setTextColor(builder.getContentTitleColor());
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

            try {
                StateListDrawable checkIcon = new StateListDrawable();
                int checkDrawableId = (builder.isMaterial()) ? ResourceIds.materialCheckBoxOff : ResourceIds.checkBoxOff;
                int checkedDrawableId = (builder.isMaterial()) ? ResourceIds.materialCheckBoxOn : ResourceIds.checkBoxOn;
                int checkIconSize = (builder.isMaterial()) ? 18 : 20;
                Bitmap offImage = BitmapFactory.decodeResource(m_activity.getResources(), checkDrawableId);
                Drawable offDrawable = new BitmapDrawable(m_activity.getResources(), Bitmap.createScaledBitmap(offImage, getConvertDensity(checkIconSize), getConvertDensity(checkIconSize), true));

                // Same zero-multiplier tint as in addCheckBoxRow, skipped for Material icons.
                LightingColorFilter backColor = new LightingColorFilter(0xFF000000, builder.getContentCheckColor());
                if (!builder.isMaterial()) {
                    offDrawable.setColorFilter(backColor);
                }

                Bitmap onImage = BitmapFactory.decodeResource(m_activity.getResources(), checkedDrawableId);
                Drawable onDrawable = new BitmapDrawable(m_activity.getResources(), Bitmap.createScaledBitmap(onImage, getConvertDensity(checkIconSize), getConvertDensity(checkIconSize), true));
                if (!builder.isMaterial()) {
                    onDrawable.setColorFilter(backColor);
                }

                checkIcon.addState(new int[]{-android.R.attr.state_checked}, offDrawable);
                checkIcon.addState(new int[]{android.R.attr.state_checked}, onDrawable);

                checkBox.setButtonDrawable(checkIcon);
            } catch (Exception ex) {
                LorreRelLog.e("check button error", ex);
            }
        } else {
            LorreRelLog.i("I can not change the color of the checkbox because Google version is low. Handle the basic UI to work.");
        }
        row.addView(checkBox);

        // set button
        if (hasDetail) {
            RelativeLayout.LayoutParams buttonParam = new RelativeLayout.LayoutParams(
                    getConvertDensity(checkBoxSize),
                    getConvertDensity(buttonHeight)
            );
            buttonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            buttonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            buttonParam.setMargins(0, getConvertDensity(0), getConvertDensity(0), getConvertDensity(0));

            Button button = new Button(m_activity);


            button.setBackgroundColor(Color.RED);
            button.setLayoutParams(buttonParam);
            // Placed right after the checkbox id, so callers must leave mainViewId + 1 free.
            button.setId(mainViewId + 1);
            button.setPadding(0, 0, 0, 0);
            button.setTextSize(13f);
            if (onClickDetailButton != null) {
                button.setOnClickListener(onClickDetailButton);
            }

            GradientDrawable buttonDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0});
            buttonDrawable.setCornerRadius(getConvertDensity(4));
            buttonDrawable.setStroke(getConvertDensity(1), builder.getContentShowColor());
            // This gradient with a rounded outline becomes the button's final background.
            setCustomBackground(button, buttonDrawable);

            button.setText(LorreRelUtils.getStringByRes(StringIds.showDetail));
            button.setTextColor(builder.getContentTitleColor());
            row.addView(button);
        }

    }

    /**
     * Validates the GDPR checklist and reports the result. Every unchecked required row shakes.
     * When none is missing, it collects the checked story keys and push flags, shows an optional
     * toast, calls onSuccess and dismisses. When any required row is unchecked, the dialog stays
     * open and the listener is not called.
     */
    private void submitAgreement() {
        // get dialog payload
        final LorreRelAgreeBuilder builder = (LorreRelAgreeBuilder) payload;

        boolean isTotalAgreeChecked = true;
        // Agreement and both push flags start false, and only the checked rows below set them. The
        // email, if any, is whatever verification stored.
        final LorreRelAgreeInfo agreeInfo = new LorreRelAgreeInfo(false, false, false, verifiedEmail);
        // Carries the age answer: −1, 3 or 4 as set by the age step, or 0 when no GDPR info was
        // loaded.
        agreeInfo.setAgreeGDPRStatus(agreeStatus);

        List<String> listGDPR = new ArrayList<String>();

        // One shake animation is loaded and shared by every box that fails the required check.
        Animation shakeAnimation = AnimationUtils.loadAnimation(m_activity, AnimIds.shake);

        // check required
        ArrayList<String> listToastMsg = new ArrayList<String>();

        // When formatting fails, the toast prefix stays "[] ".
        String dateTimeString = "";
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat(datePattern);
            Date curDate = Calendar.getInstance().getTime();
            dateTimeString = sdf.format(curDate);
        } catch (Exception ex) {
            LorreRelLog.e("onClickStartButton - SimpleDateFormat exception", ex);
        }

        // checkBoxIds is a HashMap, so the order of rows here, and therefore of listGDPR and the
        // toast lines, does not follow the on-screen order.
        for (String key : (Set<String>) checkBoxIds.keySet()) {
            if (checkBoxIds.get(key) == null) continue;

            // Rows are matched to stories by title, so the title shown on a row must equal the
            // story title it came from.
            InitializeGdprQuery.GdprStory gdprStory = (InitializeGdprQuery.GdprStory) gdprTermsByName.get(key);
            CheckBox checkBox = findViewById((Integer) checkBoxIds.get(key));
            if (gdprStory != null) {
                // Required is a Boolean, and a null value counts as not required. A failing row is
                // skipped with continue, so the loop still visits and shakes every other failing
                // row.
                if (gdprStory.required != null && gdprStory.required && !checkBox.isChecked()) {
                    checkBox.startAnimation(shakeAnimation);
                    isTotalAgreeChecked = false;
                    continue;
                }
            }

            if (gdprStory != null && gdprStory.key != null) {
                if (checkBox.isChecked()) {
                    // Only three keys have extra effects: both push keys add a toast line and set
                    // their flag, and the terms key sets the overall agreement flag.
                    switch (gdprStory.key) {
                        case "gdpr_push_night":
                            if (!TextUtils.isEmpty(builder.getNightPushToastMsg())) {
                                listToastMsg.add("[" + dateTimeString + "] " + builder.getNightPushToastMsg());
                            } else {
                                listToastMsg.add("[" + dateTimeString + "] " + gdprStory.title);
                            }

                            agreeInfo.setAgreeNight(true);
                            break;
                        case "gdpr_push_normal":
                            if (!TextUtils.isEmpty(builder.getPushToastMsg())) {
                                listToastMsg.add("[" + dateTimeString + "] " + builder.getPushToastMsg());
                            } else {
                                listToastMsg.add("[" + dateTimeString + "] " + gdprStory.title);
                            }

                            agreeInfo.setAgreePush(true);
                            break;
                        case "gdpr_term":
                            agreeInfo.setAgree(true);
                            break;
                    }
                    // Every checked row with a key is recorded, including those with no case in
                    // the switch, such as privacy or the ad consents.
                    listGDPR.add(gdprStory.key);
                }
            }
        }

        // Guardian consent comes from the email step, not from a checkbox in this list.
        if (parentsAgreed) {
            listGDPR.add("gdpr_parents");
        }
        agreeInfo.setAgreeGDPR(listGDPR);

        // Toasts appear only when the builder enables push-status toasts and at least one push row
        // was checked.
        if (isTotalAgreeChecked) {
            if (builder.isShowToastPushStatus() && listToastMsg.size() > 0) {
                LorreRel.getInstance().safetyToast(TextUtils.join("\n", listToastMsg));
            }

            // callback
            listener.onSuccess(agreeInfo);
            // The dialog closes only on success, after the listener has been called.
            dismiss();
        }
    }

    private enum AgreeStep {
        AGREE, AGE, EMAIL
    }

    /**
     * Replaces the root's content with the age question. It has a header, a fixed-height scrolling
     * description and two half-width buttons. Over-age sets agreeStatus to 3 and opens the
     * checklist. Under-age sets it to 4 and opens the email step.
     */
    private void buildAgeView() {
        RelativeLayout root = findViewById(rootViewId);
        // Removing the previous step's views keeps ids that are reused across steps unique in the
        // view tree.
        root.removeAllViews();
        LorreRelAgreeBuilder builder = (LorreRelAgreeBuilder) payload;
        LinearLayout.LayoutParams infoParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        LinearLayout baseRoot = new LinearLayout(m_activity);
        baseRoot.setLayoutParams(infoParam);
        baseRoot.setOrientation(LinearLayout.VERTICAL);
        baseRoot.setGravity(Gravity.CENTER);

        root.addView(baseRoot);

        // header
        RelativeLayout.LayoutParams headerParam = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getConvertDensity(headerHeight)
        );

        RelativeLayout headerView = new RelativeLayout(m_activity);
        headerView.setLayoutParams(headerParam);

        GradientDrawable headerBackDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getHeaderBackGradient());
        // Eight values give x and y radii for the top-left, top-right, bottom-right and
        // bottom-left corners. Only the top corners are rounded, so the header joins the body
        // below without a visible seam.
        float[] headerCorners = {getConvertDensity(4), getConvertDensity(4), getConvertDensity(4), getConvertDensity(4), 0, 0, 0, 0};
        headerBackDrawable.setCornerRadii(headerCorners);
        setCustomBackground(headerView, headerBackDrawable);
        baseRoot.addView(headerView);

        View headerDividerView = new View(m_activity);
        // A color of 0 means no divider. GONE also removes its 3-unit height from the layout.
        if (builder.getHeaderBottomColor() != 0) {
            headerDividerView.setBackgroundColor(builder.getHeaderBottomColor());
        } else {
            headerDividerView.setVisibility(View.GONE);
        }
        baseRoot.addView(headerDividerView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getConvertDensity(3)));

        RelativeLayout.LayoutParams headerTextParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                getConvertDensity(headerHeight)
        );
        headerTextParam.setMargins(getConvertDensity(20), 0, 0, 0);


        TextView headerTextView = new TextView(m_activity);
        headerTextView.setLayoutParams(headerTextParam);
        headerTextView.setGravity(Gravity.CENTER_VERTICAL);
        headerTextView.setTextSize(18f);
        headerTextView.setTypeface(null, Typeface.BOLD);
        // An empty title hides the header text but keeps the header bar.
        if (TextUtils.isEmpty(builder.getAgeTitle())) {
            headerTextView.setVisibility(View.GONE);
        } else {
            headerTextView.setText(builder.getAgeTitle());
        }
        headerTextView.setTextColor(builder.getHeaderTitleColor());
        headerView.addView(headerTextView);

        // body
        LinearLayout.LayoutParams bodyParam = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getConvertDensity(contentHeight)
        );
        // Fixed body height from contentHeight, padded 20 at the sides and 11 at the top and
        // bottom.
        LinearLayout bodyView = new LinearLayout(m_activity);
        bodyView.setPadding(getConvertDensity(20), getConvertDensity(11), getConvertDensity(20), getConvertDensity(11));
        bodyView.setLayoutParams(bodyParam);
        GradientDrawable bodyDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getContentBackGradient());
        setCustomBackground(bodyView, bodyDrawable);
        baseRoot.addView(bodyView);

        // A long age description scrolls inside the fixed body height.
        ScrollView scrollView = new ScrollView(m_activity);
        RelativeLayout.LayoutParams scrolParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        scrollView.setLayoutParams(scrolParam);
        bodyView.addView(scrollView);

        TextView bodyTextView = new TextView(m_activity);
        bodyTextView.setGravity(Gravity.TOP);
        bodyTextView.setTextSize(15f);
        bodyTextView.setTypeface(null, Typeface.NORMAL);
        bodyTextView.setLineSpacing(getConvertDensity(8), 1f);

        bodyTextView.setText(builder.getAgeDescription());
        bodyTextView.setTextColor(builder.getContentTitleColor());

        RelativeLayout.LayoutParams bodyTextParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        scrollView.addView(bodyTextView, bodyTextParam);

        View contentDividerView = new View(m_activity);
        contentDividerView.setId(contentDividerId);
        if (builder.getContentBottomColor() != 0) {
            contentDividerView.setBackgroundColor(builder.getContentBottomColor());
        } else {
            contentDividerView.setVisibility(View.GONE);
        }
        baseRoot.addView(contentDividerView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getConvertDensity(1)));

        // footer
        LinearLayout.LayoutParams footerParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getConvertDensity(footerHeight)
        );
        LinearLayout footerView = new LinearLayout(m_activity);
        footerView.setPadding(getConvertDensity(0), getConvertDensity(0), getConvertDensity(0), getConvertDensity(0));
        footerView.setLayoutParams(footerParam);
        GradientDrawable footerDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterBackGradient());

        float[] footerCorners = {0, 0, 0, 0, getConvertDensity(4), getConvertDensity(4), getConvertDensity(4), getConvertDensity(4)};
        footerDrawable.setCornerRadii(footerCorners);
        setCustomBackground(footerView, footerDrawable);

        // Each button gets half of the window width minus 45. Example: a 900 px window, if
        // getConvertDensity triples values, gives (900 − 135) / 2 = 382 px, with integer division
        // dropping the remainder.
        int buttonTotalWidth = getWindow().getAttributes().width - getConvertDensity(45);
        int buttonWidth = buttonTotalWidth / 2;

        // over button
        LinearLayout.LayoutParams overLayoutParam = new LinearLayout.LayoutParams(buttonWidth, getConvertDensity(32));
        // The left margin of 20 and right margin of 5 space the first button away from the edge
        // and from the second button.
        overLayoutParam.setMargins(getConvertDensity(20), getConvertDensity(padSmall), getConvertDensity(5), getConvertDensity(0));

        Button overButton = new Button(m_activity);
        overButton.setLayoutParams(overLayoutParam);
        overButton.setPadding(0, 0, 0, 0);
        overButton.setTextSize(15f);
        overButton.setTypeface(null, Typeface.BOLD);
        overButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before showStep so that buildAgreeView picks the two-button footer, which
                // includes a back button to this step.
                agreeStatus = 3;
                showStep(AgreeStep.AGREE);
            }
        });

        overButton.setText(builder.getAgeOverMessage());
        overButton.setTextColor(builder.getFooterOtherTitleColor());
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Removes the state list animator, so the custom background is not raised or given a
            // shadow when pressed.
            overButton.setStateListAnimator(null);
        }
        final GradientDrawable overDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterOtherButtonGradient());
        overDrawable.setCornerRadius(getConvertDensity(4));
        overDrawable.setStroke(getConvertDensity(1), builder.getFooterOtherButtonOutlineColor());
        setCustomBackground(overButton, overDrawable);
        footerView.addView(overButton);

        // under button
        Button underButton = new Button(m_activity);
        underButton.setTextSize(15f);
        underButton.setPadding(0, 0, 0, 0);
        underButton.setTypeface(null, Typeface.BOLD);
        underButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The under-age path goes through email verification, which returns to the
                // checklist with agreeStatus still 4.
                agreeStatus = 4;
                showStep(AgreeStep.EMAIL);
            }
        });
        underButton.setText(builder.getAgeUnderMessage());
        underButton.setTextColor(builder.getFooterOtherTitleColor());
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            underButton.setStateListAnimator(null);
        }
        final GradientDrawable underDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterOtherButtonGradient());
        underDrawable.setCornerRadius(getConvertDensity(4));
        underDrawable.setStroke(getConvertDensity(1), builder.getFooterOtherButtonOutlineColor());
        setCustomBackground(underButton, underDrawable);
        LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(buttonWidth, getConvertDensity(32));
        buttonParam.setMargins(0, getConvertDensity(padSmall), 0, 0);
        footerView.addView(underButton, buttonParam);

        baseRoot.addView(footerView);
    }

    /**
     * Replaces the root's content with the checklist. It has a header with an optional icon, a
     * scrolling list of checkbox rows (GDPR stories or builder messages), a background image and a
     * footer. The checkbox ids are rebuilt from scratch each time, so returning from another step
     * gives a fresh list.
     */
    private void buildAgreeView() {
        RelativeLayout root = findViewById(rootViewId);
        root.removeAllViews();

        // Row indexes, and so checkbox ids, restart at checkBoxBaseId on every rebuild. The
        // select-all click handler depends on this.
        checkBoxCount = 0;
        final LorreRelAgreeBuilder builder = (LorreRelAgreeBuilder) payload;
        LinearLayout.LayoutParams infoParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        LinearLayout baseRoot = new LinearLayout(m_activity);
        baseRoot.setLayoutParams(infoParam);
        baseRoot.setOrientation(LinearLayout.VERTICAL);
        baseRoot.setGravity(Gravity.CENTER);

        root.addView(baseRoot);

        // header
        RelativeLayout.LayoutParams headerParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getConvertDensity(headerHeight)
        );

        RelativeLayout headerView = new RelativeLayout(m_activity);
        headerView.setId(firstIndex);
        headerView.setLayoutParams(headerParam);
        GradientDrawable headerBackDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getHeaderBackGradient());
        float[] headerCorners = {getConvertDensity(4), getConvertDensity(4), getConvertDensity(4), getConvertDensity(4), 0, 0, 0, 0};
        headerBackDrawable.setCornerRadii(headerCorners);
        setCustomBackground(headerView, headerBackDrawable);
        baseRoot.addView(headerView);

        View headerDividerView = new View(m_activity);
        headerDividerView.setId(headerDividerId);
        if (builder.getHeaderBottomColor() != 0) {
            headerDividerView.setBackgroundColor(builder.getHeaderBottomColor());
        } else {
            headerDividerView.setVisibility(View.GONE);
        }
        baseRoot.addView(headerDividerView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getConvertDensity(3)));

        RelativeLayout.LayoutParams headerIconParam = new RelativeLayout.LayoutParams(
                getConvertDensity(20),
                getConvertDensity(20)
        );
        headerIconParam.addRule(RelativeLayout.CENTER_VERTICAL);
        headerIconParam.setMargins(getConvertDensity(17), 0, 0, 0);

        ImageView headerIconView = new ImageView(m_activity);
        headerIconView.setId(secondIndex);
        headerIconView.setClickable(false);
        // The icon's width is scaled to keep its aspect ratio at a height of 25. Example, if
        // getConvertDensity triples values: a 100×50 drawable gives ratio 75 / 50 = 1.5 and width
        // 150. On any error the fixed 20 width stays, and the error is logged.
        if (builder.getHeaderIconDrawable() != 0) {
            headerIconView.setImageResource(builder.getHeaderIconDrawable());
            try {
                float resizerPx = getConvertDensity(25);
                float ratio = resizerPx / headerIconView.getDrawable().getIntrinsicHeight();
                int exactWidth = Math.round(headerIconView.getDrawable().getIntrinsicWidth() * ratio);
                headerIconParam.width = exactWidth;
            } catch (Exception ex) {
                LorreRelLog.e("resize of header icon was failed.", ex);
            }
        } else {
            headerIconView.setVisibility(View.GONE);
        }
        headerView.addView(headerIconView, headerIconParam);

        RelativeLayout.LayoutParams headerTextParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        headerTextParam.setMargins(getConvertDensity(5), 0, 0, 0);
        headerTextParam.addRule(RelativeLayout.RIGHT_OF, secondIndex);


        TextView headerTextView = new TextView(m_activity);
        headerTextView.setId(thirdIndex);
        headerTextView.setLayoutParams(headerTextParam);
        headerTextView.setGravity(Gravity.CENTER_VERTICAL);
        headerTextView.setTextSize(18f);
        headerTextView.setTypeface(null, Typeface.BOLD);
        if (TextUtils.isEmpty(builder.getHeaderTitle())) {
            headerTextView.setVisibility(View.GONE);
        } else {
            headerTextView.setText(builder.getHeaderTitle());
        }
        headerTextView.setTextColor(builder.getHeaderTitleColor());
        headerView.addView(headerTextView);

        // body
        ScrollView scrollView = new ScrollView(m_activity);
        baseRoot.addView(scrollView);

        RelativeLayout.LayoutParams contentParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        RelativeLayout contentView = new RelativeLayout(m_activity);
        contentView.setId(contentId);

        contentView.setLayoutParams(contentParam);
        GradientDrawable contentDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getContentBackGradient());
        setCustomBackground(contentView, contentDrawable);
        scrollView.addView(contentView);

        ImageView backView = new ImageView(m_activity);
        backView.setId(bodyId);
        backView.setClickable(false);

        RelativeLayout.LayoutParams bodyParam = new RelativeLayout.LayoutParams(
                getConvertDensity(120),
                getConvertDensity(120)
        );
        backView.setLayoutParams(bodyParam);

        // The background image is shown only for the non-Material style, tinted with the content
        // icon color through the zero-multiplier filter.
        if (!builder.isMaterial()) {
            backView.setImageResource(builder.getContentIconDrawable());
            LightingColorFilter backColor = new LightingColorFilter(0xFF000000, builder.getContentIconColor());
            backView.setColorFilter(backColor);
            // When night push is offered, the image grows from 120 to 160 to suit the longer list.
            if (builder.isShowNightPush()) {
                ViewGroup.LayoutParams layoutParams = backView.getLayoutParams();
                layoutParams.width = getConvertDensity(160);
                layoutParams.height = getConvertDensity(160);
            }
        }

        // The rules still apply after setLayoutParams, because the view holds this same params
        // object.
        bodyParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bodyParam.setMargins(0, 0, getConvertDensity(10), 0);
        contentView.addView(backView);

        LinearLayout.LayoutParams checkRootParam = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout checkRoot = new LinearLayout(m_activity);
        checkRoot.setId(textLayoutId);
        checkRoot.setLayoutParams(checkRootParam);
        checkRoot.setOrientation(LinearLayout.VERTICAL);
        checkRoot.setPadding(getConvertDensity(20), getConvertDensity(padMedium),
                getConvertDensity(iconSize), getConvertDensity(padLarge));
        contentView.addView(checkRoot);

        // Cleared together with the checkBoxCount reset, so titles from an earlier build cannot
        // point at removed views.
        checkBoxIds.clear();


        // 전체 동의
        addCheckBoxRow(checkRoot, 0, builder.getAllMessage(), false, null);


        // gdpr
        if (gdprInfo != null && gdprInfo.enable) {
            // GDPR rows follow server stories in a fixed order: terms, privacy, GDPR, push, ad
            // consents, night push. A row gets a detail button only when its URL is non-empty.
            if (gdprTermsByKey.containsKey("gdpr_term")) {
                String termDetailURL = builder.getTermDetailUrl();
                addCheckBoxRow(checkRoot, 1, ((InitializeGdprQuery.GdprStory) gdprTermsByKey.get("gdpr_term")).title,
                        !TextUtils.isEmpty(termDetailURL), TextUtils.isEmpty(termDetailURL) ? null : termDetailURL);
            }

            if (gdprTermsByKey.containsKey("gdpr_privacy")) {
                String privacyDetailURL = builder.getPrivacyDetailUrl();
                addCheckBoxRow(checkRoot, 1, ((InitializeGdprQuery.GdprStory) gdprTermsByKey.get("gdpr_privacy")).title,
                        !TextUtils.isEmpty(privacyDetailURL), TextUtils.isEmpty(privacyDetailURL) ? null : privacyDetailURL);
            }

            // The GDPR story row is shown only for EU countries, and the EU flag is set from the
            // server in the constructor.
            if (builder.isEUCountry() && gdprTermsByKey.containsKey("gdpr_gdpr")) {
                String gdprDetailURL = builder.getGDPRDetailURL();
                addCheckBoxRow(checkRoot, 1, ((InitializeGdprQuery.GdprStory) gdprTermsByKey.get("gdpr_gdpr")).title,
                        !TextUtils.isEmpty(gdprDetailURL), TextUtils.isEmpty(gdprDetailURL) ? null : gdprDetailURL);
            }

            if (gdprTermsByKey.containsKey("gdpr_push_normal")) {
                String normalPushDetailURL = builder.getPushDetailURL();
                addCheckBoxRow(checkRoot, 1, ((InitializeGdprQuery.GdprStory) gdprTermsByKey.get("gdpr_push_normal")).title,
                        !TextUtils.isEmpty(normalPushDetailURL), TextUtils.isEmpty(normalPushDetailURL) ? null : normalPushDetailURL);
            }

            // Ad consent rows need both an EU country and an ad app.
            if (builder.isEUCountry() && gdprInfo.isAdApp) {
                if (gdprTermsByKey.containsKey("gdpr_adapp_custom")) {
                    String customDetailURL = builder.getAdCustomDetailURL();
                    addCheckBoxRow(checkRoot, 1, ((InitializeGdprQuery.GdprStory) gdprTermsByKey.get("gdpr_adapp_custom")).title,
                            !TextUtils.isEmpty(customDetailURL), TextUtils.isEmpty(customDetailURL) ? null : customDetailURL);
                }

                if (gdprTermsByKey.containsKey("gdpr_adapp_nocustom")) {
                    String nocustomDetailURL = builder.getAdNoCustomDetailURL();
                    addCheckBoxRow(checkRoot, 1, ((InitializeGdprQuery.GdprStory) gdprTermsByKey.get("gdpr_adapp_nocustom")).title,
                            !TextUtils.isEmpty(nocustomDetailURL), TextUtils.isEmpty(nocustomDetailURL) ? null : nocustomDetailURL);
                }
            }

            // The night-push row appears only when the current country equals countryCode,
            // ignoring case.
            if (gdprTermsByKey.containsKey("gdpr_push_night") && builder.getCurrentCountry().equalsIgnoreCase(countryCode)) {
                String nightPushDetailURL = builder.getNightPushDetailURL();
                addCheckBoxRow(checkRoot, 1, ((InitializeGdprQuery.GdprStory) gdprTermsByKey.get("gdpr_push_night")).title,
                        !TextUtils.isEmpty(nightPushDetailURL), TextUtils.isEmpty(nightPushDetailURL) ? null : nightPushDetailURL);
            }
        } else {
            // Without GDPR data, the terms and privacy rows always get a detail button. A null URL
            // there makes addCheckBoxRow fall back to the built-in terms and privacy screens.
            String termDetailURL = builder.getTermDetailUrl();
            addCheckBoxRow(checkRoot, 1, builder.getTermMessage(), true, TextUtils.isEmpty(termDetailURL) ? null : termDetailURL);

            String privacyDetailURL = builder.getPrivacyDetailUrl();
            addCheckBoxRow(checkRoot, 1, builder.getPrivacyMessage(), true, TextUtils.isEmpty(privacyDetailURL) ? null : privacyDetailURL);

            // Push rows come from builder flags. A detail button appears only when a URL is set.
            if (builder.isShowPush()) {
                if (!TextUtils.isEmpty(builder.getPushDetailURL())) {
                    addCheckBoxRow(checkRoot, 1, builder.getPushMessage(), true, builder.getPushDetailURL());
                } else {
                    addCheckBoxRow(checkRoot, 1, builder.getPushMessage(), false, null);
                }
            }

            if (builder.isShowNightPush()) {
                if (!TextUtils.isEmpty(builder.getNightPushDetailURL())) {
                    addCheckBoxRow(checkRoot, 1, builder.getNightPushMessage(), true, builder.getNightPushDetailURL());
                } else {
                    addCheckBoxRow(checkRoot, 1, builder.getNightPushMessage(), false, null);
                }
            }
        }

        // adjust scroll range
        int contentAreaHeight = 0;
        // Available height = real screen height − header (42 + 3) − footer (58 + 1) − list padding
        // (14 + 15). Example, if getConvertDensity triples values: 2400 − 135 − 177 − 87 = 2001
        // px.
        try {
            contentAreaHeight = getScreenRealSize(m_activity).y;
            contentAreaHeight -= getConvertDensity(headerHeight) + getConvertDensity(3); // header
            contentAreaHeight -= getConvertDensity(footerHeight) + getConvertDensity(1); // footer
            contentAreaHeight -= getConvertDensity(padMedium) + getConvertDensity(padLarge);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rows need (rowHeight + 5) each. With 2001 px available and 99 px per row, 19 rows need
        // 1881 px, which is above 90% (1800.9), so the scroll view is pinned to 2001 px. Five rows
        // need 495 px and the scroll view wraps its content.
        int realContentAreaHeight = (getConvertDensity(rowHeight) + getConvertDensity(5)) * checkBoxCount;
        if (realContentAreaHeight > (contentAreaHeight * 0.9f)) {
            scrollView
                    .setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            contentAreaHeight));
        } else {
            scrollView
                    .setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        View contentDividerView = new View(m_activity);
        contentDividerView.setId(contentDividerId);
        if (builder.getContentBottomColor() != 0) {
            contentDividerView.setBackgroundColor(builder.getContentBottomColor());
        } else {
            contentDividerView.setVisibility(View.GONE);
        }
        baseRoot.addView(contentDividerView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getConvertDensity(1)));

        // footer
        if (gdprInfo != null && gdprInfo.enable && builder.isAgeCertificationShow() && agreeStatus == 3) {
            // This footer is used only for a GDPR flow with age certification that came through
            // the over-age button. It adds a back button to the age step beside confirm. The
            // under-age path, with agreeStatus 4, and all other cases use the single-button
            // footer.
            LinearLayout confirmLayout = new LinearLayout(m_activity);

            LinearLayout.LayoutParams confirmLLPrams = new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    getConvertDensity(footerHeight)
            );
            confirmLayout.setPadding(getConvertDensity(0), getConvertDensity(0), getConvertDensity(0), getConvertDensity(0));
            confirmLayout.setLayoutParams(confirmLLPrams);
            confirmLayout.setHorizontalGravity(Gravity.RIGHT);
            confirmLayout.setVerticalGravity(Gravity.CENTER);
            // The right-to-left direction places the first child, confirm, at the right edge and
            // back to its left. Each button switches back to left-to-right so that its icon stays
            // before its text.
            confirmLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            GradientDrawable footerDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterBackGradient());
            float[] footerCorners = {0, 0, 0, 0, getConvertDensity(4), getConvertDensity(4), getConvertDensity(4), getConvertDensity(4)};
            footerDrawable.setCornerRadii(footerCorners);
            setCustomBackground(confirmLayout, footerDrawable);
            baseRoot.addView(confirmLayout);

            LinearLayout confirmButton = new LinearLayout(m_activity);
            ViewGroup.MarginLayoutParams confirmButtonLLPrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getConvertDensity(32));
            confirmButtonLLPrams.setMargins(0, 0, getConvertDensity(marginSmall), 0);
            confirmButton.setLayoutParams(confirmButtonLLPrams);
            confirmButton.setGravity(Gravity.CENTER);
            confirmButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This path always runs the GDPR validation in submitAgreement.
                    submitAgreement();
                }
            });
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                confirmButton.setStateListAnimator(null);
            }

            final GradientDrawable confirmDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterButtonGradient());
            confirmDrawable.setCornerRadius(getConvertDensity(4));
            confirmDrawable.setStroke(getConvertDensity(1), builder.getFooterButtonOutlineColor());
            setCustomBackground(confirmButton, confirmDrawable);

            confirmLayout.addView(confirmButton);

            ImageView checkImage = new ImageView(m_activity);
            LinearLayout.LayoutParams checkImageLLPrams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            checkImageLLPrams.setMargins(getConvertDensity(padLarge), 0, 0, 0);
            checkImage.setLayoutParams(checkImageLLPrams);
            checkImage.setClickable(false);

            checkImage.setImageResource(builder.getEmailConfirmIconDrawable());
            LightingColorFilter backColor = new LightingColorFilter(0xFF000000, builder.getCheckIconColor());
            if (!builder.isMaterial()) {
                checkImage.setColorFilter(backColor);
            }

            confirmButton.addView(checkImage);

            TextView confirmText = new TextView(m_activity);
            ViewGroup.MarginLayoutParams checkTextLLPrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            checkTextLLPrams.setMargins(getConvertDensity(marginSmall), getConvertDensity(0), getConvertDensity(padLarge), getConvertDensity(0));
            confirmText.setLayoutParams(checkTextLLPrams);
            confirmText.setText(builder.getFooterTitle());
            confirmText.setTextColor(builder.getFooterTitleColor());
            confirmButton.addView(confirmText);

            LinearLayout backButton = new LinearLayout(m_activity);
            ViewGroup.MarginLayoutParams backButtonLLPrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getConvertDensity(32));
            backButtonLLPrams.setMargins(0, 0, getConvertDensity(marginSmall / 2), 0);
            backButton.setLayoutParams(backButtonLLPrams);
            backButton.setGravity(Gravity.CENTER);
            backButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Going back rebuilds the age step. agreeStatus keeps 3 until the user picks
                    // again.
                    showStep(AgreeStep.AGE);
                }
            });
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                backButton.setStateListAnimator(null);
            }

            GradientDrawable backDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterOtherButtonGradient());
            backDrawable.setCornerRadius(getConvertDensity(4));
            backDrawable.setStroke(getConvertDensity(1), builder.getFooterOtherButtonOutlineColor());
            setCustomBackground(backButton, backDrawable);

            confirmLayout.addView(backButton);

            ImageView backImage = new ImageView(m_activity);
            LinearLayout.LayoutParams backImageLLPrams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            backImageLLPrams.setMargins(getConvertDensity(padLarge), 0, 0, 0);
            backImage.setLayoutParams(backImageLLPrams);
            backImage.setClickable(false);

            backImage.setImageResource(builder.getEmailCancelIconDrawable());
            LightingColorFilter checkColor = new LightingColorFilter(0xFF000000, builder.getBackIconColor());
            if (!builder.isMaterial()) {
                backImage.setColorFilter(checkColor);
            }
            backButton.addView(backImage);

            TextView backText = new TextView(m_activity);
            ViewGroup.MarginLayoutParams showTextLLPrams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            showTextLLPrams.setMargins(getConvertDensity(marginSmall), getConvertDensity(0), getConvertDensity(padLarge), getConvertDensity(0));
            backText.setLayoutParams(showTextLLPrams);


            backText.setText(builder.getEmailBack());
            backText.setTextColor(builder.getFooterOtherTitleColor());
            backButton.addView(backText);
        } else {
            // Single full-width confirm button, padded 20 at the sides and padSmall at the top and
            // bottom.
            LinearLayout footerView = new LinearLayout(m_activity);
            footerView.setId(footerId);
            footerView.setPadding(getConvertDensity(20),
                    getConvertDensity(padSmall),
                    getConvertDensity(20),
                    getConvertDensity(padSmall));
            footerView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, getConvertDensity(footerHeight)));

            GradientDrawable footerDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterBackGradient());

            float[] footerCorners = {0, 0, 0, 0, getConvertDensity(4), getConvertDensity(4), getConvertDensity(4), getConvertDensity(4)};
            footerDrawable.setCornerRadii(footerCorners);
            setCustomBackground(footerView, footerDrawable);
            baseRoot.addView(footerView);

            Button confirmButton = new Button(m_activity);
            confirmButton.setPadding(0, 0, 0, 0);
            confirmButton.setId(submitButtonId);
            confirmButton.setTextSize(15f);
            confirmButton.setTypeface(null, Typeface.BOLD);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With GDPR data, confirm validates through submitAgreement. Without it, the
                    // terms and privacy boxes are found by their builder titles in checkBoxIds and
                    // must both be checked.
                    if (gdprInfo != null && gdprInfo.enable) {
                        submitAgreement();
                    } else {
                        CheckBox termCheckBox = findViewById((Integer) checkBoxIds.get(builder.getTermMessage()));
                        CheckBox privacyCheckBox = findViewById((Integer) checkBoxIds.get(builder.getPrivacyMessage()));

                        // Both mandatory boxes must be checked before anything is reported.
                        // Otherwise the unchecked ones shake and the dialog stays open.
                        if (termCheckBox.isChecked() && privacyCheckBox.isChecked()) {
                            if (listener != null) {
                                boolean isAgreePush = false;
                                boolean isAgreeNightPush = false;

                                // Push flags depend on which rows exist. Both rows: each flag
                                // comes from its own box. Push row only: push comes from its box.
                                // Night row only: push is forced true and night comes from its
                                // box. Neither row: push is true.
                                if (builder.isShowPush() && builder.isShowNightPush()) {
                                    CompoundButton pushCheckBox = findViewById((Integer) checkBoxIds.get(builder.getPushMessage()));
                                    if (pushCheckBox != null) {
                                        isAgreePush = pushCheckBox.isChecked();
                                    }

                                    CompoundButton nightCheckBox = findViewById((Integer) checkBoxIds.get(builder.getNightPushMessage()));
                                    if (nightCheckBox != null) {
                                        isAgreeNightPush = nightCheckBox.isChecked();
                                    }
                                } else if (builder.isShowPush()) {
                                    CompoundButton pushCheckBox = findViewById((Integer) checkBoxIds.get(builder.getPushMessage()));
                                    if (pushCheckBox != null) {
                                        isAgreePush = pushCheckBox.isChecked();
                                    }
                                } else if (builder.isShowNightPush()) {
                                    // When only the night row exists, regular push counts as
                                    // agreed regardless of any box.
                                    isAgreePush = true;
                                    CompoundButton pushCheckBox = findViewById((Integer) checkBoxIds.get(builder.getNightPushMessage()));
                                    if (pushCheckBox != null) {
                                        isAgreeNightPush = pushCheckBox.isChecked();
                                    }
                                } else {
                                    isAgreePush = true;
                                }

                                ArrayList<String> listMsg = new ArrayList<String>();

                                String dateTimeString = "";
                                SimpleDateFormat sdf;
                                try {
                                    sdf = new SimpleDateFormat(datePattern);
                                    Date curDate = Calendar.getInstance().getTime();
                                    dateTimeString = sdf.format(curDate);
                                } catch (Exception ex) {
                                    LorreRelLog.e("onClickStartButton - SimpleDateFormat exception", ex);
                                }

                                // Each agreed push adds a line, using the builder's toast text or,
                                // when that is empty, the row's title message.
                                if (isAgreePush) {
                                    if (!TextUtils.isEmpty(builder.getPushToastMsg()))
                                        listMsg.add("[" + dateTimeString + "] " + builder.getPushToastMsg());
                                    else
                                        listMsg.add("[" + dateTimeString + "] " + builder.getPushMessage());
                                }

                                if (isAgreeNightPush) {
                                    if (!TextUtils.isEmpty(builder.getNightPushToastMsg()))
                                        listMsg.add("[" + dateTimeString + "] " + builder.getNightPushToastMsg());
                                    else
                                        listMsg.add("[" + dateTimeString + "] " + builder.getNightPushMessage());
                                }

                                if (builder.isShowToastPushStatus() && listMsg.size() > 0) {
                                    LorreRel.getInstance().safetyToast(TextUtils.join("\n", listMsg));
                                }

                                // Agreement is reported as true, because both mandatory boxes were
                                // checked to reach this point.
                                listener.onSuccess(new LorreRelAgreeInfo(true, isAgreePush, isAgreeNightPush, verifiedEmail));
                            }

                            // Dismisses once the mandatory boxes pass, whether or not a listener
                            // was set.
                            dismiss();
                        } else {
                            // Only the unchecked boxes among the two shake, so the user sees which
                            // one is missing.
                            Animation sa = AnimationUtils.loadAnimation(m_activity, AnimIds.shake);

                            if (!termCheckBox.isChecked()) {
                                termCheckBox.startAnimation(sa);
                            }
                            if (!privacyCheckBox.isChecked()) {
                                privacyCheckBox.startAnimation(sa);
                            }
                        }
                    }
                }
            });
            confirmButton.setText(builder.getFooterTitle());
            confirmButton.setTextColor(builder.getFooterTitleColor());

            final GradientDrawable confirmDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterButtonGradient());
            confirmDrawable.setCornerRadius(getConvertDensity(4));
            confirmDrawable.setStroke(3, builder.getFooterButtonOutlineColor());
            setCustomBackground(confirmButton, confirmDrawable);

            footerView.addView(confirmButton,
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            getConvertDensity(32)
                    ));
        }
    }

    /**
     * Replaces the root's content with the guardian email step. It has a description, an email
     * field with a send button, an optional consent row and a footer. Send validates the address
     * and requests a mail, whose token enables confirm. Confirm verifies the address with that
     * token, stores the result and returns to the checklist. Back returns to the age step.
     */
    private void buildEmailView() {
        RelativeLayout root = findViewById(rootViewId);
        root.removeAllViews();
        final LorreRelAgreeBuilder builder = (LorreRelAgreeBuilder) payload;
        LinearLayout.LayoutParams infoParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        LinearLayout baseRoot = new LinearLayout(m_activity);
        baseRoot.setLayoutParams(infoParam);
        baseRoot.setOrientation(LinearLayout.VERTICAL);
        baseRoot.setGravity(Gravity.CENTER);

        root.addView(baseRoot);

        // header
        RelativeLayout.LayoutParams headerParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getConvertDensity(headerHeight)
        );

        RelativeLayout headerView = new RelativeLayout(m_activity);
        headerView.setLayoutParams(headerParam);
        GradientDrawable headerBackDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getHeaderBackGradient());
        float[] headerCorners = {getConvertDensity(4), getConvertDensity(4), getConvertDensity(4), getConvertDensity(4), 0, 0, 0, 0};
        headerBackDrawable.setCornerRadii(headerCorners);
        setCustomBackground(headerView, headerBackDrawable);
        baseRoot.addView(headerView);

        View headerDividerView = new View(m_activity);
        if (builder.getHeaderBottomColor() != 0) {
            headerDividerView.setBackgroundColor(builder.getHeaderBottomColor());
        } else {
            headerDividerView.setVisibility(View.GONE);
        }
        baseRoot.addView(headerDividerView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getConvertDensity(3)));

        RelativeLayout.LayoutParams headerTextParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                getConvertDensity(headerHeight)
        );
        headerTextParam.setMargins(getConvertDensity(20), 0, 0, 0);


        TextView headerTextView = new TextView(m_activity);

        headerTextView.setLayoutParams(headerTextParam);
        headerTextView.setGravity(Gravity.CENTER_VERTICAL);
        headerTextView.setTextSize(18f);
        headerTextView.setTypeface(null, Typeface.BOLD);
        if (TextUtils.isEmpty(builder.getEmailTitle())) {
            headerTextView.setVisibility(View.GONE);
        } else {
            headerTextView.setText(builder.getEmailTitle());
        }
        headerTextView.setTextColor(builder.getHeaderTitleColor());
        headerView.addView(headerTextView);

        // body
        LinearLayout.LayoutParams bodyParam = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getConvertDensity(contentHeight));
        // Fixed-height body from contentHeight. Content that does not fit scrolls inside it.
        LinearLayout bodyView = new LinearLayout(m_activity);
        bodyView.setLayoutParams(bodyParam);
        GradientDrawable bodyDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getContentBackGradient());
        setCustomBackground(bodyView, bodyDrawable);
        baseRoot.addView(bodyView);

        ScrollView scrollView = new ScrollView(m_activity);
        LinearLayout.LayoutParams scrollParam = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        scrollView.setLayoutParams(scrollParam);
        bodyView.addView(scrollView);

        LinearLayout rootEmail = new LinearLayout(m_activity);
        rootEmail.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rootEmail, new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));


        LinearLayout.LayoutParams emailTextParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        emailTextParam.setMargins(getConvertDensity(20), getConvertDensity(marginSmall), getConvertDensity(20), 0);

        TextView emailDescriptionText = new TextView(m_activity);
        emailDescriptionText.setTextSize(15f);
        emailDescriptionText.setTypeface(null, Typeface.BOLD);
        emailDescriptionText.setText(builder.getEmailDescription());
        emailDescriptionText.setTextColor(builder.getContentTitleColor());
        emailDescriptionText.setLineSpacing(getConvertDensity(marginSmall + 5), 1f);
        rootEmail.addView(emailDescriptionText, emailTextParam);

        emailTextParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getConvertDensity(rowHeight)
        );
        emailTextParam.setMargins(getConvertDensity(20), getConvertDensity(marginSmall), getConvertDensity(20), 0);
        LinearLayout sendMailLayout = new LinearLayout(m_activity);
        sendMailLayout.setLayoutParams(emailTextParam);
        // The right-to-left direction puts the send button, added first, at the right. The email
        // field, added after it, fills the space to its left.
        sendMailLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        sendMailLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootEmail.addView(sendMailLayout);

        // also serves as the footer confirm button
        LinearLayout mailLayout = new LinearLayout(m_activity);

        // Carries parentsButtonId, so the consent checkbox listener can find it.
        Button sendButton = new Button(m_activity);
        sendButton.setId(parentsButtonId);
        sendButton.setPadding(getConvertDensity(padLarge), 0, getConvertDensity(padLarge), 0);
        LinearLayout.LayoutParams butonLLParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        butonLLParam.setMargins(getConvertDensity(marginSmall / 2), 0, 0, 0);
        sendButton.setTypeface(null, Typeface.BOLD);

        // When the guardian story is required, sending starts disabled and becomes enabled only
        // while the consent box is checked.
        InitializeGdprQuery.GdprStory story = (InitializeGdprQuery.GdprStory) gdprTermsByKey.get("gdpr_parents");
        if (story != null && story.getRequired() != null && story.getRequired()) {
            sendButton.setEnabled(false);
            sendButton.setAlpha(dimAlpha);
        }


        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is trimmed and checked for format first. An invalid one shows a
                // toast and sends nothing.
                EditText emailText = findViewById(emailFieldId);
                final String email = emailText.getText().toString().trim();
                if (!LorreRelUtils.validateEmailWithString(email)) {
                    LorreRel.getInstance().safetyToast(builder.getEmailValidateFormatError());
                    return;
                }

                // Only one mail request can run at a time. The callbacks or the catch block clear
                // the flag again.
                if (!emailRequesting) {
                    emailRequesting = true;
                    try {
                        // The consent box is frozen for the whole request. No handler shown
                        // re-enables it, so the consent choice is fixed once a mail has been
                        // requested.
                        if (findViewById(parentsCheckId) != null) {
                            findViewById(parentsCheckId).setEnabled(false);
                            findViewById(parentsCheckId).setAlpha(dimAlpha);
                        }

                        sendButton.setEnabled(false);
                        sendButton.setAlpha(dimAlpha);

                        // The project id here comes from the LorreRel singleton.
                        apiClient.requestGdprMail(LorreRel.getInstance().getProjectId(), email, new LorreRelNetworkListener<RequestGdprMailMutation.Data>() {
                            @Override
                            public void onSuccess(RequestGdprMailMutation.Data data) {
                                LorreRelLog.d("[LORREREL] requestGDPRMail Success : " + data.toString());
                                emailRequesting = false;

                                // A null payload keeps any earlier token, so the confirm button
                                // may still verify against that one.
                                if (data.getRequestGDPRMail() != null) {
                                    emailToken = data.getRequestGDPRMail();
                                }
                                // Confirm is enabled only after a successful request, so
                                // verification cannot start before a token has been asked for.
                                mailLayout.setEnabled(true);
                                mailLayout.setAlpha(fullAlpha);
                                LorreRel.getInstance().safetyToast(builder.getEmailSendSuccess());

                                // Send stays disabled for 5000 ms after a success. Timer runs its
                                // task on its own thread, so the view change is posted back with
                                // runOnUiThread.
                                TimerTask task = new TimerTask() {
                                    @Override
                                    public void run() {
                                        m_activity.runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                sendButton.setAlpha(fullAlpha);
                                                sendButton.setEnabled(true);
                                            }
                                        });
                                    }
                                };
                                Timer timer = new Timer(false);
                                timer.schedule(task, 5000);
                            }

                            @Override
                            public void onFailure(LorreRelError error) {
                                LorreRelLog.e("[LORREREL] requestGDPRMail Failed : " + error.toString());
                                // On failure, sending is enabled again at once, and the user sees
                                // the builder's failure toast.
                                emailRequesting = false;
                                sendButton.setAlpha(fullAlpha);
                                sendButton.setEnabled(true);
                                LorreRel.getInstance().safetyToast(builder.getEmailSendFail());
                            }
                        });
                    } catch (Exception e) {
                        // If starting the request throws, sending is re-enabled without a toast.
                        LorreRelLog.e("[LORREREL] requestGDPRMail Failed : " + e.toString());
                        emailRequesting = false;
                        sendButton.setAlpha(fullAlpha);
                        sendButton.setEnabled(true);
                    }
                }
            }
        });

        sendButton.setText(builder.getEmailSend());
        sendButton.setTextColor(builder.getFooterOtherTitleColor());

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            sendButton.setStateListAnimator(null);
        }

        GradientDrawable sendDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterOtherButtonGradient());
        sendDrawable.setCornerRadius(getConvertDensity(4));
        sendDrawable.setStroke(getConvertDensity(1), builder.getFooterOtherButtonOutlineColor());
        setCustomBackground(sendButton, sendDrawable);

        sendMailLayout.addView(sendButton, butonLLParam);

        // Read back by emailFieldId in both the send and the confirm handlers.
        EditText emailText = new EditText(m_activity);
        emailText.setTextSize(15f);
        emailText.setPadding(getConvertDensity(marginSmall), 0, 0, 0);

        emailText.setHint(builder.getEmailPlaceHolder());
        emailText.setId(emailFieldId);

        final GradientDrawable emailDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getContentBackGradient());
        emailDrawable.setCornerRadius(getConvertDensity(4));
        emailDrawable.setStroke(getConvertDensity(1), Color.parseColor("#FFe2e2e2"));
        setCustomBackground(emailText, emailDrawable);

        sendMailLayout.addView(emailText,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        // The consent row exists only when the server sent a "gdpr_parents" story. Without one,
        // parentsAgreed stays false after verification, because parentsCheckId is then not found.
        if (gdprTermsByKey.containsKey("gdpr_parents")) {
            String parentsURL = builder.getParentsURL();

            String title = ((InitializeGdprQuery.GdprStory) gdprTermsByKey.get("gdpr_parents")).title;
            boolean hasDetail = !TextUtils.isEmpty(parentsURL);
            String description = TextUtils.isEmpty(parentsURL) ? null : parentsURL;

            // Acts only when the story is required. It enables the send button while the box is
            // checked and dims it when unchecked. For an optional story the send button is never
            // gated.
            View.OnClickListener checkListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitializeGdprQuery.GdprStory story = (InitializeGdprQuery.GdprStory) gdprTermsByKey.get("gdpr_parents");
                    if (story != null && story.getRequired() != null && story.getRequired()) {
                        CheckBox checkBox = (CheckBox) view;
                        // parentsButtonId belongs to the send button, not to this row's own detail
                        // button, which has parentsCheckId + 1.
                        Button button = (Button) findViewById(parentsButtonId);
                        if (checkBox != null && button != null) {
                            button.setEnabled(checkBox.isChecked());
                            button.setAlpha(checkBox.isChecked() ? fullAlpha : dimAlpha);
                        }
                    }
                }
            };

            // The detail button always opens the builder's guardian URL, which the constructor
            // filled from the server when the builder had none.
            View.OnClickListener linkListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LorreRel.getInstance().showWebView(m_activity, builder.getParentsURL());
                }
            };
            // Placed between the email field and the sub-description, because views are added to
            // rootEmail in order.
            addConsentRow(rootEmail, title, hasDetail, description, parentsCheckId, checkListener, linkListener);

        }

        LinearLayout.LayoutParams emailLimitParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        emailLimitParam.setMargins(getConvertDensity(20), getConvertDensity(marginSmall), getConvertDensity(20), 0);
        TextView emailDescriptionLimitText = new TextView(m_activity);
        emailDescriptionLimitText.setLayoutParams(emailLimitParam);
        emailDescriptionLimitText.setTextSize(14f);

        emailDescriptionLimitText.setText(builder.getEmailSubDescription());
        emailDescriptionLimitText.setTextColor(builder.getContentTitleColor());
        emailDescriptionLimitText.setLineSpacing(getConvertDensity(marginSmall), 1f);
        rootEmail.addView(emailDescriptionLimitText);

        View contentDividerView = new View(m_activity);
        contentDividerView.setId(contentDividerId);
        if (builder.getContentBottomColor() != 0) {
            contentDividerView.setBackgroundColor(builder.getContentBottomColor());
        } else {
            contentDividerView.setVisibility(View.GONE);
        }
        baseRoot.addView(contentDividerView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getConvertDensity(1)));

        // footer
        LinearLayout confirmLayout = new LinearLayout(m_activity);
        LinearLayout.LayoutParams confirmLLPrams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getConvertDensity(footerHeight)
        );
        confirmLayout.setPadding(getConvertDensity(0), getConvertDensity(0), getConvertDensity(0), getConvertDensity(0));
        confirmLayout.setLayoutParams(confirmLLPrams);
        confirmLayout.setHorizontalGravity(Gravity.RIGHT);
        confirmLayout.setVerticalGravity(Gravity.CENTER);
        confirmLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        GradientDrawable footerDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterBackGradient());
        float[] footerCorners = {0, 0, 0, 0, getConvertDensity(4), getConvertDensity(4), getConvertDensity(4), getConvertDensity(4)};
        footerDrawable.setCornerRadii(footerCorners);
        setCustomBackground(confirmLayout, footerDrawable);
        baseRoot.addView(confirmLayout);

        // The layout created earlier becomes the confirm button here. The send callback enables it
        // through the same reference.
        LinearLayout confirmButton = mailLayout;
        ViewGroup.MarginLayoutParams confirmButtonLLPrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getConvertDensity(32));
        confirmButtonLLPrams.setMargins(0, 0, getConvertDensity(marginSmall), 0);
        confirmButton.setLayoutParams(confirmButtonLLPrams);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // Starts disabled and dimmed. While disabled, a tap does not fire its click listener.
        confirmButton.setEnabled(false);
        confirmButton.setAlpha(dimAlpha);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText emailText = findViewById(emailFieldId);
                final String email = emailText.getText().toString().trim();

                // Verification needs a token key from a successful mail request. Without one, only
                // the validation-failure toast is shown.
                if (emailToken == null || TextUtils.isEmpty(emailToken.key)) {
                    LorreRel.getInstance().safetyToast(builder.getEmailValidateFail());
                    return;
                }

                // Guards against overlapping verifications. The callbacks or the catch block reset
                // the flag.
                if (!emailSending) {
                    emailSending = true;
                    try {
                        // The address in the field at this moment is sent with the token, and it
                        // becomes verifiedEmail on success.
                        apiClient.verifyGdprMail(LorreRel.getInstance().getProjectId(), email, emailToken.key, new LorreRelNetworkListener<VerifyGdprMailMutation.VerifyGdprMailData>() {
                            @Override
                            public void onSuccess(VerifyGdprMailMutation.VerifyGdprMailData data) {
                                LorreRelLog.d("[LORREREL] verifyGDPRMail Success : " + data.toString());
                                emailSending = false;

                                // Only a payload with status 1 counts as verified. Any other
                                // status shows the authentication-failure toast and stays on this
                                // step.
                                if (data.getVerifyGdprMail() != null && data.verifyGdprMail.status == 1) {
                                    verifiedEmail = email;
                                    // Reset first, then taken from the consent box when that box
                                    // exists, so a flow without a consent row reports no guardian
                                    // consent.
                                    parentsAgreed = false;

                                    if (findViewById(parentsCheckId) != null) {
                                        parentsAgreed = ((CheckBox) findViewById(parentsCheckId)).isChecked();
                                    }
                                    LorreRel.getInstance().safetyToast(builder.getEmailConfirm());
                                    // Returns to the checklist with agreeStatus still 4, so the
                                    // agree step shows the single confirm button.
                                    showStep(AgreeStep.AGREE);
                                } else {
                                    LorreRel.getInstance().safetyToast(builder.getEmailAuthFail());
                                }
                            }

                            @Override
                            public void onFailure(LorreRelError error) {
                                LorreRelLog.e("[LORREREL] verifyGDPRMail Failed : " + error.toString());
                                // A network failure only clears the flag. The user sees no toast
                                // and can tap confirm again.
                                emailSending = false;
                            }
                        });
                    } catch (Exception e) {
                        LorreRelLog.e("[LORREREL] verifyGDPRMail Failed : " + e.toString());
                        emailSending = false;
                    }
                }
            }
        });

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            confirmButton.setStateListAnimator(null);
        }

        final GradientDrawable confirmDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterButtonGradient());
        confirmDrawable.setCornerRadius(getConvertDensity(4));
        confirmDrawable.setStroke(getConvertDensity(1), builder.getFooterButtonOutlineColor());
        setCustomBackground(confirmButton, confirmDrawable);

        confirmLayout.addView(confirmButton);

        ImageView checkImage = new ImageView(m_activity);
        LinearLayout.LayoutParams checkImageLLPrams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        checkImageLLPrams.setMargins(getConvertDensity(padLarge), 0, 0, 0);
        checkImage.setLayoutParams(checkImageLLPrams);
        checkImage.setClickable(false);

        checkImage.setImageResource(builder.getEmailConfirmIconDrawable());
        LightingColorFilter backColor = new LightingColorFilter(0xFF000000, builder.getCheckIconColor());
        if (!builder.isMaterial()) {
            checkImage.setColorFilter(backColor);
        }
        confirmButton.addView(checkImage);

        TextView confirmText = new TextView(m_activity);
        ViewGroup.MarginLayoutParams checkTextLLPrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        checkTextLLPrams.setMargins(getConvertDensity(marginSmall), getConvertDensity(0), getConvertDensity(padLarge), getConvertDensity(0));
        confirmText.setLayoutParams(checkTextLLPrams);
        confirmText.setText(builder.getEmailConfirm());
        confirmText.setTextColor(builder.getFooterTitleColor());
        confirmButton.addView(confirmText);

        LinearLayout backButton = new LinearLayout(m_activity);
        ViewGroup.MarginLayoutParams backButtonLLPrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getConvertDensity(32));
        backButtonLLPrams.setMargins(0, 0, getConvertDensity(marginSmall / 2), 0);
        backButton.setLayoutParams(backButtonLLPrams);
        backButton.setGravity(Gravity.CENTER);
        backButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back always goes to the age step, even when the email step was not reached from
                // there.
                showStep(AgreeStep.AGE);
            }
        });
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            backButton.setStateListAnimator(null);
        }

        GradientDrawable backDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterOtherButtonGradient());
        backDrawable.setCornerRadius(getConvertDensity(4));
        backDrawable.setStroke(getConvertDensity(1), builder.getFooterOtherButtonOutlineColor());
        setCustomBackground(backButton, backDrawable);

        confirmLayout.addView(backButton);

        ImageView backImage = new ImageView(m_activity);
        LinearLayout.LayoutParams backImageLLPrams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        backImageLLPrams.setMargins(getConvertDensity(padLarge), 0, 0, 0);
        backImage.setLayoutParams(backImageLLPrams);
        backImage.setClickable(false);

        backImage.setImageResource(builder.getEmailCancelIconDrawable());
        LightingColorFilter checkColor = new LightingColorFilter(0xFF000000, builder.getBackIconColor());
        if (!builder.isMaterial()) {
            backImage.setColorFilter(checkColor);
        }
        backButton.addView(backImage);

        TextView backText = new TextView(m_activity);
        ViewGroup.MarginLayoutParams showTextLLPrams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        showTextLLPrams.setMargins(getConvertDensity(marginSmall), getConvertDensity(0), getConvertDensity(padLarge), getConvertDensity(0));
        backText.setLayoutParams(showTextLLPrams);


        backText.setText(builder.getEmailBack());
        backText.setTextColor(builder.getFooterOtherTitleColor());
        backButton.addView(backText);
    }

    /**
     * Central switch for changing screens. Each builder empties the root container first, so a
     * step is rebuilt from scratch every time it is shown.
     */
    private void showStep(AgreeStep step) {
        switch (step) {
            case AGE:
                buildAgeView();
                break;
            case EMAIL:
                buildEmailView();
                break;
            case AGREE:
                buildAgreeView();
                break;
        }
    }

    /**
     * Sizes the window and returns the empty root container that the step builders fill. Width is
     * 60% of the real screen width in landscape and 90% in portrait, capped at 500 after
     * conversion. The row builders read this window width back, so it must be set before any step
     * is built.
     */
    @Override
    public View customView(final Activity activity) {
        int realWidth = 0;
        int realHeight = 0;

        try {
            realWidth = getScreenRealSize(activity).x;
            realHeight = getScreenRealSize(activity).y;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Landscape means the real width exceeds the real height. A square screen counts as
        // portrait.
        boolean isLandscape = realWidth > realHeight;
        if (isLandscape) {
            // Example: a 2400×1080 px landscape screen gives 1440 px. A 1080×2400 px portrait
            // screen gives 972 px. If getConvertDensity triples values, both stay under the 1500
            // px cap.
            dialogWidth = (int) (realWidth * 0.6);
        } else {
            dialogWidth = (int) (realWidth * 0.9);
        }

        if (dialogWidth > getConvertDensity(500)) {
            dialogWidth = getConvertDensity(500);
        }
        WindowManager.LayoutParams Params = getWindow().getAttributes();
        Params.width = dialogWidth;
        // Writing the width into the window attributes is what both the dialog size and the
        // maxWidth sums in the row builders depend on.
        getWindow().setAttributes(Params);

        RelativeLayout.LayoutParams infoParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        infoParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout infoDiv = new RelativeLayout(m_activity);
        infoDiv.setId(rootViewId);
        infoDiv.setLayoutParams(infoParam);

        // Only the root shell is returned. Its children come from the step builders, which find it
        // by rootViewId.
        return infoDiv;
    }

    /**
     * Reports a margin of 0 to the base dialog.
     */
    @Override
    public int getMargin() {
        return 0;
    }

    /**
     * Each view gets its own listener in the step builders, so this override has nothing to
     * handle.
     */
    @Override
    public void onClick(View v) {

    }
}
