/*
 * Carries an appointment between the XML reader and Android parcels. parse walks the child
 * elements of one tag and fills only the fields it recognizes, folding orgid, orgname and
 * isexternal into an OrganizationInfo at the end. The Parcel constructor and writeToParcel move
 * every field in one fixed order, so the two must change together. The getters turn a null title,
 * description or location name into empty text, a zero time into an unknown time, and a missing
 * zone into the device's default zone.
 */
package epic.mychart.android.library.appointments.Models;

import android.content.Context;
import android.os.Parcel;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.sharedmodel.Department;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.utilities.JsonParser;

/**
 * One of the patient's appointments: when and where, with whom, and for a video visit the keys
 * that start its video session. It reads itself from the appointment's XML element, one child
 * element per field.
 */
public class Appointment implements IParcelable {
    /** The kind of upcoming visit, which changes how it is titled. */
    public enum VisitCategory {
        Unknown,
        Upcoming,
        UpcomingLD,
        UpcomingAdmission
    }

    /** Where an inpatient stay takes place. */
    public static class InpatientLocation {
        private final String displayName;

        public InpatientLocation(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName == null ? "" : displayName;
        }
    }

    private String csn;
    private String dat;
    private String title;
    private String description;
    private String featureId;
    private String videoVisitKey;
    private boolean videoVisit;
    private boolean externalVisit;
    private boolean inpatient;
    private boolean allDay;
    private boolean timeHidden;
    private boolean locationHidden;
    private boolean phoneHidden;
    /**
     * Start time in milliseconds since the epoch, as handed to Date; 0 means the time is unknown
     * to isTimeUnknown and getStartDate.
     */
    private long date;
    private int duration;
    /**
     * A zone ID for TimeZone.getTimeZone; null falls back to the device's default zone.
     */
    private String timeZoneId;
    private String inpatientLocation;
    /**
     * Starts as Upcoming rather than Unknown, so an appointment read by parse, which never sets
     * it, counts as Upcoming.
     */
    private VisitCategory visitCategory = VisitCategory.Upcoming;
    private OrganizationInfo organizationInfo;
    private Provider provider;
    private Department department;

    public Appointment() { }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch shifts every later
     * value.
     */
    protected Appointment(Parcel in) {
        csn = in.readString();
        dat = in.readString();
        title = in.readString();
        description = in.readString();
        featureId = in.readString();
        videoVisitKey = in.readString();
        // The seven flags travel as one array, and each index here must match its position in the
        // array built in writeToParcel.
        boolean[] flags = new boolean[7];
        in.readBooleanArray(flags);
        videoVisit = flags[0];
        externalVisit = flags[1];
        inpatient = flags[2];
        allDay = flags[3];
        timeHidden = flags[4];
        locationHidden = flags[5];
        phoneHidden = flags[6];
        date = in.readLong();
        duration = in.readInt();
        timeZoneId = in.readString();
        inpatientLocation = in.readString();
        // Categories travel by ordinal, so both sides depend on the enum order; a number outside
        // the enum throws ArrayIndexOutOfBoundsException.
        visitCategory = VisitCategory.values()[in.readInt()];
        // readValue gives back null where writeValue wrote null, so an appointment without
        // organization, provider or department stays without one.
        organizationInfo = (OrganizationInfo) in.readValue(getClass().getClassLoader());
        provider = (Provider) in.readValue(getClass().getClassLoader());
        department = (Department) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void parse(XmlPullParser xpp, String tag) throws IOException, XmlPullParserException {
        String orgId = null;
        String orgName = null;
        // Steps past the opening tag so the loop starts on the first child.
        int eventType = xpp.next();
        while (JsonParser.isInsideTag(xpp, eventType, tag)) {
            if (eventType == XmlPullParser.START_TAG) {
                // Names are compared without namespace and lowercased with a fixed locale, so
                // <CSN> and <csn> both match.
                String name = JsonParser.getElementNameWithoutNamespace(xpp).toLowerCase(Locale.US);
                // nextText reads the element's text and leaves the parser on its end tag, which
                // the next() at the bottom of the loop steps past.
                String value = xpp.nextText().trim();
                switch (name) {
                    case "csn": csn = value; break;
                    case "dat": dat = value; break;
                    case "title": title = value; break;
                    case "featureid": featureId = value; break;
                    case "videovisitkey": videoVisitKey = value; break;
                    // parseBoolean gives true only for "true" in any letter case; "1" or an empty
                    // value gives false.
                    case "isvideovisit": videoVisit = Boolean.parseBoolean(value); break;
                    case "isexternal": externalVisit = Boolean.parseBoolean(value); break;
                    case "providername": provider = new Provider(value); break;
                    case "orgid": orgId = value; break;
                    case "orgname": orgName = value; break;
                    // Any other element, including description, time and duration, is skipped, so
                    // those fields keep their defaults; date stays 0, so the time reads as
                    // unknown.
                    default: break;
                }
            }
            eventType = xpp.next();
        }
        // Built after the loop so orgid, orgname and isexternal may come in any order; a missing
        // one leaves null or false.
        organizationInfo = new OrganizationInfo(new PEOrganizationInfo(orgId, orgName, null, 0, externalVisit));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(csn);
        dest.writeString(dat);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(featureId);
        dest.writeString(videoVisitKey);
        dest.writeBooleanArray(new boolean[]{videoVisit, externalVisit, inpatient, allDay, timeHidden, locationHidden, phoneHidden});
        dest.writeLong(date);
        dest.writeInt(duration);
        dest.writeString(timeZoneId);
        dest.writeString(inpatientLocation);
        dest.writeInt(visitCategory.ordinal());
        dest.writeValue(organizationInfo);
        dest.writeValue(provider);
        dest.writeValue(department);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android rebuilds appointments from parcels through CREATOR, which calls the Parcel
     * constructor.
     */
    public static final Creator<Appointment> CREATOR = new Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel in) {
            return new Appointment(in);
        }

        @Override
        public Appointment[] newArray(int size) {
            return new Appointment[size];
        }
    };

