/*
 * Supplies the DurationProvider from PaymentSheetCommonModule through a single shared Factory
 * instance that holds no state.
 */
package com.stripe.android.paymentsheet.injection;

import com.stripe.android.core.utils.DurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DurationProviderFactory implements Factory<DurationProvider> {
	public static DurationProviderFactory create() {
		return SingletonHolder.getInstance();
	}

	public static DurationProvider provideDurationProvider() {
		// A null from the module becomes a NullPointerException here; the payment sheet component
		// caches the result with DoubleCheck.
		return Preconditions.checkNotNullFromProvides(PaymentSheetCommonModule.Companion.provideDurationProvider());
	}

	@Override
	public DurationProvider get() {
		return provideDurationProvider();
	}

	private static final class SingletonHolder {
		private static final DurationProviderFactory INSTANCE = new DurationProviderFactory();

		static DurationProviderFactory getInstance() {
			return INSTANCE;
		}
	}
}
