/*
 * Builds a dialog whose text is the learn-more paragraph followed by whichever disclaimers the
 * arguments ask for. Its close button either calls a listener set from outside or dismisses the
 * dialog.
 */
package com.brivitra.patientengagement.infectioncontrol.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;

/**
 * A sheet that explains the vaccine registry query (and, when asked, the infection and vaccine
 * disclaimers), with a close button.
 */
public class CovidVaccineLearnMoreSheet extends DialogFragment {

    /**
     * Argument keys for the two disclaimer flags; a flag missing from the arguments reads as
     * false.
     */
    private static final String KEY_INFECTION = "CovidVaccineLearnMoreSheet#infection";
    private static final String KEY_VACCINE = "CovidVaccineLearnMoreSheet#vaccine";

    private View.OnClickListener closeButtonListener;

    public static CovidVaccineLearnMoreSheet newInstance(PatientContext patientContext, CovidStatus covidStatus,
                                                         boolean showInfectionDisclaimer, boolean showVaccineDisclaimer) {
        CovidVaccineLearnMoreSheet sheet = new CovidVaccineLearnMoreSheet();
        Bundle args = new Bundle();
        args.putParcelable("CovidVaccineLearnMoreSheet#patientContext", patientContext);
        args.putBoolean(KEY_INFECTION, showInfectionDisclaimer);
        args.putBoolean(KEY_VACCINE, showVaccineDisclaimer);
        sheet.setArguments(args);
        return sheet;
    }

    public void setCloseButtonListener(View.OnClickListener listener) {
        // The listener is read when the button is tapped, so it can be set at any time before
        // that.
        closeButtonListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_covid_learn_more_sheet, container, false);
        // With both flags true the text has three paragraphs, separated by blank lines; with
        // neither flag it is the learn-more text alone.
        StringBuilder text = new StringBuilder(getString(R.string.wp_infection_control_learn_more_text));
        if (getArguments().getBoolean(KEY_INFECTION)) {
            text.append("\n\n").append(getString(R.string.wp_infection_control_infection_disclaimer));
        }
        if (getArguments().getBoolean(KEY_VACCINE)) {
            text.append("\n\n").append(getString(R.string.wp_infection_control_vaccine_disclaimer));
        }
        ((TextView) view.findViewById(R.id.wp_covid_learn_more_text)).setText(text);
        // A set listener replaces dismissal, so it must close the dialog itself if that is wanted.
        view.findViewById(R.id.wp_covid_learn_more_close).setOnClickListener(v -> {
            if (closeButtonListener != null) {
                closeButtonListener.onClick(v);
            } else {
                dismiss();
            }
        });
        return view;
    }
}
