/*
 * Dagger factory for the stripe3ds2 transaction type v. get() delegates to the static c(), which
 * returns Stripe3ds2TransactionModule.Companion.provideMessageVersionRegistry() passed through Preconditions.d, and a() returns the one shared factory instance
 * kept in the nested holder.
 */
package com.stripe.android.payments.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class c0 implements Factory<com.stripe.android.stripe3ds2.transaction.MessageVersionRegistry> {
    @Override
    public com.stripe.android.stripe3ds2.transaction.MessageVersionRegistry get() {
        return c();
    }

    public static c0 a() {
        return a.a();
    }

    public static com.stripe.android.stripe3ds2.transaction.MessageVersionRegistry c() {
        return Preconditions.checkNotNullFromProvides(Stripe3ds2TransactionModule.Companion.provideMessageVersionRegistry());
    }

    // Holds the single shared factory instance.
    private static final class a {
        private static final c0 a = new c0();

        static c0 a() {
            return a;
        }
    }
}
