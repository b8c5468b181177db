/*
 * Holds two named int constants; the private constructor blocks any instances.
 */
package com.stripe.android.ui.core;

public final class R$color {
    public static final int stripe_divider_text_color = 0x7f060547;
    public static final int stripe_mandate_text_color = 0x7f06054b;

    private R$color() {
    }
}
