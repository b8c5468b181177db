package epic.mychart.android.library.general;

import android.content.Context;

import epic.mychart.android.library.R;
import epic.mychart.android.library.prelogin.WebServer;

/**
 * The activity theme that goes with the signed-in server.
 */
public class ServerColors {

    /** The activity themes that a server's screens can use. */
    public enum Theme {
        LIGHT(R.style.MyChartTheme_Light);

        private final int themeResource;

        Theme(int themeResource) {
            this.themeResource = themeResource;
        }

        public int getThemeResource() {
            return themeResource;
        }
    }

    private final Theme theme;

    /** Every server uses the light theme; its own colours come from its branding. */
    public ServerColors(Context context, WebServer server) {
        this.theme = Theme.LIGHT;
    }

    public Theme getTheme() {
        return theme;
    }
}
