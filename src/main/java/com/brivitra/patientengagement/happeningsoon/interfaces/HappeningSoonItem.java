package com.brivitra.patientengagement.happeningsoon.interfaces;

import android.content.Context;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.IconCallback;

/**
 * Something that is about to happen during a hospital stay (a surgery, a medication, a task), as a
 * row of the "happening soon" list.
 */
public interface HappeningSoonItem {
    String getTitle(Context context);

    String getStartDateText(Context context);

    String getDateRangeText(Context context);

    String getStartTimeText(Context context);

    /** Who added the event, for events that a user added; else null. */
    String getCreatorText(Context context);

    void loadIcon(Context context, IPEPerson requestor, IconCallback callback);
}
