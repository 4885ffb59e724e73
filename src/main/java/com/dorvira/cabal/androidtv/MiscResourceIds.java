/*
 * Two resource ids, kept as mutable static ints and read by name.
 */
package com.dorvira.cabal.androidtv;

public abstract class MiscResourceIds {
    public static int resourceId = 2130968579;
    public static int dataLoaded = 2130968832;
}
