/*
 * Exposes the module's publishable-key supplier, obtained from the collect-bank-account launch
 * arguments. It throws NullPointerException if the module returns null.
 */
package com.stripe.android.payments.bankaccount.di;

import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract;

import kotlin.jvm.functions.Function0;

public abstract class c implements dagger.internal.Factory<Function0<String>> {
    public static Function0<String> providePublishableKey(CollectBankAccountContract.Args args) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CollectBankAccountModule.INSTANCE.providePublishableKey(args));
    }
}
