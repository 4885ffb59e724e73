package model;

/**
 * Whether init sends the session log, and whether it marks it as saved.
 */
public enum InitLogMode {
    NONE,
    SEND_SESSION,
    /**
     * Differs from SEND_SESSION only in marking the log as saved.
     */
    SEND_SESSION_WITH_SAVE
}
