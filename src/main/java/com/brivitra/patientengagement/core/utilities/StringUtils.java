package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.core.text.BidiFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * String helpers shared by the portal SDK.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    /**
     * @return true when [value] is null or has only white space
     */
    public static boolean isNullOrWhiteSpace(CharSequence value) {
        return value == null || TextUtils.getTrimmedLength(value) == 0;
    }

    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isEqualIgnoreCase(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }

    public static String usLowerCase(String value) {
        return value == null ? null : value.toLowerCase(Locale.US);
    }

    /**
     * Compares two URLs ignoring case and the scheme, so that a link with an organization's own
     * scheme matches the same link with the default scheme.
     */
    public static boolean schemeInsensitiveCompare(String first, String second) {
        if (first == null || second == null) {
            return false;
        }
        return withoutScheme(first).equalsIgnoreCase(withoutScheme(second));
    }

    private static String withoutScheme(String url) {
        int index = url.indexOf("://");
        return index < 0 ? url : url.substring(index + 3);
    }

    /**
     * @return true when the two organization IDs name the same organization
     */
    public static boolean areAffiliates(String firstOrgId, String secondOrgId) {
        return !isNullOrWhiteSpace(firstOrgId) && !isNullOrWhiteSpace(secondOrgId)
                && firstOrgId.trim().equalsIgnoreCase(secondOrgId.trim());
    }

    /**
     * Splits [value] at each [delimiter], leaving out empty pieces.
     */
    public static List<String> parseDelimited(String value, char delimiter) {
        List<String> parts = new ArrayList<>();
        if (value == null) {
            return parts;
        }
        for (String part : TextUtils.split(value, java.util.regex.Pattern.quote(String.valueOf(delimiter)))) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }

    /**
     * @return the text of [html] without its markup
     */
    public static String removeHtml(String html) {
        if (html == null) {
            return null;
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /**
     * @return "numerator/denominator", each part kept in its own text direction
     */
    public static String getFractionString(Object numerator, Object denominator) {
        BidiFormatter bidi = BidiFormatter.getInstance();
        return bidi.unicodeWrap(String.valueOf(numerator)) + "/" + bidi.unicodeWrap(String.valueOf(denominator));
    }

    /**
     * Wraps [value] so that it shows in its own text direction inside text of the other direction.
     */
    public static String getBidiString(String value) {
        return value == null ? null : BidiFormatter.getInstance().unicodeWrap(value);
    }

    /**
     * @return the string resource formatted with [args], each argument wrapped in its own text direction
     */
    public static String getBidiStringFromResources(Context context, int resId, Object... args) {
        Object[] wrapped = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            wrapped[i] = args[i] instanceof String ? getBidiString((String) args[i]) : args[i];
        }
        return context.getString(resId, wrapped);
    }

    /**
     * Wraps HTML content in a page whose text starts at the side that the layout direction reads from.
     */
    public static String wrapHtmlContentInAlignmentCss(Context context, String content) {
        boolean rtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        String direction = rtl ? "rtl" : "ltr";
        return "<html dir=\"" + direction + "\"><head><style>body { text-align: " + (rtl ? "right" : "left")
                + "; direction: " + direction + "; }</style></head><body>" + (content == null ? "" : content) + "</body></html>";
    }
}
