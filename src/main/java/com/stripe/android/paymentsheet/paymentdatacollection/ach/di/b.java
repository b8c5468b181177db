/*
 * Builds a two-level dependency graph for the ACH data-collection screen. The builder `a` takes an
 * Application and creates the top-level `b_2`, which sets up its providers once in `initialize`.
 * The provider returned by `b_2.a()` makes a new `c` builder on every `get()`. Each `c` builder
 * collects a v0 and an `f.b` module and builds a `d`. Every call to `d.a()` creates a new `f` from
 * the Application, the configuration provider, the v0 and a freshly made address helper. The
 * builder methods must be called before `build()`.
 */
package com.stripe.android.paymentsheet.paymentdatacollection.ach.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.v0;

import com.stripe.android.PaymentConfiguration;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * Entry point of the graph. The constructor is private, so callers only ever use `builder()`,
 * which returns a new builder on each call.
 */
public final class b {
  public static f.a builder() {
    return new a();
  }

  private b() {
  }

  /**
   * Top-level builder holding the one required input, the Application.
   */
  private static final class a implements f.a {
    private Application application;

    @Override
    public a b(Application application) {
      // Returns this builder so calls can be chained. Calling it again replaces the Application
      // set earlier.
      this.application = Preconditions.b(application);
      return this;
    }

    @Override
    public f build() {
      // Throws if no Application was set. Each build creates new module instances, so two
      // components built here share no providers.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new b_2(new com.stripe.android.core.injection.d(), new g(), application);
    }
  }

  private static final class b_2 implements f {
    private final g module;

    private final Application application;

    /**
     * Kept so the anonymous provider in `initialize` can pass this component to every `c` builder
     * it creates.
     */
    private final b_2 self = this;

    private Provider<Application> applicationProvider;

    private Provider<PaymentConfiguration> paymentConfigurationProvider;

    private Provider<CoroutineContext> coroutineContextProvider;

    private Provider<Context> contextProvider;

    private Provider<k.a> subcomponentBuilderProvider;

    private b_2(com.stripe.android.core.injection.d applicationContextModuleParam,
        g moduleParam, Application applicationParam) {
      this.application = applicationParam;
      this.module = moduleParam;
      // The fields are assigned before `initialize`, so the later `createContext` and
      // `createResources` calls, which read `module` and `application`, see set values.
      initialize(applicationContextModuleParam, moduleParam, applicationParam);
    }

    /**
     * Gets a Context from a direct `i.c` call each time rather than through `contextProvider`.
     * Resources and the address helper use this path, while `paymentConfigurationProvider` uses
     * the provider chain.
     */
    private Context createContext() {
      return i.c(module, application);
    }

    /**
     * Derives Resources from a new `createContext()` call on every use. Nothing is held between
     * calls.
     */
    private Resources createResources() {
      return j.a(module, createContext());
    }

    private void initialize(final com.stripe.android.core.injection.d applicationContextModuleParam,
        final g moduleParam, final Application applicationParam) {
      // Each `get()` returns a new `c`, so values set on one child builder never reach another.
      this.subcomponentBuilderProvider = new Provider<k.a>() {
        @Override
        public k.a get() {
          return new c(self);
        }
      };
      this.applicationProvider = InstanceFactory.a(applicationParam);
      // The order matters: the application provider feeds the context provider, which feeds the
      // configuration provider. Each one must exist before it is passed to the next.
      this.contextProvider = i.a(moduleParam, applicationProvider);
      this.paymentConfigurationProvider = h.a(moduleParam, contextProvider);
      this.coroutineContextProvider = dagger.internal.d.b(com.stripe.android.core.injection.f.a(applicationContextModuleParam));
    }

    @Override
    public Provider<k.a> a() {
      // Returns the same Provider object every time; new child builders come from its `get()`.
      return subcomponentBuilderProvider;
    }
  }

  /**
   * Child builder. Both the v0 and the `f.b` module must be set before `build()`.
   */
  private static final class c implements k.a {
    private final b_2 componentImpl;

    private v0 viewModelStoreOwner;

    private com.stripe.android.paymentsheet.paymentdatacollection.ach.f.b module;

    private c(b_2 componentImplParam) {
      this.componentImpl = componentImplParam;
    }

    @Override
    public c a(v0 viewModelStoreOwnerParam) {
      this.viewModelStoreOwner = Preconditions.b(viewModelStoreOwnerParam);
      return this;
    }

    @Override
    public c b(com.stripe.android.paymentsheet.paymentdatacollection.ach.f.b moduleParam) {
      this.module = Preconditions.b(moduleParam);
      return this;
    }

    @Override
    public k build() {
      // `build()` throws if either input is still null, checking the v0 first.
      Preconditions.checkBuilderRequirement(viewModelStoreOwner, v0.class);
      Preconditions.checkBuilderRequirement(module, com.stripe.android.paymentsheet.paymentdatacollection.ach.f.b.class);
      return new d(componentImpl, viewModelStoreOwner, module);
    }
  }

  private static final class d implements k {
    private final b_2 componentImpl;

    private final d self = this;

    private final v0 viewModelStoreOwner;

    private final com.stripe.android.paymentsheet.paymentdatacollection.ach.f.b dataCollectionModule;

    private d(b_2 componentImplParam,
        v0 viewModelStoreOwnerParam, com.stripe.android.paymentsheet.paymentdatacollection.ach.f.b dataCollectionModuleParam) {
      this.componentImpl = componentImplParam;
      this.dataCollectionModule = dataCollectionModuleParam;
      this.viewModelStoreOwner = viewModelStoreOwnerParam;
    }

    /**
     * Makes a new helper on every call, with Resources derived again and the coroutine context
     * taken from the top-level provider.
     */
    private com.stripe.android.uicore.address.a createAddressHelper() {
      return new com.stripe.android.uicore.address.a(componentImpl.createResources(), componentImpl.coroutineContextProvider.get());
    }

    @Override
    public com.stripe.android.paymentsheet.paymentdatacollection.ach.f a() {
      // Each call builds a new `f`. The configuration is passed as a provider, so it is resolved
      // inside `f` and not here.
      return new com.stripe.android.paymentsheet.paymentdatacollection.ach.f(dataCollectionModule, componentImpl.application, componentImpl.paymentConfigurationProvider, viewModelStoreOwner, createAddressHelper());
    }
  }
}
