package com.brivitra.patientengagement.authentication;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse;
import com.brivitra.patientengagement.authentication.models.LoadPhonebookEntriesResponse;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentAPI;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;

import java.util.List;
import java.util.function.Consumer;

/**
 * What the authentication component needs from the application that hosts it: the library's
 * session, branding and device-login storage. The application registers its implementation under
 * ComponentAPIKey.Application.
 */
public interface IAuthenticationComponentHostingApplication extends IComponentAPI {

    /**
     * The registered hosting application, or null when none is registered.
     */
    @Nullable
    static IAuthenticationComponentHostingApplication getInstance() {
        return ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IAuthenticationComponentHostingApplication.class);
    }

    /** The server accepted the credentials: the host starts its session from the response. */
    void onInitialLoginCompleted(@NonNull Context activityContext, @Nullable AuthenticateResponse response,
                                 @NonNull IAuthenticationComponentAPI.IPhonebookEntry loginServer,
                                 @NonNull IAuthenticationComponentAPI.LoginRequest.AuthType authType);

    void onPatientsLoaded(@NonNull List newAccessList);

    /** Loads the organisation's custom strings; the callback gets whether that worked. */
    void loadCustomStrings(@NonNull Consumer<Boolean> onCompleteCallback);

    /** The organisations of the phonebook (null on failure). */
    void loadPhonebookEntries(@NonNull Context context, @NonNull OnWebServiceCompleteListener<LoadPhonebookEntriesResponse> onCompleteCallback);

    /** The organisation a branded app logs in to. */
    @NonNull
    String getBrandedAppOrgId(@NonNull Context context);

    /** Loads branding; completion is broadcast as ACTION_BRANDING_SETTINGS_TASKS_COMPLETE. */
    void performLoadingBrandingTasks(@NonNull Context context);

    /** Runs the host's own login tasks; completion is broadcast as ACTION_MY_CHART_REF_TASKS_COMPLETE. */
    void performAsyncLoginTasks(@NonNull Context context);

    /** False refuses the login at its last step. */
    boolean handleLoginCompleted(@NonNull Context activityContext);

    boolean canLaunchResetPasswordWorkflow(@NonNull Context context, @Nullable IAuthenticationComponentAPI.IPhonebookEntry loginServer);

    Intent getPasswordChangeExpireActivity(Context context);

    String getBrandingLaunchScheme(Context context);

    IAuthenticationComponentAPI.FeatureLoadStatus getFeatureLoadStatusForPatient(String patientId);

    /**
     * Checks a passcode for the organisation: -1 when it matches, 0 when no attempts are left,
     * otherwise the number of attempts left.
     */
    int tryPasscodeLogin(Context context, String passcode, String orgId);

    String getDeviceTokenLoginUsername(String orgId);

    String getDeviceLoginToken(String orgId);

    void onPatientsUpdated(@NonNull List newAccessList, @NonNull Context activityContext);

    boolean isWebSessionToolOn();

    boolean shouldHideOrgSelection(Context activityContext);

    IAuthenticationComponentAPI.IPhonebookEntry getCustomServerPhonebookEntry(Context context);

    boolean isEULAAccepted(@NonNull Context context);

    void launchResetPasswordWorkflow(@NonNull Context context, @NonNull IAuthenticationComponentAPI.IPhonebookEntry loginServer, @Nullable IPETheme theme);

    void launchSignUpWorkflow(@NonNull Context context, @NonNull IAuthenticationComponentAPI.IPhonebookEntry loginServer, @Nullable IPETheme theme);

    void launchForgotUsernameWorkflow(@NonNull Context context, @NonNull IAuthenticationComponentAPI.IPhonebookEntry loginServer, @Nullable IPETheme theme);

    void launchForgotPasswordWorkflow(@NonNull Context context, @NonNull IAuthenticationComponentAPI.IPhonebookEntry loginServer, @Nullable IPETheme theme);

    boolean canLaunchForgotUsernameWorkflow(@NonNull Context context, @Nullable IAuthenticationComponentAPI.IPhonebookEntry loginServer);

    boolean canLaunchForgotPasswordWorkflow(@NonNull Context context, @Nullable IAuthenticationComponentAPI.IPhonebookEntry loginServer);

    boolean biometricTokenExists(@Nullable String orgId);

    String getDeviceBiometricLoginToken(@Nullable String orgId, @Nullable javax.crypto.Cipher cipher);

    javax.crypto.Cipher getBiometricLoginCipher() throws android.security.keystore.KeyPermanentlyInvalidatedException;

    void updateBiometricTokenAndSyncWithPasscodeToken(String username);

    void launchPlayStoreForAppUpdate(android.app.Activity activity);

    void setAllFeaturesAsDone();

    void pendPostSignupDeepLink(@NonNull Context context, @NonNull String deepLink);

    void loadThemeForServer(IAuthenticationComponentAPI.IPhonebookEntry loginServer, boolean shouldUseCache, String orgId, IThemeListener listener);

    /** Receives an organisation's theme. */
    interface IThemeListener {
        void onThemeLoaded(IPETheme theme);

        void onThemeFailed();
    }
}
