/*
 * Supplies a Function0<String> that PaymentSheetCommonModule builds around a PaymentConfiguration
 * provider, serving as the publishable key source.
 */
package com.stripe.android.paymentsheet.injection;

import com.stripe.android.PaymentConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class PublishableKeyFactory implements Factory<Function0<String>> {
	private final Provider<PaymentConfiguration> configProvider;

	public PublishableKeyFactory(Provider<PaymentConfiguration> configProvider) {
		this.configProvider = configProvider;
	}

	public static PublishableKeyFactory create(Provider<PaymentConfiguration> configProvider) {
		return new PublishableKeyFactory(configProvider);
	}

	/**
	 * Passes the provider itself rather than a resolved PaymentConfiguration, so get() never calls
	 * configProvider.get() here. A null function from the module throws NullPointerException.
	 */
	public static Function0<String> providePublishableKeyProvider(
			Provider<PaymentConfiguration> configProvider) {
		return Preconditions.checkNotNullFromProvides(
				PaymentSheetCommonModule.Companion.providePublishableKey(configProvider));
	}

	@Override
	public Function0<String> get() {
		return providePublishableKeyProvider(configProvider);
	}
}
