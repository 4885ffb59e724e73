/*
 * Receives the result of the signed delete request. Success is ignored and failure is only logged,
 * so neither changes the member deletion that follows.
 */
package io.lorrerel.common;

class SensDeleteCallback implements LorreRelListener<String> {
    final SensDeleteListener sensListener;

    SensDeleteCallback(SensDeleteListener sensListener) {
        this.sensListener = sensListener;
    }

    @Override
    public void onSuccess(String result) {
        onSensDeleted(result);
    }

    public void onSensDeleted(String result) {
    }

    @Override
    public void onFailure(LorreRelError error) {
        LorreRelLog.w(error.toString());
    }
}
