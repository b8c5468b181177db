/*
 * Renders one flowsheet row's readings: FlowsheetReadingSectionHeader entries become header rows
 * and every other reading becomes a detail cell. Tapping a cell gathers the flowsheet's readings
 * taken at the same time and opens AddFlowsheetReadingsActivity through the owning fragment, in
 * edit mode only when nothing in the tapped reading is read-only. The result of that activity is
 * delivered to the fragment, not to this adapter.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.SectionHeaderViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * RecyclerView adapter for the list of readings for one flowsheet record.
 */
class FlowsheetReadingAdapter extends RecyclerView.Adapter
{
    private Flowsheet flowsheet;
    private FlowsheetRowWithReadings rowWithReadings;
    private Fragment fragment;
    private List<FlowsheetReading> readings;

    public FlowsheetReadingAdapter(Fragment fragment, Flowsheet flowsheet, FlowsheetRowWithReadings rowWithReadings, List<FlowsheetReading> readings)
    {
        this.fragment = fragment;
        this.flowsheet = flowsheet;
        this.rowWithReadings = rowWithReadings;
        this.readings = readings;
    }

    @Override
    public int getItemCount()
    {
        return readings.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // These two values must match the cases in onCreateViewHolder; 2 means a section header
        // and 1 means a reading cell.
        return readings.get(position) instanceof FlowsheetReadingSectionHeader ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        FlowsheetReading reading = readings.get(position);
        if (reading instanceof FlowsheetReadingSectionHeader)
        {
            SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) holder;
            FlowsheetReadingSectionHeader header = (FlowsheetReadingSectionHeader) reading;
            sectionHeaderViewHolder.bind(header.getTitle(fragment.getContext()), fragment.getContext());
        }
        else
        {
            FlowsheetReadingDetailViewHolder flowsheetReadingDetailViewHolder = (FlowsheetReadingDetailViewHolder) holder;
            flowsheetReadingDetailViewHolder
                .bind(flowsheet, rowWithReadings, reading, new FlowsheetReadingDetailViewHolder.OnReadingClickListener()
                {
                    @Override
                    public void onReadingClicked(Flowsheet flowsheet, FlowsheetRowWithReadings rowWithReadings, FlowsheetReading reading)
                    {
                        // A two-reading entry is editable only if both parts are; for example, an
                        // editable first reading with a read-only second one opens the activity
                        // read-only.
                        boolean notEditable = reading.isReadOnly();
                        if (!notEditable)
                        {
                            if (reading instanceof FlowsheetTwoReadings)
                            {
                                notEditable = ((FlowsheetTwoReadings) reading).isSecondReadingReadOnly();
                            }
                        }
                        // Walks the session's readings from the end and collects, keyed by row id,
                        // those matching the tapped date (same day for daily flowsheets, exact
                        // date and time otherwise), stopping at the first mismatch after a match.
                        HashMap<String, FlowsheetReading> readingHashData = TrackMyHealthUtils.getReadingsByDate(flowsheet, reading.getDate());
                        Intent addActivity = AddFlowsheetReadingsActivity
                            .makeIntent(fragment.getContext(), FlowsheetReadingAdapter.this.flowsheet, reading.getDate(), readingHashData, !notEditable);
                        // Uses the same request code as
                        // TrackMyHealthUtils.startAddReadingActivity, so the fragment handles both
                        // kinds of launch alike.
                        fragment.startActivityForResult(addActivity, 12345);
                    }
                });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType)
        {
            case 1:
                view = inflater.inflate(R.layout.wp_tmh_flowsheet_row_detail_cell, parent, false);
                viewHolder = new FlowsheetReadingDetailViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.wp_section_header_view_holder, parent, false);
                viewHolder = new SectionHeaderViewHolder(view);
                break;
            // getItemViewType never produces another value, so this branch is not reached.
            default:
                viewHolder = null;
        }
        return viewHolder;
    }
}
