package epic.mychart.android.library.api.enums;

import androidx.annotation.Keep;

/**
 * Whether the current user may open a feature of the library. The names match
 * epic.mychart.android.library.general.AccessResult, which maps to this by name.
 */
@Keep
public enum WPAPIAccessResult {
    ACCESS_ALLOWED,
    MISSING_SECURITY,
    MISSING_SERVER_UPDATE,
    NOT_AUTHENTICATED,
    SECURITY_NOT_LOADED,
    MENUS_NOT_LOADED,
    UNKNOWN_ERROR
}
