/*
 * Adapts the assisted-factory interface to PaymentLauncherFactoryProvider. create() forwards its
 * arguments, moving activityResultLauncher from last place to third, while the live-mode flag and
 * product usage come from the wrapped provider.
 */
package com.stripe.android.payments.paymentlauncher;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class DefaultPaymentLauncherFactory implements StripePaymentLauncherAssistedFactory {
    private final PaymentLauncherFactoryProvider factory;

    DefaultPaymentLauncherFactory(PaymentLauncherFactoryProvider factory) {
        this.factory = factory;
    }

    /**
     * Wraps one new instance in InstanceFactory, so every get() on the returned provider yields
     * that same launcher factory.
     */
    public static Provider<StripePaymentLauncherAssistedFactory> provideFactory(PaymentLauncherFactoryProvider factory) {
        return dagger.internal.InstanceFactory.create(new DefaultPaymentLauncherFactory(factory));
    }

    @Override
    public StripePaymentLauncher create(Function0<String> publishableKeyProvider, Function0<String> stripeAccountIdProvider, Integer statusBarColor, boolean enableLogging, androidx.activity.result.ActivityResultLauncher<PaymentLauncherContract.Args> activityResultLauncher) {
        return this.factory.get(publishableKeyProvider, stripeAccountIdProvider, activityResultLauncher, statusBarColor, enableLogging);
    }
}
