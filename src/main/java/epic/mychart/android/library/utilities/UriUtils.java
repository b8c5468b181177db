package epic.mychart.android.library.utilities;

import android.net.Uri;

/**
 * Cleans addresses that leave the app for another one (mail, phone, SMS, a browser).
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * The address without surrounding blanks; one without a scheme gets the fallback scheme when
     * one is given.
     */
    public static Uri sanitize(Uri uri, String fallbackScheme) {
        if (uri == null) {
            return null;
        }
        Uri clean = Uri.parse(uri.toString().trim());
        if (clean.getScheme() == null && fallbackScheme != null) {
            clean = Uri.parse(fallbackScheme + ":" + clean);
        }
        return clean;
    }
}
