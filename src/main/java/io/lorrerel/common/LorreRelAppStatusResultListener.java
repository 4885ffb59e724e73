package io.lorrerel.common;

/**
 * Result of the app status check: normal, maintenance or a required update.
 */
public interface LorreRelAppStatusResultListener {
    void onSuccess();
    void onFailure(LorreRelError error);
    /**
     * Maintenance and update outcomes each receive the LorreRelAppStatus; onSuccess receives
     * nothing.
     */
    void onMainternance(LorreRelAppStatus status);
    void onNeedUpdate(LorreRelAppStatus status);
}
