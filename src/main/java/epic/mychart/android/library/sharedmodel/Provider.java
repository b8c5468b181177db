/*
 * Holds one provider: eight strings plus six boolean flags packed into one array, carried through
 * a Parcel. The parcel constructor and writeToParcel must keep the same field order. Of the stored
 * values, only the name has a getter.
 */
package epic.mychart.android.library.sharedmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A provider of the patient (of an appointment, or shown in a provider card): who, where and
 * what the patient can do with them, carried in intents.
 */
public class Provider implements Parcelable {
    private final String id;
    private final String name;
    private final String specialty;
    private final String department;
    private final String photoUrl;
    private final String organizationId;
    private final String location;
    private final String phoneNumber;
    /** isPcp, canMessage, canSchedule, isExternal, showPhoto, isResource */
    private final boolean[] flags;

    /**
     * Builds a provider from a name alone: every other string is null and all six flags are false.
     */
    public Provider(String name) {
        this(null, name, null, null, null, false, false, false, false, null, false, null, null, false);
    }

    public Provider(String id, String name, String specialty, String department, String photoUrl, boolean isPcp, boolean canMessage,
                    boolean canSchedule, boolean isExternal, String organizationId, boolean showPhoto, String location,
                    String phoneNumber, boolean isResource) {
        this.id = id;
        this.name = name;
        this.specialty = specialty;
        this.department = department;
        this.photoUrl = photoUrl;
        this.organizationId = organizationId;
        this.location = location;
        this.phoneNumber = phoneNumber;
        // Packs the flags in the order listed on the field, so index 0 is isPcp and index 5 is
        // isResource.
        this.flags = new boolean[]{isPcp, canMessage, canSchedule, isExternal, showPhoto, isResource};
    }

    protected Provider(Parcel in) {
        id = in.readString();
        name = in.readString();
        specialty = in.readString();
        department = in.readString();
        photoUrl = in.readString();
        organizationId = in.readString();
        location = in.readString();
        phoneNumber = in.readString();
        // readBooleanArray fills a given array, and that array must be six long, the length
        // written, or the read fails.
        flags = new boolean[6];
        in.readBooleanArray(flags);
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(specialty);
        dest.writeString(department);
        dest.writeString(photoUrl);
        dest.writeString(organizationId);
        dest.writeString(location);
        dest.writeString(phoneNumber);
        // The parameter named flags hides the field, so this.flags is needed to write the boolean
        // array.
        dest.writeBooleanArray(this.flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild providers, and it delegates to the parcel
     * constructor.
     */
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
