/*
 * Supplies the product-usage string set given to the polling request factory and request handler.
 * It takes no inputs.
 */
package com.stripe.android.paymentsheet.paymentdatacollection.polling.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class l implements Factory<Set<String>> {
  @Override
  public Set<String> get() {
    return provideProductUsage();
  }

  public static Set<String> provideProductUsage() {
    return Preconditions.checkNotNullFromProvides(PollingViewModelModule.Companion.providesProductUsage());
  }
}
