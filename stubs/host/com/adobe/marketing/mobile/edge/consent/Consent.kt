// Stand-in for the Adobe Experience Platform consent extension (no registry serves it).
package com.adobe.marketing.mobile.edge.consent

object Consent { @JvmField val EXTENSION: Class<*> = Consent::class.java }
