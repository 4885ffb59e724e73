package model;

/**
 * Crash report mode: NONE only hands the crash on, SILENT sends it first.
 */
public enum CrashReportMode {
    NONE,
    /**
     * SILENT is the default in NeloDefaults.
     */
    SILENT
}
