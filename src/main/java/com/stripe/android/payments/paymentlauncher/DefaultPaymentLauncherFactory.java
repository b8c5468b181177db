package com.stripe.android.payments.paymentlauncher;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * Adapts the PaymentLauncherFactory interface onto a single PaymentLauncherFactoryProvider.
 */
public final class DefaultPaymentLauncherFactory implements PaymentLauncherFactory {
    private final PaymentLauncherFactoryProvider factory;

    DefaultPaymentLauncherFactory(PaymentLauncherFactoryProvider factory) {
        this.factory = factory;
    }

    public static Provider<PaymentLauncherFactory> provideFactory(PaymentLauncherFactoryProvider factory) {
        return dagger.internal.f.a(new DefaultPaymentLauncherFactory(factory));
    }

    @Override
    public PaymentLauncher create(Function0<String> publishableKeyProvider, Function0<String> stripeAccountIdProvider, Integer statusBarColor, boolean enableLogging, androidx.activity.result.c<PaymentLauncherContract.Args> activityResultLauncher) {
        // The provider takes activityResultLauncher third and statusBarColor fourth, so the
        // arguments are reordered here.
        return this.factory.get(publishableKeyProvider, stripeAccountIdProvider, activityResultLauncher, statusBarColor, enableLogging);
    }
}
