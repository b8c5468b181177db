// Stand-in for the Adobe Experience Platform edge identity extension (no registry serves it).
package com.adobe.marketing.mobile.edge.identity

import com.adobe.marketing.mobile.AdobeCallback

/** No Adobe identity service is reached, so there are no URL variables to add: the answer is null. */
object Identity {
    @JvmField val EXTENSION: Class<*> = Identity::class.java

    fun getUrlVariables(callback: AdobeCallback<String>) {
        callback.call(null)
    }
}
