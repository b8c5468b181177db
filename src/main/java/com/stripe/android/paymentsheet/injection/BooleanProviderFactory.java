/*
 * Supplies the Boolean returned by PaymentSheetLauncherModule.Companion.provideIsFlowController().
 * create() returns one shared factory instance, and get() boxes the primitive from provide(),
 * asking the module again on each call.
 */
package com.stripe.android.paymentsheet.injection;

public final class BooleanProviderFactory implements dagger.internal.Factory<Boolean> {
    public static BooleanProviderFactory create() {
        return Holder.getInstance();
    }

    public static boolean provide() {
        return PaymentSheetLauncherModule.Companion.provideIsFlowController();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    private static final class Holder {
        private static final BooleanProviderFactory INSTANCE = new BooleanProviderFactory();

        static BooleanProviderFactory getInstance() {
            return INSTANCE;
        }
    }
}
