package epic.mychart.android.library.api.interfaces;

import androidx.annotation.Keep;

/**
 * Launch options of a deep link that the host may see. The names match DeepLinkOption.
 */
@Keep
public enum WPAPIDeepLinkOption {
    SwitchPersonContext
}
