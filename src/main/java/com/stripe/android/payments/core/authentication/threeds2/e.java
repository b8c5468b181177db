/*
 * Supplies Stripe3DS2Authenticator instances from four providers: the PaymentAuthConfig, a boolean
 * flag, a publishable-key supplier and the product-usage set. Each get call resolves all four
 * afresh and builds a new authenticator.
 */
package com.stripe.android.payments.core.authentication.threeds2;

import com.stripe.android.PaymentAuthConfig;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class e implements dagger.internal.Factory<Stripe3DS2Authenticator> {
    private final javax.inject.Provider<PaymentAuthConfig> configProvider;
    private final javax.inject.Provider<Set<String>> productUsageProvider;
    /**
     * The flag comes through a boxed Boolean provider and is unboxed in get. A provider that
     * yields null therefore makes get throw NullPointerException.
     */
    private final javax.inject.Provider<Boolean> flagProvider;
    private final javax.inject.Provider<Function0<String>> publishableKeyProvider;

    public e(javax.inject.Provider<PaymentAuthConfig> configProvider, javax.inject.Provider<Boolean> flagProvider, javax.inject.Provider<Function0<String>> publishableKeyProvider, javax.inject.Provider<Set<String>> productUsageProvider) {
        this.configProvider = configProvider;
        this.flagProvider = flagProvider;
        this.publishableKeyProvider = publishableKeyProvider;
        this.productUsageProvider = productUsageProvider;
    }

    public static e create(javax.inject.Provider<PaymentAuthConfig> configProvider, javax.inject.Provider<Boolean> flagProvider, javax.inject.Provider<Function0<String>> publishableKeyProvider, javax.inject.Provider<Set<String>> productUsageProvider) {
        return new e(configProvider, flagProvider, publishableKeyProvider, productUsageProvider);
    }

    /**
     * Takes the flag as a primitive, so a caller holding a Boolean must unbox it first. The
     * arguments reach the constructor in the order received.
     */
    public static Stripe3DS2Authenticator newInstance(PaymentAuthConfig paymentAuthConfig, boolean flag, Function0<String> publishableKey, Set<String> productUsage) {
        return new Stripe3DS2Authenticator(paymentAuthConfig, flag, publishableKey, productUsage);
    }

    @Override // javax.inject.Provider
    public Stripe3DS2Authenticator get() {
        // The resolution order is config, flag, key supplier, product usage, which differs from
        // the field declaration order.
        return newInstance(this.configProvider.get(), this.flagProvider.get().booleanValue(), this.publishableKeyProvider.get(), this.productUsageProvider.get());
    }
}
