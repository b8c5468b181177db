/*
 * Lists the outcomes a deep link execution can report, from success through pending states to
 * specific failures. Two helpers turn these into values the caller can act on. getErrorMessage
 * gives user-facing text for a few failures, and getResult works out whether a feature type blocks
 * execution.
 */
package epic.mychart.android.library.api.enums

import android.content.Context
import androidx.annotation.Keep
import epic.mychart.android.library.R
import epic.mychart.android.library.springboard.BaseFeatureType

/**
 * An enum specifying the result of a WPAPIDeepLink execution.
 */
enum class WPAPIDeepLinkExecuteResult {
    @Keep
    ExecuteSuccess,
    @Keep
    ExecuteFailedUnknown,
    @Keep
    ExecuteFailedUnsupported,
    @Keep
    ExecuteFailedNoSecurity,
    @Keep
    ExecuteFailedBadUrl,
    @Keep
    ExecuteFailedPatientNotCurrent,
    @Keep
    ExecuteFailedPatientNotFound,
    @Keep
    ExecuteFailedMismatchedOrganization,
    @Keep
    ExecuteFailedUnableToExecute,
    @Keep
    ExecuteFailedH2GUnsupported,
    @Keep
    ExecuteFailedLogout,
    @Keep
    ExecutePendingLogin,
    @Keep
    ExecutePendingRetrievingData,
    @Keep
    ExecuteFailedExternalLinkUnsupported,
    @Keep
    ExecuteFailedInvalidPushNotificationFormat,
    @Keep
    ExecuteFailedOtherDeepLinkInProgress,
    @Keep
    ExecuteFailedSecurityOutOfDate,
    @Keep
    ExecutePendingUpdatedSecurity,
    @Keep
    ExecuteFailedNotOnUIThread;

    /**
     * Only four values have localized text. Every other value, including success and pending
     * results, returns an empty string, so callers get nothing to show for those.
     */
    fun getErrorMessage(context: Context): String {
        return when (this) {
            ExecuteFailedNoSecurity -> context.getString(R.string.wp_deeplink_nosecurity)
            ExecuteFailedUnknown, ExecuteFailedUnsupported, ExecuteFailedUnableToExecute -> context.getString(R.string.wp_deeplink_notsupported)
            ExecuteFailedSecurityOutOfDate -> context.getString(R.string.wp_deeplink_security_out_of_date)
            else -> ""
        }
    }

    companion object {
        @JvmStatic
        fun getResult(type: BaseFeatureType?): WPAPIDeepLinkExecuteResult? {
            // Checks run in fixed order and the first match wins. A type with security enabled but
            // without server support gives ExecuteFailedUnsupported, and a null type gives
            // ExecuteFailedUnknown. Null is returned only when every check passes, meaning no
            // blocking reason was found.
            return if (type == null) ExecuteFailedUnknown
            else if (type === BaseFeatureType.UNSUPPORTED) ExecuteFailedUnsupported
            else if (type === BaseFeatureType.LOGOUT) ExecuteFailedLogout
            else if (!type.isSecurityEnabled) ExecuteFailedNoSecurity
            else if (!type.isServerSupported) ExecuteFailedUnsupported
            else if (!type.isFeatureEnabled) ExecuteFailedUnsupported
            else null
        }
    }
}
