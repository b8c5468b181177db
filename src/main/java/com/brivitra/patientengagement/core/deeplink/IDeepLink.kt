package com.brivitra.patientengagement.core.deeplink

import com.brivitra.patientengagement.core.model.IOrganizationInfo

/**
 * A link into a feature of the portal: its url, the values that go with it and how to launch it.
 */
interface IDeepLink : java.io.Serializable {
    var url: String
    var params: MutableMap<DeepLinkParam, Any>
    var launchOptions: MutableSet<DeepLinkOption>

    /**
     * @return a copy of this link that opens [url]
     */
    fun copyWithNewUrl(url: String): IDeepLink

    /**
     * Keeps which linked organization the link's data comes from.
     */
    fun setExternalOrgInfo(info: IOrganizationInfo?)
}
