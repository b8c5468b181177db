/*
 * Defines the login outcome codes and builds the error title and message shown for each one. Each
 * constant has an int value. It may also carry a string resource id, a provider lambda that
 * formats text from the Context, the OrganizationLogin and an optional Intent, or neither. The two
 * getters try the resource id first and then the provider. The companion turns ints back into
 * constants and maps server LoginStatus values onto codes. Several providers reuse GENERIC_ERROR's
 * message as their fallback text.
 */
package com.brivitra.patientengagement.authentication.login.utilities

import android.content.Context
import android.content.Intent
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin

/**
 * value is the number that fromInt matches against. The provider fields are consulted only when
 * the matching key is null. No constant here passes errorTitleProvider, so titles come only from
 * errorTitleKey. Constants that have neither key nor provider, such as SUCCESS or USER_CANCELED,
 * yield null from both getters.
 */
enum class LoginResultCode(val value: Int, private val errorTitleKey: Int? = null, private val errorMessageKey: Int? = null, private val errorMessageProvider: IErrorStringProvider? = null, private val errorTitleProvider: IErrorStringProvider? = null) {
    /**
     * Returned by fromInt for any number that matches no other constant.
     */
    UNKNOWN(-1),

    /* Generic Login Error Codes */
    SUCCESS(1),
    EXPIRED_TEST_LIBRARY(2, errorMessageKey = R.string.wp_login_failed_test_library_expired),
    /**
     * GENERIC_ERROR has a message key, so the delegated call returns that resource string through
     * the key branch of getErrorMessage.
     */
    WEBSERVICE_ERROR(3, errorMessageProvider = IErrorStringProvider { context, org, intent ->
        GENERIC_ERROR.getErrorMessage(context, org, intent)!!
    }),
    GENERIC_ERROR(4, errorMessageKey = R.string.wp_login_failed_general),
    MAX_ATTEMPTS_EXCEEDED(5, errorMessageKey = R.string.wp_login_failed_maximum_attampts_exceeded_error),
    /**
     * The format arguments are the organization's username and password wording, resolved against
     * the context.
     */
    MAX_PASSWORD_RESET_TRIES_REACHED(6, errorMessageProvider = IErrorStringProvider { context, org, _ ->
        context.resources.getString(
            R.string.wp_login_failed_wrong_password_cannotresetpassword,
            org.getUsernameText(context), org.getPasswordText(context)
        )
    }),
    READ_ONLY_SERVER(7, errorMessageKey = R.string.wp_login_failed_readonly),
    /**
     * Reads the password wording straight from phonebookEntry instead of through
     * getPasswordText(context).
     */
    PASSWORD_EXPIRED(8, errorMessageProvider = IErrorStringProvider { context, org, _ ->
        context.resources.getString(
            R.string.wp_login_failed_password_expired,
            org.phonebookEntry.passwordText
        )
    }),
    /**
     * No constant has value 9, so fromInt(9) gives UNKNOWN.
     */
    TERMS_AND_CONDITION_FAILED(10, errorMessageKey = R.string.wp_login_failed_termsconditions),
    TWO_FACTOR_FAILED(11, errorMessageProvider = IErrorStringProvider { context, org, intent ->
        GENERIC_ERROR.getErrorMessage(context, org, intent)!!
    }),
    PASSWORD_EXPIRED_FAILED(12, errorMessageProvider = IErrorStringProvider { context, org, intent ->
        GENERIC_ERROR.getErrorMessage(context, org, intent)!!
    }),
    USERNAME_PASSWORD_FAILED(13, errorMessageProvider = IErrorStringProvider { context, org, _ ->
        context.resources.getString(
            R.string.wp_login_failed_username_password,
            org.getUsernameText(context), org.getPasswordText(context)
        )
    }),
    LOGIN_INACTIVE(14, errorMessageKey = R.string.wp_login_failed_login_inactive),
    LOGIN_DELETED(15, errorMessageKey = R.string.wp_login_failed_login_deleted_error),
    LOGIN_EXPIRED(16, errorMessageKey = R.string.wp_login_failed_login_expired_error),
    LOGIN_SERVER_ERROR(17, errorMessageKey = R.string.wp_generic_failed_servererror),
    PROXY_ONLY(18, errorMessageKey = R.string.wp_login_failed_proxy_account_only_error),
    /**
     * This constant sets both a title key and a message provider. The message is formatted with
     * the organization's brand name.
     */
    APP_VERSION_TOO_LOW(19, errorTitleKey = R.string.wp_login_failed_phonebook_min_version_title, errorMessageProvider = IErrorStringProvider { context, org, _ ->
        context.resources.getString(
            R.string.wp_login_failed_customer_min_version_error,
            org.phonebookEntry.myChartBrandName
        )
    }),
    /**
     * The text depends on how the last attempt was made: biometric and passcode each get their own
     * string, and any other type gets the generic message.
     */
    SECONDARY_LOGIN_INVALID_AUTH_TOKEN(20, errorMessageProvider = IErrorStringProvider { context, org, intent ->
        when (org.lastAttemptType) {
            OrganizationLogin.LoginAttemptType.Biometric -> context.resources.getString(
                R.string.wp_login_failed_biometric_error
            )
            OrganizationLogin.LoginAttemptType.Passcode -> context.resources.getString(
                R.string.wp_login_failed_passcode_login_error
            )
            else -> GENERIC_ERROR.getErrorMessage(context, org, intent)!!
        }
    }),
    /**
     * The same attempt-type split applies here, but the biometric and passcode strings are also
     * formatted with the username and password wording.
     */
    SECONDARY_LOGIN_PASSWORD_CHANGED(21, errorMessageProvider = IErrorStringProvider { context, org, intent ->
        when (org.lastAttemptType) {
            OrganizationLogin.LoginAttemptType.Biometric -> context.resources.getString(
                R.string.wp_login_failed_password_changed_biometric,
                org.getUsernameText(context), org.getPasswordText(context)
            )
            OrganizationLogin.LoginAttemptType.Passcode -> context.resources.getString(
                R.string.wp_login_failed_password_changed_passcode,
                org.getUsernameText(context), org.getPasswordText(context)
            )
            else -> GENERIC_ERROR.getErrorMessage(context, org, intent)!!
        }
    }),
    MAX_PASSWORD_EXCEEDED_CAN_RESET(22, errorMessageProvider = IErrorStringProvider { context, org, _ ->
        context.resources.getString(
            R.string.wp_login_max_attempts_exceeded_can_reset_password,
            org.getPasswordText(context)
        )
    }),
    MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET(23, errorMessageProvider = IErrorStringProvider { context, org, _ ->
        context.resources.getString(
            R.string.wp_login_max_attempts_exceeded_cannot_reset_password,
            org.getPasswordText(context)
        )
    }),
    /**
     * The message ignores org and intent, so it reads the same for every organization.
     */
    NETWORK_NOT_AVAILABLE(24, errorTitleKey = R.string.wp_login_no_network_title, errorMessageProvider = IErrorStringProvider { context, _, _ ->
        context.resources.getString(R.string.wp_login_no_network)
    }),
    USER_CANCELED(25),
    SERVER_OVERLOAD(26, errorMessageProvider = IErrorStringProvider { context, _, _ ->
        context.resources.getString(R.string.wp_login_failed_server_overload)
    }),
    /**
     * The value is out of sequence with its neighbours, which is fine because fromInt matches on
     * value and not on ordinal.
     */
    MUST_USE_PASSWORD(7007, errorMessageProvider = IErrorStringProvider { context, org, _ ->
        context.resources.getString(
            R.string.wp_login_failed_secondary_login_password_expired,
            org.getUsernameText(context), org.getPasswordText(context)
        )
    }),

