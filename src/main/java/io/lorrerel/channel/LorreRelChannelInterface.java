/*
 * Contract that each sign-in channel fulfils, where every call is given the current activity.
 * Asynchronous calls report back through a listener. The login check and the activity-result
 * hand-off return a boolean at once.
 */
package io.lorrerel.channel;

import android.app.Activity;
import android.content.Intent;

import io.lorrerel.common.LorreRelListener;

/**
 * One sign-in channel (Google, Facebook, ...), added with LorreRelChannel.addChannel.
 */
public interface LorreRelChannelInterface {
    void doInit(Activity activity);
    void doLogin(Activity activity, int requestCode, LorreRelChannelListener listener);
    boolean doValidLogin(Activity activity);
    void doLocalUser(Activity activity, LorreRelListener listener);
    void doLogout(Activity activity, LorreRelListener listener);
    void doUnregister(Activity activity, LorreRelListener listener);
    boolean doActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
