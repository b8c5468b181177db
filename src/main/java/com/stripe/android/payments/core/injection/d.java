/*
 * Dagger factory that yields a function from view.h to com.stripe.android.PaymentBrowserAuthStarter, built by b.a_4.b from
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

public final class d implements Factory<Function1<com.stripe.android.view.AuthActivityStarterHost, com.stripe.android.PaymentBrowserAuthStarter>> {
    private final Provider<com.stripe.android.payments.core.authentication.DefaultPaymentAuthenticatorRegistry> a;
    private final Provider<com.stripe.android.payments.DefaultReturnUrl> b_3;

    public d(Provider<com.stripe.android.payments.core.authentication.DefaultPaymentAuthenticatorRegistry> authenticatorProvider,
            Provider<com.stripe.android.payments.DefaultReturnUrl> paymentBrowserProvider) {
        a = authenticatorProvider;
        b_3 = paymentBrowserProvider;
    }

    @Override
    public Function1<com.stripe.android.view.AuthActivityStarterHost, com.stripe.android.PaymentBrowserAuthStarter> get() {
        // The authenticator provider goes in as a Lazy made by DoubleCheck.a, while the payment
        // browser is fetched now with b_3.get().
        return c(DoubleCheck.lazy(a), b_3.get());
    }

    public static d a(Provider<com.stripe.android.payments.core.authentication.DefaultPaymentAuthenticatorRegistry> authenticatorProvider,
            Provider<com.stripe.android.payments.DefaultReturnUrl> paymentBrowserProvider) {
        return new d(authenticatorProvider, paymentBrowserProvider);
    }

    public static Function1<com.stripe.android.view.AuthActivityStarterHost, com.stripe.android.PaymentBrowserAuthStarter> c(
            Lazy<com.stripe.android.payments.core.authentication.DefaultPaymentAuthenticatorRegistry> authenticatorProvider,
            com.stripe.android.payments.DefaultReturnUrl paymentBrowser) {
        return Preconditions.checkNotNullFromProvides(AuthenticationModule.Companion.providePaymentBrowserAuthStarterFactory(authenticatorProvider, paymentBrowser));
    }
}
