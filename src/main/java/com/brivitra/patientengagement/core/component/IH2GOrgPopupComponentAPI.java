package com.brivitra.patientengagement.core.component;

import androidx.fragment.app.DialogFragment;

import java.util.List;

/**
 * Tells the user which linked organizations could not be loaded.
 */
public interface IH2GOrgPopupComponentAPI extends IComponentAPI {
    DialogFragment getH2gErrorPopup(List<String> loggedErrorOrgWPRIDs, String locationKey);

    DialogFragment getH2gErrorPopup(List<String> loggedErrorOrgWPRIDs, String locationKey, boolean isPostLogin);
}
