package epic.mychart.android.library.utilities;

import android.content.Context;
import android.os.Build;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.utilities.EncryptionUtil;

import java.util.UUID;

import javax.crypto.Cipher;

/**
 * What the library keeps on the device, per organisation: the passcode and biometric (secondary)
 * login of a user (username, passcode, the device token the server issued, failed passcode
 * attempts), and device-wide values (device ids, login counter, prompts already shown). Kept in
 * the library's private preferences. Calls without an organisation use the organisation of the
 * current session.
 */
public final class DeviceStorage {

    /** Wrong passcodes allowed before passcode login is turned off. */
    static final int MAX_PASSCODE_ATTEMPTS = 5;

    private static final String PREFIX = "DeviceStorage#";

    private DeviceStorage() { }

    private static String key(String name, String orgId) {
        return PREFIX + name + "#" + orgId;
    }

    private static String currentOrgId() {
        OrganizationContext context = ContextProvider.get().getContext();
        return context == null || context.getOrganization() == null ? "" : context.getOrganization().getIdentifier();
    }

    // region Device

    public static String getDeviceUId() {
        String uid = PreferenceUtil.getString(PREFIX + "DeviceUId", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            PreferenceUtil.putString(PREFIX + "DeviceUId", uid);
        }
        return uid;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The id the server gave this device when it was registered; "" before that. */
    public static String getDeviceId() {
        return PreferenceUtil.getString(PREFIX + "DeviceId", "");
    }

    public static void setDeviceId(String deviceId) {
        PreferenceUtil.putString(PREFIX + "DeviceId", deviceId);
    }

    public static String getCurrentUserId() {
        OrganizationContext context = ContextProvider.get().getContext();
        if (context == null || context.getUsers() == null || context.getUsers().isEmpty()) {
            return "";
        }
        IPEUser user = context.getUsers().get(0);
        return user == null ? "" : user.getIdentifier();
    }

    public static void incrementLoginCounter() {
        PreferenceUtil.saveInt(PREFIX + "LoginCounter", PreferenceUtil.getInt(PREFIX + "LoginCounter", 0) + 1);
    }

    /** The review card shows from the fifth login on, until it is dismissed. */
    public static boolean shouldDisplayAppReviewCard() {
        return !PreferenceUtil.getBoolean(PREFIX + "AppReviewCardDismissed", false) && PreferenceUtil.getInt(PREFIX + "LoginCounter", 0) >= 5;
    }

    public static void setAppReviewCardDismissed(boolean completed) {
        PreferenceUtil.putBoolean(PREFIX + "AppReviewCardDismissed", true);
        PreferenceUtil.putBoolean(PREFIX + "AppReviewCompleted", completed);
    }

    public static void setEulaAccepted() {
        PreferenceUtil.putBoolean("Preference_EULAAccepted_01", true);
    }

    // endregion

    // region Stored strings

    public static String getStoredString(String key, boolean isEncrypted) {
        String value = PreferenceUtil.getString(PREFIX + "Stored#" + key, null);
        return isEncrypted && value != null ? EncryptionUtil.decrypt(value) : value;
    }

    public static void setStoredString(String key, String value, boolean isEncrypted) {
        PreferenceUtil.putString(PREFIX + "Stored#" + key, isEncrypted ? EncryptionUtil.encrypt(value, EncryptionUtil.WP_SCRAMBLE_KEY) : value);
    }

    public static void removeStoredString(String key) {
        PreferenceUtil.remove(PREFIX + "Stored#" + key);
    }

    public static void clearStoredData(String key) {
        removeStoredString(key);
    }

    // endregion

    // region Secondary (passcode and biometric) login

    public static String getUsername(String orgId) {
        return PreferenceUtil.getString(key("Username", orgId), null);
    }

    public static String getTokenLoginUsername(String orgId) {
        return getUsername(orgId);
    }

    public static String getSecondaryLoginUsername() {
        return getUsername(currentOrgId());
    }

    public static void setPasscodeUsername(String username) {
        PreferenceUtil.putString(key("Username", currentOrgId()), username);
    }

    /** The user whose device token a biometric login unlocks: biometric login is on from here. */
    public static void setBiometricUsername(String username) {
        updateBiometricTokenAndSyncWithPasscodeToken(username);
    }

    /** The device token that stands in for the password in a passcode or biometric login. */
    public static String getPassword(String orgId) {
        return PreferenceUtil.getString(key("DeviceToken", orgId), null);
    }

    public static String getDeviceLoginToken(String orgId) {
        return getPassword(orgId);
    }

    public static void saveDeviceToken(String token) {
        PreferenceUtil.putString(key("DeviceToken", currentOrgId()), token);
    }

    public static void clearStoredLoginToken(Context context) {
        PreferenceUtil.remove(key("DeviceToken", currentOrgId()));
    }

    public static String getPasscode(String orgId) {
        return PreferenceUtil.getString(key("Passcode", orgId), null);
    }

    public static void savePasscode(Context context, String passcode) {
        String orgId = currentOrgId();
        PreferenceUtil.putString(key("Passcode", orgId), passcode);
        setFailedLoginCount(0, orgId);
    }

    /** A passcode, its user and its device token are all stored. */
    public static boolean isPasscodeEnabled(String orgId) {
        return !StringComparer.isNullOrEmpty(getPasscode(orgId)) && !StringComparer.isNullOrEmpty(getUsername(orgId))
                && !StringComparer.isNullOrEmpty(getPassword(orgId));
    }

    public static int getFailedLoginCount(String orgId) {
        return PreferenceUtil.getInt(key("FailedLogins", orgId), 0);
    }

    public static void setFailedLoginCount(int count, String orgId) {
        PreferenceUtil.saveInt(key("FailedLogins", orgId), count);
    }

    /**
     * Checks a passcode: -1 when it matches (the failure count starts over), otherwise the attempts
     * left; at 0 the passcode login is removed.
     */
    public static int tryPasscodeLogin(Context context, String passcode, String orgId) {
        if (isPasscodeEnabled(orgId) && StringComparer.areEqual(passcode, getPasscode(orgId))) {
            setFailedLoginCount(0, orgId);
            return -1;
        }
        int failures = getFailedLoginCount(orgId) + 1;
        setFailedLoginCount(failures, orgId);
        int remaining = Math.max(0, MAX_PASSCODE_ATTEMPTS - failures);
        if (remaining == 0) {
            removePasscodeLoginToken(context, orgId);
        }
        return remaining;
    }

    /** Removes the passcode, username and device token of the organisation. */
    public static void clearCredentials(Context context, String orgId) {
        removePasscodeLoginToken(context, orgId);
        removeBiometricLoginToken(context, orgId);
        PreferenceUtil.remove(key("Username", orgId));
        PreferenceUtil.remove(key("DeviceToken", orgId));
    }

    public static void removePasscodeLoginToken(Context context, String orgId) {
        PreferenceUtil.remove(key("Passcode", orgId));
        setFailedLoginCount(0, orgId);
    }

    public static void removeAllPasscodeLoginTokens(Context context) {
        removeAllWithPrefix(PREFIX + "Passcode#");
    }

    public static boolean biometricTokenExists(String orgId) {
        return PreferenceUtil.getBoolean(key("Biometric", orgId), false) && !StringComparer.isNullOrEmpty(getPassword(orgId));
    }

    public static boolean isBiometricEnabled(String orgId) {
        return biometricTokenExists(orgId);
    }

    /** Biometric login uses the device token of the passcode login. */
    public static void updateBiometricTokenAndSyncWithPasscodeToken(String username) {
        String orgId = currentOrgId();
        PreferenceUtil.putString(key("Username", orgId), username);
        PreferenceUtil.putBoolean(key("Biometric", orgId), true);
    }

    public static String getBiometricLoginToken(String orgId, Cipher cipher) {
        return biometricTokenExists(orgId) ? getPassword(orgId) : null;
    }

    public static String getBiometricPassword(String orgId, Cipher cipher) {
        return getBiometricLoginToken(orgId, cipher);
    }

    public static void didSucceedBiometricLogin(String orgId) {
        PreferenceUtil.saveInt(key("BiometricErrors", orgId), 0);
    }

    /** After a third failed biometric login in a row the biometric login is dropped. */
    public static boolean shouldInvalidateBiometricTokenOnError(String orgId) {
        int errors = PreferenceUtil.getInt(key("BiometricErrors", orgId), 0) + 1;
        PreferenceUtil.saveInt(key("BiometricErrors", orgId), errors);
        return errors >= 3;
    }

    public static void removeBiometricLoginToken(Context context, String orgId) {
        PreferenceUtil.remove(key("Biometric", orgId));
        PreferenceUtil.remove(key("BiometricErrors", orgId));
    }

    public static void removeAllBiometricLoginTokens(Context context) {
        removeAllWithPrefix(PREFIX + "Biometric#");
    }

    public static boolean hasViewedSecondaryLogin() {
        return PreferenceUtil.getBoolean(key("SecondaryLoginViewed", currentOrgId() + "#" + getCurrentUserId()), false);
    }

    public static void setSecondaryLoginViewed() {
        PreferenceUtil.putBoolean(key("SecondaryLoginViewed", currentOrgId() + "#" + getCurrentUserId()), true);
    }

    public static void setPreventSecondaryLoginAlert(String accountId) {
        PreferenceUtil.putBoolean(key("PreventSecondaryLoginAlert", currentOrgId() + "#" + accountId), true);
    }

    // endregion

    public static String getDefaultPersonWprId(String orgId) {
        return PreferenceUtil.getString(key("DefaultPerson", orgId), null);
    }

    public static void setDefaultPersonWprId(String orgId, String wprId) {
        PreferenceUtil.putString(key("DefaultPerson", orgId), wprId);
    }

    private static void removeAllWithPrefix(String prefix) {
        for (String storedKey : PreferenceUtil.getKeys()) {
            if (storedKey.startsWith(prefix)) {
                PreferenceUtil.remove(storedKey);
            }
        }
    }
}
