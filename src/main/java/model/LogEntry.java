/*
 * Holds one log record as mutable fields plus a map of named string fields. put always writes its
 * key, while putCustom only adds a key that is not yet in the map, so a value set with put wins
 * over putCustom whichever is called first. The map starts empty and is shared by reference with
 * whoever calls setFields or getFields.
 */
package model;

import java.util.HashMap;
import java.util.Map;

/**
 * One log record: the project fields, the body, its time and the named fields SessionSender adds.
 */
public class LogEntry {
    private String projectName;
    private String projectVersion;
    private String logType;
    private String logSource;
    private String host;
    private String instanceName;
    private String body;
    private long sendTime;
    /**
     * Not included in toString, so dumps never appear in a printed entry.
     */
    private byte[] ndkDump;
    /**
     * Must not be replaced by null through setFields, because put and putCustom call into this
     * map.
     */
    private Map<String, String> fields = new HashMap<String, String>();

    public String getProjectName() { return projectName; }
    public void setProjectName(String projectName) { this.projectName = projectName; }
    public String getProjectVersion() { return projectVersion; }
    public void setProjectVersion(String projectVersion) { this.projectVersion = projectVersion; }
    public String getLogType() { return logType; }
    public void setLogType(String logType) { this.logType = logType; }
    public String getLogSource() { return logSource; }
    public void setLogSource(String logSource) { this.logSource = logSource; }
    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public String getInstanceName() { return instanceName; }
    public void setInstanceName(String instanceName) { this.instanceName = instanceName; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public long getSendTime() { return sendTime; }
    public void setSendTime(long sendTime) { this.sendTime = sendTime; }
    public byte[] getNdkDump() { return ndkDump; }
    public void setNdkDump(byte[] ndkDump) { this.ndkDump = ndkDump; }
    public Map<String, String> getFields() { return fields; }
    /**
     * Stores the given map itself, so later puts also show up in the caller's map.
     */
    public void setFields(Map<String, String> fields) { this.fields = fields; }

    public void put(String key, String value) {
        fields.put(key, value);
    }

    /**
     * A custom field never replaces a field the SDK has set.
     */
    public void putCustom(String key, String value) {
        // containsKey is true for a key mapped to null as well, so a field put with a null value
        // still blocks a custom value. Example: after put("logLevel", "ERROR"),
        // putCustom("logLevel", "x") leaves "ERROR".
        if (!fields.containsKey(key)) {
            fields.put(key, value);
        }
    }

    @Override
    public String toString() {
        return "LogEntry{projectName='" + projectName + "', projectVersion='" + projectVersion
                + "', logType='" + logType + "', logSource='" + logSource + "', host='" + host
                + "', instanceName='" + instanceName + "', body='" + body + "', sendTime=" + sendTime
                + ", fields=" + fields + '}';
    }
}
