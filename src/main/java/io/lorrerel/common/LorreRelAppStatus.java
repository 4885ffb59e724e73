/*
 * Describes one app status result, either maintenance or a needed update, depending on which
 * constructor builds it; the type field then selects which fields toJSONString writes. Maintenance
 * instances carry a message, a link, and start and end times in seconds. Update instances carry
 * current and target version names and codes, a force flag, and an optional payload and link.
 */
package io.lorrerel.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelAppStatus {


    /**
     * Kinds of status; toJSONString writes them lowercased as "maintenance" or "needupdate".
     */
    enum LorreRelAppStatusType {
        MAINTENANCE,
        NEEDUPDATE
    }


    private LorreRelAppStatusType type;
    private String message;
    private String url;

    private String currentAppVersion;
    private String updateAppVersion;

    private int currentAppVersionCode;
    private int updateAppVersionCode;

    private boolean isForce;

    /**
     * Start and end of maintenance in seconds; 0 when unknown or unparsable.
     */
    private long startedAt;
    private long endedAt;

    private Object resultPayload;


    public LorreRelAppStatus(String _message, String _url, final String _startedAt, final String _endedAt) {


        LorreRelLog.v("message - " + _message
                + ", url -" + _url
                + ", startedAt - " + _startedAt
                + ", endedAt - " + _endedAt);

        type = LorreRelAppStatusType.MAINTENANCE;
        message = _message;
        url = _url;

        // Numeric text is taken as is, so "120" gives 120. A null or non-numeric value throws
        // NumberFormatException and moves on to the date format.
        try{

            startedAt = Long.parseLong(_startedAt);
            // If startedAt parses but endedAt does not, say "100" and "x", startedAt is 100 for a
            // moment. The fallback then fails on both values and they end as 0.
            endedAt = Long.parseLong(_endedAt);

            LorreRelLog.v("[1] " + startedAt + ", " + endedAt);


        } catch (NumberFormatException e) {

            try {

                // Fallback pattern: weekday, month, day, year, time, a literal GMT with a numeric
                // offset, and a zone name in parentheses, read with US month and day names.
                SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z (zzzz)", Locale.US);
                Date _startedDate = sdf.parse(_startedAt);
                Date _endedDate = sdf.parse(_endedAt);

                // Date.getTime is in milliseconds, so dividing by 1000 gives the same seconds unit
                // as the numeric path.
                startedAt = _startedDate.getTime() / 1000L;
                endedAt = _endedDate.getTime() / 1000L;

                LorreRelLog.v("[2] " + startedAt + ", " + endedAt);

            } catch (Exception e2) {
                // Any failure here, including a null input, resets both times to 0, so no
                // half-parsed value survives.
                startedAt = 0;
                endedAt = 0;
            }

        }

    }

    /**
     * Maintenance without a time window; both times are 0.
     */
    public LorreRelAppStatus(String _message, String _url) {
        type = LorreRelAppStatusType.MAINTENANCE;
        message = _message;
        url = _url;
        startedAt = 0;
        endedAt = 0;
    }


    /**
     * Update status without a link; url stays null.
     */
    public LorreRelAppStatus(String _message,
                     String _currentVersionName, String _updateVersionName,
                     int _currentVersionCode, int _updateVersionCode,
                     boolean _force) {

        type = LorreRelAppStatusType.NEEDUPDATE;
        message = _message;
        currentAppVersion = _currentVersionName;
        updateAppVersion = _updateVersionName;

        currentAppVersionCode = _currentVersionCode;
        updateAppVersionCode = _updateVersionCode;

        isForce = _force;
    }

    /**
     * Same as the update constructor above, plus the link for the new version.
     */
    public LorreRelAppStatus(String _message,
                     String _currentVersionName, String _updateVersionName,
                     int _currentVersionCode, int _updateVersionCode,
                     boolean _force, String _url) {

        type = LorreRelAppStatusType.NEEDUPDATE;
        message = _message;
        currentAppVersion = _currentVersionName;
        updateAppVersion = _updateVersionName;

        currentAppVersionCode = _currentVersionCode;
        updateAppVersionCode = _updateVersionCode;

        isForce = _force;
        url = _url;
    }


    public String getCurrentAppVersion() {
        return currentAppVersion;
    }

    public int getCurrentAppVersionCode() {
        return currentAppVersionCode;
    }

    public long getEndedAt() {
        return endedAt;
    }

    public String getMessage() {
        return message;
    }

    public Object getResultPayload() {
        return resultPayload;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public LorreRelAppStatusType getType() {
        return type;
    }

    public String getUpdateAppVersion() {
        return updateAppVersion;
    }

    public int getUpdateAppVersionCode() {
        return updateAppVersionCode;
    }

    public String getUrl() {
        return url;
    }


    public boolean isForce() {
        return isForce;
    }


    /**
     * Only NEEDUPDATE output includes this payload.
     */
    public void setResultPayload(final Object resultPayload) {
        this.resultPayload = resultPayload;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String toJSONString() {
        JSONObject jo = new JSONObject();
        try {


            jo.put("type", type.toString().toLowerCase(Locale.ENGLISH));

            // Only the fields of the current type are written; the version fields of a maintenance
            // status never appear.
            switch (type) {
                case MAINTENANCE:
                    jo.put("message", message);
                    jo.put("url", url);
                    jo.put("startedAt", startedAt);
                    jo.put("endedAt", endedAt);
                    break;

                case NEEDUPDATE:
                    jo.put("message", message);
                    jo.put("currentAppVersion", currentAppVersion);
                    jo.put("updateAppVersion", updateAppVersion);
                    jo.put("currentAppVersionCode", currentAppVersionCode);
                    jo.put("updateAppVersionCode", updateAppVersionCode);
                    jo.put("isForce", isForce);
                    // A null payload or url is dropped by put rather than written.
                    jo.put("resultPayload", resultPayload);
                    jo.put("url", url);
                    break;
            }


        } catch (JSONException e) {
            LorreRelLog.e("parsing error", e);
        }
        return jo.toString();
    }

    @Override
    public String toString() {
        return "LorreRelAppStatus{" +
                "type=" + type +
                ", message='" + message + '\'' +
                ", url='" + url + '\'' +
                ", currentAppVersion='" + currentAppVersion + '\'' +
                ", updateAppVersion='" + updateAppVersion + '\'' +
                ", currentAppVersionCode=" + currentAppVersionCode +
                ", updateAppVersionCode=" + updateAppVersionCode +
                ", isForce=" + isForce +
                ", resultPayload=" + resultPayload +
                ", startedAt=" + startedAt +
                ", endedAt=" + endedAt +
                '}';
    }
}
