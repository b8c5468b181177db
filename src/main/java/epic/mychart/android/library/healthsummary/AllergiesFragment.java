package epic.mychart.android.library.healthsummary;

import epic.mychart.android.library.R;

/**
 * The health summary page of the patient's allergies, loaded from the server.
 */
public class AllergiesFragment extends HealthSummaryListFragment<Allergy> {
    public AllergiesFragment() {
        super(Allergy.class);
    }

    @Override
    int getEmptyTextResId() {
        return R.string.wp_allergies_empty;
    }

    @Override
    void requestData() {
        PersonalNotesRepository.loadAllergies(this);
    }
}
