package epic.mychart.android.library.locales

import android.content.Context
import com.brivitra.patientengagement.core.locales.AndroidDeviceLocaleSettings
import com.brivitra.patientengagement.core.locales.LocaleSettings
import com.brivitra.patientengagement.core.locales.PELocale
import epic.mychart.android.library.prelogin.WebServer

/**
 * The organisation's locale settings: its languages from the phonebook (PhonebookLocaleReader)
 * matched against the device's languages; made on first use and kept by the web server until its
 * locale source is set up again.
 */
fun WebServer.localeSettings(context: Context): LocaleSettings =
    getLocaleSettings() ?: LocaleSettings(context, PhonebookLocaleReader(this), AndroidDeviceLocaleSettings()).also { setLocaleSettings(it) }

fun WebServer.getAllowedLocales(context: Context): List<PELocale> = localeSettings(context).getAllowedLocales(context)

/** The allowed locale that best matches the given device locales. */
fun WebServer.matchDeviceLocales(context: Context, deviceLocales: List<PELocale>): PELocale =
    localeSettings(context).match(context, deviceLocales)

/** Matches the device's languages again and keeps the result as the server's locale. */
fun WebServer.updateServerLocale(context: Context) {
    val settings = localeSettings(context)
    settings.refresh(context)
    setServerLocale(settings.currentLocale)
}
