/*
 * Shows the test result card's subtext and, below it, a source line naming the organization the
 * result came from. bind always sets the subtext, then shows the source line only when an
 * organization name is given and the last test carries an organization. Tapping that line opens
 * the helper's information popup for the organization. shouldHideSubtext is a static check that
 * callers can make before binding, and it decides from the testing status and the non-default flag
 * alone.
 */
package com.brivitra.patientengagement.infectioncontrol.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.interfaces.CovidStatusListener;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.CovidTestResult;
import com.brivitra.patientengagement.infectioncontrol.models.CovidTestingStatus;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidStatusHelper;

/**
 * The subtext of the test result card: what the result means, and a link to the organization the
 * result comes from.
 */
public class CovidSubtextView extends LinearLayout {

    private final TextView textView;
    private final TextView sourceView;

    public CovidSubtextView(Context context, PatientContext patientContext, CovidStatusListener listener) {
        super(context);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        sourceView = new TextView(context);
        addView(textView);
        addView(sourceView);
    }

    /** An unknown result with nothing beyond the default wording has no subtext to show. */
    public static boolean shouldHideSubtext(CovidTestResult lastTest, CovidTestingStatus testingStatus, CovidStatus covidStatus, boolean containsNonDefaultSubtext) {
        // For example, Unknown with only the default wording gives true, while Unknown with extra
        // wording, or any other status, gives false. The other three arguments do not change the
        // result.
        return testingStatus == CovidTestingStatus.Unknown && !containsNonDefaultSubtext;
    }

    public void bind(final CovidTestResult lastTest, CovidTestingStatus testingStatus, String subtext, CovidStatus covidStatus,
                     String orgName, IPETheme theme, boolean containsNonDefaultSubtext) {
        // Set before the early return, so the subtext shows even when the source line is hidden.
        textView.setText(subtext);
        // lastTest is read only when orgName has text, so it must be non-null whenever a name is
        // given.
        if (StringUtils.isNullOrWhiteSpace(orgName) || lastTest.getOrganization() == null) {
            sourceView.setVisibility(GONE);
            return;
        }
        sourceView.setVisibility(VISIBLE);
        // The label is the localized "information from" prefix, a space and orgName, while the
        // popup below is built from the test's organization object rather than this name.
        sourceView.setText(getContext().getString(R.string.wp_infection_control_information_from) + " " + orgName);
        // Without a theme the line keeps its default text color.
        if (theme != null) {
            sourceView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.LINK_COLOR));
        }
        // Replaces any listener from an earlier bind. lastTest is final so the lambda can capture
        // it.
        sourceView.setOnClickListener(v -> CovidStatusHelper.showInformationFromPopup(getContext(), lastTest.getOrganization()));
    }
}
