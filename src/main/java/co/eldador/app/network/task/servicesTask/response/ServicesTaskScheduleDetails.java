/*
 * Holds a task's four schedule dates and a due-date enforcement flag. It is filled from JSON and
 * can be passed between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must keep the same field order: four Dates written as Serializable, then the flag
 * as a single byte.
 */
package co.eldador.app.network.task.servicesTask.response;

import android.os.Parcel;
import android.os.Parcelable;

import co.eldador.app.fokoud.models.RestObject;

import java.util.Date;

public class ServicesTaskScheduleDetails implements RestObject, Parcelable {

    Date visibleDate;
    Date startDate;
    Date dueDate;
    Date archiveDate;

    boolean enforceDueDate;

    // Reads fields in the same order as writeToParcel writes them
    protected ServicesTaskScheduleDetails(Parcel in) {
        // readSerializable gives back null for a date written as null, so unset dates come through
        // the round trip.
        visibleDate = (Date) in.readSerializable();
        startDate = (Date) in.readSerializable();
        dueDate = (Date) in.readSerializable();
        archiveDate = (Date) in.readSerializable();
        // Any nonzero byte reads as true; writeToParcel writes only 0 or 1.
        enforceDueDate = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an empty array
     * of the given size.
     */
    public static final Creator<ServicesTaskScheduleDetails> CREATOR = new Creator<ServicesTaskScheduleDetails>() {
        @Override
        public ServicesTaskScheduleDetails createFromParcel(Parcel in) {
            return new ServicesTaskScheduleDetails(in);
        }

        @Override
        public ServicesTaskScheduleDetails[] newArray(int size) {
            return new ServicesTaskScheduleDetails[size];
        }
    };

    public Date getVisibleDate() {
        return visibleDate;
    }

    public void setVisibleDate(Date visibleDate) {
        this.visibleDate = visibleDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public Date getArchiveDate() {
        return archiveDate;
    }

    public void setArchiveDate(Date archiveDate) {
        this.archiveDate = archiveDate;
    }

    public boolean isEnforceDueDate() {
        return enforceDueDate;
    }

    public void setEnforceDueDate(boolean enforceDueDate) {
        this.enforceDueDate = enforceDueDate;
    }

    @Override
    public void afterConversionFromJson() {
        return;
    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Date goes through Java serialization. A new field must be written here and read
        // back at the same position in the constructor.
        dest.writeSerializable(visibleDate);
        dest.writeSerializable(startDate);
        dest.writeSerializable(dueDate);
        dest.writeSerializable(archiveDate);
        // The boolean is stored as one byte, 1 for true and 0 for false, to match the readByte in
        // the constructor.
        dest.writeByte((byte) (enforceDueDate ? 1 : 0));
    }
}
