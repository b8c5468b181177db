/*
 * Wires the polling graph. The builder `a` collects an Application, a polling config and an i0,
 * then creates `b_2`. Each `b_2.a()` returns a new `c` builder, which takes a v0 and a `g.e`
 * module and builds `d`. Every `d.a()` creates a polling `g` with a new poller. The poller is
 * assembled on each call from a request handler, request factory, executor and publishable-key
 * function, all rebuilt from `createContext()`. The coroutine context, logger and configuration
 * come from providers set up once in `initialize`. All three builder inputs are required before
 * `build()`.
 */
package com.stripe.android.paymentsheet.paymentdatacollection.polling.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.v0;

import com.stripe.android.PaymentConfiguration;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.i0;

/**
 * Entry point of the polling graph. The constructor is private, so the class is used only through
 * `builder()`, which returns a new builder each call.
 */
public final class b {
  private b() {
  }

  public static f.a builder() {
    return new a();
  }

  private static final class b_2 implements f {
    private final b_2 self = this;

    private final Application application;

    private final com.stripe.android.polling.c.a pollingConfig;

    /**
     * Stored so that every `g` built by `d`, and the poller it receives, get the same i0 given to
     * the builder.
     */
    private final i0 coroutineScope;

    private Provider<Application> applicationProvider;

    private Provider<Context> contextProvider;

    private Provider<CoroutineContext> coroutineContextProvider;

    private Provider<com.stripe.android.core.c> loggerProvider;

    private Provider<PaymentConfiguration> paymentConfigurationProvider;

    private b_2(com.stripe.android.core.injection.d applicationContextModuleParam,
        com.stripe.android.core.injection.a analyticsModuleParam, Application applicationParam,
        com.stripe.android.polling.c.a pollingConfigParam, i0 coroutineScopeParam) {
      this.application = applicationParam;
      this.pollingConfig = pollingConfigParam;
      this.coroutineScope = coroutineScopeParam;
      initialize(applicationContextModuleParam, analyticsModuleParam, applicationParam, pollingConfigParam, coroutineScopeParam);
    }

    /**
     * Calls `j.provideContext` directly instead of going through `contextProvider`, so each helper
     * below gets its Context from a fresh call.
     */
    private Context createContext() {
      return j.provideContext(application);
    }

    /**
     * Creates a new executor on each call, pulling the logger and coroutine context from their
     * providers at that moment.
     */
    private com.stripe.android.core.networking.g createRequestExecutor() {
      return new com.stripe.android.core.networking.g(loggerProvider.get(), coroutineContextProvider.get());
    }

    /**
     * The poller receives the configuration provider rather than a resolved value, together with
     * the config and i0 that were given to the builder.
     */
    private com.stripe.android.polling.a createPoller() {
      return new com.stripe.android.polling.a(createApiRequestHandler(), paymentConfigurationProvider, pollingConfig, coroutineScope);
    }

    private Function0<String> createPublishableKeyProvider() {
      return i.providePublishableKeyProvider(createContext());
    }

    private PaymentAnalyticsRequestFactory createRequestFactory() {
      // Each request factory asks for its own Context, publishable-key function and product-usage
      // set.
      return new PaymentAnalyticsRequestFactory(createContext(), createPublishableKeyProvider(), l.provideProductUsage());
    }

    /**
     * Building one handler calls `createContext()` four times: once directly, once for each of the
     * two key-function lookups, and once inside the request factory. It also calls
     * `l.provideProductUsage()` twice.
     */
    private com.stripe.android.networking.k createApiRequestHandler() {
      return new com.stripe.android.networking.k(createContext(), createPublishableKeyProvider(), coroutineContextProvider.get(), l.provideProductUsage(), createRequestFactory(), createRequestExecutor(), loggerProvider.get());
    }

