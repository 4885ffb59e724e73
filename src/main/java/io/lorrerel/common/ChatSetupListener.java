/*
 * Uses the project query made in the login-response flow to decide whether to start chat. Chat is
 * set up with the project id, the lower-cased store name and the saved socket value.
 */
package io.lorrerel.common;

import java.util.Locale;

class ChatSetupListener implements
        LorreRelNetworkListener<ProjectQuery.Data> {

    final LoginResponseListener loginResponse;

    ChatSetupListener(LoginResponseListener loginResponse) {
        this.loginResponse = loginResponse;
    }

    @Override
    public void onSuccess(ProjectQuery.Data e) {
        // Chat starts only when the project and its chat flag are non-null and the flag is true.
        if (e.getProject() != null && e.getProject().getChat() != null) {
            if (e.getProject().getChat()) {
                // 채팅 추가.
                LorreRelChat.getInstance().setup(loginResponse.lorreRel.projectId, loginResponse.lorreRel.store.name().toLowerCase(Locale.ENGLISH), LorreRelSharedPref.get(loginResponse.lorreRel.applicationContext, "name_gamepotdevice", "key_socket", ""));
            }
        }
    }
    /**
     * A failed query still starts chat, so only a successful reply with chat off or absent leaves
     * chat unstarted.
     */
    @Override
    public void onFailure(LorreRelError error) {
        // 채팅 추가.
        LorreRelChat.getInstance().setup(loginResponse.lorreRel.projectId, loginResponse.lorreRel.store.name().toLowerCase(Locale.ENGLISH), LorreRelSharedPref.get(loginResponse.lorreRel.applicationContext, "name_gamepotdevice", "key_socket", ""));
    }
}
