/*
 * String resource ids, held as mutable static int fields and looked up by name. The launch and
 * patch status entries, from launching to versionUrl, run from 2131689984 to 2131689996 in steps
 * of one, while the numbered stringN fields are listed from the highest id to the lowest.
 */
package com.dorvira.cabal.androidtv;

public abstract class StringResourceIds {
    /**
     * Number and value rise together, from string1 at 2131689604 to string24 at 2131689732, but
     * with gaps between them, so an id cannot be worked out from its number.
     */
    public static int string24 = 2131689732;
    public static int string23 = 2131689729;
    public static int string22 = 2131689728;
    public static int string21 = 2131689724;
    public static int string20 = 2131689722;
    public static int string19 = 2131689720;
    public static int string18 = 2131689715;
    public static int string17 = 2131689709;
    public static int string16 = 2131689708;
    public static int string15 = 2131689707;
    public static int string14 = 2131689702;
    public static int string13 = 2131689701;
    public static int string12 = 2131689700;
    public static int string11 = 2131689699;
    public static int string10 = 2131689698;
    public static int string9 = 2131689696;
    public static int string8 = 2131689692;
    public static int string7 = 2131689690;
    public static int string6 = 2131689689;
    public static int string5 = 2131689688;
    public static int string4 = 2131689686;
    public static int string3 = 2131689685;
    public static int string2 = 2131689620;
    public static int string1 = 2131689604;
    public static int launching = 2131689984;
    public static int checkingPatch = 2131689985;
    public static int checkingVersion = 2131689986;
    public static int downloading = 2131689987;
    public static int verifying = 2131689988;
    public static int uncompressing = 2131689989;
    public static int verifyFailed = 2131689990;
    public static int noSpaceLeft = 2131689991;
    public static int patchFailed = 2131689992;
    public static int versionDownloadFailed = 2131689993;
    public static int versionParseFailed = 2131689994;
    public static int startingGame = 2131689995;
    public static int versionUrl = 2131689996;
}
