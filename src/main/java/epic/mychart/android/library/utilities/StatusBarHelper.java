package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Colours the status bar with the organisation's colour, and styles header texts.
 */
public final class StatusBarHelper {

    private StatusBarHelper() { }

    /** Sets the bar's colour, with dark icons on a light colour and light icons on a dark one. */
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(luminance > 0.5);
    }

    /** Header texts are bold. */
    public static void styleHeaderText(TextView textView) {
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }
}
