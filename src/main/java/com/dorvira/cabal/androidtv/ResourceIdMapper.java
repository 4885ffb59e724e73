package com.dorvira.cabal.androidtv;

public abstract class ResourceIdMapper {
    // Maps an index 0..11 to its resource id; anything else falls back to the first one
    public static int mapIndexToResource(int index) {
        switch (index) {
            case 0:
                return DimenResourceIds.dimen1;
            case 1:
                return DimenResourceIds.dimen5;
            case 2:
                return DimenResourceIds.dimen6;
            case 3:
                return DimenResourceIds.dimen7;
            case 4:
                return DimenResourceIds.dimen8;
            case 5:
                return DimenResourceIds.dimen9;
            case 6:
                return DimenResourceIds.dimen10;
            case 7:
                return DimenResourceIds.dimen11;
            case 8:
                return DimenResourceIds.dimen12;
            case 9:
                return DimenResourceIds.dimen2;
            case 10:
                return DimenResourceIds.dimen3;
            case 11:
                return DimenResourceIds.dimen4;
            default:
                return DimenResourceIds.dimen1;
        }
    }
}
