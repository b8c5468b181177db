/*
 * An allergy entry whose getters each read one named field from the map that HealthSummaryItem
 * fills while parsing, returning "" for a field the server left out. CREATOR rebuilds an Allergy
 * after a Parcel round trip by creating a blank instance and refilling its field map.
 */
package epic.mychart.android.library.healthsummary;

import android.os.Parcel;

/** An allergy on the patient's health summary. */
public class Allergy extends HealthSummaryItem {
    public static final Creator<Allergy> CREATOR = new Creator<Allergy>() {
        @Override
        public Allergy createFromParcel(Parcel in) {
            Allergy allergy = new Allergy();
            // The new instance has an empty map, so every field comes only from the parcel.
            allergy.readFromParcel(in);
            return allergy;
        }

        @Override
        public Allergy[] newArray(int size) {
            return new Allergy[size];
        }
    };

    public String getName() {
        return field("Name");
    }

    public String getReaction() {
        return field("Reaction");
    }

    public String getSeverity() {
        return field("Severity");
    }

    public String getDateNoted() {
        return field("DateNoted");
    }
}
