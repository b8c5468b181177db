package epic.mychart.android.library.utilities

import android.app.LocaleManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.LocaleList
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import com.brivitra.patientengagement.core.locales.AndroidDeviceLocaleSettings
import com.brivitra.patientengagement.core.locales.FormatterUtil
import com.brivitra.patientengagement.core.locales.Language
import com.brivitra.patientengagement.core.locales.LocaleSettings
import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.locales.PreloginLocaleManager
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.guard
import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.locales.getAllowedLocales
import epic.mychart.android.library.locales.matchDeviceLocales
import epic.mychart.android.library.locales.updateServerLocale
import epic.mychart.android.library.prelogin.WebServer
import java.text.SimpleDateFormat
import java.util.Locale

class LocaleUtil {
    companion object {
        /**
         * Locale that, when set, takes precedence over the server and prelogin locales.
         */
        @JvmStatic
        var overrideLocale: PELocale? = null

        /**
         * Locale that, when set, takes precedence for the resolved and formatter locales.
         */
        @JvmStatic
        var brandedLocale: PELocale? = null

        /**
         * The Java Locale to use for formatting content.
         */
        @JvmStatic
        fun getFormatterJavaLocale(): Locale {
            return getActiveFormatterLocale().toLocale()
        }

        /**
         * Gets the display locale.
         */
        @JvmStatic
        fun getDisplayLocale(): PELocale {
            // The display locale equals the active locale, except that mongolian maps to
            // PELocale.gibberish.
            if (getActiveLocale().language == Language.mongolian) {
                return PELocale.gibberish
            }

            return getActiveLocale()
        }

        /**
         * Gets the resolved locale.
         */
        @JvmStatic
        fun getResolvedLocale(): PELocale {
            // A branded locale overrides everything else.
            val locale = brandedLocale

            if (locale != null) {
                return locale
            }

            // This takes the language and script from the active locale and the region from the
            // base locale. For example, active es-MX with base en-US resolves to es-US.
            return withCurrentLanguage(getBaseLocale())
        }

        /**
         * Gets the Java locale of the current locale.
         */
        @JvmStatic
        fun getJavaLocale(): Locale {
            return getActiveLocale().toLocale()
        }

        /**
         * Gets the LocaleSettings object for the current web server. Will return null if there is no server,
         * or if this is not an internal build.
         *
         * @return The LocaleSettings for the current web server
         */
        @JvmStatic
        fun getSettings(): LocaleSettings? {
            val app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)

            // Settings are returned only for internal builds. The session server is used only if
            // it supports locales; otherwise the prelogin server is used whether or not it
            // supports them.
            if (app != null && app.isInternalBuild()) {
                val server = SessionManager.getWebServer()
                if (server != null && server.supportsLocales()) {
                    return server.getLocaleSettings()
                }

                val preloginServer = WebServer.getPreloginServer()
                if (preloginServer != null) {
                    return preloginServer.getLocaleSettings()
                }
            }

            return null
        }

        /**
         * The Locale to use for displaying text to the user.
         *
         * Attempts to find the Locale in this sequence:
         * 1. The overridden Locale
         * 2. The current web server's Locale
         * 3. The prelogin server's Locale
         * 4. The prelogin Locale
         *
         * @return locale
         */
        @JvmStatic
        fun getActiveLocale(): PELocale {
            // Precedence is override, then the session server (only if it supports locales), then
            // the prelogin server, then the prelogin locale.
            val userLocale: PELocale? = overrideLocale
            if (userLocale != null) {
                return userLocale
            }

            var useSessionServer = false

            val server = SessionManager.getWebServer()
            if (server != null) {
                useSessionServer = server.supportsLocales()
            }

            if (useSessionServer) {
                // useSessionServer becomes true only when server is non-null, so the assertion
                // holds.
                return server!!.getCurrentLocale()
            } else {
                //For pre-login or backwards-compatibility case, use the default
                val preloginServer = WebServer.getPreloginServer()
                if (preloginServer != null) {
                    return preloginServer.getCurrentLocale()
                }

                return PreloginLocaleManager.preloginLocale
            }
        }

