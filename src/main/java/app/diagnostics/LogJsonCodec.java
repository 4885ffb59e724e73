/*
 * Converts LogEntry objects to and from JSON text. Both directions use the same key names, so
 * toJson output parses back with parseLog. Optional string keys that are absent from the JSON stay
 * null on the entry. The native dump travels as an array of integers, and the custom fields travel
 * as a flat string-to-string object.
 */
package app.diagnostics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import model.LogEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class LogJsonCodec {

  /**
   * Construct a {@link LogEntry} from a JSON encoding.
   */
  public static LogEntry parseLog(String encodedLog)
      throws JSONException {
    final JSONObject logJson = new JSONObject(encodedLog);
    if (HashUtils.isEmpty(encodedLog)) { return null; }

    final LogEntry log = new LogEntry();
    log.setHost(optString(logJson, "host", null));
    log.setBody(optString(logJson, "body", null));
    log.setProjectVersion(optString(logJson, "projectVersion", null));
    log.setProjectName(optString(logJson, "projectName", null));
    log.setInstanceName(optString(logJson, "instanceName", null));
    log.setLogSource(optString(logJson, "logSource", null));
    log.setLogType(optString(logJson, "logType", null));
    if (logJson.has("ndkDump")) {
      log.setNdkDump(toByteArray(logJson.getJSONArray("ndkDump")));
    }
    if (logJson.has("sendTime")) {
      log.setSendTime(logJson.getLong("sendTime"));
    }
    if (logJson.has("fields")) {
      final Map<String, String> decodedFields = new HashMap<String, String>();
      final JSONObject encodedFieldsObj = logJson.getJSONObject("fields");
      final Iterator<String> keyIter = encodedFieldsObj.keys();
      while (keyIter.hasNext()) {
        final String key = keyIter.next();
        // Android's getString coerces non-string values, so a numeric field value comes back as
        // its text form.
        decodedFields.put(key, encodedFieldsObj.getString(key));
      }
      log.setFields(decodedFields);
    }

    return log;
  }


  /**
   * Encode a {@link LogEntry} as a JSON text object.
   */
  public static String toJson(LogEntry log)
      throws JSONException {
    if (log == null) { return null; }
    final JSONObject logJson = new JSONObject();
    // On Android's org.json, putting a null value removes the key, so null properties are omitted
    // and read back as null by optString.
    logJson.put("host", log.getHost())
        .put("body", log.getBody())
        .put("projectVersion", log.getProjectVersion())
        .put("projectName", log.getProjectName())
        .put("instanceName", log.getInstanceName())
        .put("logSource", log.getLogSource())
        .put("logType", log.getLogType())
        .put("ndkDump", log.getNdkDump() == null ? null : new JSONArray(log.getNdkDump()))
        .put("sendTime", log.getSendTime())
        .put("fields", new JSONObject(log.getFields()))
    ;

    return logJson.toString();
  }


  /**
   * Each element is read as an int and narrowed to a byte, keeping only the low eight bits. For
   * example, 200 becomes -56, and a -56 written by toJson comes back as -56.
   */
  public static byte[] toByteArray(JSONArray array)
      throws JSONException {
    final byte[] bytes = new byte[array.length()];

    for (int i = 0; i < array.length(); i++) {
      // parsed JSON arrays hold Integer values, not Byte
      bytes[i] = (byte) array.getInt(i);
    }

    return bytes;
  }

  /**
   * Returns the fallback only when the key is absent; a present key goes through getString.
   */
  public static String optString(final JSONObject obj,
                                 final String key,
                                 final String value)
      throws JSONException {
    if (obj.has(key)) {
      return obj.getString(key);
    }

    return value;
  }
}
