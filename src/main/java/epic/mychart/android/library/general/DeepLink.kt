/*
 * Models a deep link as a url plus an enum-keyed parameter map and a set of launch options, and
 * converts between the internal and API link interfaces. The feature name and the query parameters
 * are derived from the url and cached on first use. Validity gates the query parameter parsing, so
 * `encryptedAccountId`, `getOrgId` and `wprId` fall back to an empty query map for an invalid
 * link. Feature type, API activity and raw parameters come from `DeepLinkRouter`, and this class
 * then layers case-insensitive lookup and remote org overrides on top.
 */
package epic.mychart.android.library.general

import com.brivitra.patientengagement.core.deeplink.DeepLinkContext
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.deeplink.IDeepLinkLoader
import com.brivitra.patientengagement.core.model.IOrganizationInfo
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.WebUtil
import com.brivitra.patientengagement.core.utilities.guard
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.api.interfaces.IWPPerson
import epic.mychart.android.library.api.interfaces.WPAPIDeepLinkOption
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.utilities.SessionManager
import epic.mychart.android.library.utilities.StringComparer
import com.brivitra.patientengagement.core.mychartweb.Parameter
import java.io.Serializable
import java.util.EnumMap
import java.util.HashSet
import java.util.Locale
import java.util.TreeMap

/**
 * A deep link: a url that MyChart uses to try to launch a specific feature, together with its
 * [IDeepLink.getParams] and launch options.
 */
