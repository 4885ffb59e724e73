/*
 * Acts on the cancel-withdrawal reply. On success it repeats the signInWithGameService call with
 * the stored id, key, type and caller. On failure it forwards the error, but only when a caller
 * exists.
 */
package io.lorrerel.common;

class WithdrawRestoreListener implements
        LorreRelNetworkListener {

    final WithdrawConfirmClick confirmClick;

    WithdrawRestoreListener(WithdrawConfirmClick confirmClick) {
        this.confirmClick = confirmClick;
    }

    @Override
    public void onSuccess(Object c) {
        confirmClick.loginListener.lorreRel.signInWithGameService(confirmClick.loginListener.activity, confirmClick.loginListener.signInId,
                confirmClick.loginListener.signInKey, confirmClick.loginListener.signInType,
                confirmClick.loginListener.listener);
    }

    @Override
    public void onFailure(LorreRelError error) {
        if (confirmClick.loginListener.listener != null) {
            confirmClick.loginListener.listener.onFailure(error);
        }
    }
}
