/*
 * Holds a department's address, arrival location and phone, and carries them through a Parcel. The
 * address and phone getters turn null into an empty string, while the arrival location is returned
 * exactly as stored.
 */
package epic.mychart.android.library.sharedmodel;

import android.os.Parcel;
import android.os.Parcelable;

/** The department an item (such as an appointment) takes place in: its address, where to arrive and its phone. */
public class Department implements Parcelable {
    private final String address;
    private final String arrivalLocation;
    private final String phone;

    public Department(String address, String arrivalLocation, String phone) {
        this.address = address;
        this.arrivalLocation = arrivalLocation;
        this.phone = phone;
    }

    /**
     * Reads address, arrival location, then phone, the same order writeToParcel writes them.
     * Changing either order alone would swap fields.
     */
    protected Department(Parcel in) {
        address = in.readString();
        arrivalLocation = in.readString();
        phone = in.readString();
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    /**
     * Unlike the other getters, this can return null.
     */
    public String getArrivalLocation() {
        return arrivalLocation;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(arrivalLocation);
        dest.writeString(phone);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<Department> CREATOR = new Creator<Department>() {
        @Override
        public Department createFromParcel(Parcel in) {
            return new Department(in);
        }

        @Override
        public Department[] newArray(int size) {
            return new Department[size];
        }
    };
}
