package com.stripe.android.paymentsheet.injection;

import com.stripe.android.paymentsheet.PaymentSheetContractV2$Args;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This class contains static factory methods for the corresponding module.
 */
public final class PaymentSheetArgsFactory implements Factory<PaymentSheetContractV2$Args> {
  /**
   * Throws NullPointerException if the module method returns null, so null never enters the graph.
   */
  public static PaymentSheetContractV2$Args provideArgs(h1 instance) {
    return Preconditions.checkNotNullFromProvides(instance.a());
  }
}
