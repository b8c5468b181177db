/*
 * Maps each activity of the "now" screen to five fixed attributes and turns a constant into what
 * the screen needs: a badge descriptor, icon, name, alert types, a security check against the
 * encounter's patient, and a screen or launch link to open. The constructor only stores the
 * values, and most lookups just read them. getLaunchFragment is the exception: it asks the
 * component provider for the medications, test results or visits component on every call, and it
 * returns null when that component is absent or refuses access. HappeningSoon and Custom carry no
 * name resource, so getDefaultName gives null for them.
 */
package com.brivitra.patientengagement.mychartnow.models;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.careteam.fragments.CareTeamWidgetFragment;
import com.brivitra.patientengagement.core.alerts.IPEAlert;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.IMedicationsComponentAPI;
import com.brivitra.patientengagement.core.component.ITestResultsComponentAPI;
import com.brivitra.patientengagement.core.component.IVisitsComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.education.titles.EducationTitlesFragment;
import com.brivitra.patientengagement.happeningsoon.inpatient.fragments.HappeningSoonFragment;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.problemlist.fragments.ProblemListFragment;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The activities a "now" screen can offer; each built-in one has the descriptor under which its
 * badge count is asked for and invalidated, its icons and name, the security point it needs and
 * the screen it opens (the care team's is a card on the "now" screen, happening soon the stay's
 * events). A custom activity opens its launch link instead.
 */
public enum MyChartNowFeatureType {
    /**
     * The arguments are, in order, descriptor, security point, icon, name resource and alert
     * types. An empty EnumSet means the activity raises no alert types.
     */
    CareTeam("careteam", "CARETEAM", R.drawable.wp_now_icon_careteam, R.string.wp_now_feature_careteam, EnumSet.noneOf(IPEAlert.PEAlertType.class)),
    Medications("medications", "MEDICATIONS", R.drawable.wp_now_icon_medications, R.string.wp_now_feature_medications, EnumSet.noneOf(IPEAlert.PEAlertType.class)),
    Education("education", "PATIENTEDUCATION", R.drawable.wp_now_icon_education, R.string.wp_now_feature_education, EnumSet.of(IPEAlert.PEAlertType.EDUCATION)),
    Results("testresults", "LABDETAILS", R.drawable.wp_now_icon_results, R.string.wp_now_feature_results, EnumSet.of(IPEAlert.PEAlertType.TEST_RESULTS)),
    Problems("problemlist", "PROBLEMLIST", R.drawable.wp_now_icon_problems, R.string.wp_now_feature_problems, EnumSet.noneOf(IPEAlert.PEAlertType.class)),
    AfterVisitSummary("aftervisitsummary", "VISITSUMMARY", R.drawable.wp_now_icon_avs, R.string.wp_now_feature_avs, EnumSet.noneOf(IPEAlert.PEAlertType.class)),
    /**
     * HappeningSoon has no security point, so both security checks pass for it. It also has no
     * name resource, so getDefaultName returns null.
     */
    HappeningSoon("happeningsoon", null, R.drawable.event_schedule, 0, EnumSet.noneOf(IPEAlert.PEAlertType.class)),
    /**
     * Custom has no descriptor, so getFeatureActivityDescriptor gives null. getLaunchFragment
     * falls to its default branch for it, and it is opened through launchDeepLinkActivity instead.
     */
    Custom(null, null, R.drawable.wp_now_icon_custom, 0, EnumSet.noneOf(IPEAlert.PEAlertType.class));

    private final String _descriptor;
    private final String _securityPoint;
    private final int _icon;
    private final int _defaultName;
    /**
     * One set per constant is shared by every caller, so getAlertTypes hands out only an
     * unmodifiable view of it.
     */
    private final Collection<IPEAlert.PEAlertType> _alertTypes;

    MyChartNowFeatureType(String descriptor, String securityPoint, int icon, int defaultName, Collection<IPEAlert.PEAlertType> alertTypes) {
        _descriptor = descriptor;
        _securityPoint = securityPoint;
        _icon = icon;
        _defaultName = defaultName;
        _alertTypes = alertTypes;
    }

    /**
     * Static, so a null type can be passed; it returns null then, just as it does for Custom.
     */
    public static String getFeatureActivityDescriptor(MyChartNowFeatureType type) {
        return type == null ? null : type._descriptor;
    }