class DeepLink(
    url: String = "",
    params: MutableMap<DeepLinkParam, Any> = EnumMap(DeepLinkParam::class.java),
    options: MutableSet<DeepLinkOption> = HashSet()
) : IDeepLink, IWPDeepLink, Serializable {

    companion object {
        /**
         * Both static factories return null for a null input and otherwise build a new `DeepLink`.
         */
        @JvmStatic
        fun fromDeepLink(link: IDeepLink?): DeepLink? {
            return when (link) {
                null -> null
                else -> copyFromDeepLink(link)
            }
        }

        @JvmStatic
        fun fromWPDeepLink(link: IWPDeepLink?): DeepLink? {
            return when (link) {
                null -> null
                else -> convertWPDeepLink(link)
            }
        }

        /**
         * Unlike the primary constructor, this trims the url and replaces a null url with "" and
         * null params or options with empty collections.
         */
        fun create(url: String?, params: MutableMap<DeepLinkParam, Any>?, options: MutableSet<DeepLinkOption>?): DeepLink {
            return DeepLink(url?.trim() ?: "", params ?: EnumMap<DeepLinkParam, Any>(DeepLinkParam::class.java), options ?: HashSet())
        }

        fun convertWPDeepLink(deepLink: IWPDeepLink): DeepLink {
            return when (deepLink) {
                is IDeepLink -> DeepLink(deepLink)
                else -> {
                    // `DeepLinkOption.valueOf` matches by constant name and throws
                    // `IllegalArgumentException` if an API option has no internal option of the
                    // same name.
                    val launchOptions: HashSet<DeepLinkOption> = HashSet()
                    deepLink.options.forEach { launchOptions.add(DeepLinkOption.valueOf(it.name)) }
                    // If this isn't a full deep link, the parameters are left empty
                    DeepLink(deepLink.url, EnumMap(DeepLinkParam::class.java), launchOptions)
                }
            }
        }

        fun copyFromDeepLink(deepLink: IDeepLink): DeepLink {
            return DeepLink(deepLink)
        }
    }

    /**
     * A null url becomes "", and the link gets fresh empty params and options.
     */
    constructor(url: String?) : this(url?.trim() ?: "", EnumMap(DeepLinkParam::class.java), HashSet())

    /**
     * The new link holds the same params map and options set instances as the source, so later
     * changes through either link show in both.
     */
    constructor(deepLink: IDeepLink) : this(deepLink.url.trim(), deepLink.params, deepLink.launchOptions)

    override var url: String = url
    override var params: MutableMap<DeepLinkParam, Any> = params
    override var launchOptions: MutableSet<DeepLinkOption> = options

    /**
     * This is null when the Context param is absent or holds something other than a
     * `DeepLinkContext`.
     */
    val context get() = params[DeepLinkParam.Context] as? DeepLinkContext
    /**
     * It is computed once. A later change to `url`, such as through `addQueryParam`, does not
     * update it.
     */
    val featureName: String by lazy { parseFeatureName() }

    /**
     * Reads the encrypted account id from [params], and failing that from the query parameters of the url
     */
    val encryptedAccountId: String? get() {
        val accountId = params[DeepLinkParam.EncryptedAccountId] as? String
        // The query map ignores case, so "eaccountid" in the url also matches.
        return accountId ?: queryParams["eAccountId"]
    }

    /**
     * The query parameters of the url, parsed on first use
     */
    private val queryParams: Map<String, String> by lazy() { buildParamMap() }
    /**
     * This is read once when the link is constructed.
     */
    private val universalLinkDomain = MyChartManager.getUniversalLinkDomain()

    private fun parseFeatureName(): String {
        val validDeepLink = stripScheme()
        val url = validDeepLink.url.lowercase(Locale.US).split("?")[0].split("[")[0]

        // Any org-select path with a trailing segment collapses to the bare org-select feature
        // string.
        if (url.startsWith(DeepLinkFeatureIdentifier.ORG_SELECT.featureString + "/")) {
            return DeepLinkFeatureIdentifier.ORG_SELECT.featureString
        }

        // Slashes become spaces, so "messages/compose" yields the feature name "messages compose".
        return (if (url.indexOf('[') == -1) url else url.substring(0, url.indexOf('['))).replace('/', ' ')
    }

    fun getFeatureType(): BaseFeatureType {
        return DeepLinkRouter.resolveFeature(this)
    }

    /**
     * Returns a copy of this deep link with the scheme stripped from its url, if it has one.
     */
    fun stripScheme(): DeepLink {
        // The copy shares this link's params map and options set, and only its url differs.
        val newDeepLink: DeepLink = DeepLink(url, params, launchOptions);
        val schemeToken = "://"
        val schemeTokenIdx = url.indexOf(schemeToken);
        if (schemeTokenIdx == -1) {
            return newDeepLink;
        }

        newDeepLink.url = url.substring(schemeTokenIdx + schemeToken.length);
        return newDeepLink;
    }

    /**
     * The org ID may be explicitly provided as a key and value on the deeplink object, or it may be provided as a key and value in the query string.
     */
    fun getOrgId() = (params[DeepLinkParam.OrgId] as? String) ?: queryParams["orgid"]

    val wprId: String? get() {
        return (params[DeepLinkParam.WprId] as? String) ?: queryParams["wprid"]
    }

    /**
     * This checks whether the url's host matches the universal link domain captured at
     * construction.
     */
    val isUniversalLink: Boolean get() = WebUtil.doesURLStringContainHost(url, universalLinkDomain)

    /** A link that signs in with a token. */
    val isLoginLink: Boolean get() = featureName.equals(DeepLinkFeatureIdentifier.TOKEN_LOGIN.featureString, true)

    /** A link to the organization selection before sign-in. */
    val isPreLoginLink: Boolean get() = featureName.equals(DeepLinkFeatureIdentifier.ORG_SELECT.featureString, true)

    val apiActivity: WPAPIActivityIdentifier get() = DeepLinkRouter.getApiActivityIdentifier(this)

    override fun copyWithNewUrl(url: String): IDeepLink {
        // The url is used as given, without trimming, and the params and options instances are
        // shared with this link.
        return DeepLink(url = url, params = params, options = launchOptions)
    }

    override fun setExternalOrgInfo(info: IOrganizationInfo?) {
        // Only an external organization with a non-empty ID is recorded. A null name or logo is
        // stored as "", and `buildParamMap` later lets these values override the query string.
        if (info != null && !StringComparer.isNullOrEmpty(info.organizationID) && info.isExternal) {
            params[DeepLinkParam.RemoteOrgId] = info.organizationID
            params[DeepLinkParam.RemoteOrgName] = info.organizationName ?: ""
            params[DeepLinkParam.RemoteOrgImageUrl] = info.logoUrl ?: ""
        }
    }

    override val options get(): Set<WPAPIDeepLinkOption> {
        // Only `SwitchPersonContext` has an API counterpart here, so every other launch option is
        // left out of the returned set.
        val optionSet: HashSet<WPAPIDeepLinkOption> = HashSet()
        launchOptions.forEach {
            if (it == DeepLinkOption.SwitchPersonContext) {
                optionSet.add(WPAPIDeepLinkOption.SwitchPersonContext)
            }
        }
        return optionSet
    }

    /**
     * The `wprId` is matched against the identifiers of the current session's person list. The
     * result is null when there is no `wprId`, no user context, no match, or when the match is not
     * an `IWPPerson`.
     */
    override fun getPerson() : IWPPerson? = wprId?.let { id -> SessionManager.getUserContext()?.personList?.firstOrNull { it.identifier == id } as? IWPPerson }

    val isOpenUrlFromFeature: Boolean get() {
        // This returns true only when the resolved feature type is `EXTERNAL_PAYMENT_WINDOW` or
        // `OPEN_URL`, after the `FromFeatureAndCodeModule` check made through `guard`.
        if (guard(launchOptions.contains(DeepLinkOption.FromFeatureAndCodeModule)) != null) {
            return false
        }

        return when (getFeatureType()) {
            BaseFeatureType.EXTERNAL_PAYMENT_WINDOW -> true
            BaseFeatureType.OPEN_URL -> true
            else -> false
        }
    }

    val isExternalOpenUrl: Boolean get() {
        // This makes the same feature type test as `isOpenUrlFromFeature`, but the check made
        // through `guard` is on the `ExternalDeepLink` option instead.
        if (guard(launchOptions.contains(DeepLinkOption.ExternalDeepLink)) != null) {
            return false
        }

        return when (getFeatureType()) {
            BaseFeatureType.EXTERNAL_PAYMENT_WINDOW -> true
            BaseFeatureType.OPEN_URL -> true
            else -> false
        }
    }

    val isValid: Boolean get() {
        val context = params[DeepLinkParam.Context] as? DeepLinkContext
        // A push notification link needs a context id. With an empty url it is valid only if the
        // server is asked for extra data and a loader is supplied.
        if (context == DeepLinkContext.PushNotification) {
            if (StringComparer.isNullOrEmpty(context.id)) return false
            else if (StringComparer.isNullOrEmpty(url)) {
                return launchOptions.contains(DeepLinkOption.RetrieveExtraDataFromServer) && params[DeepLinkParam.DataLoader] is IDeepLinkLoader
            }
        }

        // An ampersand in the url must come after the '?' that starts the query, otherwise the link is invalid
        var badAmpersandIndex = url.indexOf('&');
        if (badAmpersandIndex > -1) {
            val queryIndex = url.indexOf('?')
            if (queryIndex < 0 || queryIndex > badAmpersandIndex) return false
        }

        // Only accept deep links with a non-http scheme and a feature name
        return url.contains("://") && !url.startsWith("http://") && !url.startsWith("https://") && !StringComparer.isNullOrEmpty(featureName)
    }

    /**
     * The url's query parameters, case insensitive by key, with the remote org values from [params] taking precedence
     */
    fun buildParamMap() : Map<String, String> {
        // Keys ignore case, so "OrgId" and "orgid" address the same entry, and iteration follows
        // case-insensitive key order.
        val returnMap = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
        if (!isValid) {
            return returnMap
        }

        // `DeepLinkRouter` supplies the raw name and value pairs. Org ID and org name keys are
        // normalized to one spelling, and '+' in the org name becomes a space.
        val params = DeepLinkRouter.buildParameters(this)
        params.forEach {
            if ("h2g_org_id".equals(it.name, true)) {
                returnMap["h2g_org_id"] = it.value
            } else if ("remoteOrgName".equals(it.name, true)) {
                returnMap["remoteOrgName"] = it.value.replace("+", " ")
            } else {
                returnMap[it.name] = it.value
            }
        }

        (this.params[DeepLinkParam.RemoteOrgId] as? String)?.let { returnMap["h2g_org_id"] = it }
        (this.params[DeepLinkParam.RemoteOrgName] as? String)?.let { returnMap["remoteOrgName"] = it }
        (this.params[DeepLinkParam.RemoteOrgImageUrl] as? String)?.let { returnMap["remoteOrgLogoUrl"] = it }

        if (StringComparer.usLowerCase(featureName).startsWith("url")) {
            if (StringComparer.usLowerCase(url).contains("url=")) {
                val url = url.substring(url.indexOf("url=", ignoreCase = true) + 4)
                returnMap["url"] = url
            }
        }

        return returnMap
    }

    /**
     * An invalid link gives an empty list. Otherwise there is one `Parameter` per map entry, in
     * the map's case-insensitive key order.
     */
    fun toParameterList(): ArrayList<Parameter> {
        val returnList = ArrayList<Parameter>()
        if (!isValid) {
            return returnList
        }

        val paramMap = buildParamMap()
        paramMap.keys.forEach {
            returnList.add(Parameter(it, paramMap[it]))
        }

        return returnList
    }

    /**
     * @param key The key
     * @param value The Value
     * @return This deep link, with the query param added.
     */
    fun addQueryParam(key: String?, value: String?): DeepLink = addQueryParamWithOption(key, value, true)

    /**
     * A null or empty key or value leaves the url unchanged. Either way this link itself is
     * mutated and returned, and the cached `featureName` and query map are not recomputed.
     */
    fun addQueryParamWithOption(key: String?, value: String?, shouldEncode: Boolean): DeepLink {
        if (!StringComparer.isNullOrEmpty(key) && !StringComparer.isNullOrEmpty(value)) {
            val newUrl = WebUtil.addQueryParamToUrl(url, key!!, value!!, shouldEncode)
            url = newUrl
        }
        return this
    }

    /**
     * Compares [url] with [rhs] regardless of scheme, such that a deeplink with an org scheme can be compared to one with the default scheme.
     */
    fun isSchemeInsensitiveEqual(rhs: String): Boolean {
        return StringUtils.schemeInsensitiveCompare(url, rhs)
    }

    /**
     * Equality and the hash use the mutable url, params and options. Changing any of them while
     * the link sits in a hash-based collection makes it unfindable there.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DeepLink) return false

        if (url != other.url) return false
        if (params != other.params) return false
        if (launchOptions != other.launchOptions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + params.hashCode()
        result = 31 * result + launchOptions.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeepLink(url=$url, params=$params, options=$launchOptions)"
    }
}
