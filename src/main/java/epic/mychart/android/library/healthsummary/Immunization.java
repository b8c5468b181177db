package epic.mychart.android.library.healthsummary;

import android.os.Parcel;

/** An immunization on the patient's health summary, with the dates it was given. */
public class Immunization extends HealthSummaryItem {
    public static final Creator<Immunization> CREATOR = new Creator<Immunization>() {
        @Override
        public Immunization createFromParcel(Parcel in) {
            Immunization immunization = new Immunization();
            immunization.readFromParcel(in);
            return immunization;
        }

        @Override
        public Immunization[] newArray(int size) {
            return new Immunization[size];
        }
    };

    public String getName() {
        return field("Name");
    }

    /** The dates given, comma separated as the server sends them. */
    public String getDates() {
        return field("Dates");
    }
}
