package epic.mychart.android.library.healthsummary;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import epic.mychart.android.library.customobjects.ServerError;

/**
 * A health summary page of a plain item list (allergies, health issues, immunizations): its adapter,
 * and the loaded items shown with the organisations they came from (an empty list on an error).
 */
abstract class HealthSummaryListFragment<T> extends BaseHealthSummaryFragment<T>
        implements PersonalNotesRepository.AllergiesListener, PersonalNotesRepository.HealthIssuesListener {

    HealthSummaryListFragment(Class<T> itemType) {
        setItemType(itemType);
    }

    @Override
    RecyclerView.Adapter createAdapter() {
        return new HealthSummaryItemAdapter(getContext(), getItems());
    }

    @Override
    public void onSuccess(List items, List organizations, boolean unableToConnect) {
        onLoaded(items, organizations);
    }

    @Override
    public void onError(ServerError error) {
        onLoaded(new ArrayList(), null);
    }

    void onLoaded(List items, List organizations) {
        onSuccess(items == null ? new ArrayList() : items);
        setInfoItems(organizations);
        if (isAdded() && getView() != null) {
            showContent();
        }
    }
}
