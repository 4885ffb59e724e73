/*
 * Holds configuration values for one setup and resolves the crash-dialog resource ids. Each id is
 * resolved in order: a positive id stored here, then the value from the wrapped configuration
 * object, then a fallback. The other fields are only reported by toString.
 */
package com.navercorp.nelo2.android;

import config.NeloConf;

import model.InitLogMode;
import model.CrashReportMode;
import model.LogLevel;
import model.SendMode;

public class NeloConfig {
    /**
     * These flags are boxed Booleans, so each one can also be null.
     */
    private Boolean enableSendLogCatMain = null;
    private Boolean enableSendLogCatRadio = null;
    private Boolean enableSendLogCatEvents = null;
    private Boolean debugMode = null;

    /**
     * A value of 0 or less counts as unset in the getters below, which then consult the wrapped
     * configuration.
     */
    private int resDialogIcon = 0;
    private int resDialogTitle = 0;
    private int resDialogText = 0;
    private String collectorUrl = null;
    private String projectName = null;
    private String projectVersion = null;
    private String logType = null;
    private String logSource = null;
    private CrashReportMode mode = null;
    private SendMode sendMode = null;
    private InitLogMode sendInitLog = null;
    private LogLevel logLevel = null;

    /**
     * The second source consulted by the getters. It may be null, in which case the fallbacks
     * apply.
     */
    private NeloConf neloConfig;

    public NeloConfig(NeloConf neloConf) {
        this.neloConfig = neloConf;
    }

    /**
     * For example, resDialogIcon 0 with no wrapped configuration yields the platform's alert icon.
     */
    int getResDialogIcon() {
        if(this.resDialogIcon > 0) return this.resDialogIcon;
        if(neloConfig != null) return neloConfig.resDialogIcon();
        return android.R.drawable.ic_dialog_alert;
    }

    /**
     * Falls back to 0 rather than a platform resource when neither source gives a value;
     * getResDialogTitle behaves the same way.
     */
    int getResDialogText() {
        if(this.resDialogText > 0) return this.resDialogText;
        if(neloConfig != null) return neloConfig.resDialogText();
        return 0;
    }

    int getResDialogTitle() {
        if(this.resDialogTitle > 0) return this.resDialogTitle;
        if(neloConfig != null) return neloConfig.resDialogTitle();
        return 0;
    }

    @Override
    public String toString() {
        return "Nelo2Configuration{" +
                "resDialogIcon=" + resDialogIcon +
                ", resDialogTitle=" + resDialogTitle +
                ", resDialogText=" + resDialogText +
                ", neloConf=" + neloConfig +
                ", collectorUrl='" + collectorUrl + '\'' +
                ", projectName='" + projectName + '\'' +
                ", projectVersion='" + projectVersion + '\'' +
                ", logType='" + logType + '\'' +
                ", logSource='" + logSource + '\'' +
                ", mode=" + mode +
                ", sendMode=" + sendMode +
                ", enableSendLogCatMain=" + enableSendLogCatMain +
                ", enableSendLogCatRadio=" + enableSendLogCatRadio +
                ", enableSendLogCatEvents=" + enableSendLogCatEvents +
                ", debug=" + debugMode +
                ", sendInitLog=" + sendInitLog +
                ", logLevel=" + logLevel +
                '}';
    }
}
