package com.brivitra.patientengagement.core.utilities.color;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Colour arithmetic of the portal (the Java side of {@link ColorUtil}).
 */
public final class ColorUtilLegacy {

    private static final Pattern RGBA = Pattern.compile(
            "\\s*rgba?\\(\\s*(\\d{1,3})\\s*,\\s*(\\d{1,3})\\s*,\\s*(\\d{1,3})\\s*(?:,\\s*([0-9]*\\.?[0-9]+)\\s*)?\\)\\s*",
            Pattern.CASE_INSENSITIVE);

    private ColorUtilLegacy() {
    }

    /**
     * @return [overlayColor] laid with opacity [alpha] (0 to 1) over [backgroundColor]
     */
    public static int applyTransparency(int overlayColor, int backgroundColor, float alpha) {
        return ColorUtils.blendARGB(backgroundColor, overlayColor, Math.max(0f, Math.min(1f, alpha)));
    }

    public static int argb(int alpha, int red, int green, int blue) {
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * @return black or white, whichever reads better on [color] (a colour value, as the header and the
     * pre-login screen pass their branded background colours)
     */
    public static int getContrastingTextColor(Context context, int color) {
        return isContrastingTextColorDark(context, color) ? Color.BLACK : Color.WHITE;
    }

    public static boolean isContrastingTextColorDark(Context context, int color) {
        return ColorUtils.calculateLuminance(color) > 0.5;
    }

    /**
     * @return [color]'s hue with the given HSV [saturation] and [brightness] (0 to 1)
     */
    public static int getTintedColor(int color, float saturation, float brightness) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = clamp(saturation);
        hsv[2] = clamp(brightness);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * @return [color] moved toward white by [factor] (0 keeps it, 1 gives white)
     */
    public static int lighten(int color, float factor) {
        int lighter = ColorUtils.blendARGB(color, Color.WHITE, clamp(factor));
        return ColorUtils.setAlphaComponent(lighter, Color.alpha(color));
    }

    /**
     * @return [color] with its saturation multiplied by [factor], kept within 0 to 1
     */
    public static int saturate(int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = clamp(hsv[1] * factor);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * Reads a CSS colour such as "rgba(255, 0, 0, 0.5)" or "rgb(0,0,0)".
     *
     * @return the colour, or null when the text is not one
     */
    public static Integer parseRGBAString(String rgbaString) {
        if (rgbaString == null) {
            return null;
        }
        Matcher m = RGBA.matcher(rgbaString);
        if (!m.matches()) {
            return null;
        }
        int red = Integer.parseInt(m.group(1));
        int green = Integer.parseInt(m.group(2));
        int blue = Integer.parseInt(m.group(3));
        float alpha = m.group(4) == null ? 1f : Float.parseFloat(m.group(4));
        if (red > 255 || green > 255 || blue > 255 || alpha > 1f) {
            return null;
        }
        return Color.argb(Math.round(alpha * 255), red, green, blue);
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
