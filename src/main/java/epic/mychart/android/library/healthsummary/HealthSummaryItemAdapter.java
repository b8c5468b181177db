/*
 * Maps every item type to one cell layout by class: the subtitle is Reaction for an Allergy and
 * Comment for any other item, so an immunization's is "", and the date is Dates for an
 * Immunization and DateNoted otherwise.
 */
package epic.mychart.android.library.healthsummary;

import android.content.Context;

import java.util.List;

/** The cells of a health summary list: the entry's name, its details and the date noted. */
class HealthSummaryItemAdapter extends BaseHealthSummaryAdapter {
    HealthSummaryItemAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected String getTitle(Object item) {
        // Items must be HealthSummaryItem subclasses, or the cast throws ClassCastException.
        return ((HealthSummaryItem) item).field("Name");
    }

    @Override
    protected String getSubtitle(Object item) {
        HealthSummaryItem entry = (HealthSummaryItem) item;
        return item instanceof Allergy ? entry.field("Reaction") : entry.field("Comment");
    }

    @Override
    protected String getDateText(Object item) {
        HealthSummaryItem entry = (HealthSummaryItem) item;
        return item instanceof Immunization ? entry.field("Dates") : entry.field("DateNoted");
    }
}
