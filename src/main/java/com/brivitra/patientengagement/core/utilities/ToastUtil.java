package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the portal.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * A toast for an error message, shown long when [seconds] is more than a short toast lasts (2 s).
     */
    public static Toast makeErrorText(Context context, CharSequence text, int seconds) {
        return Toast.makeText(context, text, seconds > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
}
