package epic.mychart.android.library.utilities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.brivitra.patientengagement.authentication.models.SessionTicket;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI.FeatureLoadStatus;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.locales.PELocale;
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.AuditUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.accountsettings.AccountSettingsManager;
import epic.mychart.android.library.alerts.AlertManager;
import epic.mychart.android.library.api.interfaces.IWPPatient;
import epic.mychart.android.library.api.interfaces.IWPPerson;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.general.AuditLogBuffer;
import epic.mychart.android.library.general.AuditLogEntry;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.general.ServerColors;
import epic.mychart.android.library.general.TermsConditionsEnum;
import epic.mychart.android.library.healthlinks.ExternalAccountInfo;
import epic.mychart.android.library.healthlinks.HealthLinksSyncScheduler;
import epic.mychart.android.library.prelogin.PreLoginHelper;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.springboard.CustomFeature;
import epic.mychart.android.library.springboard.SpringboardManager;
import epic.mychart.android.library.timer.IdleTimer;
import epic.mychart.android.library.timer.ServerTimeoutChecker;
import epic.mychart.android.library.trackmyhealth.FlowsheetRowWithReadings;
import epic.mychart.android.library.webapp.WebAppFeatures;
import epic.mychart.android.library.webapp.WebAppSessionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

/**
 * Holds process-wide session state in one static map. Keys whose upper-cased form starts with
 * "KEEP_" last until the next login; every other key is dropped whenever the selected patient
 * changes.
 */
public final class SessionManager {

    /**
     * Both server keys carry the "keep_" prefix, so the server and its colors survive a patient
     * switch.
     */
    static final String KEY_SERVER = "keep_.utilities.Session#KEY_SERVER";
    static final String KEY_SERVERCOLORS = "keep_.utilities.Session#KEY_SERVERCOLORS";
    static final String KEY_USER = "keep_user";
    static final String KEY_USER_USERNAME = "keep_sPatientUsername";
    /**
     * The flowsheet and medication keys have no "keep_" prefix, so removeNonKeepEntries drops them
     * on every patient switch. This data is therefore cached for the selected patient only.
     */
    static final String KEY_FLOWSHEET_READINGS = ".utilities.Session#KEY_FLOWSHEET_READINGS";
    static final String KEY_FLOWSHEET_READINGS_FULL_MAP = ".utilities.Session#KEY_FLOWSHEET_READINGS_FULL_MAP";
    static final String KEY_FLOWSHEET_ADJUSTED_ROWS = ".utilities.Session#KEY_FLOWSHEET_ADJUSTED_ROWS";
    static final String KEY_FLOWSHEET_LAST_READINGS = ".utilities.Session#KEY_FLOWSHEET_LAST_READINGS";
    static final String KEY_MEDICATIONLIST = ".utilities.Session#KEY_MEDICATIONLIST";

    /**
     * Every key is stored upper-cased with Locale.US, so lookups ignore case. For example,
     * "Keep_allowRxRefill" and "keep_allowrxrefill" name the same entry.
     */
    private static final Map<String, SessionValue> sessionValues = new HashMap<>();

    private SessionManager() {
    }

    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Stores the key-value pair in the session. If the key is already associated with a value, that
     * key-value pair will be replaced.
     *
     * @param key    The key to associate the value with. If the specified key already exists, this
     *               key will be replaced.
     * @param object The object to store.
     * @return True if this key-value pair replaced an existing one, false if the key-value pair was
     * added.
     */
    public static boolean setValue(String key, Object object) {
        SessionValue value = new SessionValue(object);
        // Locale.US keeps the upper-casing independent of the device locale. In a Turkish locale
        // "i" would become a dotted "İ", and keys such as "iLocalUserIndex" would no longer match.
        // A null key throws here.
        return sessionValues.put(key.toUpperCase(Locale.US), value) != null;
    }

    /**
     * Retrieves the object stored in the session for the specified key.
     *
     * @param key The key of the value to retrieve.
     * @return The obtained value associated with the key, or null if none can be found.
     */
    private static Object getValue(String key) {
        // A key stored with a null object still counts as present, so a caller cannot tell a
        // stored null from a missing key by this method alone.
        if (!hasValue(key)) {
            return null;
        }
        SessionValue value = sessionValues.get(key.toUpperCase(Locale.US));
        return value != null ? value.getObject() : null;
    }

    /**
     * Returns true if the session contains a value for the specified key, false if no value is
     * stored for that key.
     *
     * @param key The key to lookup.
     * @return True if the session contains a key-value pair for the specified key, or false if no
     * value is stored for that key.
     */
    public static boolean hasValue(String key) {
        // Returns true even when the stored object is null.
        return sessionValues.containsKey(key.toUpperCase(Locale.US));
    }

    /**
     * Removes a key-value pair.
     *
     * @param key The key of the key-value pair to remove.
     * @return True if the key-value pair existed and was removed, or false if the key did not exist.
     */
    public static boolean removeValue(String key) {
        return sessionValues.remove(key.toUpperCase(Locale.US)) != null;
    }

    /*
     * Removes all the key-value pairs which do not start with KEEP_
     */
    private static void removeNonKeepEntries() {
        // Runs on every patient switch. It drops per-patient caches and also "iLocalUserIndex", so
        // the caller must store the new index afterwards.
        sessionValues.entrySet().removeIf(entry -> isNonKeepEntry(entry));
    }

    /*
     * Utility function to help determine whether an entry does not start with KEEP_
     */
    private static boolean isNonKeepEntry(Map.Entry<String, SessionValue> e) {
        // The prefix test is case-insensitive because the key is upper-cased again here.
        return !e.getKey().toUpperCase(Locale.US).startsWith("KEEP_");
    }

    /**
     * Builds a raw map from appointment-link key to feature. Features with a null or empty key are
     * skipped, and when two features share a key the later one wins.
     */
    public static void setUpcomingApptLinks(List<CustomFeature> customFeatureList) {
        HashMap map = new HashMap();
        for (final CustomFeature customFeature : customFeatureList) {
            if (customFeature.getApptLinkKey() != null && !"".equals(customFeature.getApptLinkKey())) {
                map.put(customFeature.getApptLinkKey(), customFeature);
            }
        }
        // Stored under a "keep_" key, so the links survive patient switches.
        setValue("keep_upcomingApptLinks", map);
    }

    public static HashMap getUpcomingApptLinks() {
        return (HashMap) getValue("keep_upcomingApptLinks");
    }

    /**
     * The colors are derived from the server and stored with it, so the two values stay in step.
     */
    public static void setServer(Context context, WebServer server) {
        setValue(KEY_SERVER, server);
        setValue(KEY_SERVERCOLORS, new ServerColors(context, server));
    }

