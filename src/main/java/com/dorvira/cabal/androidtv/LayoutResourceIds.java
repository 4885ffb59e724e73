/*
 * Supplies layout resource ids by name; LanguageSelectActivity inflates languageLayout, and
 * SplashActivity sets splashLayout as its content view.
 */
package com.dorvira.cabal.androidtv;

/**
 * Generated layout ids.
 */
public abstract class LayoutResourceIds {

    public static int layout1 = 2131492892;
    public static int layout2 = 2131492893;
    public static int layout3 = 2131492894;
    public static int layout4 = 2131492895;
    public static int layout5 = 2131492896;
    public static int layout6 = 2131492897;
    public static int languageLayout = 2131492898;
    public static int splashLayout = 2131492899;
    public static int launcherLayout = 2131493120;
    public static int patchPopup = 2131493121;
}
