/*
 * Holds two mutable static resource ids that UsageTracker resolves with getString.
 */
package app.lorrerel;

public abstract class ResourceIds {

    public static int projectIdRes = 2131689612;
    public static int loggerInfoRes = 2131689616;

}
