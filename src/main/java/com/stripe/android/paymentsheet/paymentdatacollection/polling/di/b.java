/*
 * Wires the polling graph. The builder `a` collects an Application, a polling config and an CoroutineDispatcher,
 * then creates `b_2`. Each `b_2.a()` returns a new `c` builder, which takes a SavedStateHandle and a `g.e`
 * module and builds `d`. Every `d.a()` creates a polling `g` with a new poller. The poller is
 * assembled on each call from a request handler, request factory, executor and publishable-key
 * function, all rebuilt from `createContext()`. The coroutine context, logger and configuration
 * come from providers set up once in `initialize`. All three builder inputs are required before
 * `build()`.
 */
package com.stripe.android.paymentsheet.paymentdatacollection.polling.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.PaymentConfiguration;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Entry point of the polling graph. The constructor is private, so the class is used only through
 * `builder()`, which returns a new builder each call.
 */
public final class b {
  private b() {
  }

  public static PollingComponent.Builder builder() {
    return new a();
  }

  private static final class b_2 implements PollingComponent {
    private final b_2 self = this;

    private final Application application;

    private final com.stripe.android.polling.IntentStatusPoller.Config pollingConfig;

    /**
     * Stored so that every `g` built by `d`, and the poller it receives, get the same CoroutineDispatcher given to
     * the builder.
     */
    private final CoroutineDispatcher coroutineScope;

    private Provider<Application> applicationProvider;

    private Provider<Context> contextProvider;

    private Provider<CoroutineContext> coroutineContextProvider;

    private Provider<com.stripe.android.core.Logger> loggerProvider;

    private Provider<PaymentConfiguration> paymentConfigurationProvider;

    private b_2(com.stripe.android.core.injection.CoroutineContextModule applicationContextModuleParam,
        com.stripe.android.core.injection.CoreCommonModule analyticsModuleParam, Application applicationParam,
        com.stripe.android.polling.IntentStatusPoller.Config pollingConfigParam, CoroutineDispatcher coroutineScopeParam) {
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
    private com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor createRequestExecutor() {
      return new com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor(loggerProvider.get(), coroutineContextProvider.get());
    }

    /**
     * The poller receives the configuration provider rather than a resolved value, together with
     * the config and CoroutineDispatcher that were given to the builder.
     */
    private com.stripe.android.polling.DefaultIntentStatusPoller createPoller() {
      return new com.stripe.android.polling.DefaultIntentStatusPoller(createApiRequestHandler(), paymentConfigurationProvider, pollingConfig, coroutineScope);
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
    private com.stripe.android.networking.StripeApiRepository createApiRequestHandler() {
      return new com.stripe.android.networking.StripeApiRepository(createContext(), createPublishableKeyProvider(), coroutineContextProvider.get(), l.provideProductUsage(), createRequestFactory(), createRequestExecutor(), loggerProvider.get());
    }

    private void initialize(final com.stripe.android.core.injection.CoroutineContextModule applicationContextModuleParam,
        final com.stripe.android.core.injection.CoreCommonModule analyticsModuleParam, final Application applicationParam,
        final com.stripe.android.polling.IntentStatusPoller.Config pollingConfigParam, final CoroutineDispatcher coroutineScopeParam) {
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // The order matters: the application provider feeds `j.create`, whose result feeds
      // `h.create`.
      this.contextProvider = j.create(applicationProvider);
      this.paymentConfigurationProvider = h.create(contextProvider);
      this.coroutineContextProvider = dagger.internal.DoubleCheck.provider(com.stripe.android.core.injection.CoroutineContextModule_ProvideWorkContextFactory.create(applicationContextModuleParam));
      // The logger provider is built from the analytics module created by the builder.
      this.loggerProvider = dagger.internal.DoubleCheck.provider(com.stripe.android.core.injection.CoreCommonModule_ProvideLoggerFactory.create(analyticsModuleParam, PollingViewModelModule_Companion_ProvidesEnableLoggingFactory.create()));
    }

    @Override
    public PollingViewModelSubcomponent.Builder getSubcomponentBuilder() {
      // Returns a new child builder on every call, bound to this component.
      return new c(self);
    }
  }

  /**
   * Child builder. Both the SavedStateHandle and the `g.e` handler module must be set before `build()`.
   */
  private static final class c implements PollingViewModelSubcomponent.Builder {
    private final b_2 componentImpl;

    private SavedStateHandle viewModelStoreOwner;

    private com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingViewModel.Args handlerModule;

    private c(b_2 componentImplParam) {
      this.componentImpl = componentImplParam;
    }

    @Override
    public c savedStateHandle(SavedStateHandle viewModelStoreOwnerParam) {
      this.viewModelStoreOwner = Preconditions.checkNotNull(viewModelStoreOwnerParam);
      return this;
    }

    @Override
    public c args(com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingViewModel.Args handlerModuleParam) {
      this.handlerModule = Preconditions.checkNotNull(handlerModuleParam);
      return this;
    }

    @Override
    public PollingViewModelSubcomponent build() {
      // `build()` throws if either input is still null, checking the SavedStateHandle first.
      Preconditions.checkBuilderRequirement(viewModelStoreOwner, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(handlerModule, com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingViewModel.Args.class);
      return new d(componentImpl, viewModelStoreOwner, handlerModule);
    }
  }

  private static final class d implements PollingViewModelSubcomponent {
    private final com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingViewModel.Args handlerModule;

    private final b_2 componentImpl;

    private final d self = this;

    private final SavedStateHandle viewModelStoreOwner;

    private d(b_2 componentImplParam,
        SavedStateHandle viewModelStoreOwnerParam, com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingViewModel.Args handlerModuleParam) {
      this.componentImpl = componentImplParam;
      this.viewModelStoreOwner = viewModelStoreOwnerParam;
      this.handlerModule = handlerModuleParam;
    }

    @Override
    public com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingViewModel getViewModel() {
      // Each call builds a new poller and a new `polling.b`. The CoroutineDispatcher is shared with the component.
      return new com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingViewModel(handlerModule, componentImpl.createPoller(), new com.stripe.android.paymentsheet.paymentdatacollection.polling.DefaultTimeProvider(), componentImpl.coroutineScope, viewModelStoreOwner);
    }
  }

  /**
   * Top-level builder. Every setter returns this builder for chaining, and a repeated call
   * replaces the earlier value.
   */
  private static final class a implements PollingComponent.Builder {
    private Application application;

    private com.stripe.android.polling.IntentStatusPoller.Config pollingConfig;

    private CoroutineDispatcher coroutineScope;

    @Override
    public a application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public a config(com.stripe.android.polling.IntentStatusPoller.Config pollingConfig) {
      this.pollingConfig = Preconditions.checkNotNull(pollingConfig);
      return this;
    }

    @Override
    public a ioDispatcher(CoroutineDispatcher coroutineScope) {
      this.coroutineScope = Preconditions.checkNotNull(coroutineScope);
      return this;
    }

    @Override
    public PollingComponent build() {
      // Throws on the first missing input, checked in the order Application, config, CoroutineDispatcher. Each
      // build creates new injection modules.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(pollingConfig, com.stripe.android.polling.IntentStatusPoller.Config.class);
      Preconditions.checkBuilderRequirement(coroutineScope, CoroutineDispatcher.class);
      return new b_2(new com.stripe.android.core.injection.CoroutineContextModule(), new com.stripe.android.core.injection.CoreCommonModule(), application, pollingConfig, coroutineScope);
    }
  }
}
