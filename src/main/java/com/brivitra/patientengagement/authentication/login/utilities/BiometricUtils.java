/*
 * Shows the system biometric prompt with the hosting application's login cipher and turns what it
 * reports into listener calls. Either showBiometricPrompt overload builds a BiometricPrompt whose
 * callbacks run on the main thread. authenticate then fetches the cipher and starts the prompt; if
 * the key is already invalidated, no prompt is shown. The callback stores a success for the
 * organisation in DeviceStorage. It sorts error codes into lockout, changed biometrics, cancel or
 * too many attempts, and asks DeviceStorage for the last choice.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import android.content.Context;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;

import epic.mychart.android.library.utilities.DeviceStorage;

import javax.crypto.Cipher;

/**
 * The device's biometric prompt for a biometric login to an organisation. Each failure ends in
 * one of the listener's outcomes; repeated errors drop the organisation's biometric login.
 */
public final class BiometricUtils {

    /** The outcomes of one biometric prompt. */
    public interface IOnBiometricLogin {
        /**
         * Comes after DeviceStorage has stored the organisation's success; the result's crypto
         * object carries the cipher that the prompt unlocked.
         */
        void onSuccess(BiometricPrompt.AuthenticationResult result);

        /**
         * Reached only for ERROR_LOCKOUT_PERMANENT.
         */
        void onPermanentLockout();

        /**
         * Reached for an error code with no case of its own, when DeviceStorage says the
         * organisation's biometric token should be invalidated.
         */
        void onMaxAttempts();

        /**
         * Reached when the user dismisses the prompt, taps the negative button or the system
         * cancels it. Also reached for an unmatched error that DeviceStorage does not treat as
         * invalidating.
         */
        void onCancel();

        /**
         * Reached when the cipher's key was permanently invalidated before the prompt, or for
         * ERROR_NO_BIOMETRICS.
         */
        void onBiometricsChanged();
    }

    private BiometricUtils() { }

    /** The device has strong biometrics set up. */
    public static boolean isBiometricAvailable(Context context) {
        // Any status other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, gives
        // false.
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public static void showBiometricPrompt(Fragment fragment, String title, IOnBiometricLogin listener, String orgId) {
        // The main executor makes the callback, and so every listener call, run on the main
        // thread.
        authenticate(new BiometricPrompt(fragment, ContextCompat.getMainExecutor(fragment.requireContext()), callback(listener, orgId)), title, listener);
    }

    public static void showBiometricPrompt(FragmentActivity activity, String title, IOnBiometricLogin listener, String orgId) {
        authenticate(new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback(listener, orgId)), title, listener);
    }

    /**
     * The prompt unlocks the hosting application's biometric login cipher, which the successful
     * result hands back for reading the stored login; a key made unusable by a newly enrolled
     * biometric counts as changed biometrics.
     */
    private static void authenticate(BiometricPrompt prompt, String title, IOnBiometricLogin listener) {
        Cipher cipher;
        try {
            // Fetching the cipher can throw before the prompt exists, so this failure reaches the
            // listener without any prompt being shown.
            cipher = IAuthenticationComponentHostingApplication.getInstance().getBiometricLoginCipher();
        } catch (KeyPermanentlyInvalidatedException e) {
            listener.onBiometricsChanged();
            return;
        }
        // Wrapping the cipher in a CryptoObject is what lets a successful result carry a cipher
        // that the biometric check has authorised.
        prompt.authenticate(promptInfo(title), new BiometricPrompt.CryptoObject(cipher));
    }

    private static BiometricPrompt.PromptInfo promptInfo(String title) {
        // Strong biometrics are needed for a prompt with a CryptoObject. Without device
        // credentials allowed, the builder needs negative button text, and tapping that button
        // reaches the callback as ERROR_NEGATIVE_BUTTON.
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .setNegativeButtonText("Cancel")
                .build();
    }

    private static BiometricPrompt.AuthenticationCallback callback(final IOnBiometricLogin listener, final String orgId) {
        return new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                // The success is stored for the organisation before the listener is told.
                DeviceStorage.didSucceedBiometricLogin(orgId);
                listener.onSuccess(result);
            }

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                // Only errors arrive here. A single unrecognised biometric goes to
                // onAuthenticationFailed, which is not overridden, so the prompt stays open and
                // the listener hears nothing.
                switch (errorCode) {
                    case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                        listener.onPermanentLockout();
                        break;
                    case BiometricPrompt.ERROR_NO_BIOMETRICS:
                        listener.onBiometricsChanged();
                        break;
                    case BiometricPrompt.ERROR_USER_CANCELED:
                    case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                    case BiometricPrompt.ERROR_CANCELED:
                        listener.onCancel();
                        break;
                    default:
                        // For other codes, such as a temporary lockout or a hardware error,
                        // DeviceStorage decides from the organisation id whether this counts as
                        // too many attempts; otherwise the prompt counts as cancelled.
                        if (DeviceStorage.shouldInvalidateBiometricTokenOnError(orgId)) {
                            listener.onMaxAttempts();
                        } else {
                            listener.onCancel();
                        }
                }
            }
        };
    }
}
