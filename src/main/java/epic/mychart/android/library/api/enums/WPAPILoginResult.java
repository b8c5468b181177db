package epic.mychart.android.library.api.enums;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.brivitra.patientengagement.authentication.login.utilities.LoginResultCode;

import epic.mychart.android.library.prelogin.WebServer;

/**
 * The result of a login started through WPAPIAuthentication. Each entry carries the number of the
 * library's LoginResultCode of the same name, which travels in the result intent.
 */
@Keep
public enum WPAPILoginResult {
    UNKNOWN(-1),
    SUCCESS(1),
    EXPIRED_TEST_LIBRARY(2),
    WEBSERVICE_ERROR(3),
    GENERIC_ERROR(4),
    MAX_ATTEMPTS_EXCEEDED(5),
    MAX_PASSWORD_RESET_TRIES_REACHED(6),
    READ_ONLY_SERVER(7),
    PASSWORD_EXPIRED(8),
    TERMS_AND_CONDITION_FAILED(10),
    TWO_FACTOR_FAILED(11),
    PASSWORD_EXPIRED_FAILED(12),
    USERNAME_PASSWORD_FAILED(13),
    LOGIN_INACTIVE(14),
    LOGIN_DELETED(15),
    LOGIN_EXPIRED(16),
    LOGIN_SERVER_ERROR(17),
    PROXY_ONLY(18),
    APP_VERSION_TOO_LOW(19),
    SECONDARY_LOGIN_INVALID_AUTH_TOKEN(20),
    SECONDARY_LOGIN_PASSWORD_CHANGED(21),
    MAX_PASSWORD_EXCEEDED_CAN_RESET(22),
    MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET(23),
    NETWORK_NOT_AVAILABLE(24),
    USER_CANCELED(25),
    SERVER_OVERLOAD(26),
    MUST_USE_PASSWORD(7007),
    SECONDARY_LOGIN_INCORRECT_PASSCODE(10000),
    SECONDARY_LOGIN_INCORRECT_PASSCODE_DISABLED(10001),
    SECONDARY_LOGIN_INCORRECT_BIOMETRIC_DISABLED(10002),
    SECONDARY_LOGIN_DEVICE_BIOMETRIC_CHANGED(10003),
    SECONDARY_LOGIN_DEVICE_BIOMETRIC_PERMANENT_LOCKOUT(10004),
    TERMS_AND_CONDITION_LOAD_FAILED(10005),
    TERMS_AND_CONDITION_DECLINED(10006);

    private final int value;

    WPAPILoginResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unmatched number gives UNKNOWN.
     */
    public static WPAPILoginResult fromValue(int value) {
        for (WPAPILoginResult result : values()) {
            if (result.value == value) {
                return result;
            }
        }
        return UNKNOWN;
    }

    /**
     * The message the library shows for this result, worded for the branded organization, or null
     * when the result has none or the organization is not known yet.
     */
    @Nullable
    public String getErrorMessage(Context context, @Nullable Intent resultData) {
        WebServer server = WebServer.getBrandedWebServer(context);
        if (server == null) {
            return null;
        }
        return LoginResultCode.fromInt(value).getErrorMessage(context, new OrganizationLogin(server, null), resultData);
    }
}
