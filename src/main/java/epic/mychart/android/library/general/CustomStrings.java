package epic.mychart.android.library.general;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import epic.mychart.android.library.utilities.PreferenceUtil;

/**
 * The wording an organisation gives some of the library's titles and texts. The organisation's
 * strings are kept per organisation on the device once loaded; a string it does not give falls
 * back to the library's own wording.
 */
public final class CustomStrings {

    /** The customisable strings with the library's own wording. */
    public enum StringType {
        EXPIRED_PASSWORD_TITLE("Password Expired"),
        PASSWORD_RESET_TITLE("Reset Password"),
        PASSWORD_REQUIREMENTS("Your new password must be different from your current password."),
        EVISIT_TITLE("E-Visit"),
        ECHECKIN("eCheck-In"),
        ECHECKIN_FOR_INPATIENT("Admission Check-In");

        private final String defaultText;

        StringType(String defaultText) {
            this.defaultText = defaultText;
        }

        String key(String orgId) {
            return "CustomStrings." + orgId + "." + name();
        }
    }

    private static String orgId;
    private static final Map<StringType, String> STRINGS = new HashMap<>();

    private CustomStrings() { }

    public static String getOrgId() {
        return orgId;
    }

    public static void setOrgId(String id) {
        if (id == null || !id.equals(orgId)) {
            loadForOrganization(id);
        }
    }

    /** Makes the organisation's kept strings the current ones. */
    public static synchronized void loadForOrganization(String id) {
        orgId = id;
        STRINGS.clear();
        if (id == null) {
            return;
        }
        for (StringType type : StringType.values()) {
            String value = PreferenceUtil.getString(type.key(id), null);
            if (value != null) {
                STRINGS.put(type, value);
            }
        }
    }

    /** Keeps an organisation's string, read from its server. */
    public static synchronized void setString(String id, StringType type, String value) {
        PreferenceUtil.putString(type.key(id), value);
        if (id != null && id.equals(orgId)) {
            STRINGS.put(type, value);
        }
    }

    public static synchronized String getString(Context context, StringType type) {
        String value = STRINGS.get(type);
        return value != null && !value.isEmpty() ? value : type.defaultText;
    }
}
