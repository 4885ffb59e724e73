/*
 * Handles the creation of a new guest member. It saves the id on the device so a later guest login
 * can reuse it, makes that id the current member, then both registers the guest and signs it in.
 */
package io.lorrerel.common;

class GuestMemberCreatedListener implements LorreRelListener<String> {
    final GuestLoginListener guestLoginListener;
    final String guestPassword;

    GuestMemberCreatedListener(GuestLoginListener guestLoginListener, String guestPassword) {
        this.guestLoginListener = guestLoginListener;
        this.guestPassword = guestPassword;
    }

    @Override
    public void onSuccess(String memberId) {
        onGuestMemberCreated(memberId);
    }

    public void onGuestMemberCreated(String memberId) {
        LorreRelSharedPref.set(guestLoginListener.lorreRel.applicationContext, "name_gamepotcommon", "key_guestmemberid", memberId);
        guestLoginListener.lorreRel.setting.setMemberId(memberId);
        // Registration and sign-in are started one after the other without waiting. The
        // registration result is only logged.
        guestLoginListener.lorreRel.graphQLRequest.createGuest(guestLoginListener.lorreRel.projectId, guestLoginListener.lorreRel.getAID(), memberId, guestPassword, "", new GuestRegisterLogListener(this));
        guestLoginListener.lorreRel.signIn(guestLoginListener.activity, "", "", guestLoginListener.loginType, guestPassword, "", new GuestSignInResultListener(this));
    }

    @Override
    public void onFailure(LorreRelError error) {
        guestLoginListener.callback.onFailure(error);
    }
}
