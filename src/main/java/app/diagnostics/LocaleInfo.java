package app.diagnostics;

import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Utility class used to retrieve locale and connectivity information.
 *
 */
public abstract class LocaleInfo {

  /**
   * Despite the name, this reads the network country, not the SIM's. It tries the network country,
   * then the default locale's country, then DEFAULT_VALUE; a null manager returns DEFAULT_VALUE
   * directly.
   */
  public static String getSimCountry(TelephonyManager tm) {
    if(tm == null) return DEFAULT_VALUE;

    String netCountry = tm.getNetworkCountryIso();
    return HashUtils.orDefault(netCountry,
        HashUtils.orDefault(Locale.getDefault().getCountry(), DEFAULT_VALUE));
  }

  /**
   * Created when the class loads and shared by all callers.
   */
  private static ConnectivityChecker networkChecker = new ConnectivityChecker();

  public static boolean isOnline() {
    return networkChecker.isOnline();
  }

  /**
   * Returns the language code of the default locale, or "Unknown".
   */
  public static String getLanguage2 () {
    // Gives only the language code, such as "en", with no region.
    return HashUtils.orDefault(Locale.getDefault().getLanguage(), DEFAULT_VALUE);
  }

  private static final String DEFAULT_VALUE = "Unknown";
}
