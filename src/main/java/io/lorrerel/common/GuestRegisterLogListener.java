/*
 * Receives the result of registering a new guest. The data is only logged and errors are ignored,
 * so this call does not affect the guest sign-in started alongside it.
 */
package io.lorrerel.common;

class GuestRegisterLogListener implements LorreRelNetworkListener<CreateGuestMutation.CreateGuestData> {
    final GuestMemberCreatedListener memberCreatedListener;

    GuestRegisterLogListener(GuestMemberCreatedListener memberCreatedListener) {
        this.memberCreatedListener = memberCreatedListener;
    }

    @Override
    public void onSuccess(CreateGuestMutation.CreateGuestData data) {
        onGuestRegistered(data);
    }

    public void onGuestRegistered(CreateGuestMutation.CreateGuestData data) {
        LorreRelLog.e("onSuccessGuest - " + data);
    }

    @Override
    public void onFailure(LorreRelError error) {
    }
}
