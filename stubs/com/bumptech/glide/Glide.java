/*
 * Stand-in for Glide (com.bumptech.glide, an AAR, not usable on a Maven class path): the entry
 * point of the image loads that the SDK makes.
 */
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
