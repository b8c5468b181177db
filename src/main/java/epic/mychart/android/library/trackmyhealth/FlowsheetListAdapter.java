/*
 * Binds a mixed list of section headings and flowsheets to a RecyclerView, each row a single text
 * line. Items are told apart by their class: a FlowsheetSectionHeader gets the category layout and
 * shows its title, and anything else is treated as a Flowsheet and shows its name.
 */
package epic.mychart.android.library.trackmyhealth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The flowsheet list: headings and the flowsheets' names. */
class FlowsheetListAdapter extends RecyclerView.Adapter<FlowsheetListAdapter.Holder> {
    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View view) {
            super(view);
            // Relies on each inflated layout's root view being a TextView.
            text = (TextView) view;
        }
    }

    /**
     * Held as passed in, so a caller that changes the list must also notify the adapter.
     */
    private final List<Object> items;

    FlowsheetListAdapter(List<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // 2 marks a heading and 1 a flowsheet; onCreateViewHolder picks the layout by the same
        // numbers.
        return items.get(position) instanceof FlowsheetSectionHeader ? 2 : 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 2 ? android.R.layout.preference_category : android.R.layout.simple_list_item_1;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        // Every item that is not a heading is cast to Flowsheet, so the list may hold only these
        // two types.
        holder.text.setText(item instanceof FlowsheetSectionHeader ? ((FlowsheetSectionHeader) item).getTitle() : ((Flowsheet) item).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
