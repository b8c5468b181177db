/*
 * Models one reminder time slot: its number, title, abbreviation, default and patient-chosen
 * times, and the tasks due in it. The number serves as the group id and the time-slot id, and it
 * is the only basis of equals and hashCode. NotificationTimeSlot.fromId maps a number back to a
 * named slot. Parceling writes the number, the strings, the tasks and the default time, then a
 * presence byte ahead of the optional personalized time.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A model class representing a notification time slot and its tasks.
 */
@SuppressWarnings("unused")
public class NotificationGroup implements Parcelable {
    /**
     * Enum of predefined time slots with their IDs
     */
    public enum NotificationTimeSlot {
        MORNING(1),
        MIDDAY(2),
        AFTERNOON(3),
        EVENING(4),
        BEDTIME(5),
        AS_NEEDED(6),
        ANYTIME(7),
        OTHER(99);

        private final long _id;
        NotificationTimeSlot(long id) {
            this._id = id;
        }

        public long getId() {
            return _id;
        }

        /**
         * Get a NotificationTimeSlot from an ID.
         *
         * @param key
         *          ID of the TimeSlot to search for
         *
         * @return NotificationTimeSlot with a matching ID or OTHER if ID did not match
         */
        public static NotificationTimeSlot fromId(long key) {
            // Starts at OTHER so any unmatched key falls through to it. For example, fromId(42)
            // finds no match and returns OTHER, and fromId(99) also returns OTHER.
            NotificationTimeSlot notificationTimeSlot = OTHER;
            for (NotificationTimeSlot n: values()) {
                if (n.getId() == key) {
                    notificationTimeSlot = n;
                    break;
                }
            }
            return notificationTimeSlot;
        }
    }

    @SerializedName("Abbreviation")
    private String _abbreviation;
    @SerializedName("DefaultTime")
    private Date _defaultTime;
    @SerializedName("Number")
    private long _number;
    @SerializedName("PersonalizedTime")
    private Date _personalizedTime;
    /**
     * Initialized empty so readTypedList in the Parcel constructor has a list to fill.
     */
    @SerializedName("Tasks")
    private List<Task> _tasks = new ArrayList<>();
    @SerializedName("Title")
    private String _title;

    public static final Parcelable.Creator<NotificationGroup> CREATOR
            = new Parcelable.Creator<NotificationGroup>() {
        public NotificationGroup createFromParcel(Parcel in) {
            return new NotificationGroup(in);
        }

        public NotificationGroup[] newArray(int size) {
            return new NotificationGroup[size];
        }
    };

    public Date getDefaultTime() {
        return _defaultTime;
    }

    public long getNumber() {
        return _number;
    }

    public Date getPersonalizedTime() {
        return _personalizedTime;
    }

    /**
     * Passing null clears the custom time, and writeToParcel then writes only the zero flag byte.
     */
    public void setPersonalizedTime(Date personalizedTime) {
        _personalizedTime = personalizedTime;
    }

    public String getTitle() {
        return _title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // Uses instanceof, so an instance of a subclass with the same number also compares equal.
        // A null argument returns false here.
        if (!(o instanceof NotificationGroup)) {
            return false;
        }

        NotificationGroup other = (NotificationGroup) o;

        return this.getNumber() == other.getNumber();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit number into an int the same way Long.hashCode does; for example, number
        // 3 hashes to 3.
        return (int) (_number ^ (_number >>> 32));
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(_number);
        dest.writeString(_title);
        dest.writeString(_abbreviation);
        dest.writeTypedList(_tasks);
        // The default time must be non-null here, because getTime is called on it without a check.
        dest.writeLong(_defaultTime.getTime());
        // One byte flags whether a personalized time follows, so the reader knows whether to read
        // another long.
        dest.writeByte((byte) (_personalizedTime != null ? 1 : 0));
        if (_personalizedTime != null) {
            dest.writeLong(_personalizedTime.getTime());
        }
    }

    public NotificationGroup() {
    }

    public NotificationGroup(Parcel in) {
        _number = in.readLong();
        _title = in.readString();
        _abbreviation = in.readString();
        in.readTypedList(_tasks, Task.CREATOR);
        _defaultTime = new Date(in.readLong());
        // Reads the flag byte back; when it is zero, the personalized time stays null.
        if (in.readByte() != 0) {
            _personalizedTime = new Date(in.readLong());
        }
    }

    /** The reminder group's number, which is also its time slot's id. */
    public long getGroupId() {
        return _number;
    }

    public long getTimeSlotId() {
        return _number;
    }

    public String getName() {
        return _title;
    }

    /** The time the patient chose for this group, if any. */
    public Date getCustomTime() {
        return _personalizedTime;
    }
}
