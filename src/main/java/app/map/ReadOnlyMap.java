package app.map;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Wrapper around a string map exposing only lookups and its keys.
 *
 */

public final class ReadOnlyMap {
  /**
   * Shared instance; its key set comes from an immutable empty map, so changes to it throw.
   */
  public final static ReadOnlyMap empty =
      new ReadOnlyMap(Collections.<String, String>emptyMap());
  private final Map<String, String> values;

  /**
   * Keeps the given map itself, not a copy, so later changes to that map show through.
   */
  ReadOnlyMap(Map<String, String> values) {
    this.values = values;
  }

  public String get(String key) {
    return values.get(key);
  }

  /**
   * A live view of the backing map's keys.
   */
  public Set<String> keys() {
    return values.keySet();
  }
}
