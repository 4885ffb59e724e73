/*
 * Turns a zero-based slide position into the matching slide field of LauncherResourceIds, reading
 * the field at call time.
 */
package com.dorvira.cabal.androidtv;

public abstract class ResourceIdMapper {
    // Maps an index 0..11 to its resource id; anything else falls back to the first one
    public static int slideForIndex(int index) {
        // The ids do not rise with the slide number, so each index needs its own case; for
        // example, index 9 returns slide10, whose id is 2131165272, only one above slide1.
        switch (index) {
            case 0:
                return LauncherResourceIds.slide1;
            case 1:
                return LauncherResourceIds.slide2;
            case 2:
                return LauncherResourceIds.slide3;
            case 3:
                return LauncherResourceIds.slide4;
            case 4:
                return LauncherResourceIds.slide5;
            case 5:
                return LauncherResourceIds.slide6;
            case 6:
                return LauncherResourceIds.slide7;
            case 7:
                return LauncherResourceIds.slide8;
            case 8:
                return LauncherResourceIds.slide9;
            case 9:
                return LauncherResourceIds.slide10;
            case 10:
                return LauncherResourceIds.slide11;
            case 11:
                return LauncherResourceIds.slide12;
            // This covers negative indexes and any index of 12 or more, which return slide1
            // instead of throwing.
            default:
                return LauncherResourceIds.slide1;
        }
    }
}
