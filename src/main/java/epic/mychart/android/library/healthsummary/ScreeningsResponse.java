/*
 * A missing Screenings array reads as a new empty list, so callers need no null check; otherwise
 * the parsed list itself is returned.
 */
package epic.mychart.android.library.healthsummary;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The patient's screenings as the server lists them. */
public class ScreeningsResponse {
    @SerializedName("Screenings")
    private List<Screening> screenings;

    public List<Screening> getScreenings() {
        return screenings == null ? new ArrayList<>() : screenings;
    }
}
