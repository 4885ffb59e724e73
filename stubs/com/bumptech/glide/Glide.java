// Stand-in for Glide (served only as an AAR): the entry point that hands out a request manager for a
// context.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
