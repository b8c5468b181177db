/*
 * Factory for stripe3ds2.transaction.r whose instance get() always throws
 * UnsupportedOperationException, so the value is only available through the static a(), which asks
 * the given g0 to build it from the application, the transaction args and a work context.
 */
package com.stripe.android.payments.core.injection;

import android.app.Application;

import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.coroutines.CoroutineContext;

public final class h0 implements Factory<com.stripe.android.stripe3ds2.transaction.InitChallengeRepository> {
    @Override
    public com.stripe.android.stripe3ds2.transaction.InitChallengeRepository get() {
        throw new UnsupportedOperationException();
    }

    public static com.stripe.android.stripe3ds2.transaction.InitChallengeRepository a(Stripe3dsTransactionViewModelModule challengeHolder, Application application,
            Stripe3ds2TransactionContract.Args args, CoroutineContext workContext) {
        return Preconditions.checkNotNullFromProvides(challengeHolder.providesInitChallengeRepository(application, args, workContext));
    }
}