    public int getIcon() {
        return _icon;
    }

    public int getClassicIcon() {
        return _icon;
    }

    /**
     * The string resource is read only when one was given. 0 marks none and yields null, because
     * getString(0) would throw. patientContext is not read.
     */
    public String getDefaultName(Context context, PatientContext patientContext) {
        return _defaultName == 0 ? null : context.getString(_defaultName);
    }

    /** The care team shows as a card of its own rather than as a button. */
    public boolean isWidget() {
        return this == CareTeam;
    }

    /** None of the built-in activities is offered as a button in the header: the visit summary leads the activity list. */
    public boolean isButtonPlus() {
        return false;
    }

    public Collection<IPEAlert.PEAlertType> getAlertTypes() {
        return Collections.unmodifiableCollection(_alertTypes);
    }

    public Collection<IPEAlert.PEAlertType> getEncounterSpecificAlertTypes() {
        return getAlertTypes();
    }

    /**
     * Checks the same patient-level security point as hasSecurityForPatient; the encounter adds no
     * further condition.
     */
    public boolean hasSecurityForEncounter(EncounterContext encounterContext) {
        return hasSecurityForPatient(encounterContext);
    }

    /**
     * With no security point, access is granted even for a null context. Otherwise both the
     * encounter and its patient must be present and hold the point. For example, Results passes
     * only when the patient has LABDETAILS, and it fails for a null patient.
     */
    public boolean hasSecurityForPatient(EncounterContext encounterContext) {
        if (_securityPoint == null) {
            return true;
        }
        return encounterContext != null && encounterContext.getPatient() != null && encounterContext.getPatient().hasSecurityPoint(_securityPoint);
    }

    /** Opens a custom activity's launch link for the patient. */
    public void launchDeepLinkActivity(Context context, IPEPatient patient, String launchUri) {
        IDeepLinkComponentAPI deepLinks = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
        // The deep link component is looked up on every call. Without it, or with a blank link,
        // the method returns and nothing opens.
        if (deepLinks == null || StringUtils.isNullOrWhiteSpace(launchUri)) {
            return;
        }
        Map<DeepLinkParam, Object> params = new HashMap<>();
        // The patient's WPRID goes along only when a patient is given; a null patient sends an
        // empty map.
        if (patient != null) {
            params.put(DeepLinkParam.WprId, patient.getWPRID());
        }
        deepLinks.execute(context, launchUri, params);
    }

    /** The screen the activity opens for the encounter, or null when there is none to open. */
    public Fragment getLaunchFragment(PatientContext patientContext, EncounterContext encounterContext, Context context, String title) {
        // Each case builds its screen from the same encounter and title. There is no case for
        // Custom, so Custom reaches default and gets null.
        switch (this) {
            case CareTeam:
                return CareTeamWidgetFragment.newInstance(encounterContext);
            case HappeningSoon:
                return HappeningSoonFragment.newInstance(encounterContext, title);
            case Medications: {
                // Medications needs its component to be registered and to grant encounter-specific
                // access. Any other result, such as MISSING_SECURITY, gives null.
                IMedicationsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Medications, IMedicationsComponentAPI.class);
                return api == null || api.hasAccessForEncounterSpecificMedications(encounterContext) != ComponentAccessResult.ACCESS_ALLOWED
                        ? null : api.getEncounterSpecificMedicationsParentFragment(encounterContext, title);
            }
            case Results: {
                ITestResultsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.TestResults, ITestResultsComponentAPI.class);
                // Here the component alone decides access. Null comes back when the component is
                // not registered or when its own method returns null.
                return api == null ? null : api.getInpatientTestResultsFragment(encounterContext, title);
            }
            case Education:
                return EducationTitlesFragment.newInstance(encounterContext, title);
            case Problems:
                return ProblemListFragment.Companion.newInstance(encounterContext, title);
            case AfterVisitSummary: {
                IVisitsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Visits, IVisitsComponentAPI.class);
                // The null encounter is checked first, so hasAccessForAfterVisitSummary is never
                // called with null.
                return api == null || encounterContext == null || api.hasAccessForAfterVisitSummary(encounterContext) != ComponentAccessResult.ACCESS_ALLOWED
                        ? null : api.getBedsideAfterVisitSummaryFragment(encounterContext, true, title);
            }
            default:
                return null;
        }
    }
}
