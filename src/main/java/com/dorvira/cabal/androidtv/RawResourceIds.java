/*
 * Raw resource ids, kept as mutable static ints and referenced by field name.
 */
package com.dorvira.cabal.androidtv;

public abstract class RawResourceIds {
    public static int raw2 = 2131623945;
    public static int raw1 = 2131623938;
    public static int bgm = 2131624192;
}
