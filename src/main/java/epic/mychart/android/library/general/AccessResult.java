package epic.mychart.android.library.general;

import com.brivitra.patientengagement.core.component.ComponentAccessResult;

/**
 * Whether the current person may open a deep link's feature. The names match WPAPIAccessResult,
 * which maps to this by name.
 */
public enum AccessResult {
    ACCESS_ALLOWED,
    MISSING_SECURITY,
    MISSING_SERVER_UPDATE,
    NOT_AUTHENTICATED,
    SECURITY_NOT_LOADED,
    MENUS_NOT_LOADED,
    UNKNOWN_ERROR;

    /**
     * The component framework's result: security or menus still loading count as an unknown error.
     */
    public ComponentAccessResult componentValue() {
        switch (this) {
            case ACCESS_ALLOWED:
                return ComponentAccessResult.ACCESS_ALLOWED;
            case MISSING_SECURITY:
                return ComponentAccessResult.MISSING_SECURITY;
            case MISSING_SERVER_UPDATE:
                return ComponentAccessResult.MISSING_SERVER_UPDATE;
            case NOT_AUTHENTICATED:
                return ComponentAccessResult.NOT_AUTHENTICATED;
            default:
                return ComponentAccessResult.UNKNOWN_ERROR;
        }
    }
}
