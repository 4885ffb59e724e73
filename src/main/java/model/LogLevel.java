package model;

/**
 * Log levels; an entry passes the level filter when its priority is at least the filter's.
 */
public enum LogLevel {
    /**
     * Priorities equal android.util.Log's DEBUG through ERROR values; FATAL takes ASSERT's 7.
     */
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    FATAL(7);

    private final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
