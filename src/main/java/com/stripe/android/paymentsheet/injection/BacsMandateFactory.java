/*
 * Supplies the BacsMandateConfirmationLauncherFactory from PaymentSheetCommonModule through the
 * Factory interface, using one shared object that holds no state. Each get() asks the module again
 * and rejects a null result.
 */
package com.stripe.android.paymentsheet.injection;

import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationLauncherFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BacsMandateFactory implements Factory<BacsMandateConfirmationLauncherFactory> {
	public static BacsMandateFactory create() {
		// The holder class is initialized only on first use, so INSTANCE is created lazily and
		// exactly once.
		return SingletonHolder.getInstance();
	}

	public static BacsMandateConfirmationLauncherFactory provideBacsMandate() {
		return Preconditions.checkNotNullFromProvides(
				PaymentSheetCommonModule.Companion.provideBacsMandateConfirmationLauncherFactory());
	}

	@Override
	public BacsMandateConfirmationLauncherFactory get() {
		return provideBacsMandate();
	}

	private static final class SingletonHolder {
		private static final BacsMandateFactory INSTANCE = new BacsMandateFactory();

		static BacsMandateFactory getInstance() {
			return INSTANCE;
		}
	}
}
