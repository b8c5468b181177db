/*
 * Holds a single named int constant in a non-instantiable class.
 */
package com.stripe.android.ui.core;

public final class R$layout {
    public static final int stripe_activity_card_scan = 0x7f0d0151;

    private R$layout() {
    }
}
