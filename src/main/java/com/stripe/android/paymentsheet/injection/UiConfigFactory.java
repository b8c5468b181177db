package com.stripe.android.paymentsheet.injection;

/**
 * create always returns the same stateless instance, while get delegates to provide on every call
 * without caching.
 */
public final class UiConfigFactory implements dagger.internal.Factory<com.stripe.android.paymentsheet.ui.p.a> {
    public static UiConfigFactory create() {
        return Holder.getInstance();
    }

    public static com.stripe.android.paymentsheet.ui.p.a provide() {
        return dagger.internal.Preconditions.d(t0.a_4.h());
    }

    @Override
    public com.stripe.android.paymentsheet.ui.p.a get() {
        return provide();
    }

    private static final class Holder {
        private static final UiConfigFactory INSTANCE = new UiConfigFactory();

        static UiConfigFactory getInstance() {
            return INSTANCE;
        }
    }
}
