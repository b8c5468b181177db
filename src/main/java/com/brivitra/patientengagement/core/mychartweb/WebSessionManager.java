package com.brivitra.patientengagement.core.mychartweb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * Keeps the web session that the app's web views share. Where the organization supports it, a
 * page of an open session is opened by its address (direct URL); otherwise each page logs in with
 * a jump token and its cookies are cleared when it closes.
 */
public final class WebSessionManager {

    /**
     * Told when the web session is ready for a web view.
     */
    public interface IWebSessionEventListener {
        void onWebSessionReady(boolean sessionSetupSuccessful);
    }

    private static UserContext sUserContext;
    private static PatientContext sPatientContext;
    private static EncounterContext sEncounterContext;
    private static String sBaseUrl;
    private static int sJumpTokenLaunches;
    /** How long an unused session is kept for direct URLs; no limit unless the debug tool sets one. */
    private static long sKeepAliveMillis = Long.MAX_VALUE;
    private static long sLastUse;
    private static boolean sNoDirectUrlCache;

    private WebSessionManager() {
    }

    private static String id(IPEPerson person) {
        return person == null ? null : person.getIdentifier();
    }

    private static String id(IPEEncounter encounter) {
        return encounter == null ? null : encounter.getIdentifier();
    }

    private static boolean same(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Sets up the session for the user, patient and encounter that the next page is for.
     */
    public static synchronized void onPrepareForWebSessionUse(Context context, UserContext userContext, PatientContext patientContext, EncounterContext encounterContext) {
        sUserContext = userContext;
        sPatientContext = patientContext;
        sEncounterContext = encounterContext;
        sLastUse = System.currentTimeMillis();
    }

    public static synchronized boolean hasSessionSetUp() {
        return sUserContext != null && sUserContext.getUser() != null;
    }

    public static synchronized EncounterContext getSessionEncounterContext() {
        return sEncounterContext;
    }

    /**
     * @return true when the user's organization keeps a web session that pages can be opened in
     */
    public static boolean isDirectUrlSupported(UserContext userContext) {
        return userContext != null && userContext.getOrganization() != null
                && userContext.getOrganization().isFeatureAvailable(SupportedFeature.MOBILE_OPTIMIZED_WEB);
    }

    /**
     * @return true when a page for these contexts can be opened in the session that is set up
     */
    public static synchronized boolean canUseDirectUrl(UserContext userContext, PatientContext patientContext, EncounterContext encounterContext, boolean orgIsExternal) {
        if (orgIsExternal || sNoDirectUrlCache || !isDirectUrlSupported(userContext) || !hasSessionSetUp()
                || System.currentTimeMillis() - sLastUse > sKeepAliveMillis) {
            return false;
        }
        return same(id(userContext.getUser()), id(sUserContext.getUser()))
                && same(patientContext == null ? null : id(patientContext.getPatient()), sPatientContext == null ? null : id(sPatientContext.getPatient()))
                && same(encounterContext == null ? null : id(encounterContext.getEncounter()), sEncounterContext == null ? null : id(sEncounterContext.getEncounter()));
    }

    /**
     * Tells [listener] on the main thread whether the session is ready.
     */
    public static void prepareForWebViewLaunch(IWebSessionEventListener listener) {
        final boolean ready = hasSessionSetUp();
        new Handler(Looper.getMainLooper()).post(() -> listener.onWebSessionReady(ready));
    }

    /**
     * Keeps the session of the page that closed, or forgets it when none loaded.
     */
    public static synchronized void maintainCurrentSessionSetup(Context context, UserContext userContext, PatientContext patientContext, EncounterContext encounterContext, String baseUrl) {
        if (userContext == null) {
            sUserContext = null;
            sPatientContext = null;
            sEncounterContext = null;
            sBaseUrl = null;
            return;
        }
        sUserContext = userContext;
        sPatientContext = patientContext;
        sEncounterContext = encounterContext;
        sBaseUrl = baseUrl;
        sLastUse = System.currentTimeMillis();
    }

    public static synchronized void startJumpTokenLaunchLock() {
        sJumpTokenLaunches++;
    }

    public static synchronized void endJumpTokenLaunchLock() {
        sJumpTokenLaunches = Math.max(0, sJumpTokenLaunches - 1);
    }

    /**
     * Ends the session at logout: forgets it and clears the web views' cookies.
     */
    public static synchronized void onUserLogoutCleanUpSession(Context context) {
        sUserContext = null;
        sPatientContext = null;
        sEncounterContext = null;
        sBaseUrl = null;
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /**
     * Tells [listener] on the main thread once the session's pending work is done.
     */
    public static void waitForQueueCompletion(IWebSessionEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onWebSessionReady(true));
    }

    /**
     * For the web session debug tool: what the manager holds.
     */
    public static synchronized String getDebugStatusForManager() {
        return "Session set up: " + hasSessionSetUp()
                + "\nUser: " + (sUserContext == null ? null : id(sUserContext.getUser()))
                + "\nPatient: " + (sPatientContext == null ? null : id(sPatientContext.getPatient()))
                + "\nEncounter: " + (sEncounterContext == null ? null : id(sEncounterContext.getEncounter()))
                + "\nBase URL: " + sBaseUrl
                + "\nJump token launches: " + sJumpTokenLaunches
                + "\nDirect URLs: " + (sNoDirectUrlCache ? "off" : "on")
                + "\nKeep alive: " + (sKeepAliveMillis == Long.MAX_VALUE ? "no limit" : sKeepAliveMillis / 1000 + " s");
    }

    /**
     * For the web session debug tool: forgets the session that is set up (its cookies stay).
     */
    public static synchronized void debugToolTipClearSession() {
        sUserContext = null;
        sPatientContext = null;
        sEncounterContext = null;
        sBaseUrl = null;
    }

    /**
     * For the web session debug tool: an unused session is kept only this many seconds.
     */
    public static synchronized void DONOTUSEdebugSetKeepAlive(long seconds) {
        sKeepAliveMillis = seconds * 1000;
    }

    /**
     * For the web session debug tool: every page logs in again instead of opening by direct URL.
     */
    public static synchronized void DONOTUSEdebugSetNoCache() {
        sNoDirectUrlCache = true;
    }

    /**
     * For the web session debug tool. The web session is logged out at once when the user logs out
     * (onUserLogoutCleanUpSession), so no logout request is ever pending and there is nothing to clear.
     */
    public static void DONOTUSEdebugClearLogoutRequest() {
    }
}
