/*
 * Takes the user's answer from the agreement dialog and saves it in the settings and the device
 * shared preferences. It then sends the push and GDPR choices to the server and reports to the
 * flow's caller. Each server call sits in its own try block, so a throw in one is logged and
 * blocks neither the other call nor the final callback.
 */
package io.lorrerel.common;

import java.util.List;

class AgreeInfoListener implements
        LorreRelListener<LorreRelAgreeInfo> {

    final AgreeDialogRunnable runnable;

    AgreeInfoListener(AgreeDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSuccess(LorreRelAgreeInfo info) {

        runnable.flow.lorreRel.setting.setAgreeInfo(info);

        // The checked flag and the JSON form of the answer go to shared preferences, so they
        // persist beyond the in-memory settings.
        LorreRelSharedPref.set(runnable.flow.lorreRel.applicationContext, "name_gamepotdevice", "key_agree_checked", true);

        LorreRelSharedPref.set(runnable.flow.lorreRel.applicationContext, "name_gamepotdevice", "key_gdpr_checked_info", info.toJSONString());

        try {
            runnable.flow.lorreRel.graphQLRequest.setAgree(runnable.flow.lorreRel.projectId,
                    info.isAgreePush(), info.isAgreeNight(), new AgreeSetListener(this)
            );

        } catch (Exception e) {
            LorreRelLog.e("setAgree error", e);
        }

        try {
            int gdprVersion = info.getAgreeGDPRStatus();
            List<String> gdprList = info.getAgreeGDPR();
            // GDPR is sent only when the status is not -1 and the list has at least one entry. For
            // example, status -1 with any list skips the call.
            if (gdprVersion != -1 && gdprList.size() > 0) {

                runnable.flow.lorreRel.graphQLRequest.setGDPR(runnable.flow.lorreRel.projectId,
                    gdprVersion, gdprList, info.getEmailVerified(), new AgreeGdprListener(this)
                );
            }
        } catch (Exception e) {
            LorreRelLog.e("setGDPR error", e);
        }

        if (runnable.flow.listener != null) {
            runnable.flow.listener.onSuccess(info);
        }
    }

    @Override
    public void onFailure(LorreRelError error) {
        if (runnable.flow.listener != null) {
            runnable.flow.listener.onFailure(error);
        }
    }
}
