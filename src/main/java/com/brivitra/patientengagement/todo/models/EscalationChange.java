/*
 * Change that carries an urgency flag and an EscalationProvider through a Parcel; the Parcel
 * constructor reads back the three values writeToParcel writes, in the same order.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class EscalationChange extends Change implements Parcelable {

    private boolean urgent;
    EscalationProvider provider;

    public EscalationChange() {
        super();
    }

    public EscalationProvider getProvider() {
        return provider;
    }

    public boolean isUrgent() {
        return urgent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Requires changeType to be set; the no-arg constructor leaves it null.
        dest.writeInt(changeType.getValue());
        // The boolean goes as a one-element array, which the Parcel constructor reads into a
        // matching array.
        dest.writeBooleanArray(new boolean[]{urgent});
        dest.writeParcelable(provider, flags);
    }

    public static final Parcelable.Creator<EscalationChange> CREATOR = new Parcelable.Creator<EscalationChange>() {
        @Override
        public EscalationChange createFromParcel(Parcel source) {
            return new EscalationChange(source);
        }

        @Override
        public EscalationChange[] newArray(int size) {
            return new EscalationChange[size];
        }
    };

    public EscalationChange(Parcel source) {
        changeType = ChangeType.fromInt(source.readInt());

        boolean[] flagged = new boolean[1];
        source.readBooleanArray(flagged);
        this.urgent = flagged[0];
        // Uses EscalationProvider's class loader so the nested Parcelable can be found when
        // unparcelling.
        this.provider = source.readParcelable(EscalationProvider.class.getClassLoader());
    }

    public EscalationChange(ChangeType changeType, boolean urgent, EscalationProvider provider) {
        super(changeType);
        this.urgent = urgent;
        this.provider = provider;
    }
}
