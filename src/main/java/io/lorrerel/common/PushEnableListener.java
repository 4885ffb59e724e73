/*
 * Re-applies the stored agreement choices to the push settings once the game-service FCM token
 * send succeeds. Without agreement info it does nothing, and any exception is logged rather than
 * thrown.
 */
package io.lorrerel.common;

class PushEnableListener implements LorreRelCommonListener {

    final LoginListener loginListener;

    PushEnableListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onSuccess() {
        try {
            LorreRelAgreeInfo agreeInfo;
            agreeInfo = loginListener.lorreRel.setting.getAgreeInfo();
            if (agreeInfo != null) {
                boolean isPush = false;
                boolean isNight = false;
                // When the GDPR list exists it alone decides, so an empty list turns both flags
                // off. Otherwise the stored push and night flags are used.
                if (agreeInfo.getAgreeGDPR() != null) {
                    isPush = agreeInfo.getAgreeGDPR().contains("gdpr_push_normal");
                    isNight = agreeInfo.getAgreeGDPR().contains("gdpr_push_night");
                } else {
                    isPush = agreeInfo.isAgreePush();
                    isNight = agreeInfo.isAgreeNight();
                }
                loginListener.lorreRel.setPushEnable(isPush, isNight, true, null);
            }
        } catch (Exception e) {
            LorreRelLog.e("setPushEnable error", e);
        }
    }

    @Override
    public void onFailure(LorreRelError error) {}
}
