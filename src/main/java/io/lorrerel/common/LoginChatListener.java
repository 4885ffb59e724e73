/*
 * Uses the project query made in the game-service login flow to decide whether to start chat. Chat
 * is set up with the project id, the lower-cased store name and the saved socket value.
 */
package io.lorrerel.common;

import java.util.Locale;

class LoginChatListener implements
        LorreRelNetworkListener<ProjectQuery.Data> {

    final LoginListener loginListener;

    LoginChatListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onSuccess(ProjectQuery.Data e) {
        // A missing project or chat flag ends here without starting chat, and a false flag does as
        // well.
        if (e.getProject() == null || e.getProject().getChat() == null) {
            return;
        }

        if (e.getProject().getChat()) {
            // 채팅 추가.
            LorreRelChat.getInstance().setup(loginListener.lorreRel.projectId, loginListener.lorreRel.store.name().toLowerCase(Locale.ENGLISH), LorreRelSharedPref.get(loginListener.lorreRel.applicationContext, "name_gamepotdevice", "key_socket", ""));
        }
    }
    /**
     * A failed query starts chat anyway.
     */
    @Override
    public void onFailure(LorreRelError error) {
        // 채팅 추가.
        LorreRelChat.getInstance().setup(loginListener.lorreRel.projectId, loginListener.lorreRel.store.name().toLowerCase(Locale.ENGLISH), LorreRelSharedPref.get(loginListener.lorreRel.applicationContext, "name_gamepotdevice", "key_socket", ""));
    }
}
