/*
 * Holds drawable and animation resource ids as static fields that other classes, such as
 * ResourceIdMapper, read by name. Because the fields are not final, they are not compile-time
 * constants: their values can change at runtime and they cannot serve as switch case labels.
 */
package com.dorvira.cabal.androidtv;

/**
 * Generated drawable and anim ids; they must match the packaged resource table exactly.
 */
public abstract class LauncherResourceIds {

    /**
     * The slide ids are consecutive, and ResourceIdMapper relies on only these twelve.
     */
    public static int slide1 = 2131165271;
    /**
     * Numeric order follows the names sorted as text, not the slide number: slide10 is the id
     * right after slide1, and slide2 is slide1 + 4, so arithmetic on slide ids picks the wrong
     * slide.
     */
    public static int slide10 = 2131165272;
    public static int slide11 = 2131165273;
    public static int slide12 = 2131165274;
    public static int slide2 = 2131165275;
    public static int slide3 = 2131165276;
    public static int slide4 = 2131165277;
    public static int slide5 = 2131165278;
    public static int slide6 = 2131165279;
    public static int slide7 = 2131165280;
    public static int slide8 = 2131165281;
    public static int slide9 = 2131165282;
    public static int dimen13 = 2131165370;
    public static int dimen14 = 2131165371;
    public static int dimen15 = 2131165377;
    public static int dimen16 = 2131165378;
    public static int dimen17 = 2131165380;
    public static int dimen18 = 2131165394;
    public static int dimen19 = 2131165395;
    public static int dimen20 = 2131165427;
    public static int dimen21 = 2131165428;
    public static int dimen22 = 2131165429;
    public static int indicatorOn = 2131165696;
    public static int indicatorOff = 2131165697;
    public static int loaderRotate = 2130837760;
    public static int slideNextIn = 2130837761;
    public static int slideNextOut = 2130837762;
    public static int slidePrevIn = 2130837763;
    public static int slidePrevOut = 2130837764;
    /**
     * Same value as slide1, 2131165271.
     */
    public static int firstSlide = 2131165271;
}
