/*
 * Builds StripePaymentLauncher objects by combining five per-call arguments with two values from
 * injected providers. get() reads isLiveModeProvider and productUsageProvider on every call, so
 * each launcher gets whatever those providers return at that moment. It then delegates to the
 * static newInstance, which calls the constructor.
 */
package com.stripe.android.payments.paymentlauncher;

import java.util.Set;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class PaymentLauncherFactoryProvider {
    private final Provider<Boolean> isLiveModeProvider;
    private final Provider<Set<String>> productUsageProvider;

    public PaymentLauncherFactoryProvider(Provider<Boolean> isLiveModeProvider, Provider<Set<String>> productUsageProvider) {
        this.isLiveModeProvider = isLiveModeProvider;
        this.productUsageProvider = productUsageProvider;
    }

    public static PaymentLauncherFactoryProvider create(Provider<Boolean> isLiveModeProvider, Provider<Set<String>> productUsageProvider) {
        return new PaymentLauncherFactoryProvider(isLiveModeProvider, productUsageProvider);
    }

    /**
     * Takes every value directly, in the constructor's order with activityResultLauncher third,
     * which differs from the order used by the assisted create().
     */
    public static StripePaymentLauncher newInstance(Function0<String> publishableKeyProvider, Function0<String> stripeAccountIdProvider, androidx.activity.result.ActivityResultLauncher<PaymentLauncherContract.Args> activityResultLauncher, Integer statusBarColor, boolean enableLogging, boolean isLiveMode, Set<String> productUsageTokens) {
        return new StripePaymentLauncher(publishableKeyProvider, stripeAccountIdProvider, activityResultLauncher, statusBarColor, enableLogging, isLiveMode, productUsageTokens);
    }

    public StripePaymentLauncher get(Function0<String> publishableKeyProvider, Function0<String> stripeAccountIdProvider, androidx.activity.result.ActivityResultLauncher<PaymentLauncherContract.Args> activityResultLauncher, Integer statusBarColor, boolean enableLogging) {
        // booleanValue() unboxes the live-mode flag, so a provider returning null throws
        // NullPointerException here.
        return newInstance(publishableKeyProvider, stripeAccountIdProvider, activityResultLauncher, statusBarColor, enableLogging, this.isLiveModeProvider.get().booleanValue(), this.productUsageProvider.get());
    }
}
