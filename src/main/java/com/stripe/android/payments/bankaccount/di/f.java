/*
 * Provides the module's product-usage string set and rejects a null result with
 * NullPointerException. get asks the module again on every call.
 */
package com.stripe.android.payments.bankaccount.di;

import java.util.Set;

public final class f implements dagger.internal.Factory<Set<String>> {
    public static Set<String> provideProductUsage() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CollectBankAccountModule.INSTANCE.providesProductUsage());
    }

    @Override // javax.inject.Provider
    public Set<String> get() {
        return provideProductUsage();
    }
}
