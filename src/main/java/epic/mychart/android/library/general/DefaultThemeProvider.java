package epic.mychart.android.library.general;

import com.brivitra.patientengagement.authentication.login.models.LoginTheme;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

/**
 * The library's own colours, for screens shown before an organisation's theme is known.
 */
public class DefaultThemeProvider extends LoginTheme {

    public static IPETheme getDefaultTheme() {
        return new DefaultThemeProvider();
    }

    /** The current organisation's theme, else the default one. */
    public static IPETheme getTheme() {
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        return theme != null ? theme : getDefaultTheme();
    }
}
