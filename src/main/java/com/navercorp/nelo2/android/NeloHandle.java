/*
 * A plain mutable holder for one logging instance's settings. Its public fields are read and
 * assigned directly, with no validation.
 */
package com.navercorp.nelo2.android;

import android.content.Context;

import model.SendMode;

import java.util.HashMap;

class NeloHandle {

    public String projectName = null;
    public String projectVersion = null;
    public String appDisplayName = null;
    public String reportServer = null;
    public String userId = null;
    public int timeOut = 10000;
    public String logType = null;
    public String logSource = null;

    /**
     * This map is null until it is assigned, so readers must check for null before using it.
     */
    public HashMap<String, String> customMessage = null;
    public Context context = null;

    public String sessionId = null;
    public String neloInstallId = null;

    /**
     * Defaults to SendMode.ALL, so an instance created without changes uses that mode.
     */
    public SendMode sendMode = SendMode.ALL;

    public NeloHandle() {}

    @Override
    public String toString() {
        // Every field after the first starts on its own line, which keeps long values readable in
        // log output.
        return "NeloHandle{" +
                "projectName='" + projectName + '\'' +
                "\n, projectVersion='" + projectVersion + '\'' +
                "\n, appDisplayName='" + appDisplayName + '\'' +
                "\n, reportServer='" + reportServer + '\'' +
                "\n, userId='" + userId + '\'' +
                "\n, sessiodID='" + sessionId + '\'' +
                "\n, neloInstallId='" + neloInstallId + '\'' +
                "\n, timeOut=" + timeOut +
                "\n, logType='" + logType + '\'' +
                "\n, logSource='" + logSource + '\'' +
                "\n, customMessage=" + customMessage +
                "\n, neloSendMode=" + sendMode +
                "\n}";
    }
}
