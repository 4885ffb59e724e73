/*
 * Holds the colors, gradients, drawables, texts, URLs and flags of a consent screen with header,
 * content and footer sections, plus age and email verification and push opt-in wording, and hands
 * them to the screen code through getters. Values are applied in layers: field initializers first
 * read the string resources, then the constructor runs a theme method that fills the colors and
 * gradients, and then fluent setters or the keys of a JSON string override single values. Two
 * flags change other state. Turning showPush on can swap the default term message for a push
 * variant. The EU-country flag can be set only once, and setting it to true turns age
 * certification on.
 */
package io.lorrerel.common;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most setters return this, so calls can be chained; setContentBottomColor and setMaterial return
 * void. No setter validates or copies its argument, so an array passed in stays shared with the
 * caller.
 */
public class LorreRelAgreeBuilder {

    // header
    int[] headerBackGradient;
    /**
     * ARGB color. The material themes set it to 0x00000000, which has alpha zero and so is
     * transparent. setDefaultTheme leaves it at the Java default 0, which is the same transparent
     * value on a new builder.
     */
    int headerBottomColor;
    /**
     * Resource id from ResourceIds, used until setHeaderIconDrawable or the JSON key
     * headerIconDrawable replaces it. No theme method assigns any drawable field.
     */
    int headerIconDrawable = ResourceIds.agreeHeaderIcon;
    /**
     * Resource strings like this one are read for every new instance while the field initializers
     * run, before any constructor body. The JSON constructor's early return therefore still leaves
     * them filled.
     */
    String headerTitle = LorreRelUtils.getStringByRes(StringResourceIds.agreeHeaderTitle);
    int headerTitleColor;

    //content
    int[] contentBackGradient;
    /**
     * Replaced only by setContentIconDrawable or by a name in the JSON key contentIconDrawable,
     * resolved to an id through LorreRelUtils.getResourceId.
     */
    int contentIconDrawable = ResourceIds.agreeContentIcon;
    int contentIconColor;
    int contentCheckColor;
    int contentTitleColor;
    int contentShowColor;
    /**
     * Every theme sets this. setDefaultTheme and setGreenTheme use 0 (transparent), and the
     * material themes use 0xFFE2E2E2.
     */
    int contentBottomColor;

    // footer
    int[] footerBackGradient;
    /**
     * The built-in themes always give two stops here. The JSON parser accepts any count of
     * comma-separated colors, from one upward.
     */
    int[] footerButtonGradient;
    int footerButtonOutlineColor;
    String footerTitle = LorreRelUtils.getStringByRes(StringResourceIds.agreeFooterTitle);
    int footerTitleColor;
    /**
     * The Other fields style a second footer button. The default and green themes give it the same
     * gradient and outline as the main button. The material themes give it a white fill, a
     * 0xFFE2E2E2 outline and a 0xFF222222 title, the reverse of the main button.
     */
    int footerOtherTitleColor;
    int[] footerOtherButtonGradient;
    int footerOtherButtonOutlineColor;

    //age certification
    String ageTitle = LorreRelUtils.getStringByRes(StringResourceIds.ageTitle);
    String ageDescription = LorreRelUtils.getStringByRes(StringResourceIds.ageDescription);
    String ageOverMessage = LorreRelUtils.getStringByRes(StringResourceIds.ageOverMessage);
    String ageUnderMessage = LorreRelUtils.getStringByRes(StringResourceIds.ageUnderMessage);
    int emailConfirmIconDrawable = ResourceIds.emailConfirmIcon;
    int emailCancelIconDrawable = ResourceIds.emailCancelIcon;
    /**
     * Set by every theme method together with backIconColor: white in the material and green
     * themes, 0xFFFFFFD5 in setDefaultTheme.
     */
    int checkIconColor;
    int backIconColor;
    String emailBack = LorreRelUtils.getStringByRes(StringResourceIds.emailBack);

    // email age
    String emailTitle = LorreRelUtils.getStringByRes(StringResourceIds.emailTitle);
    String emailSend = LorreRelUtils.getStringByRes(StringResourceIds.emailSend);
    String emailConfirm = LorreRelUtils.getStringByRes(StringResourceIds.emailConfirm);
    String emailDescription = LorreRelUtils.getStringByRes(StringResourceIds.emailDescription);
    String emailSubDescription = LorreRelUtils.getStringByRes(StringResourceIds.emailSubDescription);
    String emailPlaceHolder = LorreRelUtils.getStringByRes(StringResourceIds.emailPlaceHolder);
    String emailValidateFormatError = LorreRelUtils.getStringByRes(StringResourceIds.emailValidateFormatError);
    String emailSendSuccess = LorreRelUtils.getStringByRes(StringResourceIds.emailSendSuccess);
    String emailSendFail = LorreRelUtils.getStringByRes(StringResourceIds.emailSendFail);
    String emailValidateFail = LorreRelUtils.getStringByRes(StringResourceIds.emailValidateFail);
    String emailAuthFail = LorreRelUtils.getStringByRes(StringResourceIds.emailAuthFail);

    /**
     * Unlike the message strings above, this has no resource default. It stays null unless
     * setPushToastMsg or the JSON key pushToastMsg supplies a value, so readers must expect null.
     */
    String pushToastMsg;
    String nightPushToastMsg;
    /**
     * Default false. Only setShowToastPushStatus or the JSON key showToastPushStatus changes it.
     */
    boolean showToastPushStatus = false;


    /**
     * Set it through setShowPush rather than directly on the field, so that the term message swap
     * tied to it also happens.
     */
    boolean showPush;
    boolean showNightPush;
    /**
     * Kept as an int rather than a boolean so that setEUCountry can tell "never set" (-1) from
     * "set to false" (0). isEUCountry() reports only 1 as true.
     */
    int isEUCountry = -1;   // 0: No, 1: Yes, -1: not set
    /**
     * setEUCountry(true) turns this on, but setEUCountry(false) never turns it off.
     * setAgeCertificationShow or the JSON key ageCertificationShow can set either value
     * afterwards.
     */
    boolean ageCertificationShow = false;
    /**
     * True after any setMaterial...Theme call, including the one made by the no-argument
     * constructor. The BLUE and GREEN themes leave it false unless setMaterial(true) is called.
     */
    boolean material = false;


    // Agreement Message
    String allMessage = LorreRelUtils.getStringByRes(StringResourceIds.allMessage);
    /**
     * setShowPush compares this value with the text of the resource termMessage to decide whether
     * it is still the default, and only then swaps it for termPushMessage.
     */
    String termMessage = LorreRelUtils.getStringByRes(StringResourceIds.termMessage);
    String privacyMessage = LorreRelUtils.getStringByRes(StringResourceIds.privacyMessage);
    String pushMessage = LorreRelUtils.getStringByRes(StringResourceIds.pushMessage);
    String nightPushMessage = LorreRelUtils.getStringByRes(StringResourceIds.nightPushMessage);

