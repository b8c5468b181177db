package epic.mychart.android.library.api.classes;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier;
import epic.mychart.android.library.general.DeepLinkManager;

/**
 * The library's features as screens that the host can start.
 */
@Keep
public final class WPAPIActivity {

    private WPAPIActivity() { }

    /**
     * The intent that opens the feature the identifier names for the selected patient, or null when
     * it can't be opened (no such feature, no session or no access).
     */
    @Nullable
    public static Intent makeIntentForActivity(WPAPIActivityIdentifier identifier, Context context) {
        return DeepLinkManager.buildIntentForUrl(identifier.deepLinkUrl(), context);
    }
}
