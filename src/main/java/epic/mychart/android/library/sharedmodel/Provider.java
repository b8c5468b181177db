package epic.mychart.android.library.sharedmodel;

import android.os.Parcel;
import android.os.Parcelable;

/** The provider an item (such as an appointment) is with, carried in intents. */
public class Provider implements Parcelable {
    private final String name;

    public Provider(String name) {
        this.name = name;
    }

    /** A provider of the portal's detail view, which shows the name. */
    public Provider(String id, String name, String specialty, String department, String photoUrl, boolean isPcp, boolean canMessage,
            boolean canSchedule, boolean isExternal, String organizationId, boolean showPhoto, String location, String phoneNumber, boolean isResource) {
        this(name);
    }

    protected Provider(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Provider> CREATOR = new Creator<Provider>() {
        @Override
        public Provider createFromParcel(Parcel in) {
            return new Provider(in);
        }

        @Override
        public Provider[] newArray(int size) {
            return new Provider[size];
        }
    };
}
