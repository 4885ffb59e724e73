// Stand-in for the AppsFlyer attribution SDK: it records each event it is given and answers the
// listener as the SDK does once an event is accepted.
package com.appsflyer;

import android.content.Context;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private final List<String> loggedEvents = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues,
            AppsFlyerRequestListener listener) {
        if (context == null || eventName == null || eventName.isEmpty()) {
            if (listener != null) {
                listener.onError(10, "Invalid event");
            }
            return;
        }
        loggedEvents.add(eventName);
        if (listener != null) {
            // Called at once here; AppsFlyer answers after sending the event.
            listener.onSuccess();
        }
    }

    public List<String> getLoggedEvents() {
        return loggedEvents;
    }
}
