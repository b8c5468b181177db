package epic.mychart.android.library.healthsummary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.PatientContext;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.SessionManager;

import java.util.List;

/**
 * Abstract base ListAdapter for generic Health Summary Lists.
 */
public abstract class BaseHealthSummaryAdapter extends RecyclerView.Adapter {

    protected Context context;
    protected PatientContext patientContext;

    // Objects in the list.
    protected List items;

    /**
     * Patient context is built once from the session at construction. Later session changes do not
     * update it.
     */
    public BaseHealthSummaryAdapter(Context context, List items) {
        this.context = context;
        // Kept by reference, not copied. getItemCount reads it on every call, so it must be
        // non-null.
        this.items = items;

        // Build the patient context object.
        patientContext = ContextProvider.get().getContext(SessionManager.getWebServer(),
                SessionManager.getUser(),
                SessionManager.getSelectedPatientAccess());
    }

    protected Context getContext() {
        return context;
    }

    protected PatientContext getPatientContext() {
        return patientContext;
    }

    /**
     * Get the subitems of an object in the list.
     */
    @Nullable
    protected List getSubItems(Object item) {
        // Default is no sub-items. Subclasses override this to supply them.
        return null;
    }

    /**
     * Get the icon res of an object in the list.
     */
    protected int getItemIconRes(Object item) {
        // Default icon resource is 0. Subclasses override this to supply one.
        return 0;
    }

    /**
     * Check if an object is enabled or not.
     */
    protected boolean isItemEnabled(Object item) {
	    // Items are disabled unless a subclass overrides this.
	    return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder always returns a HealthSummaryBaseViewHolder.
        bindItem((HealthSummaryBaseViewHolder)viewHolder, i);
    }

    /**
     * Callback used when a view holder is bound to an item.
     */
    protected void onBindItem(Object item, HealthSummaryBaseViewHolder viewHolder) {}

    protected abstract String getDateText(Object item);

    protected String getDetailText(Object item) {
        return "";
    }

    protected abstract String getSubtitle(Object item);

    protected abstract String getTitle(Object item);

    @Override
    public HealthSummaryBaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.wp_hsu_cell, viewGroup, false);

        return new HealthSummaryBaseViewHolder(listItem);
    }

    /**
     * Set all of the view values for this view.
     */
    public void bindItem(HealthSummaryBaseViewHolder viewHolder, int index) {
        Object item = items.get(index);
        viewHolder.setTexts(getTitle(item), getSubtitle(item), getDateText(item));
        viewHolder.setIcon(getItemIconRes(item), getContext());
        // getTitle runs twice per bind, once for the texts and once for the details. onBindItem
        // runs last, so subclass changes win over the values set here.
        viewHolder.setDetails(getDetailText(item), isItemEnabled(item),
                getSubItems(item), getTitle(item), context);

        // Things we want to set for the items.
        onBindItem(item, viewHolder);
    }

}
