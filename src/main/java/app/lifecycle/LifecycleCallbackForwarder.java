/*
 * Adapts the framework's Application.ActivityLifecycleCallbacks interface to
 * ActivityLifecycleListener. Each of the seven callbacks passes its activity, plus the Bundle
 * where there is one, unchanged to the single listener given at construction, on the thread the
 * framework calls from. Nothing is filtered, reordered or added.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Forwards the framework's activity lifecycle callbacks to an ActivityLifecycleListener.
 */
public class LifecycleCallbackForwarder implements Application.ActivityLifecycleCallbacks
{
    private ActivityLifecycleListener listener;
    /**
     * The listener is stored as given and used by every callback without a check, so it must be
     * non-null before the forwarder is registered with an Application.
     */
    public LifecycleCallbackForwarder(ActivityLifecycleListener listener)
    {
        this.listener = listener;
    }

    @Override public void onActivityCreated(Activity activity, Bundle bundle)
    {
        listener.onActivityCreated(activity, bundle);
    }

    @Override public void onActivityDestroyed(Activity activity)
    {
        listener.onActivityDestroyed(activity);
    }

    @Override public void onActivityPaused(Activity activity)
    {
        listener.onActivityPaused(activity);
    }

    @Override public void onActivityResumed(Activity activity)
    {
        listener.onActivityResumed(activity);
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {
        listener.onActivitySaveInstanceState(activity, bundle);
    }

    @Override public void onActivityStarted(Activity activity)
    {
        listener.onActivityStarted(activity);
    }

    @Override public void onActivityStopped(Activity activity)
    {
        listener.onActivityStopped(activity);
    }
}
