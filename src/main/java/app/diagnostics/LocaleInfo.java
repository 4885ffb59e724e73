package app.diagnostics;

import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Utility class used to retrieve the network country, the root state and the language.
 *
 */
public abstract class LocaleInfo {

  /**
   * Tries the network country, then the default locale's country, then DEFAULT_VALUE; a null
   * manager returns DEFAULT_VALUE directly.
   */
  public static String getNetworkCountry(TelephonyManager tm) {
    if(tm == null) return DEFAULT_VALUE;

    String netCountry = tm.getNetworkCountryIso();
    return HashUtils.orDefault(netCountry,
        HashUtils.orDefault(Locale.getDefault().getCountry(), DEFAULT_VALUE));
  }

  /**
   * Created when the class loads and shared by all callers.
   */
  private static RootChecker rootChecker = new RootChecker();

  public static boolean isRooted() {
    return rootChecker.isRooted();
  }

  /**
   * Returns the language code of the default locale, or "Unknown".
   */
  public static String getLanguage () {
    // Gives only the language code, such as "en", with no region.
    return HashUtils.orDefault(Locale.getDefault().getLanguage(), DEFAULT_VALUE);
  }

  private static final String DEFAULT_VALUE = "Unknown";
}
