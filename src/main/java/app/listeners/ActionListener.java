/*
 * Callback pair through which a batch send reports success or failure.
 */
package app.listeners;

public interface ActionListener {
    void onSuccess();
    void onFailure();
}
