package epic.mychart.android.library.api.interfaces.listeners;

import androidx.annotation.Keep;

import java.util.Map;

import epic.mychart.android.library.api.interfaces.IWPDeepLink;
import epic.mychart.android.library.api.interfaces.IWPPerson;

/**
 * Lets the host handle deep links itself before the library opens them.
 */
@Keep
public interface IWPDeepLinkActionListener {
    /** True when the host has handled the link and the library should open nothing. */
    boolean onDeepLinkInvoked(IWPDeepLink deepLink, Map<String, String> params);

    /** True when the library may switch to the given person to open the link. */
    boolean shouldExecuteDeepLink(IWPDeepLink deepLink, IWPPerson person);
}
