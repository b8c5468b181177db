/*
 * Builds a two-level dependency graph for the ACH data-collection screen. The builder `a` takes an
 * Application and creates the top-level `b_2`, which sets up its providers once in `initialize`.
 * The provider returned by `b_2.a()` makes a new `c` builder on every `get()`. Each `c` builder
 * collects a SavedStateHandle and an `f.b` module and builds a `d`. Every call to `d.a()` creates a new `f` from
 * the Application, the configuration provider and the SavedStateHandle (the served SDK's view model
 * takes no address helper). The
 * builder methods must be called before `build()`.
 */
package com.stripe.android.paymentsheet.paymentdatacollection.ach.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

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
  public static USBankAccountFormComponent.Builder builder() {
    return new a();
  }

  private b() {
  }

  /**
   * Top-level builder holding the one required input, the Application.
   */
  private static final class a implements USBankAccountFormComponent.Builder {
    private Application application;

    @Override
    public a application(Application application) {
      // Returns this builder so calls can be chained. Calling it again replaces the Application
      // set earlier.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public USBankAccountFormComponent build() {
      // Throws if no Application was set. Each build creates new module instances, so two
      // components built here share no providers.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new b_2(new com.stripe.android.core.injection.CoroutineContextModule(), new USBankAccountFormViewModelModule(), application);
    }
  }

  private static final class b_2 implements USBankAccountFormComponent {
    private final USBankAccountFormViewModelModule module;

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

    private Provider<USBankAccountFormViewModelSubcomponent.Builder> subcomponentBuilderProvider;

    private b_2(com.stripe.android.core.injection.CoroutineContextModule applicationContextModuleParam,
        USBankAccountFormViewModelModule moduleParam, Application applicationParam) {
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
      return USBankAccountFormViewModelModule_ProvidesAppContextFactory.providesAppContext(module, application);
    }

    /**
     * Derives Resources from a new `createContext()` call on every use. Nothing is held between
     * calls.
     */
    private Resources createResources() {
      return USBankAccountFormViewModelModule_ProvidesResourcesFactory.providesResources(module, createContext());
    }

    private void initialize(final com.stripe.android.core.injection.CoroutineContextModule applicationContextModuleParam,
        final USBankAccountFormViewModelModule moduleParam, final Application applicationParam) {
      // Each `get()` returns a new `c`, so values set on one child builder never reach another.
      this.subcomponentBuilderProvider = new Provider<USBankAccountFormViewModelSubcomponent.Builder>() {
        @Override
        public USBankAccountFormViewModelSubcomponent.Builder get() {
          return new c(self);
        }
      };
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // The order matters: the application provider feeds the context provider, which feeds the
      // configuration provider. Each one must exist before it is passed to the next.
      this.contextProvider = USBankAccountFormViewModelModule_ProvidesAppContextFactory.create(moduleParam, applicationProvider);
      this.paymentConfigurationProvider = USBankAccountFormViewModelModule_ProvidePaymentConfigurationFactory.create(moduleParam, contextProvider);
      this.coroutineContextProvider = dagger.internal.DoubleCheck.provider(com.stripe.android.core.injection.CoroutineContextModule_ProvideWorkContextFactory.create(applicationContextModuleParam));
    }

    @Override
    public Provider<USBankAccountFormViewModelSubcomponent.Builder> getSubComponentBuilderProvider() {
      // Returns the same Provider object every time; new child builders come from its `get()`.
      return subcomponentBuilderProvider;
    }
  }

  /**
   * Child builder. Both the SavedStateHandle and the `f.b` module must be set before `build()`.
   */
  private static final class c implements USBankAccountFormViewModelSubcomponent.Builder {
    private final b_2 componentImpl;

    private SavedStateHandle viewModelStoreOwner;

    private com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel.Args module;

    private c(b_2 componentImplParam) {
      this.componentImpl = componentImplParam;
    }

    @Override
    public c savedStateHandle(SavedStateHandle viewModelStoreOwnerParam) {
      this.viewModelStoreOwner = Preconditions.checkNotNull(viewModelStoreOwnerParam);
      return this;
    }

    @Override
    public c configuration(com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel.Args moduleParam) {
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    @Override
    public USBankAccountFormViewModelSubcomponent build() {
      // `build()` throws if either input is still null, checking the SavedStateHandle first.
      Preconditions.checkBuilderRequirement(viewModelStoreOwner, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(module, com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel.Args.class);
      return new d(componentImpl, viewModelStoreOwner, module);
    }
  }

  private static final class d implements USBankAccountFormViewModelSubcomponent {
    private final b_2 componentImpl;

    private final d self = this;

    private final SavedStateHandle viewModelStoreOwner;

    private final com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel.Args dataCollectionModule;

    private d(b_2 componentImplParam,
        SavedStateHandle viewModelStoreOwnerParam, com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel.Args dataCollectionModuleParam) {
      this.componentImpl = componentImplParam;
      this.dataCollectionModule = dataCollectionModuleParam;
      this.viewModelStoreOwner = viewModelStoreOwnerParam;
    }

    @Override
    public com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel getViewModel() {
      // Each call builds a new `f`. The configuration is passed as a provider, so it is resolved
      // inside `f` and not here.
      return new com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel(dataCollectionModule, componentImpl.application, componentImpl.paymentConfigurationProvider, viewModelStoreOwner);
    }
  }
}
