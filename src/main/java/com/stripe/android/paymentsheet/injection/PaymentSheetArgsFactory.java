package com.stripe.android.paymentsheet.injection;

import com.stripe.android.paymentsheet.PaymentSheetContractV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This class contains static factory methods for the corresponding module.
 */
public abstract class PaymentSheetArgsFactory implements Factory<PaymentSheetContractV2.Args> {
  /**
   * Throws NullPointerException if the module method returns null, so null never enters the graph.
   */
  public static PaymentSheetContractV2.Args provideArgs(PaymentSheetViewModelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideArgs());
  }
}
