/*
 * Turns a provider of PaymentConfiguration into a Function0<String> that yields the publishable
 * key, by passing the provider itself, not a resolved configuration, to
 * PaymentSheetCommonModule.Companion.providePublishableKey. Unlike the holder-based factories
 * alongside it, each create() call builds a new factory bound to its own configuration provider.
 * The result is null-checked before it is returned.
 */
package com.stripe.android.paymentsheet.injection;

import com.stripe.android.PaymentConfiguration;

import kotlin.jvm.functions.Function0;

public final class PublishableKeyProviderFactory implements dagger.internal.Factory<Function0<String>> {
    private final javax.inject.Provider<PaymentConfiguration> configurationProvider;

    public PublishableKeyProviderFactory(javax.inject.Provider<PaymentConfiguration> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    public static PublishableKeyProviderFactory create(javax.inject.Provider<PaymentConfiguration> configurationProvider) {
        return new PublishableKeyProviderFactory(configurationProvider);
    }

    public static Function0<String> providePublishableKey(javax.inject.Provider<PaymentConfiguration> configurationProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentSheetCommonModule.Companion.providePublishableKey(configurationProvider));
    }

    @Override
    public Function0<String> get() {
        return providePublishableKey(configurationProvider);
    }
}
