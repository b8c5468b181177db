package com.brivitra.patientengagement.homepage.itemfeed.viewholders;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.homepage.FeatureSelectionListener;

/**
 * The feed's holder of a cell: whose feed the cell is in, and who opens what the cell asks for.
 */
public interface FeedContainerViewHolder {

    IPEPerson getPerson();

    FeatureSelectionListener getFeatureSelectionListener();
}
