/*
 * The immunizations page, whose request needs its own listener, because the immunizations answer
 * carries only the items. Success passes those items on with no organisations; an error goes to
 * the inherited onError, which shows an empty list.
 */
package epic.mychart.android.library.healthsummary;

import java.util.List;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServerError;

/**
 * The health summary page of the patient's immunizations, loaded from the server.
 */
public class ImmunizationsFragment extends HealthSummaryListFragment<Immunization> {
    public ImmunizationsFragment() {
        super(Immunization.class);
    }

    @Override
    int getEmptyTextResId() {
        return R.string.wp_immunizations_empty;
    }

    @Override
    void requestData() {
        PersonalNotesRepository.loadImmunizations(new PersonalNotesRepository.ImmunizationsListener() {
            @Override
            public void onSuccess(List items) {
                // No organisation list exists here, so null is passed and the page gets no info
                // items from it.
                onLoaded(items, null);
            }

            @Override
            public void onError(ServerError error) {
                ImmunizationsFragment.this.onError(error);
            }
        });
    }
}