    /* Secondary Login Error Codes */
    SECONDARY_LOGIN_INCORRECT_PASSCODE(10000, errorMessageProvider = IErrorStringProvider { context, org, data ->
        val remainingAttemps = data?.getIntExtra(RemainingPasscodeAttemptsKey, 0) ?: 0
        // The count comes from the intent extra under RemainingPasscodeAttemptsKey. A null intent
        // or a missing extra gives 0. For example, 2 selects the plural form for two, formatted
        // with "2". Zero or a negative count falls back to the generic message.
        if(remainingAttemps > 0) {
            // The count is passed twice: once to pick the plural form, and once as a string format
            // argument.
            context.resources.getQuantityString(
                R.plurals.wp_login_wrong_passcode_attempts,
                remainingAttemps,
                remainingAttemps.toString())
        } else {
            GENERIC_ERROR.getErrorMessage(context, org, data)!!
        }
    }),
    SECONDARY_LOGIN_INCORRECT_PASSCODE_DISABLED(10001, errorMessageKey =  R.string.wp_login_alert_passcode_wrong_no_more_tries),
    /**
     * This constant and the next two have no key and no provider, so callers get null for both
     * title and message.
     */
    SECONDARY_LOGIN_INCORRECT_BIOMETRIC_DISABLED(10002),
    SECONDARY_LOGIN_DEVICE_BIOMETRIC_CHANGED(10003),
    SECONDARY_LOGIN_DEVICE_BIOMETRIC_PERMANENT_LOCKOUT(10004),

