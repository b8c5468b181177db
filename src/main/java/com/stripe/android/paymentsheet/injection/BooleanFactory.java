/*
 * Supplies the logging-enabled flag from PaymentSheetCommonModule as a Factory, through one shared
 * instance that holds no state.
 */
package com.stripe.android.paymentsheet.injection;

import dagger.internal.Factory;

public final class BooleanFactory implements Factory<Boolean> {
	public static BooleanFactory create() {
		return SingletonHolder.getInstance();
	}

	public static boolean provideBoolean() {
		return PaymentSheetCommonModule.Companion.provideEnabledLogging();
	}

	@Override
	public Boolean get() {
		// Factory<Boolean> must return an object, so the primitive is boxed; each call rereads the
		// module.
		return Boolean.valueOf(provideBoolean());
	}

	private static final class SingletonHolder {
		private static final BooleanFactory INSTANCE = new BooleanFactory();

		static BooleanFactory getInstance() {
			return INSTANCE;
		}
	}
}
