/*
 * Adds maintenance, game-service conflict and update-needed callbacks to the generic channel
 * listener.
 */
package io.lorrerel.channel;

import io.lorrerel.common.LorreRelAppStatus;

public  interface LorreRelAppStatusChannelListener<T> extends LorreRelChannelListener<T>{
    void onMainternance(LorreRelAppStatus appStatus);
    void onGameServiceConflict(LorreRelUserInfo userInfo);
    void onNeedUpdate(LorreRelAppStatus appStatus);
}
