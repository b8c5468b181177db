/*
 * Implements the authentication component by handing most calls to login utilities and generated
 * web service calls, while keeping two pieces of its own state under this object's lock: a copy of
 * the favourite organisations and at most one restricted access token per token type. Restricted
 * access runs in order: createRestrictedAccessToken stores a token from the server,
 * loginWithRestrictedAccessToken logs in with it and records the session's organisation, and the
 * remove methods drop it from the device and optionally the server. The two-factor methods build
 * fragments and intents from the information, and the feature access methods reload the first
 * user's patient accesses and hand them to the hosting application.
 */
package com.brivitra.patientengagement.authentication;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.activities.TwoFactorAuthenticationActivity;
import com.brivitra.patientengagement.authentication.activities.TwoFactorEnrollmentActivity;
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.fragments.TwoFactorEnrollmentFragment;
import com.brivitra.patientengagement.authentication.fragments.TwoFactorSetupFragment;
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse;
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.brivitra.patientengagement.authentication.login.utilities.BiometricUtils;
import com.brivitra.patientengagement.authentication.login.utilities.GeneratedLoginWebServiceAPI;
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.brivitra.patientengagement.authentication.login.utilities.LoginResultCode;
import com.brivitra.patientengagement.authentication.login.utilities.LoginWebServiceAPI;
import com.brivitra.patientengagement.authentication.login.utilities.PreloginDeeplinkManager;
import com.brivitra.patientengagement.authentication.login.utilities.SamlSessionManager;
import com.brivitra.patientengagement.authentication.models.RestrictedAccessPatient;
import com.brivitra.patientengagement.authentication.models.RestrictedAccessUser;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.authentication.utilities.AuthenticationSessionHolder;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The authentication component: two-factor screens and information, the user's favourite
 * organisations, restricted access tokens (pre-login pages that open one patient's data) and the
 * reload of the patients' feature access. MyChartManager registers it under ComponentAPIKey.Authentication.
 */
public class AuthenticationComponentAPI implements IAuthenticationComponentAPI {

    /** A restricted access token kept on the device. */
    static final class RestrictedAccessToken implements IRestrictedAccessToken {
        /**
         * The organisation the token was made for; loginWithRestrictedAccessToken compares it,
         * ignoring case, with the phonebook entry's org id.
         */
        final String orgId;
        final String username;
        /**
         * The patient the token opens; it may be null, and then hasRestrictedAccessToken answers
         * true only when asked with a null patient id.
         */
        final String patientId;
        /**
         * The token string the server returned; it is sent in the password position of a TOKEN
         * login and is the key for deleting the token on the server.
         */
        final String value;
        final RestrictedAccessTokenType type;

        /**
         * Values are stored as given, nulls included; hasValues decides later whether the token
         * can be used.
         */
        RestrictedAccessToken(String orgId, String username, String patientId, String value, RestrictedAccessTokenType type) {
            this.orgId = orgId;
            this.username = username;
            this.patientId = patientId;
            this.value = value;
            this.type = type;
        }

        @Override
        public boolean hasValues() {
            // The patient id is not part of this check, so a token without one still counts as
            // usable.
            return orgId != null && username != null && value != null;
        }

        @Override
        public String getOrgId() {
            return orgId;
        }

        @Override
        public String getUsername() {
            return username;
        }

        @Override
        public RestrictedAccessTokenType getTokenType() {
            return type;
        }
    }

    /**
     * Guarded by this object's monitor; setFavoritedOrgs replaces it as a whole and
     * getFavoritedOrgs only hands out copies.
     */
    private final List<IPhonebookEntry> favoritedOrgs = new ArrayList<>();
    /**
     * EnumMap keyed by token type, so storing a new token of a type replaces the one kept before;
     * guarded by this object's monitor.
     */
    private final Map<RestrictedAccessTokenType, RestrictedAccessToken> restrictedTokens = new EnumMap<>(RestrictedAccessTokenType.class);
    /**
     * Set by a successful restricted access login and cleared with the session;
     * getCurrentRestrictedAccessOrganization returns it only while a session exists.
     */
    private IPEOrganization restrictedAccessOrganization;

    @Override
    public boolean isBiometricAvailable(Context context) {
        return BiometricUtils.isBiometricAvailable(context);
    }

    @Override
    public String getSamlToken() {
        return SamlSessionManager.getSamlToken();
    }

    @Override
    public void executeOrgSelectDeeplink(Context context, String orgId) {
        // Builds the link from the prefix, the org select feature string, "?", the org id
        // parameter name, "=" and the org id as given, then passes true through to the handler.
        PreloginDeeplinkManager.handleOrgSelectDeeplink(context, PreloginDeeplinkManager.EpicHttpPrefix
                + DeepLinkFeatureIdentifier.ORG_SELECT.getFeatureString() + "?" + PreloginDeeplinkManager.OrgIdParameter + "=" + orgId, true);
    }

    @Override
    public synchronized void setFavoritedOrgs(List<IPhonebookEntry> orgs) {
        // Clearing first means a null list leaves the favourites empty instead of keeping the old
        // ones.
        favoritedOrgs.clear();
        if (orgs != null) {
            favoritedOrgs.addAll(orgs);
        }
    }

    @Override
    public synchronized List<IPhonebookEntry> getFavoritedOrgs() {
        // A copy, so callers can iterate or change it without holding the lock while
        // setFavoritedOrgs runs.
        return new ArrayList<>(favoritedOrgs);
    }

    // region Restricted access

    @Override
    public void createRestrictedAccessToken(Context context, UserContext userContext, RestrictedAccessTokenType tokenType, String patientId, ICreateRestrictedAccessTokenListener listener) {
        // Asynchronous: the token is stored and the listener told only in the completion callback,
        // so nothing is stored when this method returns.
        GeneratedLoginWebServiceAPI.getApi().createRestrictedAccessToken(userContext, tokenType, patientId)
                .setCompleteListener(response -> {
                    // A response without a token is reported like a null response, as an error
                    // with no message.
                    if (response == null || response.getToken() == null) {
                        listener.onError(null);
                        return;
                    }
                    // Locks the component itself, the same monitor the synchronized readers of
                    // restrictedTokens use, so the write is ordered with them.
                    synchronized (this) {
                        // The org id and username come from the user context at creation; the org
                        // id must later match the phonebook entry given to
                        // loginWithRestrictedAccessToken.
                        restrictedTokens.put(tokenType, new RestrictedAccessToken(userContext.getOrganization().getIdentifier(),
                                userContext.getUser().getUsername(), patientId, response.getToken(), tokenType));
                    }
                    // Called after the token is stored, so the caller can log in with it straight
                    // away.
                    listener.onSuccess();
                })
                .setErrorListener(e -> listener.onError(e.getMessage()))
                .run();
    }

    @Override
    public void recreateRestrictedAccessTokenIfNeeded(Context context, UserContext userContext, RestrictedAccessTokenType tokenType, String patientId, ICreateRestrictedAccessTokenListener listener) {
        // A stored token is reused only when it has values and belongs to patientId, or patientId
        // is null; otherwise a new one is requested and replaces the stored token of that type.
        if (hasRestrictedAccessToken(tokenType, patientId)) {
            listener.onSuccess();
        } else {
            createRestrictedAccessToken(context, userContext, tokenType, patientId, listener);
        }
    }

    @Override
    public synchronized void removeRestrictedAccessTokenFromDevice(RestrictedAccessTokenType tokenType) {
        // Forgets the token on the device only; the server's copy is left as it is.
        restrictedTokens.remove(tokenType);
    }

    @Override
    public void removeRestrictedAccessTokenFromDeviceAndServer(RestrictedAccessTokenType tokenType, UserContext userContext) {
        RestrictedAccessToken token;
        synchronized (this) {
            // Removing under the lock and calling the server outside it keeps the web call from
            // holding the lock; a second call finds nothing and sends no delete.
            token = restrictedTokens.remove(tokenType);
        }
        // With a null user context the token still leaves the device but is not deleted on the
        // server; the delete runs without listeners, so its outcome is not reported.
        if (token != null && userContext != null) {
            GeneratedLoginWebServiceAPI.getApi().deleteRestrictedAccessToken(userContext, token.value).run();
        }
    }

    @Override
    public synchronized IRestrictedAccessToken getRestrictedAccessToken(RestrictedAccessTokenType type) {
        return restrictedTokens.get(type);
    }

    /** A null patient id matches a token for any patient. */
    @Override
    public synchronized boolean hasRestrictedAccessToken(RestrictedAccessTokenType type, String patientId) {
        RestrictedAccessToken token = restrictedTokens.get(type);
        // Example: a stored token for patient P1 answers true for a null id or P1, and false for
        // P2.
        return token != null && token.hasValues() && (patientId == null || patientId.equals(token.patientId));
    }

    @Override
    public boolean hasCurrentRestrictedAccessSession() {
        // A session exists while the holder has a patient, which a successful
        // loginWithRestrictedAccessToken sets.
        return AuthenticationSessionHolder.getInstance().getPatient() != null;
    }

    @Override
    public void clearCurrentRestrictedAccessSession() {
        // Clears both the holder and the stored organisation so
        // getCurrentRestrictedAccessOrganization returns null; the stored tokens stay on the
        // device.
        AuthenticationSessionHolder.getInstance().clear();
        restrictedAccessOrganization = null;
    }

    /**
     * Logs in with the stored token of the type for the phonebook entry's organisation; the
     * session holds the token's patient only.
     */
    @Override
    public void loginWithRestrictedAccessToken(Context context, RestrictedAccessTokenType type, IPhonebookEntry currentPhonebookEntry, IPETheme theme, IRestrictedAccessTokenLoginListener listener) {
        RestrictedAccessToken token;
        synchronized (this) {
            token = restrictedTokens.get(type);
        }
        // Fails with no message when there is no usable token of the type, no phonebook entry, or
        // the token belongs to another organisation (compared ignoring case).
        if (token == null || !token.hasValues() || currentPhonebookEntry == null || !token.orgId.equalsIgnoreCase(currentPhonebookEntry.getOrgId())) {
            listener.onError(null);
            return;
        }
        // the checks every login goes through first (an expired test library refuses it)
        LoginResultCode canPerformLoginResult = LoginHelper.canPerformLogin();
        if (canPerformLoginResult != LoginResultCode.SUCCESS) {
            // The message is built for a login to the current entry with no further details.
            listener.onError(canPerformLoginResult.getErrorMessage(context, new OrganizationLogin(currentPhonebookEntry, null), null));
            return;
        }
        // Logs in as the token's user with the token sent as AuthType.TOKEN; the last flag is
        // passed as false.
        LoginRequest request = new LoginRequest(currentPhonebookEntry, token.username, token.value, LoginRequest.AuthType.TOKEN, false);
        LoginWebServiceAPI.getApi().performLogin(request, response -> {
            // Any status other than Success is reported as an error with no message.
            if (response == null || response.getStatus() != AuthenticateResponse.LoginStatus.Success) {
                listener.onError(null);
                return;
            }
            RestrictedAccessPatient patient = new RestrictedAccessPatient(response, currentPhonebookEntry);
            // The session is set before the organisation and before onLogin, so the listener
            // already sees an active restricted access session.
            AuthenticationSessionHolder.getInstance().setSession(patient, theme);
            // An entry that is not an organisation leaves this null, so
            // getCurrentRestrictedAccessOrganization returns null even during the session.
            restrictedAccessOrganization = currentPhonebookEntry instanceof IPEOrganization ? (IPEOrganization) currentPhonebookEntry : null;
            // The listener gets a context built from the organisation, a restricted user and the
            // patient, all taken from this response.
            listener.onLogin(ContextProvider.get().getContext(restrictedAccessOrganization, new RestrictedAccessUser(response, currentPhonebookEntry), patient));
        }, e -> listener.onError(e.getMessage())).run();
    }

    @Override
    public IPEOrganization getCurrentRestrictedAccessOrganization() {
        // Checking the session first means an organisation left from a cleared holder is not
        // returned.
        return hasCurrentRestrictedAccessSession() ? restrictedAccessOrganization : null;
    }

    // endregion

    // region Two-factor

    @Override
    public void loadTwoFactorInformation(UserContext userContext, OnWebServiceCompleteListener<ITwoFactorInformation> onCompleteListener, OnWebServiceErrorListener onErrorListener) {
        // Forwards the generated call's result and error straight to the caller's listeners.
        GeneratedLoginWebServiceAPI.getApi().getTwoFactorInformation(userContext)
                .setCompleteListener(onCompleteListener::onWebServiceComplete)
                .setErrorListener(onErrorListener::onWebServiceError)
                .run();
    }

    /** Two-factor opt-in is offered where the organisation looks up the user's two-factor information. */
    @Override
    public boolean supportsTwoFactorOptIn(UserContext userContext) {
        // A null user context or organisation means no opt-in.
        return userContext != null && userContext.getOrganization() != null
                && userContext.getOrganization().isFeatureAvailable(SupportedFeature.TWO_FACTOR_INFO_FOR_LOGIN);
    }

    @Override
    public Fragment getFragmentForTwoFactorOptIn(UserContext userContext, ITwoFactorInformation twoFactorInformation) {
        // The information is cast to TwoFactorInformation, so any other implementation passed here
        // throws ClassCastException.
        return TwoFactorSetupFragment.newInstance(userContext, TwoFactorWorkflow.ENROLLMENT, (TwoFactorInformation) twoFactorInformation);
    }

    @Override
    public Fragment getFragmentForTwoFactorOptIn(UserContext userContext, String organizationId) {
        // The organisation id is not used; with null information the setup screen offers both
        // destinations.
        return TwoFactorSetupFragment.newInstance(userContext, TwoFactorWorkflow.ENROLLMENT, null);
    }

    @Override
    public Fragment getFragmentForTwoFactorOnboarding(UserContext userContext, ITwoFactorInformation twoFactorInformation) {
        // Same cast as above: only TwoFactorInformation instances are accepted.
        return TwoFactorEnrollmentFragment.newInstance(userContext, (TwoFactorInformation) twoFactorInformation);
    }

    @Override
    public Intent getIntentForTwoFactorAuthentication(Context context, UserContext userContext, ITwoFactorInformation twoFactorInformation) {
        return TwoFactorAuthenticationActivity.createIntent(context, userContext, (TwoFactorInformation) twoFactorInformation);
    }

    @Override
    public Intent getIntentForTwoFactorEnrollment(Context context, UserContext userContext, ITwoFactorInformation twoFactorInformation) {
        return TwoFactorEnrollmentActivity.createIntent(context, userContext, (TwoFactorInformation) twoFactorInformation);
    }

    // endregion

    // region Feature access

    @Override
    public FeatureLoadStatus getFeatureLoadStatusForPatient(String currentProxyId) {
        IAuthenticationComponentHostingApplication host = IAuthenticationComponentHostingApplication.getInstance();
        // Without a registered host the status is UNKNOWN.
        return host != null ? host.getFeatureLoadStatusForPatient(currentProxyId) : FeatureLoadStatus.UNKNOWN;
    }

    @Override
    public void getCurrentFeatureAccessInformation(Context context) {
        // Reloads without remote proxies and with no callback, so the caller learns nothing of the
        // outcome.
        loadPatientAccesses(false, null);
    }

    /** Reloads the patient accesses, remote proxies included; the callback gets whether it worked. */
    @Override
    public void getFullFeatureAccessInformation(Context context, Consumer<Boolean> loadCompleteCallback) {
        loadPatientAccesses(true, loadCompleteCallback);
    }

    private void loadPatientAccesses(boolean remoteProxyAccess, Consumer<Boolean> callback) {
        ContextProvider provider = ContextProvider.get();
        OrganizationContext orgContext = provider.getContext();
        // Without an organisation context or any user, nothing is requested and the callback gets
        // false.
        if (orgContext == null || orgContext.getUsers() == null || orgContext.getUsers().isEmpty()) {
            if (callback != null) {
                callback.accept(false);
            }
            return;
        }
        // Always uses the first user of the organisation context.
        UserContext userContext = provider.getContext(orgContext.getOrganization(), orgContext.getUsers().get(0));
        // The second argument is always true; only the remote proxy flag differs between the two
        // public callers.
        GeneratedLoginWebServiceAPI.getApi().getPatientAccesses(userContext, true, remoteProxyAccess)
                .setCompleteListener(accesses -> {
                    IAuthenticationComponentHostingApplication host = IAuthenticationComponentHostingApplication.getInstance();
                    if (host != null) {
                        // The host gets the accesses whether or not there is a callback; without a
                        // registered host the load still reports success.
                        host.onPatientsLoaded(accesses);
                    }
                    if (callback != null) {
                        callback.accept(true);
                    }
                })
                .setErrorListener(e -> {
                    // Errors reach only the callback; with a null callback they are dropped.
                    if (callback != null) {
                        callback.accept(false);
                    }
                })
                .run();
    }

    // endregion
}