    public static void setRefreshHomeAlerts(boolean refreshAllHomeAlerts) {
        setValue("keep_Refresh_All_Home_Alerts", refreshAllHomeAlerts);
    }

    public static boolean shouldRefreshHomeAlerts() {
        Object object = getValue("keep_Refresh_All_Home_Alerts");
        // The stored object must be a Boolean for the cast to work; a missing value reads as
        // false.
        return object != null && (boolean) object;
    }

    public static void clearUser() {
        removeValue(KEY_USER);
    }

    public static void setCommunityConsentStatus(CommunityUtil.CommunityConsentStatus communityConsentStatus) {
        setValue("keep_communityconsentstatus", communityConsentStatus);
    }

    /**
     * Unlike removeNonKeepEntries, this also drops every "keep_" entry.
     */
    public static void clearAll() {
        sessionValues.clear();
    }

    ///////////////////////////////////////////////////////////////////////////////

    public static boolean isWebAppEnabled() {
        return WebAppFeatures.isEnabled(isSelfAccountOnly());
    }

    public static boolean hasNativeMoMedications() {
        return !isWebAppEnabled() && hasMoMedications();
    }

    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Sets the list of Patient Accesses, resets the selected index and updates the context provider.
     */
    public static void setMedicationAccesses(List<com.brivitra.patientengagement.authentication.login.models.PatientAccess> patientAccessList) {
        List<PatientAccess> accesses = new ArrayList<>();
        int i = 0;
        for (com.brivitra.patientengagement.authentication.login.models.PatientAccess access : patientAccessList) {
            accesses.add(new PatientAccess(access, i));
            i++;
        }
        // -1 selects the user's own account when the user is not a patient; otherwise the first
        // access, index 0, is selected.
        int selectedValue = isSelfAccountOnly() ? -1 : 0;
        setValue("iLocalUserIndex", selectedValue);
        setValue(KEY_SERVER_PATIENTACCESSES, accesses);
        // Pushes the organization, the user and the patients to the shared ContextProvider, so
        // other components see the same list.
        ContextProvider.get().updateOrganization(getWebServer());
        List<IPEUser> updateUsers = new ArrayList<>();
        updateUsers.add(getUser());
        ContextProvider.get().updateUser(getWebServer(), updateUsers);
        List<IPEPatient> updatedPatients = new ArrayList<>(accesses);
        ContextProvider.get().updatePatients(getWebServer(), getUser(), updatedPatients);
    }

    /**
     * Replaces the stored patient accesses with the given list, keeps the selected patient and
     * broadcasts any changes.
     *
     * @param patientAccessList The list of PatientAccesses to set in the Session Manager.
     * @param context           The current context.
     */
    public static void refreshPatientAccesses(List<com.brivitra.patientengagement.authentication.login.models.PatientAccess> patientAccessList, Context context) {
        // Skips the refresh when the server lacks PATIENT_ACCESS_UPDATES and the MyChartRef
        // component keeps its own dynamic access list.
        IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (!hasFeature2024(AuthenticateResponse.Available2024Features.PATIENT_ACCESS_UPDATES) && myChartRefComponentAPI != null && myChartRefComponentAPI.hasDynamicPatientAccessList(context)) {
            return;
        }
        AuthenticateResponse user = getUser();
        if (user == null) {
            return;
        }
        // Read before the list is rebuilt, because it looks up the selected index in the old list.
        String currentAccountId = getCurrentAccountId();
        int index = 0;
        ArrayList<PatientAccess> newAccesses = new ArrayList<>();

        // If the user is also a patient, add the user as the first patient access
        if (user.isPatient()) {
            newAccesses.add((PatientAccess) user.getPatient());
            // The user's own record takes index 0, so the accesses from the response are numbered
            // from 1. For example, a patient user with two proxies gives indices 0, 1 and 2.
            index = 1;
        }

        for (com.brivitra.patientengagement.authentication.login.models.PatientAccess patientAccess : patientAccessList) {
            // Re-selects the previously selected patient by account ID, since that patient's
            // position may have shifted. When nothing matches, the stored index is left unchanged.
            if (Objects.equals(patientAccess.getAccountId(), currentAccountId)) {
                setValue("iLocalUserIndex", index);
            }
            newAccesses.add(new PatientAccess(patientAccess, index));
            index++;
        }

        // Captured before the new list replaces it, so the broadcast below can compare old against
        // new.
        ArrayList<PatientAccess> oldAccessList = getPatientAccessList();

        setValue(KEY_SERVER_PATIENTACCESSES, newAccesses);

        ArrayList<IPEPatient> updatedPatients = new ArrayList<>(newAccesses);
        ContextProvider.get().updatePatients(getWebServer(), user, updatedPatients);
        prepareWebSession(context);
        broadcastAccessChanges(context, oldAccessList, newAccesses);
    }

    /**
     * Sends "patientAccessesUpdated" when membership, order or load status differs. It also sends
     * the personalization broadcast when names, nicknames, membership or order differ. Both lists
     * null sends nothing.
     */
    private static void broadcastAccessChanges(Context context, List<PatientAccess> oldList, List<PatientAccess> newList) {
        if (oldList == null && newList == null) {
            return;
        }

        // Starts as true so that a list appearing or disappearing (exactly one of the two is null)
        // counts as a load change.
        boolean isDiffLoad = true;
        boolean isPersonalizationsChanged = false;
        // Check if any of the patientAccesses have changed by comparing the nickname/name or
        // featureloadstatus of each patient access
        if (oldList != null && newList != null) {
            // A size change flags both kinds of change, because isDiffLoad is still true here.
            if (oldList.size() != newList.size()) {
                isPersonalizationsChanged = true;
            } else {
                isDiffLoad = false;
                for (int i = 0; i < oldList.size(); i++) {
                    PatientAccess oldPatientAccess = oldList.get(i);
                    PatientAccess newPatientAccess = newList.get(i);
                    // Lists are compared position by position. A different identifier at any
                    // position means the membership or order changed, so the remaining entries are
                    // not checked.
                    if (!oldPatientAccess.getIdentifier().equals(newPatientAccess.getIdentifier())) {
                        isDiffLoad = true;
                        isPersonalizationsChanged = true;
                        break;
                    }
                    if (!oldPatientAccess.getFeatureLoadStatus(true).equals(newPatientAccess.getFeatureLoadStatus(true))) {
                        isDiffLoad = true;
                    }
                    if (!Objects.equals(oldPatientAccess.getNickname(), newPatientAccess.getNickname())) {
                        isPersonalizationsChanged = true;
                    }
                    if (!Objects.equals(oldPatientAccess.getFullname(), newPatientAccess.getFullname())) {
                        isPersonalizationsChanged = true;
                    }
                }
            }
        }

        if (isPersonalizationsChanged || isDiffLoad) {
            BroadcastManager.sendLocalBroadcast(context, new Intent("patientAccessesUpdated"));
        }
        if (isPersonalizationsChanged) {
            BroadcastManager.sendLocalBroadcast(context, new Intent("com.brivitra.patientengagement.personalization.broadcast.IPersonalizationComponentAPI#ACTION_PERSONAL_PREFERENCES_UPDATED"));
        }
    }

