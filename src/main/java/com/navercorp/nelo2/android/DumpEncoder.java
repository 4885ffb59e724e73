package com.navercorp.nelo2.android;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import app.diagnostics.DisplayInfo;

/**
 * Text of the "DmpData" field: the project, session and display of the crashing app and the full
 * stack trace, as UTF-8.
 */
abstract class DumpEncoder {
    static byte[] encode(NeloHandle handle, Throwable th) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        pw.println("project: " + handle.projectName + " " + handle.projectVersion);
        pw.println("session: " + handle.sessionId);
        // Without a context the display line is left out.
        if (handle.context != null) {
            pw.println("display: " + DisplayInfo.getDisplayInfo(handle.context));
        }
        // A null throwable gives only the header lines.
        if (th != null) {
            th.printStackTrace(pw);
        }
        pw.flush();
        // UTF-8 regardless of the device's default charset.
        return sw.toString().getBytes(StandardCharsets.UTF_8);
    }
}
