package epic.mychart.android.library.healthsummary;

import java.util.List;

import epic.mychart.android.library.utilities.JsonParser;


/** The allergies answer of the health-information-network call: every Allergy element in it. */
public class AllergiesResponse extends HealthSummaryListResponse {
    public List getAllergies() {
        return JsonParser.parseList(xml, "Allergy", Allergy.class);
    }
}