    private void initialize(final com.stripe.android.core.injection.d applicationContextModuleParam,
        final com.stripe.android.core.injection.a analyticsModuleParam, final Application applicationParam,
        final com.stripe.android.polling.c.a pollingConfigParam, final i0 coroutineScopeParam) {
      this.applicationProvider = InstanceFactory.a(applicationParam);
      // The order matters: the application provider feeds `j.create`, whose result feeds
      // `h.create`.
      this.contextProvider = j.create(applicationProvider);
      this.paymentConfigurationProvider = h.create(contextProvider);
      this.coroutineContextProvider = dagger.internal.d.b(com.stripe.android.core.injection.f.a(applicationContextModuleParam));
      // The logger provider is built from the analytics module created by the builder.
      this.loggerProvider = dagger.internal.d.b(com.stripe.android.core.injection.c.a(analyticsModuleParam, k.a()));
    }

    @Override
    public m.a a() {
      // Returns a new child builder on every call, bound to this component.
      return new c(self);
    }
  }

  /**
   * Child builder. Both the v0 and the `g.e` handler module must be set before `build()`.
   */
  private static final class c implements m.a {
    private final b_2 componentImpl;

    private v0 viewModelStoreOwner;

    private com.stripe.android.paymentsheet.paymentdatacollection.polling.g.e handlerModule;

    private c(b_2 componentImplParam) {
      this.componentImpl = componentImplParam;
    }

    @Override
    public c a(v0 viewModelStoreOwnerParam) {
      this.viewModelStoreOwner = Preconditions.b(viewModelStoreOwnerParam);
      return this;
    }

    @Override
    public c b(com.stripe.android.paymentsheet.paymentdatacollection.polling.g.e handlerModuleParam) {
      this.handlerModule = Preconditions.b(handlerModuleParam);
      return this;
    }

    @Override
    public m build() {
      // `build()` throws if either input is still null, checking the v0 first.
      Preconditions.checkBuilderRequirement(viewModelStoreOwner, v0.class);
      Preconditions.checkBuilderRequirement(handlerModule, com.stripe.android.paymentsheet.paymentdatacollection.polling.g.e.class);
      return new d(componentImpl, viewModelStoreOwner, handlerModule);
    }
  }

  private static final class d implements m {
    private final com.stripe.android.paymentsheet.paymentdatacollection.polling.g.e handlerModule;

    private final b_2 componentImpl;

    private final d self = this;

    private final v0 viewModelStoreOwner;

    private d(b_2 componentImplParam,
        v0 viewModelStoreOwnerParam, com.stripe.android.paymentsheet.paymentdatacollection.polling.g.e handlerModuleParam) {
      this.componentImpl = componentImplParam;
      this.viewModelStoreOwner = viewModelStoreOwnerParam;
      this.handlerModule = handlerModuleParam;
    }

    @Override
    public com.stripe.android.paymentsheet.paymentdatacollection.polling.g a() {
      // Each call builds a new poller and a new `polling.b`. The i0 is shared with the component.
      return new com.stripe.android.paymentsheet.paymentdatacollection.polling.g(handlerModule, componentImpl.createPoller(), new com.stripe.android.paymentsheet.paymentdatacollection.polling.b(), componentImpl.coroutineScope, viewModelStoreOwner);
    }
  }

  /**
   * Top-level builder. Every setter returns this builder for chaining, and a repeated call
   * replaces the earlier value.
   */
  private static final class a implements f.a {
    private Application application;

    private com.stripe.android.polling.c.a pollingConfig;

    private i0 coroutineScope;

    @Override
    public a b(Application application) {
      this.application = Preconditions.b(application);
      return this;
    }

    @Override
    public a c(com.stripe.android.polling.c.a pollingConfig) {
      this.pollingConfig = Preconditions.b(pollingConfig);
      return this;
    }

    @Override
    public a a(i0 coroutineScope) {
      this.coroutineScope = Preconditions.b(coroutineScope);
      return this;
    }

    @Override
    public f build() {
      // Throws on the first missing input, checked in the order Application, config, i0. Each
      // build creates new injection modules.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(pollingConfig, com.stripe.android.polling.c.a.class);
      Preconditions.checkBuilderRequirement(coroutineScope, i0.class);
      return new b_2(new com.stripe.android.core.injection.d(), new com.stripe.android.core.injection.a(), application, pollingConfig, coroutineScope);
    }
  }
}
