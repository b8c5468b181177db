/*
 * Supplies the EventReporter.Mode chosen by
 * PaymentSheetLauncherModule.Companion.provideEventReporterMode(). create() returns the single
 * shared factory from the holder. provideMode() runs the module's result through
 * checkNotNullFromProvides, so a null fails at injection time rather than later.
 */
package com.stripe.android.paymentsheet.injection;

import com.stripe.android.paymentsheet.analytics.EventReporter;

public final class EventReporterModeFactory implements dagger.internal.Factory<EventReporter.Mode> {
    public static EventReporterModeFactory create() {
        return Holder.getInstance();
    }

    public static EventReporter.Mode provideMode() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentSheetLauncherModule.Companion.provideEventReporterMode());
    }

    @Override
    public EventReporter.Mode get() {
        return provideMode();
    }

    private static final class Holder {
        private static final EventReporterModeFactory INSTANCE = new EventReporterModeFactory();

        static EventReporterModeFactory getInstance() {
            return INSTANCE;
        }
    }
}
