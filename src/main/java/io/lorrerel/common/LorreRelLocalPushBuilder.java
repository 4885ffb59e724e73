/*
 * Fluent builder for a scheduled local notification: setters store values and return the builder,
 * and build checks the values and fills in defaults. build changes this same object and returns
 * it, or logs and returns null when a check fails, so callers must test its result.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Random;

public class LorreRelLocalPushBuilder {
    private Activity activity;
    /**
     * -1 means unset, and build replaces it with a random id, so an explicit setId(-1) is
     * randomized as well.
     */
    private int id = -1;
    private String title = "";
    private String message = "";
    private String dateString = "";
    private Class<? extends AlarmReceiver> receiverClass = null;

    public LorreRelLocalPushBuilder(Activity activity) {
        this.activity = activity;
    }

    public LorreRelLocalPushBuilder build() {

        if (LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return null;
        }

        if (this.activity == null) {
            LorreRelLog.e("activity is null");
            return null;
        }

        if (TextUtils.isEmpty(this.message)) {
            LorreRelLog.e("message is null");
            return null;
        }

        if (TextUtils.isEmpty(this.dateString)) {
            LorreRelLog.e("dateString is null");
            return null;
        }

        // Strict parsing rejects out-of-range fields, such as a 13th month or a 30th of February,
        // instead of rolling them over. The parsed Date is discarded, and dateString is kept as
        // text.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdfDate.setLenient(false);

        try {
            sdfDate.parse(this.dateString);
        } catch (ParseException e) {
            LorreRelLog.e("format of dateString was wrong! valid format is [yyyy-MM-dd HH:mm:ss]", e);
            return null;
        }

        if (TextUtils.isEmpty(this.title)) {
            LorreRelLog.i("title is null. so use 'R.string.lorrerel_app_title'");
            this.title = LorreRel.getInstance().getApplicationContext().getResources().getString(R.string.lorrerel_app_title);
        }

        // nextInt(Integer.MAX_VALUE) yields 0 through Integer.MAX_VALUE - 1, so a generated id is
        // never negative or -1. Because build writes the id back, calling build again keeps the
        // same id.
        if (this.id == -1) {
            LorreRelLog.i("id is not set. so use random value");

            this.id = new Random().nextInt(Integer.MAX_VALUE);
        }

        // The default is the AlarmReceiver base class itself.
        if (this.receiverClass == null) {
            LorreRelLog.i("receiverClass is not set. so use default receiver class(LorreRelLocalReceiver)");

            this.receiverClass = AlarmReceiver.class;
        }

        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getDateString() {
        return dateString;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public Class<? extends AlarmReceiver> getReceiverClass() {
        return receiverClass;
    }

    public String getTitle() {
        return title;
    }

    public LorreRelLocalPushBuilder setDateString(String dateString) {
        this.dateString = dateString;

        return this;
    }

    public LorreRelLocalPushBuilder setId(int id) {
        this.id = id;
        return this;
    }

    public LorreRelLocalPushBuilder setMessage(String message) {
        this.message = message;

        return this;
    }

    public LorreRelLocalPushBuilder setReceiverClass(Class<? extends AlarmReceiver> receiverClass) {
        this.receiverClass = receiverClass;

        return this;
    }

    public LorreRelLocalPushBuilder setTitle(String title) {
        this.title = title;

        return this;
    }

    @Override
    public String toString() {
        return "LorreRelLocalPushBuilder{" +
                "activity=" + activity +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", dateString='" + dateString + '\'' +
                ", receiverClass=" + receiverClass +
                '}';
    }
}
