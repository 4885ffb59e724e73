// Stand-in for Firebase's legacy FirebaseInstanceIdService (served only as an AAR): the service told
// when the instance id token is refreshed.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