        /**
         * The default PELocale.
         *
         * Procedure:
         * 1. Attempts to get locale from the web server
         * 2. If none, it attempts to get locale from the pre-login server
         * 3. If none, returns en-US
         *
         * @return locale
         */
        @JvmStatic
        fun getActiveDefaultLocale(): PELocale {
            // This follows the same order as getActiveLocale but ignores overrideLocale and ends
            // at en-US.
            var useSessionServer = false

            val server = SessionManager.getWebServer()
            if (server != null) {
                useSessionServer = server.supportsLocales()
            }

            if (useSessionServer) {
                return server!!.getDefaultLocale()
            } else {
                //For pre-login or backwards-compatibility case, use the default
                val preloginServer = WebServer.getPreloginServer()
                if (preloginServer != null) {
                    return preloginServer.getDefaultLocale()
                }

                return PELocale.englishUS
            }
        }

        /**
         * The Locale to use for formatting content retrieved from the server.
         */
        @JvmStatic
        fun getActiveFormatterLocale(): PELocale {
            val resolvedBrandedLocale: PELocale? = brandedLocale
            if (resolvedBrandedLocale != null) {
                return resolvedBrandedLocale
            }

            // This starts from the base locale. A non-null formatter locale from the session
            // server, or from the prelogin server when there is no session, replaces it.
            var locale: PELocale = getBaseLocale()
            var server: WebServer? = SessionManager.getWebServer()
            if (server == null) {
                //No session. Use the prelogin server
                server = WebServer.getPreloginServer()
            }

            if (server != null) {
                val serverFormatterLocale: PELocale? = server.getFormatterPELocale()
                if (serverFormatterLocale != null) {
                    locale = serverFormatterLocale
                }
            }

            // Locales that need Arabic handling format as en-GB and are returned without
            // substituting the active language.
            return if (FormatterUtil.needsArabicHandling(locale)) {
                PELocale.englishGB
            } else {
                withCurrentLanguage(locale)
            }
        }

        /**
         * The server's Locale, or en-US if there is no web server.
         *
         * @return The Locale to use, or null if the server doesn't provide one.
         */
        @JvmStatic
        fun getServerDefaultLocale(): PELocale? {
            // With no session server this yields en-US. It is null only when a session server
            // exists but has no server locale.
            val server = SessionManager.getWebServer()
            if (server != null) {
                return server.getServerLocale()
            }

            return PELocale.englishUS
        }

        /**
         * Returns a boolean value representing whether or not the user-preferred date format should be M/D/Y or D/M/Y.
         *
         * @return Boolean true if the date format should be M/D/Y, or false if it should be D/M/Y.
         */
        @JvmStatic
        fun usesMonthFirstDates(): Boolean {
            // These three Arabic locales always report day-first, whatever the date pattern says.
            val whitelist: Array<PELocale> = arrayOf(PELocale.arabicAE, PELocale.arabicSA, PELocale.arabicLB)

            if (whitelist.toList().contains(getActiveLocale())) {
                return false
            }

            val format = DateUtil.getDateFormat(DateUtil.DateFormatStringType.MONTH_DATE_SHORT)
            if (format is SimpleDateFormat) {
                val pattern = format.toPattern()
                if (!StringUtils.isNullOrWhiteSpace(pattern)) {
                    // Only the pattern's first character is checked. "dd/MM" gives false, "MM/dd"
                    // gives true, and anything else, such as "yy", falls back to true.
                    return when (pattern.substring(0, 1).lowercase()) {
                        "m" -> true
                        "d" -> false

                        // Fall back to M/D Y if the first character can't be evaluated
                        else -> true
                    }
                }
            }

            // If we make it to this point, fall back to M/D/Y
            return true
        }