    // Detail internal URL
    String termDetailUrl = null;
    /**
     * Internal and external detail URLs start as null and have no resource default. A URL that was
     * not configured reads back as null.
     */
    String privacyDetailUrl = null;
    String pushDetailURL = null;
    String nightPushDetailURL = null;

    // Detail External URL
    String parentsURL = null;
    /**
     * The string constructor has no JSON key for parentsURL, so only setParentsURL can set it.
     * This URL and the other three external URLs can also come from JSON.
     */
    String GDPRDetailURL = null;
    String adCustomDetailURL = null;
    String adNoCustomDetailURL = null;


    /**
     * Only stored and returned. It is also quoted in the log line when setEUCountry ignores a
     * repeated call. It has no effect on isEUCountry.
     */
    String currentCountry = null;

    /**
     * Sets the EU flag once. The first call fixes isEUCountry to 1 or 0, and any later call only
     * logs and returns. Example: setEUCountry(false) followed by setEUCountry(true) leaves the
     * flag at 0 and age certification untouched.
     */
    public LorreRelAgreeBuilder setEUCountry(boolean euCountry) {
        // -1 is the only "not yet set" value. After a 0 or a 1 has been stored, this guard blocks
        // every further change, and no method resets the flag.
        if(isEUCountry != -1)
        {
            LorreRelLog.d("[LORREREL] EUCountry is already set - " + currentCountry);
            return this;
        }
        isEUCountry = euCountry ? 1 : 0;
        // A false value leaves ageCertificationShow as it was rather than clearing it.
        if(euCountry)
        {
            ageCertificationShow = true;
        }
        return this;
    }

    /**
     * Both -1 (never set) and 0 give false here, so callers cannot tell from this getter whether
     * the flag was ever set.
     */
    public boolean isEUCountry() {
        return isEUCountry == 1;
    }

    public boolean isAgeCertificationShow() {
        return ageCertificationShow;
    }

    public String getCurrentCountry() {
        return currentCountry;
    }

    public LorreRelAgreeBuilder setCurrentCountry(String currentCountry) {
        this.currentCountry = currentCountry;
        return this;
    }

    /**
     * Overrides whatever setEUCountry chose. A later setEUCountry(true) turns it back on only if
     * the EU flag was still unset, because of the write-once guard.
     */
    public LorreRelAgreeBuilder setAgeCertificationShow(boolean ageCertificationShow) {
        this.ageCertificationShow = ageCertificationShow;
        return this;
    }

    public LorreRelAgreeBuilder setParentsURL(String parentsURL) {
        this.parentsURL = parentsURL;
        return this;
    }

    public LorreRelAgreeBuilder setGDPRDetailURL(String GDPRDetailURL) {
        this.GDPRDetailURL = GDPRDetailURL;
        return this;
    }

    public LorreRelAgreeBuilder setAdCustomDetailURL(String adCustomDetailURL) {
        this.adCustomDetailURL = adCustomDetailURL;
        return this;
    }

    public LorreRelAgreeBuilder setAdNoCustomDetailURL(String adNoCustomDetailURL) {
        this.adNoCustomDetailURL = adNoCustomDetailURL;
        return this;
    }

    public String getParentsURL() {
        return parentsURL;
    }

    public String getGDPRDetailURL() {
        return GDPRDetailURL;
    }

    public String getAdCustomDetailURL() {
        return adCustomDetailURL;
    }

    public String getAdNoCustomDetailURL() {
        return adNoCustomDetailURL;
    }

    public boolean isShowPush() {
        return showPush;
    }

    /**
     * The swap happens only when showPush becomes true and termMessage still has the resource
     * default text. A custom text set earlier through setTermMessage is kept. Setting showPush to
     * false later does not bring back the plain term text.
     */
    public LorreRelAgreeBuilder setShowPush(boolean showPush) {
        this.showPush = showPush;
        // The comparison reads the resource string again and compares the text with equals. A
        // custom message whose text is the same as the default is therefore also replaced.
        if(this.showPush && termMessage.equals(LorreRelUtils.getStringByRes(StringResourceIds.termMessage))){
            termMessage = LorreRelUtils.getStringByRes(StringResourceIds.termPushMessage);
        }
        return this;
    }

    public LorreRelAgreeBuilder setTermDetailUrl(String termDetailUrl) {
        this.termDetailUrl = termDetailUrl;
        return this;
    }

    public LorreRelAgreeBuilder setPrivacyDetailUrl(String privacyDetailUrl) {
        this.privacyDetailUrl = privacyDetailUrl;
        return this;
    }

    public LorreRelAgreeBuilder setPushDetailURL(String pushDetailURL) {
        this.pushDetailURL = pushDetailURL;
        return this;
    }

    public LorreRelAgreeBuilder setNightPushDetailURL(String nightPushDetailURL) {
        this.nightPushDetailURL = nightPushDetailURL;
        return this;
    }

    public LorreRelAgreeBuilder setAllMessage(String allMessage) {
        this.allMessage = allMessage;
        return this;
    }

    public LorreRelAgreeBuilder setNightPushMessage(String nightPushMessage) {
        this.nightPushMessage = nightPushMessage;
        return this;
    }

    public LorreRelAgreeBuilder setPushMessage(String pushMessage) {
        this.pushMessage = pushMessage;
        return this;
    }

    /**
     * Order matters with setShowPush. A text set before setShowPush(true) survives the swap, and a
     * text set after it replaces the push variant.
     */
    public LorreRelAgreeBuilder setTermMessage(String termMessage) {
        this.termMessage = termMessage;
        return this;
    }

    public LorreRelAgreeBuilder setPrivacyMessage(String privacyMessage) {
        this.privacyMessage = privacyMessage;
        return this;
    }

    public String getAllMessage() {
        return allMessage;
    }

    public boolean isShowNightPush() {
        return showNightPush;
    }

    /**
     * Unlike setShowPush, this changes no message text; nightPushMessage stays as it was.
     */
    public LorreRelAgreeBuilder setShowNightPush(boolean showNightPush) {
        this.showNightPush = showNightPush;
        return this;
    }

    public String getNightPushMessage() {
        return nightPushMessage;
    }

    public String getPushMessage() {
        return pushMessage;
    }

    public String getTermDetailUrl() {
        return termDetailUrl;
    }

    public String getPrivacyDetailUrl() {
        return privacyDetailUrl;
    }

    public String getPushDetailURL() {
        return pushDetailURL;
    }

    public String getNightPushDetailURL() {
        return nightPushDetailURL;
    }

    public String getTermMessage() {
        return termMessage;
    }

    public String getPrivacyMessage() {
        return privacyMessage;
    }

    /**
     * Applies the material blue palette, so a builder made this way has material set to true and
     * both header gradient stops filled.
     */
    public LorreRelAgreeBuilder() {

        setMaterialBlueTheme();
    }


