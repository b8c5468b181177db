/*
 * Supplies PaymentAnalyticsRequestFactory objects to the dependency graph. It pulls a Context, a
 * publishable-key supplier and a product-usage set from three providers that are fixed at
 * construction. Nothing is cached, so each get call builds a new factory.
 */
package com.stripe.android.networking;

import android.content.Context;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class j implements dagger.internal.Factory<PaymentAnalyticsRequestFactory> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Function0<String>> publishableKeyProvider;
    private final javax.inject.Provider<Set<String>> productUsageProvider;

    public j(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Function0<String>> publishableKeyProvider, javax.inject.Provider<Set<String>> productUsageProvider) {
        this.contextProvider = contextProvider;
        this.publishableKeyProvider = publishableKeyProvider;
        this.productUsageProvider = productUsageProvider;
    }

    public static j create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Function0<String>> publishableKeyProvider, javax.inject.Provider<Set<String>> productUsageProvider) {
        return new j(contextProvider, publishableKeyProvider, productUsageProvider);
    }

    /**
     * Builds directly from values that are already resolved, so callers holding the three
     * arguments can skip the providers. get funnels into this same constructor call, so both paths
     * build identically.
     */
    public static PaymentAnalyticsRequestFactory newInstance(Context context, Function0<String> publishableKey, Set<String> productUsage) {
        return new PaymentAnalyticsRequestFactory(context, publishableKey, productUsage);
    }

    @Override // javax.inject.Provider
    public PaymentAnalyticsRequestFactory get() {
        // Each provider is asked once per call, in constructor order: context, key supplier, then
        // product usage.
        return newInstance(this.contextProvider.get(), this.publishableKeyProvider.get(), this.productUsageProvider.get());
    }
}
