/*
 * Builds one process-wide connector that forwards events and user properties to an
 * AppMeasurementSdk and drops any call the zzc checks reject. c() creates the shared instance
 * once, locking on the class. When firebaseApp.t() is true, c() also subscribes to data collection
 * default changes and puts a flag in the bundle handed to the SDK. a() and b() run their checks in
 * a fixed order and reach the SDK only when every check passes.
 */
package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.internal.zzc;
import com.google.firebase.events.Subscriber;

import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsConnectorImpl implements AnalyticsConnector {
    /**
     * Holds the shared instance. It is volatile so the unlocked first check in c() sees a fully
     * built object published by another thread.
     */
    private static volatile AnalyticsConnector b;
    @VisibleForTesting
    final AppMeasurementSdk a;

    AnalyticsConnectorImpl(AppMeasurementSdk appMeasurementSdk) {
        Preconditions.checkNotNull(appMeasurementSdk);
        this.a = appMeasurementSdk;
        new ConcurrentHashMap();
    }

    @KeepForSdk
    @NonNull
    public static AnalyticsConnector c(@NonNull FirebaseApp firebaseApp, @NonNull Context context, @NonNull Subscriber subscriber) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building one.
        if (b == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                if (b == null) {
                    // Capacity 1 because at most one key is put. The bundle stays empty when
                    // firebaseApp.t() is false.
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.t()) {
                        // Forward data collection default changes to the measurement SDK.
                        subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run, event -> {
                            boolean enabled = ((DataCollectionDefaultChange) event.getPayload()).enabled;
                            synchronized (AnalyticsConnectorImpl.class) {
                                // The handler reads the singleton under the same class lock, so an
                                // event arriving during creation waits until the instance has been
                                // assigned.
                                AnalyticsConnector connector = AnalyticsConnectorImpl.b;
                                Preconditions.checkNotNull(connector);
                                ((AnalyticsConnectorImpl) connector).a.c(enabled);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.s());
                    }
                    b = new AnalyticsConnectorImpl(zzee.r(context, null, null, null, bundle).o());
                }
            }
        }
        return b;
    }

    @Override
    @KeepForSdk
    public void a(@NonNull String source, @NonNull String name, @NonNull Bundle params) {
        // Although params is marked @NonNull, a null is swapped for an empty bundle so the checks
        // below always receive a bundle.
        if (params == null) {
            params = new Bundle();
        }
        // A failed check returns silently with no error. zzc.b runs on params only after all three
        // checks pass, just before forwarding.
        if (!zzc.f(source)) {
            return;
        }
        if (!zzc.d(name, params)) {
            return;
        }
        if (!zzc.c(source, name, params)) {
            return;
        }
        zzc.b(source, name, params);
        this.a.a(source, name, params);
    }

    @Override
    @KeepForSdk
    public void b(@NonNull String source, @NonNull String name, @NonNull Object value) {
        // Uses the same silent-drop pattern as a(). The value goes to the SDK unchanged, with no
        // null handling here.
        if (!zzc.f(source)) {
            return;
        }
        if (!zzc.g(source, name)) {
            return;
        }
        this.a.b(source, name, value);
    }
}
