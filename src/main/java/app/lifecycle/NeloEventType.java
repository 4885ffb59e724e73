/*
 * Carries a Throwable together with crash-report and logging settings so they can travel through
 * an Android Parcel. The settings are dialog resource ids, report, send and init-log modes, enable
 * and debug flags, and a maximum file size. The fields are public and also have getters and
 * setters. writeToParcel writes the fields in a fixed order, and CREATOR's createFromParcel reads
 * them back in exactly that order. Object fields go through writeSerializable and
 * readSerializable, and int fields through writeInt and readInt.
 */
package app.lifecycle;

import android.os.Parcel;
import android.os.Parcelable;

import model.InitLogMode;
import model.CrashReportMode;
import model.SendMode;

public class NeloEventType implements Parcelable {
    public Throwable throwable;
    /**
     * -1 marks a resource id that has not been set. A default instance writes and restores these
     * values as -1.
     */
    public int resDialogIcon = -1, resDialogTitle = -1, resDialogText = -1;
    public CrashReportMode crashReportMode;
    public SendMode neloSendMode;
    /**
     * Boxed Booleans let an unset flag stay null, which is distinct from false. A null is written
     * through writeSerializable and comes back as null.
     */
    public Boolean neloEnable;
    public Boolean neloDebug;
    public InitLogMode sendInitLog;
    public int maxFileSize = -1;

    public NeloEventType() {
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    public CrashReportMode getCrashReportMode() {
        return crashReportMode;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public Boolean getNeloDebug() {
        return neloDebug;
    }

    public Boolean getNeloEnable() {
        return neloEnable;
    }

    public SendMode getNeloSendMode() {
        return neloSendMode;
    }

    public int getResDialogIcon() {
        return resDialogIcon;
    }

    public int getResDialogText() {
        return resDialogText;
    }

    public int getResDialogTitle() {
        return resDialogTitle;
    }

    public InitLogMode getSendInitLog() {
        return sendInitLog;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setCrashReportMode(CrashReportMode log) {
        this.crashReportMode = log;
    }

    @Override
    public String toString() {
        return "BrokenInfo{" +
                "throwable=" + throwable +
                ", resDialogIcon=" + resDialogIcon +
                ", resDialogTitle=" + resDialogTitle +
                ", resDialogText=" + resDialogText +
                ", crashReportMode=" + crashReportMode +
                ", neloSendMode=" + neloSendMode +
                ", neloEnable=" + neloEnable +
                ", neloDebug=" + neloDebug +
                ", sendInitLog=" + sendInitLog +
                ", maxFileSize=" + maxFileSize +
                '}';
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void setNeloDebug(Boolean neloDebug) {
        this.neloDebug = neloDebug;
    }

    public void setNeloEnable(Boolean neloEnable) {
        this.neloEnable = neloEnable;
    }

    public void setNeloSendMode(SendMode neloSendMode) {
        this.neloSendMode = neloSendMode;
    }

    public void setResDialogIcon(int resDialogIcon) {
        this.resDialogIcon = resDialogIcon;
    }

    public void setResDialogText(int resDialogText) {
        this.resDialogText = resDialogText;
    }

    public void setResDialogTitle(int resDialogTitle) {
        this.resDialogTitle = resDialogTitle;
    }

    public void setSendInitLog(InitLogMode sendInitLog) {
        this.sendInitLog = sendInitLog;
    }

    public void setThrowable(Throwable throwable) { this.throwable = throwable; }

    /**
     * The write order is the parcel format: maxFileSize comes before sendInitLog here.
     * createFromParcel must keep the same sequence, or values land in the wrong fields or the
     * casts throw.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Java serialization of the throwable also covers its cause chain and fields, so every
        // object it reaches must be serializable for this write to succeed.
        dest.writeSerializable(this.throwable);
        dest.writeInt(this.resDialogIcon);
        dest.writeInt(this.resDialogTitle);
        dest.writeInt(this.resDialogText);
        dest.writeSerializable(this.crashReportMode);
        dest.writeSerializable(this.neloSendMode);
        dest.writeSerializable(this.neloEnable);
        dest.writeSerializable(this.neloDebug);
        dest.writeInt(this.maxFileSize);
        dest.writeSerializable(this.sendInitLog);
    }

    public static final Creator<NeloEventType> CREATOR = new Creator<NeloEventType>() {
        public NeloEventType createFromParcel(Parcel source) {
            NeloEventType neloEventType = new NeloEventType();
            // Each cast assumes the matching write put an object of that type at this position. A
            // null written for any serializable field is read back as null.
            neloEventType.throwable = (Throwable) source.readSerializable();
            neloEventType.resDialogIcon = source.readInt();
            neloEventType.resDialogTitle = source.readInt();
            neloEventType.resDialogText = source.readInt();
            neloEventType.crashReportMode = (CrashReportMode) source.readSerializable();
            neloEventType.neloSendMode = (SendMode) source.readSerializable();
            neloEventType.neloEnable = (Boolean) source.readSerializable();
            neloEventType.neloDebug = (Boolean) source.readSerializable();
            neloEventType.maxFileSize = source.readInt();
            neloEventType.sendInitLog = (InitLogMode) source.readSerializable();
            return neloEventType;
        }

        public NeloEventType[] newArray(int size) {
            // A negative requested size is clamped to zero, so a bad size returns an empty array
            // instead of making the allocation throw.
            return new NeloEventType[size < 0 ? 0 : size];
        }
    };
}
