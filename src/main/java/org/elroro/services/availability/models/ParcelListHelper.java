package org.elroro.services.availability.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelListHelper {

    // Reads one item from the parcel, appends it to the list and returns the sum of the two counts.
    public static int addParcelItem(
            Parcelable.Creator creator,
            Parcel parcel,
            ArrayList parcelList,
            int positionLen,
            int len
    ) {
        // Reads the next item at the parcel's current position, so calls must follow the order the
        // items were written.
        Object parcelItem = creator.createFromParcel(parcel);
        parcelList.add(parcelItem);
        // The sum wraps on int overflow.
        return positionLen + len;
    }
}
