/*
 * Supplies SetupIntentFlowResultProcessor instances with the same wiring as the payment-intent
 * factory in g. Context, publishable-key supplier, StripeRepository, Logger and coroutine context
 * come from five providers fixed at construction. Every get call resolves all five again and
 * constructs a new processor. Successive processors share only whatever the providers themselves
 * return.
 */
package com.stripe.android.payments;

import android.content.Context;

import com.stripe.android.networking.StripeRepository;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class j implements dagger.internal.Factory<SetupIntentFlowResultProcessor> {
    /**
     * Field order differs from parameter order. Keep the constructor, create and newInstance
     * aligned on context, key supplier, repository, logger, coroutine context.
     */
    private final javax.inject.Provider<com.stripe.android.core.Logger> errorReporterProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<StripeRepository> networkRepositoryProvider;
    private final javax.inject.Provider<Function0<String>> publishableKeyProvider;
    private final javax.inject.Provider<CoroutineContext> coroutineContextProvider;

    public j(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Function0<String>> publishableKeyProvider, javax.inject.Provider<StripeRepository> networkRepositoryProvider, javax.inject.Provider<com.stripe.android.core.Logger> errorReporterProvider, javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
        this.contextProvider = contextProvider;
        this.publishableKeyProvider = publishableKeyProvider;
        this.networkRepositoryProvider = networkRepositoryProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    public static j create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Function0<String>> publishableKeyProvider, javax.inject.Provider<StripeRepository> networkRepositoryProvider, javax.inject.Provider<com.stripe.android.core.Logger> errorReporterProvider, javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
        return new j(contextProvider, publishableKeyProvider, networkRepositoryProvider, errorReporterProvider, coroutineContextProvider);
    }

    /**
     * Forwards the resolved values unchanged and in order. The key stays a Function0 supplier, so
     * it is not read at build time.
     */
    public static SetupIntentFlowResultProcessor newInstance(Context context, Function0<String> publishableKey, StripeRepository networkRepository, com.stripe.android.core.Logger errorReporter, CoroutineContext coroutineContext) {
        return new SetupIntentFlowResultProcessor(context, publishableKey, networkRepository, errorReporter, coroutineContext);
    }

    @Override // javax.inject.Provider
    public SetupIntentFlowResultProcessor get() {
        // Resolves the providers left to right in constructor order, once each per call.
        return newInstance(this.contextProvider.get(), this.publishableKeyProvider.get(), this.networkRepositoryProvider.get(), this.errorReporterProvider.get(), this.coroutineContextProvider.get());
    }
}
