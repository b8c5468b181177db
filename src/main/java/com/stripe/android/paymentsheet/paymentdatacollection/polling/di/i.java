/*
 * Supplies the function that yields the publishable key as a String, derived from a Context.
 */
package com.stripe.android.paymentsheet.paymentdatacollection.polling.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class i implements Factory<Function0<String>> {
  private final Provider<Context> contextProvider;

  public i(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Function0<String> get() {
    // Looks up the Context again on each `get()` and returns a new key function.
    return providePublishableKeyProvider(contextProvider.get());
  }

  /**
   * The polling component calls this static form directly with its own Context, without an `i`
   * instance.
   */
  public static Function0<String> providePublishableKeyProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(PollingViewModelModule.Companion.providePublishableKey(context));
  }
}