    /**
     * Refresh the featureloadstatuses of all the patients in the current patientcontext.
     * The featureloadstatuses for PARTIALLY_LOADED patients are updated to FULLY_LOADED patients
     * and for patients that are in LOADING state are updated to FAILED.
     */
    public static void refreshFeatureLoadStatuses(Context context) {
        // LOADING patients become FAILED and PARTIALLY_LOADED patients become FULLY_LOADED; other
        // states are kept.
        if (getUserContext() != null) {
            List<IPEPatient> patients = getUserContext().getPatients();
            if (patients == null) {
                return;
            }
            boolean isFeatureLoadStatusUpdated = false;
            for (IPEPatient patient : patients) {
                FeatureLoadStatus currentFeatureLoadStatus = patient.getFeatureLoadStatus();
                if (currentFeatureLoadStatus == FeatureLoadStatus.LOADING) {
                    patient.updateFeatureLoadStatus(FeatureLoadStatus.FAILED);
                    isFeatureLoadStatusUpdated = true;
                } else if (currentFeatureLoadStatus == FeatureLoadStatus.PARTIALLY_LOADED) {
                    patient.updateFeatureLoadStatus(FeatureLoadStatus.FULLY_LOADED);
                    isFeatureLoadStatusUpdated = true;
                }
            }

            // The patient list is pushed back even when no status changed; only the broadcast
            // depends on a change.
            ContextProvider.get().updatePatients(getWebServer(), getUser(), patients);

            if (isFeatureLoadStatusUpdated) {
                BroadcastManager.sendLocalBroadcast(context, new Intent("patientAccessesUpdated"));
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Stores the most recent authentication response data and sets up the session.
     *
     * @param context      The current context.
     * @param response     The response.
     * @param phonebook    The phonebook entry to use.
     * @param resultAction The authentication type used for this login.
     */
    public static void storeLoginSession(Context context,
                                         com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse response,
                                         IAuthenticationComponentAPI.IPhonebookEntry phonebook,
                                         IAuthenticationComponentAPI.LoginRequest.AuthType resultAction) {
        // Converts the authentication-module response into this library's AuthenticateResponse
        // before anything is stored.
        AuthenticateResponse authenticateResponse = new AuthenticateResponse(response);

        // Store information from the phonebook entry into singleton properties for shared use.
        MyChartManager.setServerUrl(phonebook.getUrl());
        // A phonebook entry that is not a WebServer leaves server null. That skips the locale and
        // instance settings below, and PreLoginHelper then receives null.
        WebServer server = phonebook instanceof WebServer ? (WebServer) phonebook : null;
        if(server != null) {
            MyChartManager.setOrganization(server);
        }
        MyChartManager.setLoginIdLabel(phonebook.getUsernameText());
        MyChartManager.setLoginPasswordLabel(phonebook.getPasswordText());
        CustomStrings.setOrgId(phonebook.getOrgId());

        // Update the server's locale settings from the response.
        if (server != null) {
            // The server locale is applied only when the response sends a non-blank value and
            // grants MOBILESERVERLOCALESETTINGS.
            if (!StringUtils.isNullOrWhiteSpace(authenticateResponse.getServerLocale()) && authenticateResponse.hasSecurityPoint("MOBILESERVERLOCALESETTINGS")) {
                server.setServerLocale(PELocale.fromString(authenticateResponse.getServerLocale()));
            }

            String defaultHostLocaleSettingFromAuthResponse = authenticateResponse.getDefaultHostLocale();
            List<String> availableOrgLanguagesFromAuthResponse = authenticateResponse.getAvailableLanguages();
            // All four conditions must hold. Otherwise the locale source is set up with nulls, so
            // values from an earlier login do not carry over.
            if (!StringUtils.isNullOrWhiteSpace(defaultHostLocaleSettingFromAuthResponse) && availableOrgLanguagesFromAuthResponse != null && !availableOrgLanguagesFromAuthResponse.isEmpty() && authenticateResponse.hasSecurityPoint("MOBILESERVERLOCALESETTINGS")) {
                server.setupLocaleSettingsSource(context, PELocale.fromString(defaultHostLocaleSettingFromAuthResponse), PELocale.Companion.fromStringArray(availableOrgLanguagesFromAuthResponse));
            } else {
                server.setupLocaleSettingsSource(context, null, null);
            }

            //Validate the current app language against these new available languages
            LocaleUtil.updateApplicationLocale(context);
        }

        setValue("keep_websitename", phonebook.getWebsiteName());

        // Store authentication response.
        MyChartManager.setRedirectToHomeUrl(authenticateResponse.getRedirectToHomeUrl());
        // Everything, including "keep_" entries, is cleared. The login values below are then
        // stored into an empty session.
        clearAll();
        authenticateResponse.setNeedsRefresh(false);
        // Stored before the values below, because getUser and the feature checks later in this
        // method read from the session.
        setValue(KEY_USER, authenticateResponse);
        setValue("keep_auditLog", new AuditLogBuffer());
        if (!StringUtils.isNullOrWhiteSpace(authenticateResponse.getUsername())) {
            setValue(KEY_USER_USERNAME, authenticateResponse.getUsername());
        }

        setValue("keep_communityconsentstatus", authenticateResponse.getCommunityConsentStatus());
        // A TOKEN login is recorded as a SAML login; isSecondaryLoginDisabled reads this flag.
        setValue("keep_userloggedinwithsaml", resultAction == IAuthenticationComponentAPI.LoginRequest.AuthType.TOKEN);
        setValue("keep_sTicket", authenticateResponse.getSessionTicket());

        //Store the terms and conditions status returned with the login
        setValue("keep_login_termsconditions", TermsConditionsEnum.valueOf(authenticateResponse.getTermsConditions().toUpperCase(Locale.US)));

        setValue("Keep_allowRxRefill", authenticateResponse.canRefillRx());
        // Each yearly feature mask must be stored as a Long, because hasFeatureYYYY casts the
        // stored object to long.
        setValue("keep_features2011", authenticateResponse.getFeatures2011());
        setValue("keep_features2012", authenticateResponse.getFeatures2012());
        setValue("keep_features2013", authenticateResponse.getFeatures2013());
        setValue("keep_features2014", authenticateResponse.getFeatures2014());
        setValue("keep_features2015", authenticateResponse.getFeatures2015());
        setValue("keep_features2016", authenticateResponse.getFeatures2016());
        setValue("keep_features2017", authenticateResponse.getFeatures2017());
        setValue("keep_features2018", authenticateResponse.getFeatures2018());
        setValue("keep_features2019", authenticateResponse.getFeatures2019());
        setValue("keep_features2020", authenticateResponse.getFeatures2020());
        setValue("keep_features2021", authenticateResponse.getFeatures2021());
        setValue("keep_features2022", authenticateResponse.getFeatures2022());
        setValue("keep_features2023", authenticateResponse.getFeatures2023());
        setValue("keep_features2024", authenticateResponse.getFeatures2024());
        setValue("keep_showNonProductionWarning", authenticateResponse.showNonProductionWarning());
        setValue("keep_finlandEnv", authenticateResponse.isFinlandEnvironment());
        setValue("keep_isUsingBluetoothBeacons", authenticateResponse.isUsingBluetoothBeacons());
        setValue("keep_requiresCopyrightLink", authenticateResponse.requiresCopyrightLink());


        // Status, allowed, trusted and the masked contacts are stored only when the response
        // carries a status. A masked email or phone is stored only when non-blank.
        if (authenticateResponse.getStatus() != null) {
            setValue("keep_status", authenticateResponse.getStatus());
            setValue("keep_allowed", authenticateResponse.getAllowed());
            setValue("keep_trusted", authenticateResponse.isTrusted());
            if (!StringUtils.isNullOrWhiteSpace(authenticateResponse.getMaskedEmail())) {
                setValue("keep_maskedemail", authenticateResponse.getMaskedEmail());
            }
            if (!StringUtils.isNullOrWhiteSpace(authenticateResponse.getMaskedPhone())) {
                setValue("keep_maskedphone", authenticateResponse.getMaskedPhone());
            }
        }

        // Both timers take their timeouts from this login's response.
        IdleTimer.setTimeout(authenticateResponse.getIdleTimeout());
        ServerTimeoutChecker.setTimeout(authenticateResponse.getServerTimeout());

        // Clears springboard, alert and temporary-file state left from any earlier session.
        SpringboardManager.clear();
        AlertManager.getInstance().clear();
        FileUtil.clearTempDirectories(context);
        FileUtil.clearOrphanedTempFiles(context);

        // The user is read back from the session; it is the response stored above.
        AuthenticateResponse user = getUser();
        if (user != null && server != null) {
            server.setInstanceSettings(user.getInstanceSettings());
        }

        PreLoginHelper.updateServerSettings(context, server);
        PreLoginHelper.updateUserSettings(server, user);
        PreLoginHelper.setInterconnectUrl();

        // Must come after keep_features2019 is stored, since hasFeature2019 reads it from the
        // session.
        if (hasFeature2019(AuthenticateResponse.Available2019Features.H2GAffiliateBranding)) {
            PreLoginHelper.setAffiliateBrandingWebsite();
        }

        // Uses the org ID taken from the phonebook entry earlier in this method.
        HealthLinksSyncScheduler.updateServerUrl(context, CustomStrings.getOrgId(), MyChartManager.getUrlForWebServices());
    }

    public static boolean hasProviderPhotos() {
        return hasFeature2016(AuthenticateResponse.Available2016Features.PROVIDER_PHOTOS);
    }

    ///////////////////////////////////////////////////////////////////////////////

    public static String getWebsiteName() {
        // A missing name reads as an empty string, never null.
        String name = (String) getValue("keep_websitename");
        return (name == null) ? "" : name;
    }

    public static String getPatientUsername() {
        String username = (String) getValue(KEY_USER_USERNAME);
        return (username == null) ? "" : username;
    }

    public static boolean isLinkedPatient(IWPPerson user) {
        // A person that is not a patient is never linked. When the user is not a patient, every
        // patient counts as linked; otherwise any index above 0, the user's own slot, does.
        if (!(user instanceof IWPPatient)) {
            return false;
        }

        return isSelfAccountOnly() || getPatientIndex(((IWPPatient) user)) > 0;
    }

    public static String getUserAccountId() {
        AuthenticateResponse response = getUser();
        return (response != null) ? response.getAccountId() : "";
    }

    public static String getCurrentAccountId() {
        return getAccountIdAt(getSelectedIndex());
    }

    public static String getCurrentEncryptedIdentifier() {
        return getEncryptedIdentifierAt(getSelectedIndex());
    }

    public static String getEncryptedIdentifierAt(int index) {
        // -1 refers to the user's own account. An out-of-range index, or a missing user, gives an
        // empty string.
        if (index == -1) {
            AuthenticateResponse response = getUser();
            return (response != null) ? response.getEncryptedIdentifier() : "";
        } else {
            PatientAccess access = getPatientAccess(index);
            return (access != null) ? access.getEncryptedIdentifier() : "";
        }
    }

    public static String getAccountIdAt(int index) {
        if (index == -1) {
            AuthenticateResponse response = getUser();
            return (response != null) ? response.getAccountId() : "";
        } else {
            PatientAccess access = getPatientAccess(index);
            return (access != null) ? access.getAccountId() : "";
        }
    }

    /**
     * Returns the user if the identifier is "-1", the user's account ID or the user's encrypted
     * identifier; otherwise the patient access with a matching account ID or encrypted identifier.
     *
     * @param identifier The identifier to look up.
     * @return The matching person, or null if none matches.
     */
    public static IWPPerson getPersonWithIdentifier(String identifier) {
        // Matches are checked first against the user's IDs; only then are the accesses searched by
        // account ID or encrypted identifier. Returns null when nothing matches.
        if (!"-1".equals(identifier) && !getUserAccountId().equals(identifier) && !Objects.equals(getEncryptedIdentifierAt(-1), identifier)) {
            for (PatientAccess access : (ArrayList<PatientAccess>) getPatientAccessList()) {
                if (access.getAccountId().equals(identifier) || access.getEncryptedIdentifier().equals(identifier)) {
                    return access;
                }
            }
            return null;
        }
        return getUser();
    }

    /**
     * Returns true if the patient has features enabled for the given index that are present in the
     * provided set.  Returns true if the set is null.
     *
     * @param newFeatures The set to check for.
     * @param index       The index to check.
     * @return True if the patient at the specified index has any of the features.
     */
    public static boolean anyFeatureMatchesAt(Set<String> newFeatures, int index) {
        return anyFeatureMatches(newFeatures, getPatientAccess(index));
    }

    /**
     * Returns true if the patient has features enabled that are present in the provided set.
     * Returns true if the set is null.
     *
     * @param newFeatures The set to check for.
     * @return True if the patient has any of the features.
     */
    public static boolean anyFeatureMatchesSelected(Set<String> newFeatures) {
        return anyFeatureMatches(newFeatures, getSelectedPatientAccess());
    }

    private static boolean anyFeatureMatches(Set<String> newFeatures, IWPPatient patientAccess) {
        // A null set matches everything, while an empty set matches nothing.
        if (newFeatures == null) {
            return true;
        }

        for (String feature : newFeatures) {
            if (patientHasFeature(feature, patientAccess)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Determine if the patient at index has access to the given webapp feature
     *
     * @param key   The feature id
     * @param index The patient index
     * @return True if patient has access, false otherwise
     */
    public static boolean patientHasFeatureAt(String key, int index) {
        return patientHasFeature(key, getPatientAccess(index));
    }

    /**
     * Determine if the currently selected patient has access to a given WEBAPP feature
     *
     * @param key The feature id
     * @return True if the patient has access, false otherwise
     */
    public static boolean hasFeatureForSelected(String key) {
        return patientHasFeature(key, getSelectedPatientAccess());
    }

    /**
     * Checks to see if the specified patient access has the specified webapp feature activated.
     *
     * @param key           The WEBAPP feature ID.
     * @param patientAccess The PatientAccess to check.
     * @return True if the patient access has the webapp feature activated, false if not.
     */
    public static boolean patientHasFeature(String key, IWPPatient patientAccess) {
        // Anything that is not a PatientAccess, including null, has no features. Feature IDs are
        // compared without regard to case.
        if (!(patientAccess instanceof PatientAccess)) {
            return false;
        }

        PatientAccess castedPatientAccess = (PatientAccess) patientAccess;

        if (castedPatientAccess.getWebAppFeatures() == null) {
            return false;
        }
        for (String value : castedPatientAccess.getWebAppFeatures()) {
            if (value.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks to see if the specified person object has the specified webapp feature activated.
     *
     * @param key    The WEBAPP feature ID.
     * @param person The person to check.
     * @return True if the person object has the webapp feature activated, false if not.
     */
    public static boolean patientHasFeatureInPerson(String key, IWPPerson person) {
        if (person == null) {
            return false;
        }

        // Unlike patientHasFeature, this match uses contains and is case-sensitive.
        if (person instanceof PatientAccess) {
            PatientAccess castedPatientAccess = (PatientAccess) person;
            return castedPatientAccess.getWebAppFeatures().contains(key);
        } else if (person instanceof AuthenticateResponse) {
            AuthenticateResponse castedAuthenticateResponse = (AuthenticateResponse) person;
            return castedAuthenticateResponse.getWebAppFeatures().contains(key);
        } else {
            return false;
        }
    }

    ///////////////////////////////////////////////////////////////////////////////

    public static String getBrandName() {
        String brandName = (String) getValue("keep_mychartbrandname");
        return (brandName == null) ? "" : brandName;
    }

    private static String getPatientNameAt(int index) {
        // -1, the user's own account, yields an empty name rather than the user's name.
        if (index == -1) {
            return "";
        } else {
            List<PatientAccess> accessList = (List<PatientAccess>) getValue(KEY_SERVER_PATIENTACCESSES);
            if (accessList != null && accessList.size() > index && accessList.get(index) != null) {
                return accessList.get(index).getName();
            }
        }
        return "";
    }

    public static String getSelectedPatientName() {
        return getPatientNameAt(getSelectedIndex());
    }

    public static String getPatientNickname(int index) {
        List<PatientAccess> accessList = (List<PatientAccess>) getValue(KEY_SERVER_PATIENTACCESSES);
        if (index >= 0 && accessList != null && accessList.size() > index && accessList.get(index) != null) {
            String nickname = accessList.get(index).getNickname();
            // A nickname that is blank or only whitespace is treated as absent.
            if (!StringUtils.isNullOrWhiteSpace(nickname)) {
                return nickname;
            }
        }

        return "";
    }

    public static String getSelectedPatientNickname() {
        return getPatientNickname(getSelectedIndex());
    }

    public static Bitmap getPatientPhoto(Context context, int index) {
        PatientAccess access = getPatientAccess(index);
        // Returns null when the index is out of range.
        return (access != null) ? access.getPhoto(context, false, (IImageLoaderListener) null) : null;
    }

    static void setPatientPhotoUri(int index, Uri uri) {
        PatientAccess access = getPatientAccess(index);
        if (access != null) {
            access.setPhotoUri(uri);
        }
    }

    public static void clearPatientUri(int index) {
        setPatientPhotoUri(index, null);
    }

    /**
     * When no list is stored, a new empty list is returned; adding to it changes nothing in the
     * session.
     */
    public static ArrayList getPatientAccessList() {
        Object patientAccesses = getValue(KEY_SERVER_PATIENTACCESSES);
        if (patientAccesses != null) {
            return (ArrayList) patientAccesses;
        } else
            return new ArrayList<PatientAccess>();
    }

    /** The indexes of the patients whose nickname, photo or colour the user changed in this session. */
    public static List<Integer> getChangedPatientIndexes() {
        List<Integer> indexes = new ArrayList<>();
        List<?> accessList = getPatientAccessList();
        for (int i = 0; i < accessList.size(); i++) {
            if (accessList.get(i) instanceof PatientAccess && ((PatientAccess) accessList.get(i)).isPersonalized()) {
                indexes.add(i);
            }
        }
        return indexes;
    }

    public static int getPatientCount() {
        Object patientAccesses = getValue(KEY_SERVER_PATIENTACCESSES);
        return (patientAccesses instanceof List<?>) ? ((List) patientAccesses).size() : 0;
    }

    public static PatientAccess getPatientAccess(int index) {
        ArrayList accessList = getPatientAccessList();
        // Returns null for -1 or any out-of-range index. The catch also turns an element of
        // another type into null.
        if (accessList.size() > index && index >= 0) {
            try {
                return (PatientAccess) accessList.get(index);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Uses indexOf, so the result is -1 when the access is absent. That is the same value as the
     * user-account index.
     */
    public static int getPatientIndex(IWPPatient patientAccess) {
        if (!(patientAccess instanceof PatientAccess)) {
            return -1;
        }

        return getPatientAccessList().indexOf(patientAccess);
    }

    public static PatientAccess getSelectedPatientAccess() {
        return getPatientAccess(getSelectedIndex());
    }

    public static IWPPatient getUserAsPatient() {
        return new PatientAccess(getUser());
    }

    public static IWPPerson getSelectedPerson() {
        // Falls back to the user when the selected index is -1 or out of range.
        return getSelectedPatientAccess() == null ? getUser() : getSelectedPatientAccess();
    }

    public static PatientContext getPatientContext() {
        return ContextProvider.get().getContext(getWebServer(), getUser(), getSelectedPatientAccess());
    }

    public static UserContext getUserContext() {
        return ContextProvider.get().getContext(getWebServer(), getUser());
    }

    public static boolean isRelationshipId(String relationshipId) {
        UserContext userContext = getUserContext();
        if (userContext == null || relationshipId == null) {
            return false;
        }

        List<IPEPerson> personList = userContext.getPersonList();
        if (personList == null) {
            return false;
        }
        for (IPEPerson person : personList) {
            // The first person with a matching identifier decides the result.
            if (person.getIdentifier().equals(relationshipId)) {
                return Objects.equals(person.getAccountIDType(), IAuthenticationComponentAPI.IDType.REL_ID);
            }
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////////
    public static WebServer getWebServer() {
        return (WebServer) getValue(KEY_SERVER);
    }

    public static ServerColors getServerColors() {
        return (ServerColors) getValue(KEY_SERVERCOLORS);
    }

    public static AuthenticateResponse getUser() {
        return (AuthenticateResponse) getValue(KEY_USER);
    }

    /**
     * Returns the selected index. This is the index of the currently
     * selected patient in the patientaccess list. A value of -1 indicates the user account.
     *
     * @return Value of the selected patient index.
     */
    public static int getSelectedIndex() {
        // With no stored index, the user's own account (-1) counts as selected.
        Integer index = (Integer) getValue("iLocalUserIndex");
        return (index != null) ? index : -1;
    }

    /**
     * Returns true if the patient at the given index is accessed as a proxy.
     */
    public static boolean isProxyAccount(int index) {
        // Every index except 0 counts as a proxy, -1 included. Index 0 is a proxy only when the
        // user is not a patient, since then index 0 is someone else's record.
        return index != 0 || isSelfAccountOnly();
    }

    /**
     * Returns true if this user is a proxy in the currently selected position.
     *
     * @return True if this user is a proxy in the currently selected position.
     */
    public static boolean isCurrentProxy() {
        return isProxyAccount(getSelectedIndex());
    }

    public static boolean isSelfAccountOnly() {
        AuthenticateResponse response = getUser();
        // True only when a user is stored and that user is not a patient.
        return response != null && !response.isPatient();
    }

    /**
     * A user restricted to proxy subjects has a limited web session: only the features granted to
     * the whole session open.
     */
    public static boolean isWebSessionLimited() {
        AuthenticateResponse response = getUser();
        return response != null && response.isRestrictedToProxySubjectAccess();
    }

    public static boolean isTrusted() {
        Object object = getValue("keep_trusted");
        return (object instanceof Boolean) && (boolean) object;
    }

    /**
     * Returns the user flag of the authenticate response.
     *
     * @return true if the user flag is set, false if it is not or there is no user
     */
    public static boolean isUserFlagSet() {
        return Optional.ofNullable(getUser())
                .map(AuthenticateResponse::hasUserFlag)
                .orElse(false);
    }

    /**
     * Returns true if the Finland special case is enabled.
     *
     * @return True if the Finland special case is enabled.
     */
    public static boolean isFinlandEnvironment() {
        Object object = getValue("keep_finlandEnv");
        return (object instanceof Boolean) && (boolean) object;
    }

    public static boolean showNonProductionWarning() {
        Object object = getValue("keep_showNonProductionWarning");
        return (object instanceof Boolean) && (boolean) object;
    }

    public static boolean isValidIndex(int index) {
        // Valid indices run from -1, the user, to count - 1. For example, with 3 accesses -1..2
        // are valid.
        return index >= -1 && index < getPatientAccessList().size();
    }

    /**
     * Use this method to switch patient context.
     */
    public static void switchPatientContext(Context context, int index) {
        // Switching to the already selected index does nothing: no audit entry and no clearing.
        int currentIndex = getSelectedIndex();
        if (currentIndex != index) {
            if (currentIndex > -1) {
                // The proxy-exit audit entry is written before the index changes, so it refers to
                // the context being left.
                if (isProxyAccount(currentIndex)) {
                    AppSessionController.addAuditLogEntry(new AuditLogEntry(AuditUtil.LogType.ProxyExit, AuditUtil.CommandActionType.Get, "Leaving proxy context"));
                }
            }

            // Drops the per-patient caches (flowsheets, medication list) and the old index. The
            // new index is set right after, so getCurrentAccountId below reads the new patient.
            removeNonKeepEntries();
            setValue("iLocalUserIndex", index);

            // We're switching into a patient context.
            if (index > -1) {
                String account = getCurrentAccountId();
                // Relationship IDs and account IDs are logged in different formats.
                String msg = isRelationshipId(account) ? String.format("Relationship_ID=%s", account) : String.format("WPR_ID: %s", account);
                AppSessionController.addAuditLogEntry(new AuditLogEntry(AuditUtil.LogType.SwitchContext, AuditUtil.CommandActionType.Get, msg, true));
                if (isProxyAccount(index)) {
                    AppSessionController.addAuditLogEntry(new AuditLogEntry(AuditUtil.LogType.ProxyEnter, AuditUtil.CommandActionType.Get, "Entering proxy context"));
                }
            }

            //Notify MyChart Now module about patient context being changed.
            IMyChartNowComponentAPI myChartNowAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
            if (myChartNowAPI != null) {
                myChartNowAPI.onPatientContextChanged();
            }

            // Clears the external account tied to the previous patient.
            ExternalAccountInfo.setCurrent((ExternalAccountInfo) null);

            // Restricted proxy-subject sessions take a separate web-app path. With no stored user,
            // the normal path is taken.
            if (getUser() == null || !getUser().isRestrictedToProxySubjectAccess()) {
                WebAppSessionHelper.onContextChanged(context, SessionManager.getSelectedIndex());
            } else {
                WebAppSessionHelper.onRestrictedContextChanged(context, SessionManager.getSelectedIndex());
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////

    private static void prepareWebSession(Context context) {
        // Sets up the web session only once; later calls leave an existing session as it is.
        if (!WebSessionManager.hasSessionSetUp()) {
            WebSessionManager.onPrepareForWebSessionUse(context, getUserContext(), getPatientContext(), WebSessionManager.getSessionEncounterContext());
        }
    }

    /**
     * Checks the user's feature list for certain available 2014 webapp features.
     *
     * @param feature2014 The feature to check for, found in {@link AuthenticateResponse#Available2014Features}.
     * @return True if the feature is available, false if not.
     */
    public static boolean hasFeature2014(AuthenticateResponse.Available2014Features feature2014) {
        Object object = getValue("keep_features2014");
        // Every bit of the feature's value must be set. For example, a stored mask of 0b1011 with
        // feature 0b0010 gives 0b0010, so true; a feature 0b0110 gives 0b0010, so false. A missing
        // mask reads as false.
        return (object != null) && ((long) object & feature2014.getValue()) == feature2014.getValue();
    }

    /**
     * Checks the user's feature list for certain available 2015 webapp features.
     *
     * @param feature2015 The feature to check for, found in {@link AuthenticateResponse#Available2015Features}.
     * @return True if the feature is available, false if not.
     */
    public static boolean hasFeature2015(AuthenticateResponse.Available2015Features feature2015) {
        Object object = getValue("keep_features2015");
        return (object != null) && ((long) object & feature2015.getValue()) == feature2015.getValue();
    }

    /**
     * Checks the user's feature list for certain available 2016 webapp features.
     *
     * @param feature2016 The feature to check for, found in {@link AuthenticateResponse#Available2016Features}.
     * @return True if the feature is available, false if not.
     */
    public static boolean hasFeature2016(AuthenticateResponse.Available2016Features feature2016) {
        Object object = getValue("keep_features2016");
        return (object != null) && ((long) object & feature2016.getValue()) == feature2016.getValue();
    }

    /**
     * Checks the user's feature list for certain available 2017 webapp features.
     *
     * @param feature2017 The feature to check for, found in {@link AuthenticateResponse#Available2017Features}.
     * @return True if the feature is available, false if not.
     */
    public static boolean hasFeature2017(AuthenticateResponse.Available2017Features feature2017) {
        Object object = getValue("keep_features2017");
        return (object != null) && ((long) object & feature2017.getValue()) == feature2017.getValue();
    }

    /**
     * Checks the user's feature list for certain available 2018 webapp features.
     *
     * @param feature2018 The feature to check for, found in {@link AuthenticateResponse#Available2018Features}.
     * @return True if the feature is available, false if not.
     */
    public static boolean hasFeature2018(AuthenticateResponse.Available2018Features feature2018) {
        Object object = getValue("keep_features2018");
        return (object != null) && ((long) object & feature2018.getValue()) == feature2018.getValue();
    }

    /**
     * Checks the user's feature list for certain available 2019 webapp features.
     *
     * @param feature2019 The feature to check for, found in {@link AuthenticateResponse#Available2019Features}.
     * @return True if the feature is available, false if not.
     */
    public static boolean hasFeature2019(AuthenticateResponse.Available2019Features feature2019) {
        Object object = getValue("keep_features2019");
        return (object != null) && ((long) object & feature2019.getValue()) == feature2019.getValue();
    }

    public static boolean hasH2GActions() {
        return hasFeature2019(AuthenticateResponse.Available2019Features.H2GActions);
    }

    public static boolean hasMoMedications() {
        return hasFeature2019(AuthenticateResponse.Available2019Features.MO_MEDICATIONS);
    }

    public static boolean isWebMedicationsEnabled() {
        return isWebAppEnabled() && hasMoMedications();
    }

    /**
     * Checks the user's feature list for certain available 2020 webapp features.
     *
     * @param feature2020 The feature to check for, found in {@link AuthenticateResponse#Available2020Features}.
     * @return True if the feature is available, false if not.
     */
    public static boolean hasFeature2020(AuthenticateResponse.Available2020Features feature2020) {
        Object object = getValue("keep_features2020");
        return (object != null) && ((long) object & feature2020.getValue()) == feature2020.getValue();
    }

    /**
     * Checks the user's feature list for certain available 2021 webapp features.
     *
     * @param feature2021 The feature to check for, found in {@link AuthenticateResponse#Available2021Features}.
     * @return True if the feature is available, false if not.
     */
    public static boolean hasFeature2021(AuthenticateResponse.Available2021Features feature2021) {
        Object object = getValue("keep_features2021");
        return (object != null) && ((long) object & feature2021.getValue()) == feature2021.getValue();
    }

    /**
     * Checks the user's feature list for certain available 2022 webapp features.
     *
     * @param feature2022 The feature to check for, found in {@link AuthenticateResponse#Available2022Features}.
     * @return True if the feature is available, false if not.
     */
    public static boolean hasFeature2022(AuthenticateResponse.Available2022Features feature2022) {
        Object object = getValue("keep_features2022");
        return (object != null) && ((long) object & feature2022.getValue()) == feature2022.getValue();
    }

    /**
     * Checks the user's feature list for certain available 2023 webapp features.
     *
     * @param feature2023 The feature to check for, found in {@link AuthenticateResponse#Available2023Features}.
     * @return True if the feature is available, false if not.
     */
    public static boolean hasFeature2023(AuthenticateResponse.Available2023Features feature2023) {
        Object object = getValue("keep_features2023");
        return (object != null) && ((long) object & feature2023.getValue()) == feature2023.getValue();
    }

    /**
     * Checks the user's feature list for certain available 2024 webapp features.
     *
     * @param feature2024 The feature to check for, found in {@link AuthenticateResponse#Available2024Features}.
     * @return True if the feature is available, false if not.
     */
    public static boolean hasFeature2024(AuthenticateResponse.Available2024Features feature2024) {
        Object object = getValue("keep_features2024");
        return (object != null) && ((long) object & feature2024.getValue()) == feature2024.getValue();
    }

    public static boolean isLoggedInWithSaml() {
        Object object = getValue("keep_userloggedinwithsaml");
        return (object instanceof Boolean) && (boolean) object;
    }

    /**
     * A SAML login disables secondary login unless account settings enable it; otherwise the
     * stored flag decides.
     */
    public static boolean isSecondaryLoginDisabled() {
        // If the user is logged in with SAML and secondary login is not enabled in account settings,
        // the secondary login is disabled.
        if (isLoggedInWithSaml() && !AccountSettingsManager.isSecondaryLoginEnabled()) {
            return true;
        }

        // Otherwise, check to see if this is flagged as disabled.
        Object object = getValue("keep_secondarylogindisabled");
        return (object instanceof Boolean) && (boolean) object;
    }

    public static IAuthenticationComponentAPI.FeatureLoadStatus getFeatureLoadStatus(String patientIdentifier) {
        // Returns UNKNOWN when there is no user context, no patient list, or no patient with the
        // identifier.
        if (getUserContext() != null) {
            List<IPEPatient> patients = getUserContext().getPatients();
            if (patients != null) {
                for (IPEPatient patient : patients) {
                    if (patient.getIdentifier().equals(patientIdentifier)) {
                        return patient.getFeatureLoadStatus(true);
                    }
                }
            }
        }

        return FeatureLoadStatus.UNKNOWN;
    }

    public static void setMedicationList(List<String> medicationNames) {
        setValue(KEY_MEDICATIONLIST, medicationNames);
    }

    public static ArrayList getMedicationList() {
        // A missing list yields a new empty list that is not stored.
        ArrayList<String> medsList = (ArrayList) getValue(KEY_MEDICATIONLIST);
        if (medsList == null) {
            return new ArrayList<String>();
        }
        return medsList;
    }

    public static void clearMedicationList() {
        removeValue(KEY_MEDICATIONLIST);
    }

    public static boolean requiresCopyrightLink() {
        Object object = getValue("keep_requiresCopyrightLink");
        return (object instanceof Boolean) && (boolean) object;
    }

    public static CommunityUtil.CommunityConsentStatus getCommunityConsentStatus() {
        Object object = getValue("keep_communityconsentstatus");
        if (object != null) {
            return (CommunityUtil.CommunityConsentStatus) object;
        }
        // A missing status reads as NoStatus.
        return CommunityUtil.CommunityConsentStatus.NoStatus;
    }

    /**
     * @return true if this session is configured to use Bluetooth Beacons, false otherwise.
     */
    public static boolean isUsingBluetoothBeacons() {
        Object object = getValue("keep_isUsingBluetoothBeacons");
        return (object instanceof Boolean) && (boolean) object;
    }

    public static SessionTicket getSessionTicket() {
        // Returns null unless the stored object is a SessionTicket.
        return getValue("keep_sTicket") instanceof SessionTicket ? (SessionTicket) getValue("keep_sTicket") : null;
    }

    /**
     * @return True if prescription refills are allowed, false if not.
     */
    public static boolean canRefillRx() {
        Object object = getValue("Keep_allowRxRefill");
        return (object instanceof Boolean) && (boolean) object;
    }

    /**
     * Stores the readings for a flowsheet, replacing any readings already stored for it.
     *
     * @param label    The unique ID of the flowsheet.
     * @param readings The readings to store.
     */
    public static void setFlowsheetReadings(String label, List readings) {
        // The map is created and stored on first use. Later changes are made to that same map in
        // place, so no further setValue is needed.
        Object object = getValue(KEY_FLOWSHEET_READINGS);
        if (object == null) {
            object = new HashMap<String, List>();
            setValue(KEY_FLOWSHEET_READINGS, object);
        }
        Map<String, List> readingsMap = (Map<String, List>) object;
        readingsMap.remove(label);
        readingsMap.put(label, readings);
    }

    /**
     * GetFlowsheetReadings
     * Gets the value associated with a key. If the key does not exists in storage, then null will
     * be returned.
     *
     * @param label The label/unique ID of the flowsheet.
     * @return The stored flowsheet reading, or null if it does not exist in storage.
     */
    public static List getFlowsheetReadings(String label) {
        // Unlike the getters below, this does not create an entry and returns null when nothing is
        // stored.
        Object object = getValue(KEY_FLOWSHEET_READINGS);
        if (object == null) {
            return null;
        }
        Map<String, List> readingsMap = (Map<String, List>) object;
        return readingsMap.get(label);
    }

    public static Map getFlowsheetReadingsFullMap(String label) {
        Object object = getValue(KEY_FLOWSHEET_READINGS_FULL_MAP);
        if (object == null) {
            object = new HashMap<String, Map>();
            setValue(KEY_FLOWSHEET_READINGS_FULL_MAP, object);
        }
        Map<String, Map> readingsMap = (Map<String, Map>) object;
        // Creates and stores an empty inner map on first access. Changes made by callers to the
        // returned map stay in the session until clearFlowsheetData or a patient switch.
        return readingsMap.computeIfAbsent(label, k -> new HashMap<>());
    }

    public static Map getFlowsheetLastReadings(String label) {
        Object object = getValue(KEY_FLOWSHEET_LAST_READINGS);
        if (object == null) {
            object = new HashMap<String, Map>();
            setValue(KEY_FLOWSHEET_LAST_READINGS, object);
        }
        Map<String, Map> readingsMap = (Map<String, Map>) object;
        return readingsMap.computeIfAbsent(label, k -> new HashMap<>());
    }

    public static List<FlowsheetRowWithReadings> getFlowsheetAdjustedRows(String label) {
        Object object = getValue(KEY_FLOWSHEET_ADJUSTED_ROWS);
        if (object == null) {
            object = new HashMap<String, List<FlowsheetRowWithReadings>>();
            setValue(KEY_FLOWSHEET_ADJUSTED_ROWS, object);
        }
        Map<String, List<FlowsheetRowWithReadings>> readingsMap = (Map<String,
                List<FlowsheetRowWithReadings>>) object;
        return readingsMap.computeIfAbsent(label, k -> new ArrayList<>());
    }

    /**
     * Appends to the stored list in place, creating it on first use.
     */
    public static void addAdjustedRow(String label, FlowsheetRowWithReadings adjustedRow) {
        List<FlowsheetRowWithReadings> adjustedRows = getFlowsheetAdjustedRows(label);
        adjustedRows.add(adjustedRow);
    }

    public static void clearFlowsheetData() {
        removeValue(KEY_FLOWSHEET_READINGS);
        removeValue(KEY_FLOWSHEET_READINGS_FULL_MAP);
        removeValue(KEY_FLOWSHEET_LAST_READINGS);
        removeValue(KEY_FLOWSHEET_ADJUSTED_ROWS);
    }

    static AuditLogBuffer getAuditLog() {
        return (AuditLogBuffer) getValue("keep_auditLog");
    }

    static int getDefaultColor() {
        Object defaultColor = getValue("keep_defaultcolor");
        // A missing or non-Integer value reads as 0.
        return (defaultColor instanceof Integer) ? (int) defaultColor : 0;
    }

    public static int getThemeResource() {
        ServerColors serverColors = getServerColors();
        // Falls back to the light theme when no server colors are stored.
        return (serverColors == null) ? R.style.MyChartTheme_Light : serverColors.getTheme().getThemeResource();
    }

    /**
     * The "keep_" prefix keeps the access list across patient switches.
     */
    private static final String KEY_SERVER_PATIENTACCESSES = "keep_sPatientAccess";

}
