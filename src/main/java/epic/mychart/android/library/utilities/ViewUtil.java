/*
 * Collects small view helpers: color lookup with a black fallback when the source is null,
 * drawable lookup, phone formatting for the active locale's country, time picker access and text
 * appearance, plus shared charset constants.
 */
package epic.mychart.android.library.utilities;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.widget.TextView;
import android.widget.TimePicker;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ViewUtil {
    public static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;
    public static final Charset UTF16_CHARSET = StandardCharsets.UTF_16;
    /**
     * This charset is looked up by name when the class loads; the other two come from
     * StandardCharsets.
     */
    public static final Charset ISO_8859_15_CHARSET = Charset.forName("ISO-8859-15");

    public static int getColorFromResources(Resources resources, int colorRes) {
        // A null Resources gives Color.BLACK; passing a null theme means no theme attributes are
        // applied.
        return resources == null ? Color.BLACK : resources.getColor(colorRes, null);
    }


    public static Drawable getDrawable(Context context, int drawableRes) {
        return context.getDrawable(drawableRes);
    }

    public static CharSequence formatPhoneNumber(Editable phoneNumber) {
        String rawPhone = phoneNumber.toString();
        String normalizedPhone = PhoneNumberUtils.normalizeNumber(rawPhone);
        // normalizeNumber strips the formatting, then the number is formatted for the country of
        // LocaleUtil's Java locale; formatNumber returns null when it cannot format the number.
        return PhoneNumberUtils.formatNumber(normalizedPhone, LocaleUtil.getJavaLocale().getCountry());
    }

    public static int getTimePickerMinute(TimePicker picker) {
        return picker.getCurrentMinute();
    }

    public static int getTimePickerHour(TimePicker picker) {
        return picker.getCurrentHour();
    }

    public static int getColorFromContext(Context context, int androidRColorId) {
        return context == null ? Color.BLACK : context.getColor(androidRColorId);
    }

    /**
     * context is not used; the style is applied through the TextView alone.
     */
    public static void applyTextAppearance(Context context, TextView textView, int styleResId) {
        textView.setTextAppearance(styleResId);
    }

    public static void setTimePickerTime(TimePicker picker, int hour, int minute) {
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
    }

    private ViewUtil() {}
}
