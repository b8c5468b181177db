/*
 * Supplies a ModifiableEditPaymentMethodViewInteractor.Factory from
 * PaymentSheetCommonModule.Companion.providesEditPaymentMethodViewInteractorFactory(), and
 * checkNotNullFromProvides throws if that returns null. create() returns one shared factory
 * instance from the holder, and get() calls the module again each time.
 */
package com.stripe.android.paymentsheet.injection;

public final class UiConfigFactory implements dagger.internal.Factory<com.stripe.android.paymentsheet.ui.ModifiableEditPaymentMethodViewInteractor.Factory> {
    public static UiConfigFactory create() {
        return Holder.getInstance();
    }

    public static com.stripe.android.paymentsheet.ui.ModifiableEditPaymentMethodViewInteractor.Factory provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentSheetCommonModule.Companion.providesEditPaymentMethodViewInteractorFactory());
    }

    @Override
    public com.stripe.android.paymentsheet.ui.ModifiableEditPaymentMethodViewInteractor.Factory get() {
        return provide();
    }

    private static final class Holder {
        private static final UiConfigFactory INSTANCE = new UiConfigFactory();

        static UiConfigFactory getInstance() {
            return INSTANCE;
        }
    }
}
