package com.brivitra.patientengagement.core.component;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.core.session.PatientContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The "now" view of a patient in the hospital: the encounter's features, refreshed while shown.
 */
public interface IMyChartNowComponentAPI extends IComponentAPI {

    /** Whether the switcher shows the encounter or the whole patient. */
    enum MyChartNowSwitcherContext {
        Encounter,
        Patient
    }

    /** A screen that refreshes its widgets while it is shown. */
    interface AutoRefreshOwner {
        void subscribeToAutoRefresh(AutoRefreshWidgette widgette);
    }

    /** A widget that refreshes itself when its owner asks. */
    interface AutoRefreshWidgette {
        void performAutoRefresh();
    }

    /** The tabs that switch between the encounter and the patient. */
    interface IMyChartNowSwitcher {
        MyChartNowSwitcherContext getCurrentContext();

        /** The switcher as the fragment that shows it. */
        androidx.fragment.app.Fragment getFragment();
    }

    /** Told when the user switches between the encounter and the patient. */
    interface OnMyChartNowContextSwitchListener {
        void onSwitchContext(MyChartNowSwitcherContext context);
    }

    Fragment getMyChartNowFullscreenFragment(PatientContext patientContext, String title, boolean isFullscreen);

    /**
     * @return the kinds of "now" context that the app can show, sent to the server with the feed
     */
    List<String> getMyChartNowAvailableContexts();

    boolean getMyChartNowHasShownForCurrPatient();

    void setMyChartNowHasShownForCurrPatient(boolean hasShown);

    void onPatientContextChanged();

    ArrayList<Object> getListOfProblems(IPEEncounter encounter);

    void invalidateFeatureBadge(android.content.Context context, com.brivitra.patientengagement.core.session.EncounterContext encounterContext, String activity);
}
