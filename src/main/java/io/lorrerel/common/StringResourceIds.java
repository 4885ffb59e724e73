/*
 * Holds int resource ids for the age, email and consent texts of the agreement screens, grouped by
 * screen part. The fields are public, static and not final, so any code can replace an id at
 * runtime and every later lookup uses the new value. Each name has its own id here.
 */
package io.lorrerel.common;

/**
 * String resource ids of the agreement texts.
 */
public abstract class StringResourceIds {
    public static int agreeHeaderTitle = 2131690529;
    public static int agreeFooterTitle = 2131690530;
    public static int ageTitle = 2131690531;
    public static int ageDescription = 2131690532;
    public static int ageOverMessage = 2131690533;
    public static int ageUnderMessage = 2131690534;
    public static int emailBack = 2131690535;
    public static int emailTitle = 2131690536;
    public static int emailSend = 2131690537;
    public static int emailConfirm = 2131690538;
    public static int emailDescription = 2131690539;
    public static int emailSubDescription = 2131690540;
    public static int emailPlaceHolder = 2131690541;
    public static int emailValidateFormatError = 2131690542;
    public static int emailSendSuccess = 2131690543;
    public static int emailSendFail = 2131690544;
    public static int emailValidateFail = 2131690545;
    public static int emailAuthFail = 2131690546;
    public static int allMessage = 2131690547;
    public static int termMessage = 2131690548;
    public static int termPushMessage = 2131690549;
    public static int privacyMessage = 2131690550;
    public static int pushMessage = 2131690551;
    public static int nightPushMessage = 2131690552;
}
