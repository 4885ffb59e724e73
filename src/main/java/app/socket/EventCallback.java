package app.socket;

/**
 * Callback whose one method accepts any number of untyped arguments.
 */
public interface EventCallback {
    void emit(Object... args);
}