    public String getCsn() {
        return csn;
    }

    public String getDat() {
        return dat;
    }

    /**
     * The context is not used.
     */
    public String getTitle(Context context) {
        return title == null ? "" : title;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getFeatureId() {
        return featureId;
    }

    public String getVideoVisitKey() {
        return videoVisitKey;
    }

    public boolean isVideoVisit() {
        return videoVisit;
    }

    public boolean isExternalVisit() {
        return externalVisit;
    }

    public boolean isInpatient() {
        return inpatient;
    }

    public boolean isAllDay() {
        return allDay;
    }

    /** A stay over several days is shown as a whole-day event. */
    public boolean isMultiDay() {
        return inpatient;
    }

    /**
     * Reports the same flag as isTimeHidden.
     */
    public boolean isDateOnly() {
        return timeHidden;
    }

    public boolean isTimeUnknown() {
        return date == 0;
    }

    public boolean isTimeHidden() {
        return timeHidden;
    }

    public boolean isLocationHidden() {
        return locationHidden;
    }

    public boolean isPhoneHidden() {
        return phoneHidden;
    }

    /**
     * Unlike getStartDate, an unknown time gives the epoch instead of null.
     */
    public Date getDate() {
        return new Date(date);
    }

    public Date getStartDate() {
        return date == 0 ? null : new Date(date);
    }

    /**
     * An unrecognized ID gives GMT, as TimeZone.getTimeZone does.
     */
    public TimeZone getTimeZone() {
        return timeZoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneId);
    }

    /** The length in minutes. */
    public int getDuration() {
        return duration;
    }

    /**
     * Valid lengths run from 1 to 1439 minutes: 30 passes, while 0 and 1440 (a full day) fail.
     */
    public boolean hasValidDuration() {
        return duration > 0 && duration < 24 * 60;
    }

    /**
     * A new wrapper on each call; its display name is empty when no location was set.
     */
    public InpatientLocation getInpatientLocation() {
        return new InpatientLocation(inpatientLocation);
    }

    public VisitCategory getVisitCategory() {
        return visitCategory;
    }

    public OrganizationInfo getOrganizationInfo() {
        return organizationInfo;
    }

    public Provider getProvider() {
        return provider;
    }

    public Department getDepartment() {
        return department;
    }
}
