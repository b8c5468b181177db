/*
 * A current health issue entry whose getters read the Name, DateNoted and Comment fields parsed
 * into HealthSummaryItem's map, giving "" when one is absent. CREATOR restores an issue from a
 * Parcel by creating an empty instance and reading the saved map back into it.
 */
package epic.mychart.android.library.healthsummary;

import android.os.Parcel;

/** A current health issue on the patient's health summary. */
public class HealthIssue extends HealthSummaryItem {
    public static final Creator<HealthIssue> CREATOR = new Creator<HealthIssue>() {
        @Override
        public HealthIssue createFromParcel(Parcel in) {
            HealthIssue issue = new HealthIssue();
            issue.readFromParcel(in);
            return issue;
        }

        @Override
        public HealthIssue[] newArray(int size) {
            return new HealthIssue[size];
        }
    };

    public String getName() {
        return field("Name");
    }

    public String getDateNoted() {
        return field("DateNoted");
    }

    public String getComment() {
        return field("Comment");
    }
}
