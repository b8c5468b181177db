/*
 * Describes an organization's branding as one colour for each named role, a background image
 * address and a per-context to-do theme flag. ContextProvider falls back to the application's
 * default theme when the current organization has no theme.
 */
package com.brivitra.patientengagement.core.session;

import android.content.Context;

/**
 * The branding of an organization: its colours and background image.
 */
public interface IPETheme {

    /**
     * Roles that getBrandedColor resolves. The person colours and person text colours are each
     * numbered 1 to 7.
     */
    enum BrandedColor {
        TINT_COLOR,
        BACKGROUND_COLOR,
        HEADER_TEXT_COLOR,
        HEADER_BACKGROUND_COLOR,
        STATUS_BAR_TINT_COLOR,
        BAR_TINT_COLOR,
        BAR_TEXT_COLOR,
        BAR_BUTTON_COLOR,
        LINK_COLOR,
        POSITIVE_BUTTON_COLOR,
        POSITIVE_BUTTON_TEXT_COLOR,
        NEUTRAL_BUTTON_COLOR,
        NEUTRAL_BUTTON_TEXT_COLOR,
        NEGATIVE_BUTTON_COLOR,
        NEGATIVE_BUTTON_TEXT_COLOR,
        NEGATIVE_TEXT_COLOR,
        WARNING_BACKGROUND_COLOR,
        INFORMATIONAL_BACKGROUND_COLOR,
        UNREAD_INDICATOR_DOT_COLOR,
        PERSON_COLOR_1,
        PERSON_COLOR_2,
        PERSON_COLOR_3,
        PERSON_COLOR_4,
        PERSON_COLOR_5,
        PERSON_COLOR_6,
        PERSON_COLOR_7,
        PERSON_TEXT_COLOR_1,
        PERSON_TEXT_COLOR_2,
        PERSON_TEXT_COLOR_3,
        PERSON_TEXT_COLOR_4,
        PERSON_TEXT_COLOR_5,
        PERSON_TEXT_COLOR_6,
        PERSON_TEXT_COLOR_7
    }

    String getBackgroundImageUrl();

    /**
     * Takes a Context, so an implementation can resolve the colour from app resources.
     */
    int getBrandedColor(Context context, BrandedColor color);

    boolean shouldTurnOffToDoTheme(Context context);
}
