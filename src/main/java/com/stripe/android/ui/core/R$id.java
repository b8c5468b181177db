/*
 * Holds one named int constant in a non-instantiable final class.
 */
package com.stripe.android.ui.core;

public final class R$id {
    public static final int fragment_container = 0x7f0a046f;

    private R$id() {
    }
}
