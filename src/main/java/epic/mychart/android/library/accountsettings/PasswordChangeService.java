package epic.mychart.android.library.accountsettings;

import android.content.Context;

import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.utilities.AsyncTaskCallback;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.DeviceStorage;
import epic.mychart.android.library.utilities.JsonParser;
import epic.mychart.android.library.utilities.StringComparer;

/**
 * The password change web services: changing the password (or an expired one) and, after a
 * change, registering the device again so that passcode and biometric login keep working.
 */
public final class PasswordChangeService {
    private PasswordChangeService() { }

    /** Gets the server's reply to a password change, or the error that stopped it. */
    public interface PasswordChangeListener {
        void onPasswordResetResponse(PasswordResetResponse response);

        void onPasswordResetResponseError(PasswordResetResponse response);

        void onServerError(ServerError serverError);
    }

    /** Gets the error that stopped an expired password's change. */
    public interface PasswordResetListener {
        void onPasswordResetServerError(ServerError serverError);
    }

    /** Told whether the stored login tokens were updated for the new password. */
    public interface PasswordChangeCallback {
        void onSuccess();

        void onError();
    }

    private static void send(String method, String xml, final PasswordChangeListener listener, final boolean expired) {
        CustomAsyncTask task = new CustomAsyncTask(new AsyncTaskCallback<PasswordResetResponse>() {
            @Override
            public void onSuccess(PasswordResetResponse response) {
                if (response != null && response.getPasswordStatus() == PasswordResetResponse.PasswordStatus.PasswordStatusSuccess) {
                    listener.onPasswordResetResponse(response);
                } else if (response != null && response.getPasswordStatus() != null) {
                    listener.onPasswordResetResponseError(response);
                } else {
                    listener.onServerError(new ServerError());
                }
            }

            @Override
            public void onError(ServerError error) {
                if (expired && listener instanceof PasswordResetListener) {
                    ((PasswordResetListener) listener).onPasswordResetServerError(error);
                } else {
                    listener.onServerError(error);
                }
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);
        task.setResponseClass(PasswordResetResponse.class);
        task.executeXmlRequest(method, xml);
    }

    public static void changePassword(String oldPassword, String newPassword, PasswordChangeListener listener) {
        send("password/change", JsonParser.openRootTag("ChangePasswordRequest", CustomAsyncTask.Namespace.MyChart_2016_Service)
                + JsonParser.valueTag("OldPassword", oldPassword) + JsonParser.valueTag("NewPassword", newPassword)
                + JsonParser.closeTag("ChangePasswordRequest"), listener, false);
    }

    /** Changes a password that has expired; the session was opened with the old one, which the server already checked. */
    public static void changeExpiredPassword(String newPassword, PasswordChangeListener listener) {
        send("password/changeexpired", JsonParser.openRootTag("ChangeExpiredPasswordRequest", CustomAsyncTask.Namespace.MyChart_2016_Service)
                + JsonParser.valueTag("NewPassword", newPassword) + JsonParser.closeTag("ChangeExpiredPasswordRequest"), listener, true);
    }

    /**
     * Registers the device again with the new password when it has a passcode or biometric login
     * token, and stores the device ID and token it returns; with no token there is nothing to update.
     */
    public static void updateAuthTokens(Context context, String username, String newPassword, final PasswordChangeCallback callback) {
        String orgId = epic.mychart.android.library.general.CustomStrings.getOrgId();
        if (!DeviceStorage.isPasscodeEnabled(orgId) && !DeviceStorage.biometricTokenExists(orgId)) {
            callback.onSuccess();
            return;
        }
        AccountSettingsManager.addDevice(username, newPassword, DeviceStorage.getDeviceId(), new AccountSettingsManager.AddDeviceListener() {
            @Override
            public void onSuccess(String response) {
                AddDeviceResponse added = StringComparer.isNullOrEmpty(response) ? null
                        : JsonParser.parse(response, "AddDeviceResponse", AddDeviceResponse.class);
                if (added == null || added.getStatus() != AddDeviceResponse.Status.ADD_DEVICE_SUCCEEDED) {
                    callback.onError();
                    return;
                }
                DeviceStorage.setDeviceId(added.getDeviceId());
                DeviceStorage.saveDeviceToken(added.getToken());
                callback.onSuccess();
            }

            @Override
            public void onError(ServerError error) {
                callback.onError();
            }
        });
    }
}
