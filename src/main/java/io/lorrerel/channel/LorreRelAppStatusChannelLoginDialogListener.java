package io.lorrerel.channel;

import io.lorrerel.common.LorreRelAppStatus;

/**
 * Outcomes of the login dialog: a signed-in user, an app status that blocks entry, or the exit.
 */
public interface LorreRelAppStatusChannelLoginDialogListener {
    void onSuccess(LorreRelUserInfo userInfo);
    /**
     * Both status callbacks receive the server's app status, while onGameServiceConflict gets the
     * user instead.
     */
    void onMainternance(LorreRelAppStatus appStatus);
    void onNeedUpdate(LorreRelAppStatus appStatus);
    void onGameServiceConflict(LorreRelUserInfo userInfo);
    void onExit();
}
