/*
 * Dagger factory for a PaymentAuthenticatorRegistry, built from a PaymentLauncherModule and ten
 * providers. Each get() reads every provider once, unboxes the three Boolean values, and passes
 * everything to the module's providePaymentAuthenticatorRegistry. The result is checked for null
 * before it is returned. This factory caches nothing, so each get() calls the module again.
 */
package com.stripe.android.payments.core.injection;

import android.content.Context;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.payments.core.authentication.PaymentAuthenticatorRegistry;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class PaymentAuthenticationFactory implements dagger.internal.Factory<PaymentAuthenticatorRegistry> {
    private final Provider<Context> contextProvider;
    private final Provider<Map<String, String>> headersProvider;
    private final Provider<Boolean> isLiveModeProvider;
    private final Provider<PaymentAnalyticsRequestFactory> paymentAnalyticsRequestFactoryProvider;
    private final PaymentLauncherModule paymentAuthenticationModule;
    private final Provider<Function0<String>> publishableKeyProvider;
    private final Provider<Set<String>> productUsageProvider;
    private final Provider<Boolean> enableLoggingProvider;
    private final Provider<Boolean> enableAnalyticsProvider;
    private final Provider<CoroutineContext> uiContextProvider;
    private final Provider<CoroutineContext> workContextProvider;

    /**
     * create() and provideAuthenticator use the same parameter order as this constructor, and
     * callers must match it exactly. Several parameters share a type (two CoroutineContext
     * providers, three Boolean providers), so swapping workContextProvider and uiContextProvider
     * would still compile and silently pass the wrong context.
     */
    public PaymentAuthenticationFactory(PaymentLauncherModule paymentAuthenticationModule, Provider<Context> contextProvider, Provider<Boolean> isLiveModeProvider, Provider<CoroutineContext> workContextProvider, Provider<CoroutineContext> uiContextProvider, Provider<Map<String, String>> headersProvider, Provider<PaymentAnalyticsRequestFactory> paymentAnalyticsRequestFactoryProvider, Provider<Function0<String>> publishableKeyProvider, Provider<Set<String>> productUsageProvider, Provider<Boolean> enableLoggingProvider, Provider<Boolean> enableAnalyticsProvider) {
        this.paymentAuthenticationModule = paymentAuthenticationModule;
        this.contextProvider = contextProvider;
        this.isLiveModeProvider = isLiveModeProvider;
        this.workContextProvider = workContextProvider;
        this.uiContextProvider = uiContextProvider;
        this.headersProvider = headersProvider;
        this.paymentAnalyticsRequestFactoryProvider = paymentAnalyticsRequestFactoryProvider;
        this.publishableKeyProvider = publishableKeyProvider;
        this.productUsageProvider = productUsageProvider;
        this.enableLoggingProvider = enableLoggingProvider;
        this.enableAnalyticsProvider = enableAnalyticsProvider;
    }

    /**
     * Static entry used by components; it only forwards to the constructor.
     */
    public static PaymentAuthenticationFactory create(PaymentLauncherModule paymentAuthenticationModule, Provider<Context> contextProvider, Provider<Boolean> isLiveModeProvider, Provider<CoroutineContext> workContextProvider, Provider<CoroutineContext> uiContextProvider, Provider<Map<String, String>> headersProvider, Provider<PaymentAnalyticsRequestFactory> paymentAnalyticsRequestFactoryProvider, Provider<Function0<String>> publishableKeyProvider, Provider<Set<String>> productUsageProvider, Provider<Boolean> enableLoggingProvider, Provider<Boolean> enableAnalyticsProvider) {
        return new PaymentAuthenticationFactory(paymentAuthenticationModule, contextProvider, isLiveModeProvider, workContextProvider, uiContextProvider, headersProvider, paymentAnalyticsRequestFactoryProvider, publishableKeyProvider, productUsageProvider, enableLoggingProvider, enableAnalyticsProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module method returns null, so
     * get() never returns null.
     */
    public static PaymentAuthenticatorRegistry provideAuthenticator(PaymentLauncherModule paymentAuthenticationModule, Context context, boolean isLiveMode, CoroutineContext workContext, CoroutineContext uiContext, Map<String, String> headers, PaymentAnalyticsRequestFactory paymentAnalyticsRequestFactory, Function0<String> publishableKeyProvider, Set<String> productUsage, boolean enableLogging, boolean enableAnalytics) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(paymentAuthenticationModule.providePaymentAuthenticatorRegistry(context, isLiveMode, workContext, uiContext, headers, paymentAnalyticsRequestFactory, publishableKeyProvider, productUsage, enableLogging, enableAnalytics));
    }

    @Override
    public PaymentAuthenticatorRegistry get() {
        // Calls get() on all ten providers on every call. booleanValue() unboxes the live-mode,
        // logging and analytics flags, so any of those providers returning null would throw
        // NullPointerException here.
        return provideAuthenticator(this.paymentAuthenticationModule, this.contextProvider.get(), this.isLiveModeProvider.get().booleanValue(), this.workContextProvider.get(), this.uiContextProvider.get(), this.headersProvider.get(), this.paymentAnalyticsRequestFactoryProvider.get(), this.publishableKeyProvider.get(), this.productUsageProvider.get(), this.enableLoggingProvider.get().booleanValue(), this.enableAnalyticsProvider.get().booleanValue());
    }
}
