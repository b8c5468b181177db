/*
 * Dagger factory for stripe3ds2.service.a, made by b0.a.b from a context, a debug flag and a work
 * coroutine context; get() reads all three providers on each call and hands them to the static
 * c().
 */
package com.stripe.android.payments.core.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

public final class d0 implements Factory<com.stripe.android.stripe3ds2.service.StripeThreeDs2Service> {
    private final Provider<Context> a;
    private final Provider<Boolean> b;
    private final Provider<CoroutineContext> c;

    public d0(Provider<Context> contextProvider, Provider<Boolean> debugFlagProvider, Provider<CoroutineContext> workContextProvider) {
        a = contextProvider;
        b = debugFlagProvider;
        c = workContextProvider;
    }

    @Override
    public com.stripe.android.stripe3ds2.service.StripeThreeDs2Service get() {
        // b.get() is unboxed with booleanValue(), so a provider that yields a null Boolean throws
        // NullPointerException here.
        return c(a.get(), b.get().booleanValue(), c.get());
    }

    public static d0 a(Provider<Context> contextProvider, Provider<Boolean> debugFlagProvider, Provider<CoroutineContext> workContextProvider) {
        return new d0(contextProvider, debugFlagProvider, workContextProvider);
    }

    /**
     * The static form lets callers pass plain values without providers.
     */
    public static com.stripe.android.stripe3ds2.service.StripeThreeDs2Service c(Context context, boolean debugFlag, CoroutineContext workContext) {
        return Preconditions.checkNotNullFromProvides(Stripe3ds2TransactionModule.Companion.provideStripeThreeDs2Service(context, debugFlag, workContext));
    }
}
