package epic.mychart.android.library.utilities;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * Null-safe string checks and normalisation used across the library.
 */
public final class StringComparer {

    private StringComparer() { }

    public static boolean isNullOrEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(CharSequence value) {
        return isNullOrEmpty(value);
    }

    /** Two nulls are equal; otherwise an exact, case-sensitive comparison. */
    public static boolean areEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Lower-cases with the US locale; null gives "". */
    public static String normalize(String value) {
        return value == null ? "" : value.toLowerCase(Locale.US);
    }

    public static String usLowerCase(String value) {
        return normalize(value);
    }

    /** Trims; null gives "". */
    public static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    /** Adds https:// to a url that has no scheme; null gives "". */
    public static String normalizeUrl(String url) {
        String trimmed = trim(url);
        if (trimmed.isEmpty() || trimmed.contains("://")) {
            return trimmed;
        }
        return "https://" + trimmed;
    }

    /** True when the page's mode parameter asks to go back to the app ("launch"). */
    public static boolean isLaunchMode(String mode) {
        return "launch".equalsIgnoreCase(trim(mode));
    }

    /**
     * True when the delimited list holds the value as one whole item.
     * @param delimiterRegex the delimiter as a regular expression, e.g. "\\^"
     */
    public static boolean delimitedContains(String list, String delimiterRegex, String value, boolean ignoreCase) {
        if (isNullOrEmpty(list) || value == null) {
            return false;
        }
        for (String item : list.split(delimiterRegex)) {
            if (ignoreCase ? item.equalsIgnoreCase(value) : item.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The items as one comma-separated line. */
    public static String getStringFromList(Context context, List<String> items) {
        return TextUtils.join(", ", items);
    }
}