        /**
         * Applies the prelogin locale to the app
         *
         * @param context The Context used to communicate with the Android system
         */
        @JvmStatic
        fun applyPreloginLocale(context: Context) {
            updateConfiguration(context, PreloginLocaleManager.preloginLocale.toLocale())
        }

        /**
         * Applies the locale stored for the passed in web server to the app
         *
         * @param context The context.
         * @param phonebook The web server to action against
         */
        @JvmStatic
        fun applyPhonebookLocale(context: Context, phonebook: IAuthenticationComponentAPI.IPhonebookEntry) {
            // Nothing is applied unless the system language picker is supported.
            guard(supportsSystemLanguagePicker(context))?.let { return }

            // Only WebServer entries carry allowed and stored locales.
            if (phonebook !is WebServer) {
                return
            }

            val server = phonebook
            val allowedLocales = server.getAllowedLocales(context)
            // The key is per organization, e.g. orgId "123" gives "STORED_PREFERRED_LOCALE#123".
            // storeLocale and removeStoredLocale build the same key, so the three must stay in
            // sync.
            val storedLocale = PreferenceUtil.getString("STORED_PREFERRED_LOCALE#" + server.getOrgId(), null)

            if (storedLocale != null) {
                // If the stored locale is no longer allowed, remove it and notify the user
                guard(allowedLocales.contains(PELocale.fromString(storedLocale)))?.let {
                    removeStoredLocale(context, server.getOrgId())
                    showStoredLocaleNotAllowedToast(context)
                    return
                }

                // The stored value is passed on as language tags.
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(storedLocale))
            } else {
                // With no stored choice, the app follows the device language.
                applyDeviceLanguage(context)
            }
        }

        /**
         * Returns true if the user should be shown the language picker for the current web server (or false if either the
         * device is on API 32 or below, or if the corporate Show Language Picker setting is false).
         *
         * @param context The app context.
         * @return True if the user should be shown the language picker, or false otherwise.
         */
        @JvmStatic
        fun isLanguagePickerNeeded(context: Context): Boolean {
            return if (supportsSystemLanguagePicker(context)) {
                // The picker appears only when there is more than one allowed locale. An empty
                // list, meaning no usable server, counts as no choice.
                getAllowedLocalesForServer(context).size > 1
            } else {
                false
            }
        }

        /**
         * Replaces an application locale that isn't allowed by the best matching allowed locale.
         *
         * @param context The Context used to communicate with the Android system.
         * @return True if the application locale was updated, false if not.
         */
        @JvmStatic
        fun updateApplicationLocale(context: Context): Boolean {
            val app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            if (app != null) {
                // Only branded apps have their application locale replaced.
                guard(app.isBrandedApp())?.let { return false }
            }

            guard(supportsSystemLanguagePicker(context))?.let { return false }

            // LocaleManager exists only on API 33 and above.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                return false
            }

            // This is the first application locale. It is null when the application locale list is
            // empty.
            val locale: Locale? = context.getSystemService(LocaleManager::class.java).getApplicationLocales().get(0)
            if (locale != null) {
                val appLocale = PELocale.fromLocale(locale)
                // An application locale that is already allowed is left untouched.
                guard(!getAllowedLocalesForServer(context).contains(appLocale))?.let { return false }

                // The disallowed locale is replaced by a single best match from the server.
                val matchedLocale = matchLocales(context, listOf(appLocale))
                context.getSystemService(LocaleManager::class.java).setApplicationLocales(LocaleList(matchedLocale.toLocale()))
                return true
            }

            return false
        }

        /**
         * Handles a device language change if one happened, otherwise reapplies the current locale
         *
         * @param context The Context used to communicate with the Android system
         */
        @JvmStatic
        fun reapplyLocale(context: Context) {
            // A detected device language change already reapplies the configuration through
            // handleLocaleSwitch, so this step is skipped.
            val didHandleDeviceLanguage = handleDeviceLanguageChange(context)
            if (didHandleDeviceLanguage) {
                return
            }

            updateConfiguration(context, getJavaLocale())
        }

        /**
         * Handles all post-locale switch logic 
         */
        @JvmStatic
        fun handleLocaleSwitch(context: Context) {
            // Step 0: Update the stored languages
            updateUserLanguages(context)
            // Step 1: Apply the current locale
            updateConfiguration(context, getJavaLocale())
            // Step 2: Reload the home page menu and feed
            val homePageManager = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)
            // The menu and feed reload only when a home page component is registered.
            if (homePageManager != null) {
                homePageManager.notifyReloadMenu(context)
                homePageManager.notifyFeedInvalidated(context)
            }
        }

        /**
         * This refreshes the stored device languages. handleDeviceLanguageChange compares against
         * that stored value, so after this call the same device languages no longer count as a
         * change.
         */
        @JvmStatic
        fun updateUserLanguages(context: Context) {
            // Update the device's stored field
            AndroidDeviceLocaleSettings.updateUserPreferredLanguages()

            // Update the current webserver's stored server locale
            val server = SessionManager.getWebServer()
            if (server != null) {
                server.updateServerLocale(context)
            }

            PreloginLocaleManager.updatePreloginLocale()
        }

        fun applyDeviceLanguage(context: Context) {
            // This does nothing unless the system language picker is supported.
            guard(supportsSystemLanguagePicker(context))?.let { return }

            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        }

        /**
         * Finds the best matching locale from the provided list that matches the current web server
         */
        fun matchLocales(context: Context, deviceLocales: List<PELocale>): PELocale {
            // The session server decides first. The prelogin server is consulted only in branded
            // apps. Otherwise the prelogin manager's match is used.
            val server = SessionManager.getWebServer()
            if (server != null) {
                return server.matchDeviceLocales(context, deviceLocales)
            } else {
                if (MyChartManager.isBrandedApp()) {
                    val prelogin = WebServer.getPreloginServer()
                    if (prelogin != null) {
                        return prelogin.matchDeviceLocales(context, deviceLocales)
                    }
                }
            }

            return PreloginLocaleManager.match()
        }

        /**
         * Determines whether or not the system locale picker should be used to apply the locale
         */
        fun supportsSystemLanguagePicker(context: Context): Boolean {
            // Only use the system picker for API >= 33
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                return false
            }
            // But if we're self-submitted, we have to respect the branding value
            if (MyChartManager.isSelfSubmittedApp()) {
                // Self-submitted apps on API 33+ use the picker only if the branding flag allows
                // it.
                return context.getResources().getBoolean(R.bool.Branding_Show_Language_Picker)
            }
            // Otherwise, we can use the system picker
            return true
        }

        /**
         * Returns the list of allowed locales of the current web server
         */
        fun getAllowedLocalesForServer(context: Context): List<PELocale> {
            val server = SessionManager.getWebServer()
            if (server != null) {
                return server.getAllowedLocales(context)
            } else {
                // The prelogin server is used only in branded apps when no session exists.
                if (MyChartManager.isBrandedApp()) {
                    val prelogin = WebServer.getPreloginServer()
                    if (prelogin != null) {
                        return prelogin.getAllowedLocales(context)
                    }
                }
            }

            // An empty list results when there is no session and either the app isn't branded or
            // there is no prelogin server.
            return ArrayList()
        }

        /**
         * Removes the locale associated with the provided orgId
         * @param context 
         * @param orgId
         */
        fun removeStoredLocale(context: Context, orgId: String) {
            PreferenceUtil.remove("STORED_PREFERRED_LOCALE#" + orgId)
            // After the stored choice is removed, the app reverts to the device language.
            applyDeviceLanguage(context)
        }

        /**
         * The locale stored for the current organization (the session's, else the prelogin one),
         * or the device's when none is stored.
         */
        @JvmStatic
        fun getStoredLocale(): Locale {
            val orgId = (SessionManager.getWebServer() ?: WebServer.getPreloginServer())?.getOrgId()
            val stored = orgId?.let { PreferenceUtil.getString("STORED_PREFERRED_LOCALE#$it", null) }
            return stored?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()
        }

        /**
         * Stores the provided localeCode for the provided orgId.
         */
        fun storeLocale(orgId: String, localeCode: String) {
            PreferenceUtil.putString("STORED_PREFERRED_LOCALE#" + orgId, localeCode)
        }
        
        fun showStoredLocaleNotAllowedToast(context: Context) {
            Toast.makeText(context, context.getString(R.string.wp_language_picker_stored_locale_no_longer_allowed_notification), Toast.LENGTH_LONG).show()
        }

        // region helper functions
        private fun getSessionServerLocale(): PELocale {
            // The order is the server's own locale, then its formatterLocale string, then the
            // prelogin locale.
            val server = SessionManager.getWebServer()
            if (server != null) {
                val serverLocale = server.getServerLocale()
                if (serverLocale != null) {
                    return serverLocale
                }
            }

            val webServer = SessionManager.getWebServer()
            if (webServer != null) {
                return PELocale.fromString(webServer.formatterLocale)
            }

            // Fall back to default pre-login locale when we can't find the locale for the webserver.
            return PreloginLocaleManager.preloginLocale
        }

        /**
         * The order is session server, then prelogin server, then en-US.
         */
        private fun getBrandedServerLocale(): PELocale {
            val myChartServer = SessionManager.getWebServer()
            if (myChartServer != null) {
                val serverLocale = myChartServer.getServerLocale()
                if (serverLocale != null) {
                    return serverLocale
                }
            }

            val preloginServer = WebServer.getPreloginServer()
            if (preloginServer != null) {
                val serverLocale = preloginServer.getServerLocale()
                if (serverLocale != null) {
                    return serverLocale
                }
            }

            // If we make it to this point, fall back to en-US
            return PELocale.englishUS
        }

        private fun getBaseLocale(): PELocale {
            return if (MyChartManager.isBrandedApp()) {
                getBrandedServerLocale()
            } else {
                getSessionServerLocale()
            }
        }

        /**
         * Returns a PELocale with the language and script of the current locale and the region of the provided locale
         */
        private fun withCurrentLanguage(locale: PELocale): PELocale {
            // Language and script come from the active locale, region from the argument. For
            // example, active fr-FR with locale en-CA gives fr-CA.
            return PELocale(getActiveLocale().language, locale.region, getActiveLocale().script)
        }

        /**
         * Handles the locale switch if the device languages changed since they were last stored.
         */
        private fun handleDeviceLanguageChange(context: Context): Boolean {
            // The whole tag list is compared as a string, e.g. "en-US,fr-FR". Reordering the
            // device languages therefore counts as a change.
            val deviceLanguageTags: String = LocaleList.getDefault().toLanguageTags()
            if (deviceLanguageTags != AndroidDeviceLocaleSettings.userPreferredLanguages) {
                handleLocaleSwitch(context)
                return true
            }

            return false
        }

        /**
         * Adjusts the provided context's locale to match the provided Locale.
         */
        private fun updateConfiguration(context: Context, locale: Locale) {
            val res = context.getResources()
            val currentConfig = res.configuration
            val resources = res.getDisplayMetrics()
            // Setting the layout direction from the locale lets right-to-left locales mirror
            // layouts.
            currentConfig.setLocale(locale)
            currentConfig.setLayoutDirection(locale)
            res.updateConfiguration(currentConfig, resources)
            // Setting the JVM default as well makes code that formats with Locale.getDefault()
            // follow the same locale.
            Locale.setDefault(locale)
        }
        // endregion
    }

    /**
     * BroadcastReceiver that applies locale switches made outside of the app.
     */
    class LocaleSwitchReceiver() : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The full locale switch runs only when no disallowed application locale had to be
            // replaced.
            if (!LocaleUtil.updateApplicationLocale(context)) {
                LocaleUtil.handleLocaleSwitch(context)
            }
        }
    }
}
