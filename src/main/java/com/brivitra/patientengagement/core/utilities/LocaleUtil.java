package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.locales.PELocale;

import java.util.Locale;

public class LocaleUtil {
    /**
     * Returns the PELocale set on the client side, taking into consideration whether or not it is supported by the
     * server.
     * @return The locale used on the client side.
     */
    public static PELocale currentPELocale() {
        IApplicationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if(api != null) {
            return api.getCurrentLocale();
        }
        return PELocale.getEnglishUS();
    }

    /**
     * Returns the PELocale set on the client side, not taking into consideration whether or not it is supported by the
     * server.
     * @return The locale set by the user on the client side.
     */
    public static PELocale defaultLocale() {
        IApplicationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if(api != null) {
            return api.getDefaultLocale();
        }
        return PELocale.getEnglishUS();
    }

    /**
     * Returns the Locale that should be used to format currencies.
     * @return The Locale with which currencies should be formatted.
     */
    public static PELocale getCurrencyFormatterLocale() {
        IApplicationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if(api != null) {
            return api.getCurrencyFormatterLocale();
        }
        return PELocale.getEnglishUS();
    }

    /**
     * Returns a android.content.res.Resources object configured to the English locale, en-US.
     * @param context The context used to get the current resources
     * @return A android.content.res.Resources object configured to the English locale, en-US.
     */
    public static Resources getEnglishResources(Context context) {
        PELocale englishUS = PELocale.getEnglishUS();
        return getLocalizedResources(context, englishUS);
    }

    /**
     * Returns the Locale to be utilized by the Formatter used to approximate Dates
     */
    public static java.util.Locale getFormatterLocale() {
        IApplicationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if(api != null) {
            return api.getFormatterLocale().toLocale();
        }
        return PELocale.getEnglishUS().toLocale();
    }

    /**
     * Returns a android.content.res.Resources object configured to the given locale.
     * @param context The context used to get the current resources
     * @param neededLocale The language to be used by the Resources object.
     * @return a android.content.res.Resources object configured to the given locale.
     */
    public static Resources getLocalizedResources(Context context, PELocale neededLocale) {
        Configuration conf = new Configuration(context.getResources().getConfiguration());
        conf.setLocale(Locale.forLanguageTag(neededLocale.getCode()));
        return context.createConfigurationContext(conf).getResources();
    }

    /**
     * Static utility which may be used by implementers of the IPeriodFormatter interface to determine the ordering
     * of month, week, and day in dates for the current locale
     * @return whether the date string order for the locale should be month, week, day (e.g. "April 3, 2013"), vs. day, month, week.
     */
    public static boolean isOrderMonthWeekday() {
        IMyChartRefComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if(api != null) {
            return api.isOrderMonthWeekday();
        }
        // Default to month-weekday ordering when the component API is unavailable.
        return true;
    }

    /**
     * Returns whether or not to display the text in the Right-To-Left layout
     * @param context The context used to get the current resources
     * @return whether or not to use RTL layout
     */
    public static boolean isRightToLeft(Context context) {
        if (context == null || context.getResources() == null) return false;
        return context.getResources().getBoolean(R.bool.wp_is_right_to_left);
    }

    /**
     * Returns the locale used by the server by default if possible. Otherwise, returns the English US locale.
     * @return The locale used by the server by default if possible, otherwise returns English US.
     */
    public static PELocale serverPrimaryLocale() {
        IApplicationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if(api != null
                && api.getServerPrimaryLocale() != null) {
            return api.getServerPrimaryLocale();
        }
        return PELocale.getEnglishUS();
    }
}
