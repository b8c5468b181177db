/*
 * Supplies PaymentIntentFlowResultProcessor instances from five providers held since construction:
 * context, publishable-key supplier, StripeRepository, Logger and coroutine context. All five are
 * resolved anew on each get call, and their values are passed positionally to the processor
 * constructor. No instance is cached here, so every get returns a new processor.
 */
package com.stripe.android.payments;

import android.content.Context;

import com.stripe.android.networking.StripeRepository;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class g implements dagger.internal.Factory<PaymentIntentFlowResultProcessor> {
    /**
     * Field order differs from parameter order. The constructor, create and newInstance share one
     * order: context, key supplier, repository, logger, coroutine context.
     */
    private final javax.inject.Provider<com.stripe.android.core.Logger> errorReporterProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<StripeRepository> networkRepositoryProvider;
    private final javax.inject.Provider<Function0<String>> publishableKeyProvider;
    private final javax.inject.Provider<CoroutineContext> coroutineContextProvider;

    public g(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Function0<String>> publishableKeyProvider, javax.inject.Provider<StripeRepository> networkRepositoryProvider, javax.inject.Provider<com.stripe.android.core.Logger> errorReporterProvider, javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
        this.contextProvider = contextProvider;
        this.publishableKeyProvider = publishableKeyProvider;
        this.networkRepositoryProvider = networkRepositoryProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    public static g create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Function0<String>> publishableKeyProvider, javax.inject.Provider<StripeRepository> networkRepositoryProvider, javax.inject.Provider<com.stripe.android.core.Logger> errorReporterProvider, javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
        return new g(contextProvider, publishableKeyProvider, networkRepositoryProvider, errorReporterProvider, coroutineContextProvider);
    }

    /**
     * Builds from already-resolved values. The key is passed on as a Function0 supplier rather
     * than a string, so no key value is read here.
     */
    public static PaymentIntentFlowResultProcessor newInstance(Context context, Function0<String> publishableKey, StripeRepository networkRepository, com.stripe.android.core.Logger errorReporter, CoroutineContext coroutineContext) {
        return new PaymentIntentFlowResultProcessor(context, publishableKey, networkRepository, errorReporter, coroutineContext);
    }

    @Override // javax.inject.Provider
    public PaymentIntentFlowResultProcessor get() {
        // Each provider is asked exactly once per call, in constructor order.
        return newInstance(this.contextProvider.get(), this.publishableKeyProvider.get(), this.networkRepositoryProvider.get(), this.errorReporterProvider.get(), this.coroutineContextProvider.get());
    }
}
