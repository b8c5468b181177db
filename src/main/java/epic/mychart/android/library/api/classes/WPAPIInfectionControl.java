package epic.mychart.android.library.api.classes;

import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

/**
 * The pre-login COVID status widget that the host may show on its sign-in screen.
 */
@Keep
public final class WPAPIInfectionControl {

    private WPAPIInfectionControl() { }

    public static boolean isPreloginCovidStatusEnabled(Context context) {
        return false;
    }

    public static View makePreloginCovidStatusWidget(Context context, FragmentActivity activity) {
        throw new IllegalStateException("The pre-login COVID status is not enabled");
    }
}
