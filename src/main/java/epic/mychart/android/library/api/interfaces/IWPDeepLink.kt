package epic.mychart.android.library.api.interfaces

import androidx.annotation.Keep

/**
 * A link into a feature of the library, as handed to the host (push notifications, login results).
 */
@Keep
interface IWPDeepLink {
    val url: String
    val options: Set<WPAPIDeepLinkOption>
    fun getPerson(): IWPPerson?
}
