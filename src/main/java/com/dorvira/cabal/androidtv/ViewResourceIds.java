/*
 * View ids, held as mutable static ints and passed by name to findViewById. LanguageSelectActivity
 * uses rootView, nextButton, cancelButton, closeButton and the two language buttons, and
 * SplashActivity uses videoView and placeholderView. Each value must equal the id of the matching
 * view in the inflated layout; otherwise findViewById returns null and the next call on that view
 * throws.
 */
package com.dorvira.cabal.androidtv;

public abstract class ViewResourceIds {

    /**
     * The numbered viewIdN fields are declared from the highest number to the lowest, but their
     * values do not follow that order: viewId38 is 2131296556 while viewId37 is 2131296341.
     */
    public static int viewId58 = 2131296429;
    public static int viewId57 = 2131296428;
    public static int viewId56 = 2131296423;
    public static int viewId55 = 2131296422;
    public static int viewId54 = 2131296421;

    /**
     * The three popup buttons take three consecutive ids, 2131296417 to 2131296419.
     */
    public static int cancelButton = 2131296417;
    public static int closeButton = 2131296418;
    public static int nextButton = 2131296419;

    public static int viewId50 = 2131296412;
    public static int viewId49 = 2131296411;
    public static int viewId48 = 2131296410;
    public static int viewId47 = 2131296376;
    public static int viewId46 = 2131296349;
    public static int viewId45 = 2131296348;
    public static int viewId44 = 2131296347;
    /**
     * The language buttons sit inside the numbered run, at 2131296346 and 2131296339, seven apart.
     */
    public static int languageTwoButton = 2131296346;
    public static int viewId42 = 2131296345;
    public static int viewId41 = 2131296344;
    public static int viewId40 = 2131296343;
    public static int viewId39 = 2131296342;
    public static int viewId38 = 2131296556;
    public static int viewId37 = 2131296341;
    public static int viewId36 = 2131296554;
    public static int viewId35 = 2131296340;
    public static int viewId34 = 2131296553;
    public static int languageOneButton = 2131296339;
    public static int viewId32 = 2131296552;
    public static int viewId31 = 2131296338;
    public static int viewId30 = 2131296551;
    public static int viewId29 = 2131296337;
    public static int viewId28 = 2131296550;
    public static int viewId27 = 2131296324;
    public static int viewId26 = 2131296549;
    /**
     * SplashActivity hides both of these views in onCreate and later shows only the video.
     */
    public static int videoView = 2131296518;
    public static int placeholderView = 2131296516;
    public static int viewId23 = 2131296486;
    public static int viewId22 = 2131296483;
    public static int viewId21 = 2131296482;
    public static int viewId20 = 2131296481;
    public static int viewId19 = 2131296480;
    public static int viewId18 = 2131296477;
    public static int viewId17 = 2131296476;
    public static int viewId16 = 2131296475;
    public static int viewId15 = 2131296474;
    public static int viewId14 = 2131296473;
    public static int viewId13 = 2131296472;

    public static int viewId12 = 2131296451;
    public static int viewId11 = 2131296450;
    public static int viewId10 = 2131296449;
    public static int viewId9 = 2131296448;
    public static int viewId8 = 2131296447;
    public static int viewId7 = 2131296446;
    public static int viewId6 = 2131296444;
    public static int viewId5 = 2131296443;
    public static int viewId4 = 2131296433;
    public static int viewId3 = 2131296432;
    public static int viewId2 = 2131296431;
    /**
     * LanguageSelectActivity passes this view as the inflate root; its value, 2131296430, is one
     * below viewId2.
     */
    public static int rootView = 2131296430;
    /**
     * From rootLayout to buttonNoThanks the ids rise by one per field, from 2131296768 to
     * 2131296798, so each name here maps to a distinct id.
     */
    public static int rootLayout = 2131296768;
    public static int currentProgressBar = 2131296769;
    public static int totalProgressBar = 2131296770;
    public static int statusText = 2131296771;
    public static int percentText = 2131296772;
    public static int percentSign = 2131296773;
    public static int titleText = 2131296774;
    public static int descriptionText = 2131296775;
    public static int loadingImage = 2131296776;
    public static int loaderImage = 2131296777;
    public static int loaderBackground = 2131296778;
    public static int subLayout = 2131296779;
    public static int noticeView = 2131296780;
    public static int bannerView = 2131296781;
    public static int slideshowLayout = 2131296782;
    public static int videoLayout = 2131296783;
    public static int indicatorLayout = 2131296784;
    public static int imageSwitcher = 2131296785;
    public static int leftKey = 2131296786;
    public static int rightKey = 2131296787;
    public static int introButton = 2131296788;
    public static int replayButton = 2131296789;
    public static int introVideo = 2131296790;
    public static int popupRoot = 2131296791;
    public static int patchSizeText = 2131296792;
    public static int patchMessageText = 2131296793;
    public static int patchNoticeText = 2131296794;
    public static int patchTitleText = 2131296795;
    public static int buttonOk = 2131296796;
    public static int buttonNo = 2131296797;
    public static int buttonNoThanks = 2131296798;
}