    TERMS_AND_CONDITION_LOAD_FAILED(10005, errorMessageKey = R.string.wp_terms_conditions_could_not_load),
    TERMS_AND_CONDITION_DECLINED(10006);

    /**
     * A constant with a key always returns the resource string, and the provider is reached only
     * when the key is null. No constant here sets both. The result is null only when neither is
     * set.
     */
    fun getErrorMessage(context: Context, org: OrganizationLogin, intent: Intent?): String? {
        errorMessageKey?.let {
            context.resources.getString(it)?.let {
                return it
            }
        }

        return errorMessageProvider?.getErrorString(context, org, intent)
    }

    /**
     * This follows the same key-then-provider order as getErrorMessage. With no title key or
     * provider it returns null.
     */
    fun getErrorTitle(context: Context, org: OrganizationLogin, intent: Intent?): String? {
        errorTitleKey?.let {
            context.resources.getString(it)?.let {
                return it
            }
        }

        return errorTitleProvider?.getErrorString(context, org, intent)
    }

    companion object {
            /**
             * singleOrNull yields null when nothing matches, and UNKNOWN replaces it. For example,
             * fromInt(13) gives USERNAME_PASSWORD_FAILED and fromInt(9) gives UNKNOWN. The values
             * here are distinct, so at most one constant can match.
             */
            @JvmStatic
            fun fromInt(value: Int) = values().singleOrNull { it.value == value} ?: UNKNOWN

            @JvmStatic
            fun getCodeForStatus(status: AuthenticateResponse.LoginStatus?): LoginResultCode {
                return when (status) {
                AuthenticateResponse.LoginStatus.Success -> {
                    SUCCESS
                }

                AuthenticateResponse.LoginStatus.Failed -> {
                    USERNAME_PASSWORD_FAILED
                }

                AuthenticateResponse.LoginStatus.PasswordExpired -> {
                    PASSWORD_EXPIRED
                }

                AuthenticateResponse.LoginStatus.LoginInactive -> {
                    LOGIN_INACTIVE
                }

                AuthenticateResponse.LoginStatus.LoginDeleted -> {
                    LOGIN_DELETED
                }

                AuthenticateResponse.LoginStatus.LoginExpired -> {
                    LOGIN_EXPIRED
                }

                // These statuses all report the same server-error message, whatever the specific
                // cause.
                AuthenticateResponse.LoginStatus.ReHomeOrMergeInProgress,
                AuthenticateResponse.LoginStatus.UnauthorizedWebsite,
                AuthenticateResponse.LoginStatus.NonHomeAccess,
                AuthenticateResponse.LoginStatus.RemoteProxyLogin,
                AuthenticateResponse.LoginStatus.RemoteProxySelfLogin,
                AuthenticateResponse.LoginStatus.PointerMisMatch,
                AuthenticateResponse.LoginStatus.RedirectToHome,
                AuthenticateResponse.LoginStatus.RemotelyAuthorized,
                AuthenticateResponse.LoginStatus.RemoteAuthorizationFailed,
                AuthenticateResponse.LoginStatus.LoginServerError
                -> {
                    LOGIN_SERVER_ERROR
                }

                AuthenticateResponse.LoginStatus.ProxyOnly -> {
                    PROXY_ONLY
                }

                AuthenticateResponse.LoginStatus.MaxAttemptsExceeded -> {
                    MAX_ATTEMPTS_EXCEEDED
                }

                AuthenticateResponse.LoginStatus.AppVersionTooLow -> {
                    APP_VERSION_TOO_LOW
                }

                // These statuses share one code, whose message then varies with the organization's
                // lastAttemptType rather than with the status.
                AuthenticateResponse.LoginStatus.SecondaryLoginUnknownError,
                AuthenticateResponse.LoginStatus.SecondaryLoginInvalidAuthToken,
                AuthenticateResponse.LoginStatus.SecondaryLoginDeviceNotFound,
                AuthenticateResponse.LoginStatus.SecondaryLoginDeviceInActive -> {
                    SECONDARY_LOGIN_INVALID_AUTH_TOKEN
                }

                AuthenticateResponse.LoginStatus.SecondaryLoginPasswordChanged -> {
                    SECONDARY_LOGIN_PASSWORD_CHANGED
                }

                else -> {
                    // This branch covers a null status and every status not listed above.
                    GENERIC_ERROR
                }
            }
        }

        /**
         * This is the Intent extra key for remaining passcode attempts. Whoever builds the result
         * intent must store an Int under it, or the incorrect-passcode message falls back to the
         * generic text.
         */
        const val RemainingPasscodeAttemptsKey = "RemainingPasscodeAttemptsKey"
    }
}
