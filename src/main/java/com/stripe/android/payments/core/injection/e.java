/*
 * Dagger factory for a function that maps view.h to a PaymentRelayStarter, built by b.a_4.c from
 * the authenticator alone; get() and the static c() share the same building step, and a() just
 * wraps the given provider.
 */
package com.stripe.android.payments.core.injection;

import com.stripe.android.PaymentRelayStarter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.functions.Function1;

public final class e implements Factory<Function1<com.stripe.android.view.AuthActivityStarterHost, PaymentRelayStarter>> {
    private final Provider<com.stripe.android.payments.core.authentication.DefaultPaymentAuthenticatorRegistry> a;

    public e(Provider<com.stripe.android.payments.core.authentication.DefaultPaymentAuthenticatorRegistry> authenticatorProvider) {
        a = authenticatorProvider;
    }

    @Override
    public Function1<com.stripe.android.view.AuthActivityStarterHost, PaymentRelayStarter> get() {
        // The authenticator is handed on as a Lazy from DoubleCheck.a rather than as an instance
        // fetched here.
        return c(DoubleCheck.lazy(a));
    }

    public static e a(Provider<com.stripe.android.payments.core.authentication.DefaultPaymentAuthenticatorRegistry> authenticatorProvider) {
        return new e(authenticatorProvider);
    }

    public static Function1<com.stripe.android.view.AuthActivityStarterHost, PaymentRelayStarter> c(
            Lazy<com.stripe.android.payments.core.authentication.DefaultPaymentAuthenticatorRegistry> authenticatorProvider) {
        return Preconditions.checkNotNullFromProvides(AuthenticationModule.Companion.providePaymentRelayStarterFactory(authenticatorProvider));
    }
}
