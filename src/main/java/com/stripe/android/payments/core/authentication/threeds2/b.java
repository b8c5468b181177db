/*
 * Supplies DefaultStripe3ds2ChallengeResultProcessor instances by resolving six dependencies from
 * providers and passing them, in constructor order, to the processor. The dependencies are a
 * StripeRepository, an analytics request executor, a PaymentAnalyticsRequestFactory, a
 * RetryDelaySupplier, a Logger and a coroutine context. Nothing is cached: every get call resolves
 * every provider again and returns a new processor.
 */
package com.stripe.android.payments.core.authentication.threeds2;

import com.stripe.android.core.networking.RetryDelaySupplier;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.StripeRepository;

import kotlin.coroutines.CoroutineContext;

public final class b implements dagger.internal.Factory<DefaultStripe3ds2ChallengeResultProcessor> {
    /**
     * This provider yields the RetryDelaySupplier. It fills the fourth slot, the parameter named
     * apiClient in newInstance.
     */
    private final javax.inject.Provider<RetryDelaySupplier> apiClientProvider;
    private final javax.inject.Provider<CoroutineContext> coroutineContextProvider;
    private final javax.inject.Provider<com.stripe.android.core.networking.AnalyticsRequestExecutor> networkingClientProvider;
    private final javax.inject.Provider<com.stripe.android.core.Logger> errorReporterProvider;
    private final javax.inject.Provider<PaymentAnalyticsRequestFactory> requestFactoryProvider;
    private final javax.inject.Provider<StripeRepository> networkRepositoryProvider;

    /**
     * Providers arrive in processor-constructor order while the fields are declared in another
     * order. Match by name, not by position, when editing.
     */
    public b(javax.inject.Provider<StripeRepository> networkRepositoryProvider, javax.inject.Provider<com.stripe.android.core.networking.AnalyticsRequestExecutor> networkingClientProvider, javax.inject.Provider<PaymentAnalyticsRequestFactory> requestFactoryProvider, javax.inject.Provider<RetryDelaySupplier> apiClientProvider, javax.inject.Provider<com.stripe.android.core.Logger> errorReporterProvider, javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
        this.networkRepositoryProvider = networkRepositoryProvider;
        this.networkingClientProvider = networkingClientProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.apiClientProvider = apiClientProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    public static b create(javax.inject.Provider<StripeRepository> networkRepositoryProvider, javax.inject.Provider<com.stripe.android.core.networking.AnalyticsRequestExecutor> networkingClientProvider, javax.inject.Provider<PaymentAnalyticsRequestFactory> requestFactoryProvider, javax.inject.Provider<RetryDelaySupplier> apiClientProvider, javax.inject.Provider<com.stripe.android.core.Logger> errorReporterProvider, javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
        return new b(networkRepositoryProvider, networkingClientProvider, requestFactoryProvider, apiClientProvider, errorReporterProvider, coroutineContextProvider);
    }

    /**
     * Usable without providers when the six values are already resolved. get delegates here, so
     * both paths build the processor identically.
     */
    public static DefaultStripe3ds2ChallengeResultProcessor newInstance(StripeRepository networkRepository, com.stripe.android.core.networking.AnalyticsRequestExecutor networkingClient, PaymentAnalyticsRequestFactory paymentAnalyticsRequestFactory, RetryDelaySupplier apiClient, com.stripe.android.core.Logger errorReporter, CoroutineContext coroutineContext) {
        return new DefaultStripe3ds2ChallengeResultProcessor(networkRepository, networkingClient, paymentAnalyticsRequestFactory, apiClient, errorReporter, coroutineContext);
    }

    @Override // javax.inject.Provider
    public DefaultStripe3ds2ChallengeResultProcessor get() {
        // Providers are queried left to right: repository, executor, analytics factory, retry
        // supplier, logger, then coroutine context. Any work a provider does on get happens in
        // that order.
        return newInstance(this.networkRepositoryProvider.get(), this.networkingClientProvider.get(), this.requestFactoryProvider.get(), this.apiClientProvider.get(), this.errorReporterProvider.get(), this.coroutineContextProvider.get());
    }
}
