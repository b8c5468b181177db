/*
 * Copies every branded colour and the background image URL of a source theme into its own EnumMap
 * when constructed, so later lookups never call the source theme. The no-argument constructor and
 * a null theme leave the map empty. In that case getBrandedColor answers each colour from a fixed
 * table.
 */
package com.brivitra.patientengagement.authentication.login.models;

import android.content.Context;
import android.graphics.Color;

import com.brivitra.patientengagement.core.session.IPETheme;

import java.io.Serializable;
import java.util.EnumMap;

/**
 * The colours of the pre-login screens, copied from an organisation's theme so that they can travel
 * in an intent. A colour the organisation does not set uses the library's default.
 */
public class LoginTheme implements IPETheme, Serializable {

    /**
     * Colour for any branded colour not listed in the switch below.
     */
    private static final int DEFAULT_TINT = Color.rgb(0x1B, 0x5E, 0x8C);

    /**
     * EnumMap is Serializable, so the copied colours travel with the theme.
     */
    private final EnumMap<BrandedColor, Integer> colors = new EnumMap<>(BrandedColor.class);
    private String backgroundImageUrl;

    public LoginTheme() { }

    public LoginTheme(Context context, IPETheme theme) {
        if (theme != null) {
            for (BrandedColor color : BrandedColor.values()) {
                // Fills the map for every constant, so a copied theme never reaches the switch in
                // getBrandedColor.
                colors.put(color, theme.getBrandedColor(context, color));
            }
            backgroundImageUrl = theme.getBackgroundImageUrl();
        }
    }

    @Override
    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    @Override
    public int getBrandedColor(Context context, BrandedColor color) {
        Integer value = colors.get(color);
        if (value != null) {
            return value;
        }
        // Reached only with an empty map. For example, new LoginTheme() gives white for
        // BACKGROUND_COLOR.
        switch (color) {
            case BACKGROUND_COLOR:
            case HEADER_BACKGROUND_COLOR:
            case INFORMATIONAL_BACKGROUND_COLOR:
            case POSITIVE_BUTTON_TEXT_COLOR:
            case NEGATIVE_BUTTON_TEXT_COLOR:
            case NEUTRAL_BUTTON_TEXT_COLOR:
            case BAR_TEXT_COLOR:
                return Color.WHITE;
            case HEADER_TEXT_COLOR:
                return Color.rgb(0x21, 0x21, 0x21);
            case NEGATIVE_BUTTON_COLOR:
            case NEGATIVE_TEXT_COLOR:
                return Color.rgb(0xB0, 0x00, 0x20);
            case WARNING_BACKGROUND_COLOR:
                return Color.rgb(0xFF, 0xF4, 0xCE);
            case NEUTRAL_BUTTON_COLOR:
                return Color.rgb(0x00, 0x91, 0xEA);
            default:
                return DEFAULT_TINT;
        }
    }

    @Override
    public boolean shouldTurnOffToDoTheme(Context context) {
        return false;
    }
}
