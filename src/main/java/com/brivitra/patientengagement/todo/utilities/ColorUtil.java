package com.brivitra.patientengagement.todo.utilities;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.todo.R;

/**
 * The to-do screens' colour theme. An organization may turn the colourful to-do theme off, in
 * which case the screens use the plain one. The chosen theme is kept for the app's run.
 */
public final class ColorUtil {

    public static final int THEME_COLORFUL = 0;
    public static final int THEME_PLAIN = 1;

    private static int currentTheme = THEME_COLORFUL;

    private ColorUtil() {
    }

    public static void applyTheme(Context context, IPETheme theme) {
        currentTheme = theme != null && theme.shouldTurnOffToDoTheme(context) ? THEME_PLAIN : THEME_COLORFUL;
    }

    public static int getCurrentTheme() {
        return currentTheme;
    }

    public static int getThemeResId() {
        return currentTheme;
    }

    public static int getPrimaryColor(Context context, int theme) {
        return ContextCompat.getColor(context, theme == THEME_PLAIN ? R.color.wp_todo_plain_primary : R.color.wp_todo_theme_primary);
    }

    public static int getSecondaryColor(Context context, int theme) {
        return ContextCompat.getColor(context, theme == THEME_PLAIN ? R.color.wp_todo_plain_secondary : R.color.wp_todo_theme_secondary);
    }

    public static int getBackgroundColor(Context context, int theme) {
        return ContextCompat.getColor(context, theme == THEME_PLAIN ? R.color.wp_todo_plain_background : R.color.wp_todo_theme_background);
    }

    public static int getTextColor(Context context, int theme) {
        return ContextCompat.getColor(context, theme == THEME_PLAIN ? R.color.wp_todo_plain_text : R.color.wp_todo_theme_text);
    }

    public static int getHeaderAnimationResId(int theme) {
        return theme == THEME_PLAIN ? R.drawable.wp_todo_progress_header_plain : R.drawable.wp_todo_progress_header;
    }

    /** The colourful theme ends the progress screen with a footer picture; the plain one has none. */
    public static int getFooterImageResId(int theme) {
        return theme == THEME_PLAIN ? 0 : R.drawable.wp_todo_progress_footer;
    }
}
