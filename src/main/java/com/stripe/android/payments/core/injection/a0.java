/*
 * Dagger factory for PaymentAuthConfig: get() and the static c() both return Stripe3DSAuthenticatorModule.Companion.providePaymentAuthConfig() passed
 * through Preconditions.d, and a() hands out one shared factory instance instead of building a new
 * one.
 */
package com.stripe.android.payments.core.injection;

import com.stripe.android.PaymentAuthConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class a0 implements Factory<PaymentAuthConfig> {
    @Override
    public PaymentAuthConfig get() {
        return c();
    }

    public static a0 a() {
        return a.a();
    }

    public static PaymentAuthConfig c() {
        return Preconditions.checkNotNullFromProvides(Stripe3DSAuthenticatorModule.Companion.providePaymentAuthConfig());
    }

    // Holds the single shared factory instance.
    private static final class a {
        private static final a0 a = new a0();

        static a0 a() {
            return a;
        }
    }
}
