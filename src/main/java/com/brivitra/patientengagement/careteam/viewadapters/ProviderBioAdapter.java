/*
 * Turns one provider's bio details into a flat list of text rows for a RecyclerView.
 * setProviderDetails rebuilds the rows and notifies the adapter. Each row is a plain padded
 * TextView, bound by position. The name row is always there; the featured, bio, specialties and
 * languages rows appear only when they have content, so a provider with none of them gives a
 * single row.
 */
package com.brivitra.patientengagement.careteam.viewadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.careteam.models.EncounterSpecificProviderBioDetails;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a provider's bio page: the name and role first, then the bio, specialties and
 * languages that the provider has.
 */
public class ProviderBioAdapter extends RecyclerView.Adapter<ProviderBioAdapter.RowHolder> {

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(TextView view) {
            super(view);
        }
    }

    private final EncounterContext encounterContext;
    /**
     * One entry per row, in display order.
     */
    private final List<CharSequence> rows = new ArrayList<>();

    public ProviderBioAdapter(EncounterContext encounterContext) {
        this.encounterContext = encounterContext;
    }

    public void setProviderDetails(Context context, EncounterSpecificProviderBioDetails details, boolean isFeatured) {
        // Clearing first makes a second call replace the rows instead of adding to them.
        rows.clear();
        String role = details.getRoleName(context);
        // The name "A. Lee" with the role "Nurse" gives "A. Lee\nNurse"; a blank role leaves just
        // "A. Lee".
        rows.add(StringUtils.isNullOrWhiteSpace(role) ? details.getName() : details.getName() + "\n" + role);
        if (isFeatured) {
            rows.add(context.getString(R.string.wp_careteam_featured_provider));
        }
        if (!StringUtils.isNullOrWhiteSpace(details.getBio())) {
            rows.add(details.getBio());
        }
        if (!details.getSpecialties().isEmpty()) {
            // The list is joined into the string resource's format argument; ["Cardiology",
            // "Surgery"] becomes "Cardiology, Surgery".
            rows.add(context.getString(R.string.wp_careteam_specialties, TextUtils.join(", ", details.getSpecialties())));
        }
        if (!details.getLanguages().isEmpty()) {
            rows.add(context.getString(R.string.wp_careteam_languages, TextUtils.join(", ", details.getLanguages())));
        }
        // A full refresh, because every row may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 16dp in pixels. At density 2.0 that is 32px on the left and right and 16px on the top
        // and bottom.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        ((TextView) holder.itemView).setText(rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
