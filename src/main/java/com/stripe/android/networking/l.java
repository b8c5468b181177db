/*
 * Supplies StripeApiRepository instances by resolving seven dependencies from providers and
 * passing them positionally to the repository constructor. The PaymentAnalyticsRequestFactory
 * arrives from its own provider. It is not assembled here from the context, key and product usage
 * this class also holds, so those values may reach the repository by two separate routes. No
 * instance is kept between calls.
 */
package com.stripe.android.networking;

import android.content.Context;

import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class l implements dagger.internal.Factory<StripeApiRepository> {
    private final javax.inject.Provider<CoroutineContext> coroutineContextProvider;
    private final javax.inject.Provider<com.stripe.android.core.networking.AnalyticsRequestExecutor> networkingClientProvider;
    private final javax.inject.Provider<com.stripe.android.core.Logger> errorReporterProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Function0<String>> publishableKeyProvider;
    private final javax.inject.Provider<Set<String>> productUsageProvider;
    private final javax.inject.Provider<PaymentAnalyticsRequestFactory> paymentAnalyticsRequestFactoryProvider;

    /**
     * Providers are taken in the same order newInstance takes the resolved values. That order
     * differs from the field declaration order above, so keep the constructor, create and
     * newInstance in step when adding a dependency.
     */
    public l(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Function0<String>> publishableKeyProvider, javax.inject.Provider<CoroutineContext> coroutineContextProvider, javax.inject.Provider<Set<String>> productUsageProvider, javax.inject.Provider<PaymentAnalyticsRequestFactory> paymentAnalyticsRequestFactoryProvider, javax.inject.Provider<com.stripe.android.core.networking.AnalyticsRequestExecutor> networkingClientProvider, javax.inject.Provider<com.stripe.android.core.Logger> errorReporterProvider) {
        this.contextProvider = contextProvider;
        this.publishableKeyProvider = publishableKeyProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.productUsageProvider = productUsageProvider;
        this.paymentAnalyticsRequestFactoryProvider = paymentAnalyticsRequestFactoryProvider;
        this.networkingClientProvider = networkingClientProvider;
        this.errorReporterProvider = errorReporterProvider;
    }

    public static l create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Function0<String>> publishableKeyProvider, javax.inject.Provider<CoroutineContext> coroutineContextProvider, javax.inject.Provider<Set<String>> productUsageProvider, javax.inject.Provider<PaymentAnalyticsRequestFactory> paymentAnalyticsRequestFactoryProvider, javax.inject.Provider<com.stripe.android.core.networking.AnalyticsRequestExecutor> networkingClientProvider, javax.inject.Provider<com.stripe.android.core.Logger> errorReporterProvider) {
        return new l(contextProvider, publishableKeyProvider, coroutineContextProvider, productUsageProvider, paymentAnalyticsRequestFactoryProvider, networkingClientProvider, errorReporterProvider);
    }

    /**
     * The argument named networkingClient is the analytics request executor, and errorReporter is
     * the Logger. Both go to the repository constructor in the order shown here.
     */
    public static StripeApiRepository newInstance(Context context, Function0<String> publishableKey, CoroutineContext coroutineContext, Set<String> productUsage, PaymentAnalyticsRequestFactory paymentAnalyticsRequestFactory, com.stripe.android.core.networking.AnalyticsRequestExecutor networkingClient, com.stripe.android.core.Logger errorReporter) {
        return new StripeApiRepository(context, publishableKey, coroutineContext, productUsage, paymentAnalyticsRequestFactory, networkingClient, errorReporter);
    }

    @Override // javax.inject.Provider
    public StripeApiRepository get() {
        // Each provider is queried once per call, left to right. A provider that builds fresh
        // objects therefore yields a new analytics factory and executor for every repository
        // produced.
        return newInstance(this.contextProvider.get(), this.publishableKeyProvider.get(), this.coroutineContextProvider.get(), this.productUsageProvider.get(), this.paymentAnalyticsRequestFactoryProvider.get(), this.networkingClientProvider.get(), this.errorReporterProvider.get());
    }
}
