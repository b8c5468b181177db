/*
 * Supplies the payment sheet's PrefsRepository by delegating to the given module instance and
 * rejecting a null result.
 */
package com.stripe.android.paymentsheet.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.coroutines.CoroutineContext;

/**
 * This class contains static factory methods for the corresponding module.
 */
public abstract class PaymentSheetProviderFactory implements Factory<com.stripe.android.paymentsheet.PrefsRepository> {

  public static com.stripe.android.paymentsheet.PrefsRepository providePaymentSheet(PaymentSheetViewModelModule instance, Context context,
      CoroutineContext workContext) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePrefsRepository(context, workContext));
  }
}
