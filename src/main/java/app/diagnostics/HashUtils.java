package app.diagnostics;

import com.navercorp.nelo2.android.exception.Nelo2Exception;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * String helpers of the log SDK: defaults for empty values, ids and a stable hash for folder names.
 */
public abstract class HashUtils {

  public static boolean isEmpty(String s) {
    return s == null || s.length() == 0;
  }

  public static boolean isNotEmpty(String s) {
    return !isEmpty(s);
  }

  public static String orDefault(String s, String def) {
    return isEmpty(s) ? def : s;
  }

  /**
   * Every "-" is replaced, so with "" a UUID becomes 32 hex characters.
   */
  public static String uuidToString(UUID uuid, String separator) {
    return uuid.toString().replace("-", separator);
  }

  /**
   * Null and "" both throw, with the message "Invalid value (empty)".
   */
  public static void checkValid(String s) throws Nelo2Exception {
    if (isEmpty(s)) {
      throw new Nelo2Exception("Invalid value", "(empty)");
    }
  }

  /**
   * Hex SHA-256 of salt and key.
   */
  public static String hash(String key, String salt) {
    try {
      // The salt comes first, and a null key hashes the salt alone. The output is 64 lowercase hex
      // digits.
      byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + orDefault(key, "")).getBytes("UTF-8"));
      StringBuilder sb = new StringBuilder();
      for (byte b : digest) {
        sb.append(String.format("%02x", b));
      }
      return sb.toString();
    } catch (Exception e) {
      // Any failure returns the salt itself, unhashed.
      return salt;
    }
  }
}
