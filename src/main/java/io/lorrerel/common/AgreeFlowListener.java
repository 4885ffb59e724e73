package io.lorrerel.common;

import android.app.Activity;

/**
 * Holds the state of one agree flow; the child listeners reach lorreRel, the activity and caller
 * through it.
 */
class AgreeFlowListener implements
        LorreRelNetworkListener<String> {

    final LorreRel lorreRel;
    final Activity activity;
    final LorreRelAgreeBuilder builder;
    final LorreRelListener listener;

    AgreeFlowListener(LorreRel lorreRel, Activity activity, LorreRelAgreeBuilder builder, LorreRelListener listener) {
        this.lorreRel = lorreRel;
        this.activity = activity;
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String e) {

        // The network callback may arrive off the UI thread, so the dialog is posted to the
        // activity.
        activity.runOnUiThread(new AgreeDialogRunnable(this));

    }

    @Override
    public void onFailure(LorreRelError error) {
        if (listener != null) {
            listener.onFailure(error);
        }
    }

}
