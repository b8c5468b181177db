package com.stripe.android.payments;

import android.content.Context;

import com.stripe.android.networking.n;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

/**
 * Supplies i from the same five inputs, in the same constructor order, as the factory for f in
 * this package. Field order differs from constructor order; create, newInstance and i's
 * constructor follow the constructor.
 */
public final class j implements dagger.internal.Factory<i> {
    private final javax.inject.Provider<com.stripe.android.core.c> errorReporterProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<n> networkRepositoryProvider;
    private final javax.inject.Provider<Function0<String>> publishableKeyProvider;
    private final javax.inject.Provider<CoroutineContext> coroutineContextProvider;

    public j(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Function0<String>> publishableKeyProvider, javax.inject.Provider<n> networkRepositoryProvider, javax.inject.Provider<com.stripe.android.core.c> errorReporterProvider, javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
        this.contextProvider = contextProvider;
        this.publishableKeyProvider = publishableKeyProvider;
        this.networkRepositoryProvider = networkRepositoryProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    public static j create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Function0<String>> publishableKeyProvider, javax.inject.Provider<n> networkRepositoryProvider, javax.inject.Provider<com.stripe.android.core.c> errorReporterProvider, javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
        return new j(contextProvider, publishableKeyProvider, networkRepositoryProvider, errorReporterProvider, coroutineContextProvider);
    }

    public static i newInstance(Context context, Function0<String> publishableKey, n networkRepository, com.stripe.android.core.c errorReporter, CoroutineContext coroutineContext) {
        return new i(context, publishableKey, networkRepository, errorReporter, coroutineContext);
    }

    @Override // javax.inject.Provider
    public i get() {
        // Builds a fresh i on every call. The key function is handed through without being
        // invoked.
        return newInstance(this.contextProvider.get(), this.publishableKeyProvider.get(), this.networkRepositoryProvider.get(), this.errorReporterProvider.get(), this.coroutineContextProvider.get());
    }
}
