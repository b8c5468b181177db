package com.stripe.android.payments;

import android.content.Context;

import com.stripe.android.networking.n;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

/**
 * Supplies f from five providers. The fields are declared in a different order from the
 * constructor. The constructor order is context, publishable key, network repository, error
 * reporter, coroutine context, and create, newInstance and f's constructor all use it.
 */
public final class g implements dagger.internal.Factory<f> {
    private final javax.inject.Provider<com.stripe.android.core.c> errorReporterProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<n> networkRepositoryProvider;
    private final javax.inject.Provider<Function0<String>> publishableKeyProvider;
    private final javax.inject.Provider<CoroutineContext> coroutineContextProvider;

    public g(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Function0<String>> publishableKeyProvider, javax.inject.Provider<n> networkRepositoryProvider, javax.inject.Provider<com.stripe.android.core.c> errorReporterProvider, javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
        this.contextProvider = contextProvider;
        this.publishableKeyProvider = publishableKeyProvider;
        this.networkRepositoryProvider = networkRepositoryProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    public static g create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Function0<String>> publishableKeyProvider, javax.inject.Provider<n> networkRepositoryProvider, javax.inject.Provider<com.stripe.android.core.c> errorReporterProvider, javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
        return new g(contextProvider, publishableKeyProvider, networkRepositoryProvider, errorReporterProvider, coroutineContextProvider);
    }

    public static f newInstance(Context context, Function0<String> publishableKey, n networkRepository, com.stripe.android.core.c errorReporter, CoroutineContext coroutineContext) {
        return new f(context, publishableKey, networkRepository, errorReporter, coroutineContext);
    }

    @Override // javax.inject.Provider
    public f get() {
        // Builds a fresh f on every call. The key function is handed through without being
        // invoked.
        return newInstance(this.contextProvider.get(), this.publishableKeyProvider.get(), this.networkRepositoryProvider.get(), this.errorReporterProvider.get(), this.coroutineContextProvider.get());
    }
}
