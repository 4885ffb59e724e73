package app.diagnostics;

import java.io.File;

/**
 * Root check for the "Rooted" field: true when an su binary is on one of the usual paths.
 */
public class RootChecker {
  /**
   * Any single path that exists is enough, and the check stops at the first match.
   */
  private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};

  public boolean isRooted() {
    for (String path : SU_PATHS) {
      if (new File(path).exists()) return true;
    }
    return false;
  }
}
