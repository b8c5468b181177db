/*
 * Supplies the set of product usage token strings from
 * PaymentSheetLauncherModule.Companion.provideProductUsageTokens(); checkNotNullFromProvides
 * throws if that set is null. create() hands out one shared factory instance, and get() calls the
 * module again on each call.
 */
package com.stripe.android.paymentsheet.injection;

import java.util.Set;

public final class ProductUsageFactory implements dagger.internal.Factory<Set<String>> {
    public static ProductUsageFactory create() {
        return Holder.getInstance();
    }

    public static Set<String> provideProductUsage() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentSheetLauncherModule.Companion.provideProductUsageTokens());
    }

    @Override
    public Set<String> get() {
        return provideProductUsage();
    }

    private static final class Holder {
        private static final ProductUsageFactory INSTANCE = new ProductUsageFactory();

        static ProductUsageFactory getInstance() {
            return INSTANCE;
        }
    }
}
