package com.brivitra.patientengagement.homepage;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.UserContext;

import java.util.List;

/**
 * Finds the person that the home page should open on: the default person saved for the
 * organization (or flagged in the session), if the user can still act for them.
 */
public final class HomePagePersonHelper {

    private HomePagePersonHelper() {}

    @Nullable
    public static IPEPerson getSavedPerson(@Nullable UserContext userContext) {
        IMyChartRefComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (api == null || userContext == null || userContext.getOrganization() == null) {
            return null;
        }
        String savedId = api.getDefaultPersonWprId(userContext.getOrganization().getIdentifier(), true);
        List<IPEPerson> persons = userContext.getPersonList();
        if (savedId == null || persons == null) {
            return null;
        }
        for (IPEPerson person : persons) {
            if (savedId.equalsIgnoreCase(person.getIdentifier())) {
                return person;
            }
        }
        return null;
    }
}
