/*
 * Shows one administered dose as three stacked text rows: name, formatted date and a review note.
 * The constructor only builds the rows and keeps the listener, while bind fills them and can run
 * again on the same view, so it sets the note's visibility and click handling afresh on each call.
 * The note appears only under the reconciliation display option, and it calls the listener's
 * enter-details callback on tap only when the view is editable and a listener exists.
 */
package com.brivitra.patientengagement.infectioncontrol.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.interfaces.CovidStatusListener;
import com.brivitra.patientengagement.infectioncontrol.models.CovidAdministeredVaccine;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidStatusHelper;

/**
 * One dose in the vaccine card's list: name and date, and a note when the dose still needs to be
 * matched with the record.
 */
public class CovidAdministeredVaccineView extends LinearLayout {

    private final TextView nameView;
    private final TextView dateView;
    private final TextView noteView;
    /**
     * May be null, in which case bind never gives the note a click handler.
     */
    private final CovidStatusListener listener;

    public CovidAdministeredVaccineView(Context context, PatientContext patientContext, CovidStatus covidStatus, CovidStatusListener listener) {
        super(context);
        setOrientation(VERTICAL);
        this.listener = listener;
        nameView = new TextView(context);
        dateView = new TextView(context);
        noteView = new TextView(context);
        addView(nameView);
        addView(dateView);
        addView(noteView);
    }

    public void bind(CovidAdministeredVaccine vaccine, CovidStatusHelper.VaccineDisplayOption displayOption, IPETheme theme, boolean isReadOnly) {
        nameView.setText(vaccine.getName());
        dateView.setText(DateUtil.getDateString(vaccine.getAdministeredDate(), DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR));
        // Both parts must hold: the option must be WITH_RECONCILIATION, and the dose must need
        // reconciliation or come from an external record. For example, an external record under
        // any other option gets no note.
        boolean showNote = displayOption == CovidStatusHelper.VaccineDisplayOption.WITH_RECONCILIATION
                && (vaccine.needsReconciliation() || vaccine.isExternalRecord());
        noteView.setVisibility(showNote ? VISIBLE : GONE);
        // The text is set even when the note is hidden, so it is ready when a later bind shows it.
        noteView.setText(R.string.wp_infection_control_vaccine_needs_review);
        if (showNote && !isReadOnly && listener != null) {
            noteView.setOnClickListener(v -> listener.onEnterVaccineDetails());
        } else {
            noteView.setOnClickListener(null);
            noteView.setClickable(false);
        }
    }
}
