/*
 * Picks the locale used before sign-in and caches it in companion state shared by all callers. The
 * first read of preloginLocale fills the cache through updatePreloginLocale. That method prefers
 * the application's locale override. Otherwise it uses match, which returns the first device
 * locale with translated strings, or englishUS.
 */
package com.brivitra.patientengagement.core.locales

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI

/**
 * This class matches the device preferred locales with the locales that have translated strings.
 */
class PreloginLocaleManager
{
    companion object
    {
        private var cachedPreloginLocale: PELocale? = null

        val preloginLocale: PELocale
            get()
            {
                // The cache is filled only when empty. Callers must call updatePreloginLocale to
                // pick up later override or device changes.
                if (cachedPreloginLocale == null){
                    updatePreloginLocale()
                }
                return cachedPreloginLocale ?: PELocale.englishUS
            }
        fun match(): PELocale {
            val localeSettings = AndroidDeviceLocaleSettings()
            // Device locales are scanned in the order readLocales returns them, so the earliest
            // one with translations wins.
            val result = localeSettings.readLocales().firstOrNull {locale ->
                locale.hasMobileStrings
            }
            return result ?: PELocale.englishUS
        }

        /**
         * Populates the cachedPreloginLocale from the application's locale override, or else from the device locales.
         */
        fun updatePreloginLocale()
        {
            val applicationComponentAPI =  ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            if (applicationComponentAPI != null){
                val overrideLocale = applicationComponentAPI.getCurrentLocaleOverride()
                // A non-null override is cached as is, without checking it for translated strings.
                if (overrideLocale != null){
                    cachedPreloginLocale = overrideLocale
                    return
                }
            }
            cachedPreloginLocale = PreloginLocaleManager.match()
        }
    }
}
