/*
 * Serves the "now" feature. It requests the patient's current stay info, creates the full-screen
 * or classic screen, lists the kinds of stay the app supports and broadcasts badge changes to open
 * screens. It also keeps two values in memory for callers. One is whether the screen was shown for
 * the current patient, which onPatientContextChanged resets. The other is the onboarding video's
 * address, which callers set and read. The load requests run at once and report only through the
 * given listeners.
 */
package com.brivitra.patientengagement.mychartnow;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ItemFeedWebServiceAPI;
import com.brivitra.patientengagement.mychartnow.fragments.MyChartNowClassicFragment;
import com.brivitra.patientengagement.mychartnow.fragments.MyChartNowFragment;
import com.brivitra.patientengagement.mychartnow.models.EncounterReason;
import com.brivitra.patientengagement.mychartnow.models.NowContextID;
import com.brivitra.patientengagement.mychartnow.models.NowEncounter;
import com.brivitra.patientengagement.mychartnow.models.NowInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The "now" component: loads the patient's current stay from the server and makes the screen that
 * shows it. It remembers, per patient, whether that screen was already shown, and the onboarding
 * video's address once one was found.
 */
public class MyChartNowComponentAPI implements IMyChartNowComponentAPI {

    /**
     * Starts false and goes back to false on each patient change; only callers set it to true.
     */
    private boolean hasShownForCurrPatient;
    /**
     * Null until a caller sets it, and a patient change does not clear it.
     */
    private String onboardingUrl;

    public void loadNowInfo(PatientContext patientContext, OnWebServiceCompleteListener listener, OnWebServiceErrorListener errorListener) {
        // The short form asks the server not to include features.
        loadNowInfo(Boolean.FALSE, patientContext, listener, errorListener);
    }

    /**
     * The listeners are raw types, so attaching them to the typed request raises unchecked
     * warnings, which are suppressed here.
     */
    @SuppressWarnings("unchecked")
    public void loadNowInfo(Boolean includeFeatures, PatientContext patientContext, OnWebServiceCompleteListener listener, OnWebServiceErrorListener errorListener) {
        WebService<NowInfo> webService = ItemFeedWebServiceAPI.create(patientContext, "mychartnow/getnowinfo", NowInfo.class);
        webService.addParameter("IncludeFeatures", includeFeatures);
        // The request runs here, and its result or error comes back only through the listeners.
        webService.setCompleteListener(listener).setErrorListener(errorListener).run();
    }

    public String getMyChartNowOnboardingURL() {
        return onboardingUrl;
    }

    public void setMyChartNowOnboardingURL(String url) {
        onboardingUrl = url;
    }

    @Override
    public Fragment getMyChartNowFullscreenFragment(PatientContext patientContext, String title, boolean isFullscreen) {
        // isFullscreen chooses between the newer fragment and the classic one.
        return isFullscreen ? MyChartNowFragment.newInstance(patientContext) : MyChartNowClassicFragment.newInstance(patientContext);
    }

    /** The kinds of stay this app can show, as the feed service expects them. */
    @Override
    public List<String> getMyChartNowAvailableContexts() {
        List<String> contexts = new ArrayList<>();
        // Adds the unique identifier of each context id except None, in enum order. For example,
        // an enum holding None and two stay kinds gives a list of two.
        for (NowContextID id : NowContextID.values()) {
            if (id != NowContextID.None) {
                contexts.add(id.uniqueIdentifier());
            }
        }
        return contexts;
    }

    @Override
    public boolean getMyChartNowHasShownForCurrPatient() {
        return hasShownForCurrPatient;
    }

    @Override
    public void setMyChartNowHasShownForCurrPatient(boolean hasShown) {
        hasShownForCurrPatient = hasShown;
    }

    @Override
    public void onPatientContextChanged() {
        hasShownForCurrPatient = false;
    }

    /** The names of the reasons for the stay, which the "now" screens list as its problems (the list shows text items). */
    @Override
    public ArrayList<Object> getListOfProblems(IPEEncounter encounter) {
        ArrayList<Object> problems = new ArrayList<>();
        // Only a NowEncounter with a reason list yields names; any other encounter type, a null
        // encounter or a null list gives an empty list.
        if (encounter instanceof NowEncounter && ((NowEncounter) encounter).getEncounterReasons() != null) {
            for (Object reason : ((NowEncounter) encounter).getEncounterReasons()) {
                // Entries that are not EncounterReason are skipped, and each name is added exactly
                // as returned.
                if (reason instanceof EncounterReason) {
                    problems.add(((EncounterReason) reason).getName());
                }
            }
        }
        return problems;
    }

    /** Tells the open "now" screens that an activity's badge count changed for the encounter. */
    @Override
    public void invalidateFeatureBadge(Context context, EncounterContext encounterContext, String activity) {
        // The action and both extra keys are string literals, so receivers must filter and read
        // with exactly these strings.
        Intent intent = new Intent("com.brivitra.patientengagement.mychartnow.broadcast.IMyChartNowComponentAPI#ACTION_BADGE_INVALIDATED");
        intent.putExtra("IMyChartNowComponentAPI#EXTRA_BADGE_INVALIDATED_ACTIVITY", activity);
        intent.putExtra("IMyChartNowComponentAPI#EXTRA_BADGE_INVALIDATED_ENCOUNTER_CONTEXT", encounterContext);
        BroadcastManager.sendLocalBroadcast(context, intent);
    }
}
