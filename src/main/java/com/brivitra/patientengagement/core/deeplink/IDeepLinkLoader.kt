package com.brivitra.patientengagement.core.deeplink

/**
 * Fetches what a deep link needs from the server before it can be launched.
 */
interface IDeepLinkLoader {
    /**
     * Loads the link's data and calls [callBack] with whether it succeeded.
     */
    fun getData(deepLink: IDeepLink, callBack: (Boolean) -> Unit)

    /**
     * @return the link completed with the loaded data
     */
    fun modify(deepLink: IDeepLink): IDeepLink
}
