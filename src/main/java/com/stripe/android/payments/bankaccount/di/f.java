package com.stripe.android.payments.bankaccount.di;

import java.util.Set;

public final class f implements dagger.internal.Factory<Set<String>> {
    public static Set<String> provideProductUsage() {
        return dagger.internal.Preconditions.d(b.Companion.provideProductUsage());
    }

    @Override // javax.inject.Provider
    public Set<String> get() {
        // Delegates to the static provider, so each call asks b.Companion again.
        return provideProductUsage();
    }
}
