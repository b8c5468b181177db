/*
 * Drawing helpers for views: tinting drawables and menu icons, converting dp to pixels, greying
 * and rotating images, and building a square avatar from a photo or from a name's initials.
 * Tinting always mutates the drawable first, so other users of the same resource keep their
 * colour. applyThemeToMenuItems uses colorifyDrawable, and getImageWithInitials uses getInitials.
 */
package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.content.res.AppCompatResources;

import com.brivitra.patientengagement.core.session.IPETheme;

/**
 * Drawing helpers for the portal's views.
 */
public final class UiUtil {

    private UiUtil() {
    }

    /**
     * Tints [drawable] in [color].
     */
    public static void colorifyDrawable(Drawable drawable, int color) {
        if (drawable != null) {
            // mutate() gives the drawable its own state, so the tint doesn't spread to other
            // drawables loaded from the same resource. SRC_IN keeps the shape's alpha and paints
            // it in color.
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public static float convertDPtoPX(Context context, float dp) {
        // For example, 16 dp at a display density of 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Tints the icons of [menu] in the theme's bar button colour.
     */
    public static void applyThemeToMenuItems(Context context, Menu menu, IPETheme theme) {
        if (menu == null || theme == null) {
            return;
        }
        int color = theme.getBrandedColor(context, IPETheme.BrandedColor.BAR_BUTTON_COLOR);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getIcon() != null) {
                // The mutated icon is put back with setIcon, so the item shows the tinted copy.
                Drawable icon = item.getIcon().mutate();
                colorifyDrawable(icon, color);
                item.setIcon(icon);
            }
        }
    }

    /**
     * @return a grey copy of [bitmap]
     */
    public static Bitmap toGrayscale(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Drawing into a new ARGB_8888 bitmap leaves the input untouched and keeps its alpha.
        Bitmap grey = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(grey).drawBitmap(bitmap, 0, 0, paint);
        return grey;
    }

    /**
     * @return the drawable [resId] turned by [degrees]
     */
    public static Drawable rotateDrawable(Context context, int resId, float degrees) {
        Drawable drawable = AppCompatResources.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        // A drawable with no intrinsic size reports -1. It gets 1 px instead, because createBitmap
        // rejects sizes of zero or less.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(source));
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // With a matrix, createBitmap sizes the result to the rotated bounds. At 45 degrees, the
        // result is larger than width by height.
        return new BitmapDrawable(context.getResources(), Bitmap.createBitmap(source, 0, 0, width, height, matrix, true));
    }

    /**
     * @return [photo] scaled to a square of [size], or, without a photo, the initials of [name]
     * on a square of [color]
     */
    public static Bitmap getImageWithInitials(Context context, Bitmap photo, int color, String name, int size) {
        // A size of zero or less returns photo unchanged, which may be null.
        if (size <= 0) {
            return photo;
        }
        if (photo != null) {
            return Bitmap.createScaledBitmap(photo, size, size, true);
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        String initials = getInitials(name);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A light background gets black text, and a dark one gets white text. For example, white
        // has luminance 1.0, so its text is black.
        paint.setColor(androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5 ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
        paint.setTextSize(size * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(initials, 0, initials.length(), bounds);
        // Align.CENTER centres the text horizontally. Adding half the text height to the middle
        // puts the baseline so the letters sit about centred vertically.
        canvas.drawText(initials, size / 2f, size / 2f + bounds.height() / 2f, paint);
        return bitmap;
    }

    /**
     * Takes the first code point of each of the first two words split at white space, upper-cased.
     * For example, " ann marie smith " gives "AM". A null or blank name gives "", and then no text
     * is drawn.
     */
    static String getInitials(String name) {
        StringBuilder initials = new StringBuilder();
        if (name != null) {
            for (String part : name.trim().split("\\s+")) {
                if (!part.isEmpty() && initials.length() < 2) {
                    initials.appendCodePoint(Character.toUpperCase(part.codePointAt(0)));
                }
            }
        }
        return initials.toString();
    }
}
