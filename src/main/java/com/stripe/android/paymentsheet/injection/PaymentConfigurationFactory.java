/*
 * Supplies the PaymentConfiguration that PaymentSheetCommonModule derives from a Context, reading
 * the Context provider afresh on each get().
 */
package com.stripe.android.paymentsheet.injection;

import android.content.Context;

import com.stripe.android.PaymentConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentConfigurationFactory implements Factory<PaymentConfiguration> {
	private final Provider<Context> contextProvider;

	public PaymentConfigurationFactory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	public static PaymentConfigurationFactory create(Provider<Context> contextProvider) {
		return new PaymentConfigurationFactory(contextProvider);
	}

	public static PaymentConfiguration providePaymentConfiguration(Context context) {
		return Preconditions.checkNotNullFromProvides(
				PaymentSheetCommonModule.Companion.providePaymentConfiguration(context));
	}

	@Override
	public PaymentConfiguration get() {
		// The component leaves this provider unscoped, so every dependent get() calls the module
		// again. A null result throws NullPointerException.
		return providePaymentConfiguration(contextProvider.get());
	}
}
