/*
 * Turns an Application into the Context used by the polling graph, either through a
 * provider-backed instance or through a static call.
 */
package com.stripe.android.paymentsheet.paymentdatacollection.polling.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class j implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public j(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(applicationProvider.get());
  }

  /**
   * Called once by `b_2.initialize`; its result is passed to `h.create`.
   */
  public static j create(Provider<Application> applicationProvider) {
    return new j(applicationProvider);
  }

  /**
   * `b_2.createContext` calls this directly for every helper it builds.
   */
  public static Context provideContext(Application application) {
    return Preconditions.checkNotNullFromProvides(PollingViewModelModule.Companion.providesAppContext(application));
  }
}
