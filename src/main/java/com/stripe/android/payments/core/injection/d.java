/*
 * Dagger factory that yields a function from view.h to com.stripe.android.o, built by b.a_4.b from
 * an authenticator and a payment browser. The instance path get() and the static c() share one
 * building step, so both give the same kind of result from the same inputs.
 */
package com.stripe.android.payments.core.injection;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.functions.Function1;

public final class d implements Factory<Function1<com.stripe.android.view.h, com.stripe.android.o>> {
    private final Provider<com.stripe.android.payments.core.authentication.c> a;
    private final Provider<com.stripe.android.payments.a> b_3;

    public d(Provider<com.stripe.android.payments.core.authentication.c> authenticatorProvider,
            Provider<com.stripe.android.payments.a> paymentBrowserProvider) {
        a = authenticatorProvider;
        b_3 = paymentBrowserProvider;
    }

    @Override
    public Function1<com.stripe.android.view.h, com.stripe.android.o> get() {
        // The authenticator provider goes in as a Lazy made by DoubleCheck.a, while the payment
        // browser is fetched now with b_3.get().
        return c(DoubleCheck.a(a), b_3.get());
    }

    public static d a(Provider<com.stripe.android.payments.core.authentication.c> authenticatorProvider,
            Provider<com.stripe.android.payments.a> paymentBrowserProvider) {
        return new d(authenticatorProvider, paymentBrowserProvider);
    }

    public static Function1<com.stripe.android.view.h, com.stripe.android.o> c(
            Lazy<com.stripe.android.payments.core.authentication.c> authenticatorProvider,
            com.stripe.android.payments.a paymentBrowser) {
        return Preconditions.d(b.a_4.b(authenticatorProvider, paymentBrowser));
    }
}
