package model;

/**
 * When log entries may go out over the network; NetworkUtils.isNetworkAvailable decides per mode.
 */
public enum SendMode {
    ALL,
    ONLY_WIFI_WITH_FILE_SAVE,
    ONLY_WIFI_WITHOUT_FILE_SAVE,
    SESSION_BASE
}