    /**
     * Each setMaterial...Theme method first applies the shared material palette and then sets only
     * the header gradient. It uses the first color of the named MaterialColor for both stops, so
     * the header is a flat color rather than a fade.
     */
    protected void setMaterialBlueTheme() {
        setMaterialDefaultTheme();
        // The trailing comma is allowed in a Java array initializer, so this array still has
        // exactly two elements, like those of the other variants.
        headerBackGradient = new int[] {MaterialColor.MATERIAL_BLUE.getColors()[0],MaterialColor.MATERIAL_BLUE.getColors()[0],};
    }

    protected void setMaterialDarkblueTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[] {MaterialColor.MATERIAL_DARKBLUE.getColors()[0],MaterialColor.MATERIAL_DARKBLUE.getColors()[0]};
    }

    protected void setMaterialGreenTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[] {MaterialColor.MATERIAL_GREEN.getColors()[0],MaterialColor.MATERIAL_GREEN.getColors()[0]};
    }

    protected void setMaterialOrangeTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[] {MaterialColor.MATERIAL_ORANGE.getColors()[0],MaterialColor.MATERIAL_ORANGE.getColors()[0]};
    }

    protected void setMaterialYellowTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[] {MaterialColor.MATERIAL_YELLOW.getColors()[0],MaterialColor.MATERIAL_YELLOW.getColors()[0]};
    }

    protected void setMaterialPurpleTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[] {MaterialColor.MATERIAL_PURPLE.getColors()[0],MaterialColor.MATERIAL_PURPLE.getColors()[0]};
    }

    protected void setMaterialCyanTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[] {MaterialColor.MATERIAL_CYAN.getColors()[0],MaterialColor.MATERIAL_CYAN.getColors()[0]};
    }

    protected void setMaterialPeachTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[] {MaterialColor.MATERIAL_PEACH.getColors()[0],MaterialColor.MATERIAL_PEACH.getColors()[0]};
    }

    protected void setMaterialGrapeTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[] {MaterialColor.MATERIAL_GRAPE.getColors()[0],MaterialColor.MATERIAL_GRAPE.getColors()[0]};
    }

    protected void setMaterialGrayTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[] {MaterialColor.MATERIAL_GRAY.getColors()[0],MaterialColor.MATERIAL_GRAY.getColors()[0]};
    }

    protected void setMaterialRedTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[] {MaterialColor.MATERIAL_RED.getColors()[0],MaterialColor.MATERIAL_RED.getColors()[0]};
    }

    /**
     * Shared base for the material variants: a white content area and footer, a dark 0xFF222222
     * main button with a white title, and a white second button with a light 0xFFE2E2E2 outline.
     * It leaves headerBackGradient for the calling variant to fill. Because it is private,
     * subclasses reach it only through the protected variant methods.
     */
    private void setMaterialDefaultTheme() {
        material = true;
        // 0x00000000 has alpha zero, so the header's bottom color is invisible in the material
        // themes.
        headerBottomColor = 0x00000000;
        headerTitleColor = 0xFFFFFFFF;
        // Both stops use the same color, which gives a flat fill. The same pattern applies to the
        // other material gradients.
        contentBackGradient = new int[]{0xFFFFFFFF,0xFFFFFFFF};
        contentIconColor = 0xFFE2E2E2;
        contentCheckColor = 0xFF222222;
        contentTitleColor = 0xFF222222;
        contentShowColor = 0xFFE2E2E2;
        contentBottomColor = 0xFFE2E2E2;
        footerBackGradient = new int[]{0xFFFFFFFF,0xFFFFFFFF};
        footerButtonGradient = new int[]{0xFF222222,0xFF222222};
        footerButtonOutlineColor = 0xFF222222;
        footerTitleColor = 0xFFFFFFFF;
        footerOtherButtonGradient = new int[]{0xFFFFFFFF,0xFFFFFFFF};
        footerOtherButtonOutlineColor = 0xFFE2E2E2;
        footerOtherTitleColor = 0xFF222222;
        // White check icon and dark back icon. In these themes the two are set independently of
        // the content colors above.
        checkIconColor = 0xFFFFFFFF;
        backIconColor = 0xFF222222;
    }

    /**
     * BLUE selects setDefaultTheme and GREEN selects setGreenTheme. Each MATERIAL_ constant maps
     * to the setMaterial...Theme method of the same color in both theme-taking constructors. A new
     * constant needs a case in both switches. Without one, the AgreeTheme constructor leaves the
     * colors at 0 with null gradients, and the JSON constructor falls back to setDefaultTheme.
     */
    public enum AgreeTheme {
        BLUE,
        GREEN,
        MATERIAL_RED,
        MATERIAL_BLUE,
        MATERIAL_CYAN,
        MATERIAL_ORANGE,
        MATERIAL_PURPLE,
        MATERIAL_DARKBLUE,
        MATERIAL_YELLOW,
        MATERIAL_GRAPE,
        MATERIAL_GRAY,
        MATERIAL_GREEN,
        MATERIAL_PEACH
    }

    /**
     * Dark navy palette used for BLUE, and the fallback of the JSON constructor. It leaves
     * material unchanged, so material stays false on a new builder. It does not assign
     * headerBottomColor, which keeps its current value: 0, transparent, on a new builder.
     */
    protected void setDefaultTheme() {
        headerBackGradient = new int[]{0xFF00050B,0xFF0F1B21};
        headerTitleColor = 0xFF98B3C6;
        contentBackGradient = new int[]{0xFF112432,0xFF112432};
        contentIconColor = 0xFF042941;
        contentCheckColor = 0xFF91ADB5;
        contentTitleColor = 0xFF98B3C6;
        contentShowColor = 0xFF98B3C6;
        // 0 in ARGB has alpha zero, so the content bottom color is transparent in this theme.
        contentBottomColor = 0;
        footerBackGradient = new int[]{0xFF112432,0xFF112432};
        // Unlike the material themes, these button gradients have two different stops and fade
        // from 0xFF1E3A57 to 0xFF57B2E2.
        footerButtonGradient = new int[]{0xFF1E3A57,0xFF57B2E2};
        footerButtonOutlineColor = 0xFF0B171A;
        // The shifts build an ARGB int one byte at a time: alpha 0xFF, red 0xFF, green 0xFF and
        // blue 0xD5, giving 0xFFFFFFD5. 0xFF << 24 lands in the sign bit and makes the int
        // negative. That is expected, because Android colors are plain 32-bit ARGB ints.
        footerTitleColor = (0xFF << 24) | (0xFF << 16) | (0xFF << 8) |  0xD5;
        footerOtherButtonGradient = new int[]{0xFF1E3A57,0xFF57B2E2};
        footerOtherButtonOutlineColor = 0xFF0B171A;
        footerOtherTitleColor = (0xFF << 24) | (0xFF << 16) | (0xFF << 8) |  0xD5;
        checkIconColor = (0xFF << 24) | (0xFF << 16) | (0xFF << 8) |  0xD5;
        backIconColor = (0xFF << 24) | (0xFF << 16) | (0xFF << 8) |  0xD5;
    }

    /**
     * Used for GREEN: a 0xFF0F0F0F header with a 0xFF76C70D bottom line and content titles, white
     * content and footer, and a button fading from 0xFF76C70D to 0xFF398D0C. Like setDefaultTheme,
     * it leaves material unchanged.
     */
    protected void setGreenTheme() {
        headerBackGradient = new int[]{0xFF0F0F0F,0xFF0F0F0F};
        headerBottomColor = 0xFF76C70D;
        headerTitleColor = 0xFFFFFFFF;
        contentBackGradient = new int[]{0xFFFFFFFF,0xFFFFFFFF};
        contentIconColor = 0xFFEEEEEE;
        contentCheckColor = 0xFFBCBCBC;
        contentTitleColor = 0xFF76C70D;
        contentShowColor = 0xFF76C70D;
        contentBottomColor = 0;
        footerBackGradient = new int[]{0xFFFFFFFF,0xFFFFFFFF};
        footerButtonGradient = new int[]{0xFF76C70D,0xFF398D0C};
        footerButtonOutlineColor = 0xFF669D1B;
        // Same byte-wise construction as in setDefaultTheme. Here all four bytes are 0xFF, giving
        // 0xFFFFFFFF, which is opaque white.
        footerTitleColor = (0xFF << 24) | (0xFF << 16) | (0xFF << 8) |  0xFF;
        footerOtherButtonGradient = new int[]{0xFF76C70D,0xFF398D0C};
        footerOtherButtonOutlineColor = 0xFF669D1B;
        footerOtherTitleColor = (0xFF << 24) | (0xFF << 16) | (0xFF << 8) |  0xFF;
        checkIconColor = (0xFF << 24) | (0xFF << 16) | (0xFF << 8) |  0xFF;
        backIconColor = (0xFF << 24) | (0xFF << 16) | (0xFF << 8) |  0xFF;
    }

    /**
     * Only the theme method runs here; text, drawable and URL fields keep their initializer
     * values. A null theme makes the switch throw NullPointerException. The default branch runs
     * only for a constant without a case, and it leaves every color at 0 and every gradient null.
     */
    public LorreRelAgreeBuilder(AgreeTheme theme) {
        switch (theme) {
            case GREEN: setGreenTheme(); break;
            case BLUE: setDefaultTheme(); break;
            case MATERIAL_RED: setMaterialRedTheme(); break;
            case MATERIAL_BLUE: setMaterialBlueTheme(); break;
            case MATERIAL_CYAN: setMaterialCyanTheme(); break;
            case MATERIAL_ORANGE: setMaterialOrangeTheme(); break;
            case MATERIAL_PURPLE: setMaterialPurpleTheme(); break;
            case MATERIAL_DARKBLUE: setMaterialDarkblueTheme(); break;
            case MATERIAL_YELLOW: setMaterialYellowTheme(); break;
            case MATERIAL_GRAPE: setMaterialGrapeTheme(); break;
            case MATERIAL_GRAY: setMaterialGrayTheme(); break;
            case MATERIAL_GREEN: setMaterialGreenTheme(); break;
            case MATERIAL_PEACH: setMaterialPeachTheme(); break;
            default: break;
        }
    }

    /**
     * Builds the settings from a JSON object string. The theme key picks the base palette, and
     * then each other recognized key that is present and non-empty overrides one field. A
     * malformed string throws JSONException. A theme name that matches no constant, including a
     * missing theme key, makes valueOf throw IllegalArgumentException. A malformed color makes
     * Color.parseColor throw IllegalArgumentException.
     */
    public LorreRelAgreeBuilder(String builderString) throws JSONException {
        // The drawable lookups below call methods on the application context, so without a context
        // the constructor logs and returns before parsing. The object then has its resource
        // strings and default drawables, but no theme colors: the ints are 0 and the gradient
        // arrays are null.
        if (LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }
        JSONObject builderJson = new JSONObject(builderString);
        // optString returns an empty string for a missing key. Uppercasing uses Locale.ENGLISH so
        // the result does not depend on the device language; in Turkish, for example, "i" would
        // uppercase to a dotted capital that matches no constant. Example: "material_red" becomes
        // MATERIAL_RED.
        AgreeTheme theme = AgreeTheme.valueOf(builderJson.optString("theme").toUpperCase(Locale.ENGLISH));
        switch (theme) {
            case GREEN: setGreenTheme(); break;
            case BLUE: setDefaultTheme(); break;
            case MATERIAL_RED: setMaterialRedTheme(); break;
            case MATERIAL_BLUE: setMaterialBlueTheme(); break;
            case MATERIAL_CYAN: setMaterialCyanTheme(); break;
            case MATERIAL_ORANGE: setMaterialOrangeTheme(); break;
            case MATERIAL_PURPLE: setMaterialPurpleTheme(); break;
            case MATERIAL_DARKBLUE: setMaterialDarkblueTheme(); break;
            case MATERIAL_YELLOW: setMaterialYellowTheme(); break;
            case MATERIAL_GRAPE: setMaterialGrapeTheme(); break;
            case MATERIAL_GRAY: setMaterialGrayTheme(); break;
            case MATERIAL_GREEN: setMaterialGreenTheme(); break;
            case MATERIAL_PEACH: setMaterialPeachTheme(); break;
            default: setDefaultTheme(); break;
        }

        // Each check from here on relies on optString returning an empty string for a missing key.
        // An absent or empty key therefore keeps the value that came from the theme or the field
        // initializer.
        if (!TextUtils.isEmpty(builderJson.optString("headerBackGradient"))) {

            // Gradients are comma-separated colors, each in 0xAARRGGBB, #AARRGGBB or #RRGGBB form.
            // Example: "0xFF1E3A57,0xFF57B2E2" becomes {0xFF1E3A57, 0xFF57B2E2}. Entries are not
            // trimmed, so each one must start right after its comma with no space.
            String[] colorStr = builderJson.optString("headerBackGradient").split(",");
            int[] color = new int[colorStr.length];

            for (int i =0; i<colorStr.length; i++) {
                // replaceFirst turns the 0x prefix into the # that Color.parseColor requires; an
                // entry that already starts with # passes through unchanged. A six-digit #RRGGBB
                // value is parsed as fully opaque.
                color[i] = Color.parseColor(colorStr[i].replaceFirst("0x","#"));
            }
            headerBackGradient = color;
        }

        if (!TextUtils.isEmpty(builderJson.optString("headerBottomColor"))) {
            // Single colors use the same 0x-to-# conversion. Example: "0xFF76C70D" becomes
            // "#FF76C70D" and then the int 0xFF76C70D.
            headerBottomColor = Color.parseColor(builderJson.optString("headerBottomColor").replaceFirst("0x","#"));
        }

        if (!TextUtils.isEmpty(builderJson.optString("headerIconDrawable"))) {
            // The JSON gives a bare drawable name. It is prefixed with @drawable/ and passed,
            // together with the drawable type and the app's package name, to
            // LorreRelUtils.getResourceId. The id returned replaces the ResourceIds default.
            headerIconDrawable = LorreRelUtils.getResourceId(LorreRel.getInstance().getApplicationContext(), "@drawable/" + builderJson.optString("headerIconDrawable"), "drawable", LorreRel.getInstance().getApplicationContext().getPackageName());
        }

        // Unlike the other keys, a missing or empty headerTitle replaces the resource title with
        // the empty string from optString. Only the literal value {none} keeps the default title.
        if (!builderJson.optString("headerTitle").equals("{none}")) {
            headerTitle = builderJson.optString("headerTitle");
        }

        if (!TextUtils.isEmpty(builderJson.optString("headerTitleColor"))) {
            headerTitleColor = Color.parseColor(builderJson.optString("headerTitleColor").replaceFirst("0x","#"));
        }

        if (!TextUtils.isEmpty(builderJson.optString("contentBackGradient"))) {
            String[] colorStr = builderJson.optString("contentBackGradient").split(",");
            int[] color = new int[colorStr.length];

            for (int i =0; i<colorStr.length; i++) {
                color[i] = Color.parseColor(colorStr[i].replaceFirst("0x","#"));
            }
            contentBackGradient = color;
        }

        if (!TextUtils.isEmpty(builderJson.optString("contentIconDrawable"))) {
            contentIconDrawable = LorreRelUtils.getResourceId(LorreRel.getInstance().getApplicationContext(), "@drawable/" + builderJson.optString("contentIconDrawable"), "drawable", LorreRel.getInstance().getApplicationContext().getPackageName());
        }

        if (!TextUtils.isEmpty(builderJson.optString("contentIconColor"))) {
            contentIconColor = Color.parseColor(builderJson.optString("contentIconColor").replaceFirst("0x","#"));
        }

        if (!TextUtils.isEmpty(builderJson.optString("contentCheckColor"))) {
            contentCheckColor = Color.parseColor(builderJson.optString("contentCheckColor").replaceFirst("0x","#"));
        }

        if (!TextUtils.isEmpty(builderJson.optString("contentTitleColor"))) {
            contentTitleColor = Color.parseColor(builderJson.optString("contentTitleColor").replaceFirst("0x","#"));
        }

        if (!TextUtils.isEmpty(builderJson.optString("contentShowColor"))) {
            contentShowColor = Color.parseColor(builderJson.optString("contentShowColor").replaceFirst("0x","#"));
        }

        if (!TextUtils.isEmpty(builderJson.optString("contentBottomColor"))) {
            contentBottomColor = Color.parseColor(builderJson.optString("contentBottomColor").replaceFirst("0x","#"));
        }

        if (!TextUtils.isEmpty(builderJson.optString("footerBackGradient"))) {
            String[] colorStr = builderJson.optString("footerBackGradient").split(",");
            int[] color = new int[colorStr.length];

            for (int i =0; i<colorStr.length; i++) {
                color[i] = Color.parseColor(colorStr[i].replaceFirst("0x","#"));
            }
            footerBackGradient = color;
        }

        if (!TextUtils.isEmpty(builderJson.optString("footerButtonGradient"))) {
            String[] colorStr = builderJson.optString("footerButtonGradient").split(",");
            int[] color = new int[colorStr.length];

            for (int i =0; i<colorStr.length; i++) {
                color[i] = Color.parseColor(colorStr[i].replaceFirst("0x","#"));
            }
            footerButtonGradient = color;
        }

        if (!TextUtils.isEmpty(builderJson.optString("footerButtonOutlineColor"))) {
            footerButtonOutlineColor = Color.parseColor(builderJson.optString("footerButtonOutlineColor").replaceFirst("0x","#"));
        }

        // footerTitle uses the usual empty check, so unlike headerTitle a missing key keeps the
        // resource default.
        if (!TextUtils.isEmpty(builderJson.optString("footerTitle"))) {
            footerTitle = builderJson.optString("footerTitle");
        }

        if (!TextUtils.isEmpty(builderJson.optString("footerTitleColor"))) {
            footerTitleColor = Color.parseColor(builderJson.optString("footerTitleColor").replaceFirst("0x","#"));
        }

        if (!TextUtils.isEmpty(builderJson.optString("footerOtherTitleColor"))) {
            footerOtherTitleColor = Color.parseColor(builderJson.optString("footerOtherTitleColor").replaceFirst("0x","#"));
        }

        if (!TextUtils.isEmpty(builderJson.optString("footerOtherButtonGradient"))) {
            String[] colorStr = builderJson.optString("footerOtherButtonGradient").split(",");
            int[] color = new int[colorStr.length];

            for (int i =0; i<colorStr.length; i++) {
                color[i] = Color.parseColor(colorStr[i].replaceFirst("0x","#"));
            }
            footerOtherButtonGradient = color;
        }

        if (!TextUtils.isEmpty(builderJson.optString("footerOtherButtonOutlineColor"))) {
            footerOtherButtonOutlineColor = Color.parseColor(builderJson.optString("footerOtherButtonOutlineColor").replaceFirst("0x","#"));
        }

        // The text keys below are copied as given when non-empty. Because empty values are
        // skipped, JSON cannot set any of these texts to an empty string.
        if (!TextUtils.isEmpty(builderJson.optString("ageTitle"))) {
            ageTitle = builderJson.optString("ageTitle");
        }

        if (!TextUtils.isEmpty(builderJson.optString("ageDescription"))) {
            ageDescription = builderJson.optString("ageDescription");
        }

        if (!TextUtils.isEmpty(builderJson.optString("ageOverMessage"))) {
            ageOverMessage = builderJson.optString("ageOverMessage");
        }

        if (!TextUtils.isEmpty(builderJson.optString("ageUnderMessage"))) {
            ageUnderMessage = builderJson.optString("ageUnderMessage");
        }

        // Same name-to-id lookup as the header icon. It uses the application context checked at
        // the start of the constructor.
        if (!TextUtils.isEmpty(builderJson.optString("emailConfirmIconDrawable"))) {
            emailConfirmIconDrawable = LorreRelUtils.getResourceId(LorreRel.getInstance().getApplicationContext(), "@drawable/" + builderJson.optString("emailConfirmIconDrawable"), "drawable", LorreRel.getInstance().getApplicationContext().getPackageName());
        }

        if (!TextUtils.isEmpty(builderJson.optString("emailCancelIconDrawable"))) {
            emailCancelIconDrawable = LorreRelUtils.getResourceId(LorreRel.getInstance().getApplicationContext(), "@drawable/" + builderJson.optString("emailCancelIconDrawable"), "drawable", LorreRel.getInstance().getApplicationContext().getPackageName());
        }

        if (!TextUtils.isEmpty(builderJson.optString("checkIconColor"))) {
            checkIconColor = Color.parseColor(builderJson.optString("checkIconColor").replaceFirst("0x","#"));
        }

        if (!TextUtils.isEmpty(builderJson.optString("backIconColor"))) {
            backIconColor = Color.parseColor(builderJson.optString("backIconColor").replaceFirst("0x","#"));
        }

        if (!TextUtils.isEmpty(builderJson.optString("emailBack"))) {
            emailBack = builderJson.optString("emailBack");
        }

        if (!TextUtils.isEmpty(builderJson.optString("emailTitle"))) {
            emailTitle = builderJson.optString("emailTitle");
        }

        if (!TextUtils.isEmpty(builderJson.optString("emailSend"))) {
            emailSend = builderJson.optString("emailSend");
        }

        if (!TextUtils.isEmpty(builderJson.optString("emailConfirm"))) {
            emailConfirm = builderJson.optString("emailConfirm");
        }

        if (!TextUtils.isEmpty(builderJson.optString("emailDescription"))) {
            emailDescription = builderJson.optString("emailDescription");
        }

        if (!TextUtils.isEmpty(builderJson.optString("emailSubDescription"))) {
            emailSubDescription = builderJson.optString("emailSubDescription");
        }

        if (!TextUtils.isEmpty(builderJson.optString("emailPlaceHolder"))) {
            emailPlaceHolder = builderJson.optString("emailPlaceHolder");
        }

        if (!TextUtils.isEmpty(builderJson.optString("emailValidateFormatError"))) {
            emailValidateFormatError = builderJson.optString("emailValidateFormatError");
        }

        if (!TextUtils.isEmpty(builderJson.optString("emailSendSuccess"))) {
            emailSendSuccess = builderJson.optString("emailSendSuccess");
        }

        if (!TextUtils.isEmpty(builderJson.optString("emailSendFail"))) {
            emailSendFail = builderJson.optString("emailSendFail");
        }

        if (!TextUtils.isEmpty(builderJson.optString("emailValidateFail"))) {
            emailValidateFail = builderJson.optString("emailValidateFail");
        }

        if (!TextUtils.isEmpty(builderJson.optString("emailAuthFail"))) {
            emailAuthFail = builderJson.optString("emailAuthFail");
        }

        if (!TextUtils.isEmpty(builderJson.optString("pushToastMsg"))) {
            pushToastMsg = builderJson.optString("pushToastMsg");
        }

        if (!TextUtils.isEmpty(builderJson.optString("nightPushToastMsg"))) {
            nightPushToastMsg = builderJson.optString("nightPushToastMsg");
        }

        // The empty check only tests whether the key is present, because a JSON true reads back as
        // "true" through optString. optBoolean then gives true for a boolean true or the string
        // "true" in any letter case, and false for anything else. A value such as "yes" therefore
        // sets the flag to false.
        if (!TextUtils.isEmpty(builderJson.optString("showToastPushStatus"))) {
             showToastPushStatus = builderJson.optBoolean("showToastPushStatus");
        }

        if (!TextUtils.isEmpty(builderJson.optString("showNightPush"))) {
            showNightPush = builderJson.optBoolean("showNightPush");
        }

        // Repeats the swap done by setShowPush. termMessage is read further down, so a termMessage
        // key in the same JSON replaces the push variant swapped in here.
        if (!TextUtils.isEmpty(builderJson.optString("showPush"))) {
            showPush = builderJson.optBoolean("showPush");
            if(showPush && termMessage.equals(LorreRelUtils.getStringByRes(StringResourceIds.termMessage))){
                termMessage = LorreRelUtils.getStringByRes(StringResourceIds.termPushMessage);
            }
        }

        if (!TextUtils.isEmpty(builderJson.optString("allMessage"))) {
            allMessage = builderJson.optString("allMessage");
        }

        if (!TextUtils.isEmpty(builderJson.optString("termMessage"))) {
            termMessage = builderJson.optString("termMessage");
        }

        if (!TextUtils.isEmpty(builderJson.optString("privacyMessage"))) {
            privacyMessage = builderJson.optString("privacyMessage");
        }

        if (!TextUtils.isEmpty(builderJson.optString("nightPushMessage"))) {
            nightPushMessage = builderJson.optString("nightPushMessage");
        }

        if (!TextUtils.isEmpty(builderJson.optString("pushMessage"))) {
            pushMessage = builderJson.optString("pushMessage");
        }

        if (!TextUtils.isEmpty(builderJson.optString("termDetailUrl"))) {
            termDetailUrl = builderJson.optString("termDetailUrl");
        }

        if (!TextUtils.isEmpty(builderJson.optString("privacyDetailUrl"))) {
            privacyDetailUrl = builderJson.optString("privacyDetailUrl");
        }

        if (!TextUtils.isEmpty(builderJson.optString("pushDetailURL"))) {
            pushDetailURL = builderJson.optString("pushDetailURL");
        }

        if (!TextUtils.isEmpty(builderJson.optString("nightPushDetailURL"))) {
            nightPushDetailURL = builderJson.optString("nightPushDetailURL");
        }

        if (!TextUtils.isEmpty(builderJson.optString("GDPRDetailURL"))) {
            GDPRDetailURL = builderJson.optString("GDPRDetailURL");
        }

        if (!TextUtils.isEmpty(builderJson.optString("adCustomDetailURL"))) {
            adCustomDetailURL = builderJson.optString("adCustomDetailURL");
        }


        if (!TextUtils.isEmpty(builderJson.optString("adNoCustomDetailURL"))) {
            adNoCustomDetailURL = builderJson.optString("adNoCustomDetailURL");
        }

        // Goes through setEUCountry, so a true value also turns on ageCertificationShow. The
        // ageCertificationShow key is read afterwards and, when present, overrides that. Example:
        // isEUCountry true with ageCertificationShow false ends with certification off.
        if (!TextUtils.isEmpty(builderJson.optString("isEUCountry"))) {
            setEUCountry(builderJson.optBoolean("isEUCountry"));
        }

        // Read after the EU flag. The two are independent, and nothing here derives one from the
        // other.
        if (!TextUtils.isEmpty(builderJson.optString("currentCountry"))) {
            currentCountry = builderJson.optString("currentCountry");
        }

        if (!TextUtils.isEmpty(builderJson.optString("ageCertificationShow"))) {
            ageCertificationShow = builderJson.optBoolean("ageCertificationShow");
        }
    }

    /**
     * Returns the stored array itself, not a copy, so changing its entries changes this builder's
     * gradient. The result is null when no theme method ran, for example after the JSON
     * constructor's early return.
     */
    public int[] getHeaderBackGradient() {
        return headerBackGradient;
    }

    public int getHeaderBottomColor() {
        return headerBottomColor;
    }

    public int getHeaderIconDrawable() {
        return headerIconDrawable;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public int getHeaderTitleColor() {
        return headerTitleColor;
    }

    public int[] getContentBackGradient() {
        return contentBackGradient;
    }

    public int getContentIconDrawable() {
        return contentIconDrawable;
    }

    public int getContentIconColor() {
        return contentIconColor;
    }

    public int getContentCheckColor() {
        return contentCheckColor;
    }

    public int getContentTitleColor() {
        return contentTitleColor;
    }

    public int getContentShowColor() {
        return contentShowColor;
    }

    public int getContentBottomColor() {
        return contentBottomColor;
    }

    public int[] getFooterBackGradient() {
        return footerBackGradient;
    }

    public int[] getFooterButtonGradient() {
        return footerButtonGradient;
    }

    public int getFooterButtonOutlineColor() {
        return footerButtonOutlineColor;
    }

    public String getFooterTitle() {
        return footerTitle;
    }

    public int getFooterTitleColor() {
        return footerTitleColor;
    }

    public int getFooterOtherTitleColor() {
        return footerOtherTitleColor;
    }

    public int[] getFooterOtherButtonGradient() {
        return footerOtherButtonGradient;
    }

    public int getFooterOtherButtonOutlineColor() {
        return footerOtherButtonOutlineColor;
    }

    /**
     * Stores the caller's array as it is, so later changes the caller makes to that array show up
     * here. Neither the length nor null is checked.
     */
    public LorreRelAgreeBuilder setHeaderBackGradient(int[] headerBackGradient) {
        this.headerBackGradient = headerBackGradient;
        return this;
    }

    public LorreRelAgreeBuilder setHeaderBottomColor(int headerBottomColor) {
        this.headerBottomColor = headerBottomColor;
        return this;
    }

    public LorreRelAgreeBuilder setHeaderIconDrawable(int headerIconDrawable) {
        this.headerIconDrawable = headerIconDrawable;
        return this;
    }

    public LorreRelAgreeBuilder setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
        return this;
    }

    public LorreRelAgreeBuilder setHeaderTitleColor(int headerTitleColor) {
        this.headerTitleColor = headerTitleColor;
        return this;
    }

    public LorreRelAgreeBuilder setContentBackGradient(int[] contentBackGradient) {
        this.contentBackGradient = contentBackGradient;
        return this;
    }

    public LorreRelAgreeBuilder setContentIconDrawable(int contentIconDrawable) {
        this.contentIconDrawable = contentIconDrawable;
        return this;
    }

    public LorreRelAgreeBuilder setContentIconColor(int contentIconColor) {
        this.contentIconColor = contentIconColor;
        return this;
    }

    public LorreRelAgreeBuilder setContentCheckColor(int contentCheckColor) {
        this.contentCheckColor = contentCheckColor;
        return this;
    }

    public LorreRelAgreeBuilder setContentTitleColor(int contentTitleColor) {
        this.contentTitleColor = contentTitleColor;
        return this;
    }

    public LorreRelAgreeBuilder setContentShowColor(int contentShowColor) {
        this.contentShowColor = contentShowColor;
        return this;
    }

    /**
     * Returns void, unlike most setters, so it cannot sit inside a call chain.
     */
    public void setContentBottomColor(int contentBottomColor) {
        this.contentBottomColor = contentBottomColor;
    }

    public LorreRelAgreeBuilder setFooterBackGradient(int[] footerBackGradient) {
        this.footerBackGradient = footerBackGradient;
        return this;
    }

    public LorreRelAgreeBuilder setFooterButtonGradient(int[] footerButtonGradient) {
        this.footerButtonGradient = footerButtonGradient;
        return this;
    }

    public LorreRelAgreeBuilder setFooterButtonOutlineColor(int footerButtonOutlineColor) {
        this.footerButtonOutlineColor = footerButtonOutlineColor;
        return this;
    }

    public LorreRelAgreeBuilder setFooterTitle(String footerTitle) {
        this.footerTitle = footerTitle;
        return this;
    }

    public LorreRelAgreeBuilder setFooterTitleColor(int footerTitleColor) {
        this.footerTitleColor = footerTitleColor;
        return this;
    }

    public LorreRelAgreeBuilder setFooterOtherTitleColor(int footerOtherTitleColor) {
        this.footerOtherTitleColor = footerOtherTitleColor;
        return this;
    }

    public LorreRelAgreeBuilder setFooterOtherButtonGradient(int[] footerOtherButtonGradient) {
        this.footerOtherButtonGradient = footerOtherButtonGradient;
        return this;
    }

    public LorreRelAgreeBuilder setFooterOtherButtonOutlineColor(int footerOtherButtonOutlineColor) {
        this.footerOtherButtonOutlineColor = footerOtherButtonOutlineColor;
        return this;
    }

    public String getAgeTitle() {
        return ageTitle;
    }

    public LorreRelAgreeBuilder setAgeTitle(String ageTitle) {
        this.ageTitle = ageTitle;
        return this;
    }

    public String getAgeDescription() {
        return ageDescription;
    }

    public LorreRelAgreeBuilder setAgeDescription(String ageDescription) {
        this.ageDescription = ageDescription;
        return this;
    }

    public String getAgeOverMessage() {
        return ageOverMessage;
    }

    public LorreRelAgreeBuilder setAgeOverMessage(String ageOverMessage) {
        this.ageOverMessage = ageOverMessage;
        return this;
    }

    public String getAgeUnderMessage() {
        return ageUnderMessage;
    }

    public LorreRelAgreeBuilder setAgeUnderMessage(String ageUnderMessage) {
        this.ageUnderMessage = ageUnderMessage;
        return this;
    }

    public int getEmailConfirmIconDrawable() {
        return emailConfirmIconDrawable;
    }

    public LorreRelAgreeBuilder setEmailConfirmIconDrawable(int emailConfirmIconDrawable) {
        this.emailConfirmIconDrawable = emailConfirmIconDrawable;
        return this;
    }

    public int getEmailCancelIconDrawable() {
        return emailCancelIconDrawable;
    }

    public LorreRelAgreeBuilder setEmailCancelIconDrawable(int emailCancelIconDrawable) {
        this.emailCancelIconDrawable = emailCancelIconDrawable;
        return this;
    }

    public int getCheckIconColor() {
        return checkIconColor;
    }

    public LorreRelAgreeBuilder setCheckIconColor(int checkIconColor) {
        this.checkIconColor = checkIconColor;
        return this;
    }

    public int getBackIconColor() {
        return backIconColor;
    }

    public LorreRelAgreeBuilder setBackIconColor(int backIconColor) {
        this.backIconColor = backIconColor;
        return this;
    }

    public String getEmailBack() {
        return emailBack;
    }

    public LorreRelAgreeBuilder setEmailBack(String emailBack) {
        this.emailBack = emailBack;
        return this;
    }

    public String getEmailTitle() {
        return emailTitle;
    }

    public LorreRelAgreeBuilder setEmailTitle(String emailTitle) {
        this.emailTitle = emailTitle;
        return this;
    }

    public String getEmailSend() {
        return emailSend;
    }

    public LorreRelAgreeBuilder setEmailSend(String emailSend) {
        this.emailSend = emailSend;
        return this;
    }

    public String getEmailConfirm() {
        return emailConfirm;
    }

    public LorreRelAgreeBuilder setEmailConfirm(String emailConfirm) {
        this.emailConfirm = emailConfirm;
        return this;
    }

    public String getEmailDescription() {
        return emailDescription;
    }

    public LorreRelAgreeBuilder setEmailDescription(String emailDescription) {
        this.emailDescription = emailDescription;
        return this;
    }

    public String getEmailSubDescription() {
        return emailSubDescription;
    }

    public LorreRelAgreeBuilder setEmailSubDescription(String emailSubDescription) {
        this.emailSubDescription = emailSubDescription;
        return this;
    }

    public String getEmailPlaceHolder() {
        return emailPlaceHolder;
    }

    public LorreRelAgreeBuilder setEmailPlaceHolder(String emailPlaceHolder) {
        this.emailPlaceHolder = emailPlaceHolder;
        return this;
    }

    public String getEmailValidateFormatError() {
        return emailValidateFormatError;
    }

    public LorreRelAgreeBuilder setEmailValidateFormatError(String emailValidateFormatError) {
        this.emailValidateFormatError = emailValidateFormatError;
        return this;
    }

    public String getEmailSendSuccess() {
        return emailSendSuccess;
    }

    public LorreRelAgreeBuilder setEmailSendSuccess(String emailSendSuccess) {
        this.emailSendSuccess = emailSendSuccess;
        return this;
    }

    public String getEmailSendFail() {
        return emailSendFail;
    }

    public LorreRelAgreeBuilder setEmailSendFail(String emailSendFail) {
        this.emailSendFail = emailSendFail;
        return this;
    }

    public String getEmailValidateFail() {
        return emailValidateFail;
    }

    public LorreRelAgreeBuilder setEmailValidateFail(String emailValidateFail) {
        this.emailValidateFail = emailValidateFail;
        return this;
    }

    public String getEmailAuthFail() {
        return emailAuthFail;
    }

    public LorreRelAgreeBuilder setEmailAuthFail(String emailAuthFail) {
        this.emailAuthFail = emailAuthFail;
        return this;
    }

    public String getPushToastMsg() {
        return pushToastMsg;
    }

    public LorreRelAgreeBuilder setPushToastMsg(String pushToastMsg) {
        this.pushToastMsg = pushToastMsg;
        return this;
    }

    public String getNightPushToastMsg() {
        return nightPushToastMsg;
    }

    public LorreRelAgreeBuilder setNightPushToastMsg(String nightPushToastMsg) {
        this.nightPushToastMsg = nightPushToastMsg;
        return this;
    }

    public boolean isShowToastPushStatus() {
        return showToastPushStatus;
    }

    public LorreRelAgreeBuilder setShowToastPushStatus(boolean showToastPushStatus) {
        this.showToastPushStatus = showToastPushStatus;
        return this;
    }

    public boolean isMaterial() {
        return material;
    }

    /**
     * Only changes the flag and applies no palette. setMaterial(true) on a BLUE builder keeps the
     * dark navy colors. Like setContentBottomColor, it returns void.
     */
    public void setMaterial(boolean isMaterial) {
        this.material = isMaterial;
    }

    /**
     * Gradients go through Arrays.toString, which prints "null" for an unset array. The EU flag is
     * printed through isEUCountry(), so the never-set and false states both appear as false.
     */
    @Override
    public String toString() {
        return "LorreRelAgreeBuilder{" +
                "headerBackGradient=" + Arrays.toString(headerBackGradient) +
                ", headerBottomColor=" + headerBottomColor +
                ", headerIconDrawable=" + headerIconDrawable +
                ", headerTitle='" + headerTitle + '\'' +
                ", headerTitleColor=" + headerTitleColor +
                ", contentBackGradient=" + Arrays.toString(contentBackGradient) +
                ", contentIconDrawable=" + contentIconDrawable +
                ", contentIconColor=" + contentIconColor +
                ", contentCheckColor=" + contentCheckColor +
                ", contentTitleColor=" + contentTitleColor +
                ", contentShowColor=" + contentShowColor +
                ", contentBottomColor=" + contentBottomColor +
                ", footerBackGradient=" + Arrays.toString(footerBackGradient) +
                ", footerButtonGradient=" + Arrays.toString(footerButtonGradient) +
                ", footerButtonOutlineColor=" + footerButtonOutlineColor +
                ", footerTitle='" + footerTitle + '\'' +
                ", footerTitleColor=" + footerTitleColor +
                ", footerOtherTitleColor=" + footerOtherTitleColor +
                ", footerOtherButtonGradient=" + Arrays.toString(footerOtherButtonGradient) +
                ", footerOtherButtonOutlineColor=" + footerOtherButtonOutlineColor +
                ", ageTitle='" + ageTitle + '\'' +
                ", ageDescription='" + ageDescription + '\'' +
                ", ageOverMessage='" + ageOverMessage + '\'' +
                ", ageUnderMessage='" + ageUnderMessage + '\'' +
                ", emailConfirmIconDrawable=" + emailConfirmIconDrawable +
                ", emailCancelIconDrawable=" + emailCancelIconDrawable +
                ", checkIconColor=" + checkIconColor +
                ", backIconColor=" + backIconColor +
                ", emailBack='" + emailBack + '\'' +
                ", emailTitle='" + emailTitle + '\'' +
                ", emailSend='" + emailSend + '\'' +
                ", emailConfirm='" + emailConfirm + '\'' +
                ", emailDescription='" + emailDescription + '\'' +
                ", emailSubDescription='" + emailSubDescription + '\'' +
                ", emailPlaceHolder='" + emailPlaceHolder + '\'' +
                ", emailValidateFormatError='" + emailValidateFormatError + '\'' +
                ", emailSendSuccess='" + emailSendSuccess + '\'' +
                ", emailSendFail='" + emailSendFail + '\'' +
                ", emailValidateFail='" + emailValidateFail + '\'' +
                ", emailAuthFail='" + emailAuthFail + '\'' +
                ", pushToastMsg='" + pushToastMsg + '\'' +
                ", nightPushToastMsg='" + nightPushToastMsg + '\'' +
                ", showToastPushStatus=" + showToastPushStatus +
                ", showPush=" + showPush +
                ", showNightPush=" + showNightPush +
                ", allMessage='" + allMessage + '\'' +
                ", termMessage='" + termMessage + '\'' +
                ", privacyMessage='" + privacyMessage + '\'' +
                ", pushMessage='" + pushMessage + '\'' +
                ", nightPushMessage='" + nightPushMessage + '\'' +
                ", termDetailUrl='" + termDetailUrl + '\'' +
                ", privacyDetailUrl='" + privacyDetailUrl + '\'' +
                ", pushDetailURL='" + pushDetailURL + '\'' +
                ", nightPushDetailURL='" + nightPushDetailURL + '\'' +
                ", GDPRDetailURL='" + GDPRDetailURL + '\'' +
                ", adCustomDetailURL='" + adCustomDetailURL + '\'' +
                ", adNoCustomDetailURL='" + adNoCustomDetailURL + '\'' +
                ", isEUCountry=" + isEUCountry() + '\'' +
                ", currentCountry='" + currentCountry + '\'' +
                ", ageCertificationShow='" + ageCertificationShow + '\'' +
                '}';
    }
}
