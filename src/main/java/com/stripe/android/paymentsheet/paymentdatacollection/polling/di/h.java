/*
 * Supplies a PaymentConfiguration from a Context. It works either through an instance holding a
 * Context provider or through a static call for code that already has a Context.
 */
package com.stripe.android.paymentsheet.paymentdatacollection.polling.di;

import android.content.Context;

import com.stripe.android.PaymentConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class h implements Factory<PaymentConfiguration> {
  private final Provider<Context> contextProvider;

  public h(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentConfiguration get() {
    // Resolves the Context again on every `get()`. This class holds no result of its own.
    return providePaymentConfiguration(contextProvider.get());
  }

  /**
   * Used by the polling component to chain this factory after the Context factory.
   */
  public static h create(Provider<Context> contextProvider) {
    return new h(contextProvider);
  }

  public static PaymentConfiguration providePaymentConfiguration(Context context) {
    return Preconditions.checkNotNullFromProvides(PollingViewModelModule.Companion.providePaymentConfiguration(context));
  }
}
