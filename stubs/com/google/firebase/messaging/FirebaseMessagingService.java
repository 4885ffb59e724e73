// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (served only as an AAR): the
// service the push service hands messages and new tokens to. Whoever plays the push service (a test,
// the example) builds the service and calls these.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
