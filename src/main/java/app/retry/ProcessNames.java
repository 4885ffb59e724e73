package app.retry;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Finds the current process name, first from the process's cmdline file and otherwise from
 * ActivityManager, and returns only the part after its last colon. currentProcessName chains the
 * three helpers, and the empty string covers both a name that cannot be found and a name without a
 * colon.
 */
public abstract class ProcessNames {

  /** Returns the part of the current process name after the last ':', or an empty string. */
  public static String currentProcessName(Context context) {
    String cmdLine = readCmdline();
    // Only an IOException yields null; an empty file gives "" and skips the ActivityManager
    // fallback.
    if (cmdLine == null) {
      cmdLine = findProcessName(context);
    }
    if (cmdLine != null) {
      return extractProcessSuffix(cmdLine);
    }
    return "";
  }

  static String readCmdline() {
    BufferedReader cmdlineReader = null;
    try {
      cmdlineReader = new BufferedReader(new InputStreamReader(
          new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"),
          "UTF-8"));
      StringBuilder nameBuilder = new StringBuilder();
      int c;
      // Stops at the first NUL character or at end of stream, so only the first NUL-separated
      // argument of cmdline is kept.
      while ((c = cmdlineReader.read()) > 0) {
        nameBuilder.append((char) c);
      }
      return nameBuilder.toString();
    } catch (IOException ignored) {
      return null;
    } finally {
      if (cmdlineReader != null) {
        try {
          cmdlineReader.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  static String findProcessName(Context context) {
    int pid = android.os.Process.myPid();
    ActivityManager activityManager =
        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> infos =
        activityManager.getRunningAppProcesses();

    // Stays null when no running process matches this pid.
    String processName = null;
    for (ActivityManager.RunningAppProcessInfo info : infos) {
      if (info.pid == pid) {
        processName = info.processName;
        break;
      }
    }
    return processName;
  }

  static String extractProcessSuffix(String processName) {
    // For "pkg.app:sync" this returns "sync"; for "pkg.app" it returns "".
    int index = processName.lastIndexOf(':');
    return index == -1 ? "" : processName.substring(index + 1);
  }

}
