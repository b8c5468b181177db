/*
 * Builds the dependency graph behind the address element from a Context and the activity args. A
 * builder checks that both inputs were set, then creates a root component whose initialize() sets
 * up shared providers in dependency order; most are cached so the first object made is reused. The
 * root hands out builders for three child components. Each child keeps a reference to the root, so
 * it reuses the root's cached objects (address repository, analytics listener, autocomplete
 * repository, Resources, coroutine context) and adds its own per-instance inputs.
 */
package com.stripe.android.paymentsheet.injection;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.stripe.android.model.StripeIntent;
import com.stripe.android.paymentsheet.addresselement.AddressElementActivityContract$Args;
import com.stripe.android.ui.core.elements.r1;
import com.stripe.android.uicore.elements.IdentifierSpec;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import kotlin.coroutines.CoroutineContext;

public final class DaggerAddressElementComponent {
  private DaggerAddressElementComponent() {
  }

  /**
   * Returns a new builder on every call; both a(context) and b(args) must be called before
   * build(), in either order.
   */
  public static com.stripe.android.paymentsheet.injection.a.a_2 builder() {
    return new AddressElementComponentBuilderImpl();
  }

  /**
   * Holds the two required inputs until build(); each setter returns this so calls can be chained.
   */
  private static final class AddressElementComponentBuilderImpl implements com.stripe.android.paymentsheet.injection.a.a_2 {
    private Context context;

    private AddressElementActivityContract$Args args;

    @Override
    public AddressElementComponentBuilderImpl a(Context context) {
      // A null Context is rejected here with a NullPointerException instead of later at build().
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AddressElementComponentBuilderImpl b(AddressElementActivityContract$Args args) {
      this.args = Preconditions.checkNotNull(args);
      return this;
    }

    @Override
    public com.stripe.android.paymentsheet.injection.a build() {
      // Throws IllegalStateException naming the missing type if a setter was never called; for
      // example, calling only a(context) and then build() fails on the args.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(args, AddressElementActivityContract$Args.class);
      // New module instances are created for each root, so two built roots share no module state.
      return new AddressElementComponentImpl(new com.stripe.android.core.injection.d(), new com.stripe.android.core.injection.a(), new com.stripe.android.paymentsheet.injection.c(), context, args);
    }
  }

  /**
   * Carries only the parent reference, so build() needs no further input and each call creates a
   * new child tied to the same root.
   */
  private static final class ViewModelSubcomponentBuilderImpl implements o0.a {
    private final AddressElementComponentImpl parent;

    private ViewModelSubcomponentBuilderImpl(AddressElementComponentImpl parent) {
      this.parent = parent;
    }

    @Override
    public o0 build() {
      return new ViewModelSubcomponentImpl(parent);
    }
  }

  /**
   * Both an Application and view model args are required before build(); the resulting child
   * combines them with the root's cached objects.
   */
  private static final class AddressElementSubcomponentBuilderImpl implements com.stripe.android.paymentsheet.injection.h.a {
    private final AddressElementComponentImpl parent;

    private Application application;

    private com.stripe.android.paymentsheet.addresselement.i.c viewModelArgs;

    private AddressElementSubcomponentBuilderImpl(AddressElementComponentImpl parent) {
      this.parent = parent;
    }

    @Override
    public AddressElementSubcomponentBuilderImpl b(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AddressElementSubcomponentBuilderImpl a(
        com.stripe.android.paymentsheet.addresselement.i.c viewModelArgs) {
      this.viewModelArgs = Preconditions.checkNotNull(viewModelArgs);
      return this;
    }

    @Override
    public com.stripe.android.paymentsheet.injection.h build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(viewModelArgs, com.stripe.android.paymentsheet.addresselement.i.c.class);
      return new AddressElementSubcomponentImpl(parent, application, viewModelArgs);
    }
  }

  /**
   * Of the six inputs, formArgs, initialValues, coroutineScope and clientSecret are null-checked
   * and required at build(), while fieldValues and stripeIntent may be left unset and then reach
   * the form helper as null.
   */
  private static final class FormSubcomponentBuilderImpl implements com.stripe.android.ui.core.injection.c.a {
    private final AddressElementComponentImpl parent;

    private r1 formArgs;

    private Map<IdentifierSpec, String> initialValues;

    private Map<IdentifierSpec, String> fieldValues;

    private kotlinx.coroutines.m0 coroutineScope;

    private StripeIntent stripeIntent;

    private String clientSecret;

    private FormSubcomponentBuilderImpl(AddressElementComponentImpl parent) {
      this.parent = parent;
    }

    @Override
    public FormSubcomponentBuilderImpl c(r1 formArgs) {
      this.formArgs = Preconditions.checkNotNull(formArgs);
      return this;
    }

    @Override
    public FormSubcomponentBuilderImpl a(Map<IdentifierSpec, String> initialValues) {
      this.initialValues = Preconditions.checkNotNull(initialValues);
      return this;
    }

    @Override
    public FormSubcomponentBuilderImpl b(String clientSecret) {
      this.clientSecret = Preconditions.checkNotNull(clientSecret);
      return this;
    }

    @Override
    public FormSubcomponentBuilderImpl e(Map<IdentifierSpec, String> fieldValues) {
      // There is no null check here, unlike the required setters; a null map is stored and passed
      // on as is.
      this.fieldValues = fieldValues;
      return this;
    }

    @Override
    public FormSubcomponentBuilderImpl f(StripeIntent stripeIntent) {
      this.stripeIntent = stripeIntent;
      return this;
    }

    @Override
    public FormSubcomponentBuilderImpl d(kotlinx.coroutines.m0 coroutineScope) {
      this.coroutineScope = Preconditions.checkNotNull(coroutineScope);
      return this;
    }

    @Override
    public com.stripe.android.ui.core.injection.c build() {
      Preconditions.checkBuilderRequirement(formArgs, r1.class);
      Preconditions.checkBuilderRequirement(initialValues, Map.class);
      Preconditions.checkBuilderRequirement(coroutineScope, kotlinx.coroutines.m0.class);
      Preconditions.checkBuilderRequirement(clientSecret, String.class);
      return new FormSubcomponentImpl(parent, formArgs, initialValues, fieldValues, coroutineScope, stripeIntent, clientSecret);
    }
  }

  /**
   * Owns the cached providers shared by every child component built from it; child builders
   * receive this instance as their parent.
   */
  private static final class AddressElementComponentImpl implements com.stripe.android.paymentsheet.injection.a {
    /**
     * The anonymous providers below pass this reference to child builders, so every child built
     * later points at this same root.
     */
    private final AddressElementComponentImpl self = this;

    private final AddressElementActivityContract$Args args;

    private final Context context;

    private Provider<com.stripe.android.paymentsheet.addresselement.b> addressRepositoryProvider;

    private Provider<o0.a> viewModelSubcomponentBuilderProvider;

    private Provider<com.stripe.android.paymentsheet.injection.h.a> addressElementSubcomponentBuilderProvider;

    private Provider<com.stripe.android.core.c> loggerProvider;

    private Provider<Context> contextProvider;

    private Provider<Boolean> flagProvider;

    private Provider<AddressElementActivityContract$Args> argsProvider;

    private Provider<CoroutineContext> coroutineContextProvider;

    private Provider<com.stripe.android.core.networking.g> stripeNetworkClientProvider;

    private Provider<String> stringProvider;

    private Provider<com.stripe.android.core.networking.d> connectionFactoryProvider;

    private Provider<com.stripe.android.paymentsheet.addresselement.analytics.c> analyticsReporterProvider;

    private Provider<com.stripe.android.paymentsheet.addresselement.analytics.b> analyticsListenerProvider;

    private Provider<com.stripe.android.ui.core.injection.c.a> formSubcomponentBuilderProvider;

    private Provider<com.stripe.android.ui.core.elements.autocomplete.b> autocompleteRepositoryProvider;

    private Provider<Resources> resourcesProvider;

    private AddressElementComponentImpl(com.stripe.android.core.injection.d applicationContextModuleParam,
        com.stripe.android.core.injection.a analyticsModuleParam,
        com.stripe.android.paymentsheet.injection.c addressElementModuleParam,
        Context contextParam, AddressElementActivityContract$Args argsParam) {
      this.args = argsParam;
      this.context = contextParam;
      // These two must be assigned before initialize(), because providers built there take
      // contextProvider and argsProvider by reference and would otherwise capture null.
      this.contextProvider = InstanceFactory.create(contextParam);
      this.argsProvider = InstanceFactory.create(argsParam);
      initialize(applicationContextModuleParam, analyticsModuleParam, addressElementModuleParam, contextParam, argsParam);


    }

    private void initialize(final com.stripe.android.core.injection.d applicationContextModuleParam,
        final com.stripe.android.core.injection.a analyticsModuleParam,
        final com.stripe.android.paymentsheet.injection.c addressElementModuleParam, final Context contextParam,
        final AddressElementActivityContract$Args argsParam) {
      // DoubleCheck caches the first result, so every later get() returns the same repository,
      // including calls from child components.
      this.addressRepositoryProvider = DoubleCheck.provider(com.stripe.android.paymentsheet.addresselement.c.a());
      // Not cached: each get() returns a new builder, so separate callers never share builder
      // state.
      this.viewModelSubcomponentBuilderProvider = new Provider<o0.a>() {
        @Override
        public o0.a get(
            ) {
          return new ViewModelSubcomponentBuilderImpl(self);
        }
      };
      this.addressElementSubcomponentBuilderProvider = new Provider<com.stripe.android.paymentsheet.injection.h.a>() {
        @Override
        public com.stripe.android.paymentsheet.injection.h.a get() {
          return new AddressElementSubcomponentBuilderImpl(self);
        }
      };
      // Assignment order matters because each provider receives its dependencies as they are at
      // this moment: flagProvider must exist before loggerProvider, and loggerProvider and
      // coroutineContextProvider must exist before the network client provider.
      this.flagProvider = DoubleCheck.provider(w0.a());
      this.loggerProvider = DoubleCheck.provider(com.stripe.android.core.injection.c.a(analyticsModuleParam, flagProvider));
      this.coroutineContextProvider = DoubleCheck.provider(com.stripe.android.core.injection.f.a(applicationContextModuleParam));
      // Unlike its neighbours, this provider is not wrapped in DoubleCheck, so the root keeps no
      // cached client; its only consumer here is the cached analytics reporter.
      this.stripeNetworkClientProvider = com.stripe.android.core.networking.h.a(loggerProvider, coroutineContextProvider);
      // Derived from the args and cached, so the connection factory that consumes it sees one
      // value per root.
      this.stringProvider = DoubleCheck.provider(com.stripe.android.paymentsheet.injection.g.a(addressElementModuleParam, argsProvider));
      this.connectionFactoryProvider = DoubleCheck.provider(com.stripe.android.paymentsheet.injection.d.a(addressElementModuleParam, contextProvider, stringProvider));
      // Depends on the network client, the connection factory and the coroutine context, so all
      // three must be assigned above this line.
      this.analyticsReporterProvider = DoubleCheck.provider(com.stripe.android.paymentsheet.addresselement.analytics.d.a(stripeNetworkClientProvider, connectionFactoryProvider, coroutineContextProvider));
      this.analyticsListenerProvider = DoubleCheck.provider(com.stripe.android.paymentsheet.injection.e.a(addressElementModuleParam, analyticsReporterProvider));
      this.formSubcomponentBuilderProvider = new Provider<com.stripe.android.ui.core.injection.c.a>() {
        @Override
        public com.stripe.android.ui.core.injection.c.a get() {
          return new FormSubcomponentBuilderImpl(self);
        }
      };
      // Cached per root, so every view model child built from this root gets the same autocomplete
      // repository.
      this.autocompleteRepositoryProvider = DoubleCheck.provider(com.stripe.android.paymentsheet.injection.f.a(addressElementModuleParam, contextProvider, argsProvider));
      this.resourcesProvider = DoubleCheck.provider(com.stripe.android.ui.core.forms.resources.injection.b.a(contextProvider));
    }

    @Override
    public com.stripe.android.paymentsheet.addresselement.e a() {
      // Each call creates a new e from the cached address repository; the two builder providers
      // are passed, not builders, so builders are only created when get() is called on them.
      return new com.stripe.android.paymentsheet.addresselement.e(addressRepositoryProvider.get(), viewModelSubcomponentBuilderProvider, addressElementSubcomponentBuilderProvider);
    }
  }

  /**
   * Pairs per-instance inputs (application, viewModelArgs) with objects cached on the root.
   */
  private static final class AddressElementSubcomponentImpl implements com.stripe.android.paymentsheet.injection.h {
    private final AddressElementComponentImpl parent;

    private final AddressElementSubcomponentImpl self = this;

    private final Application application;

    private final com.stripe.android.paymentsheet.addresselement.i.c viewModelArgs;

    private AddressElementSubcomponentImpl(AddressElementComponentImpl parent, Application application,
        com.stripe.android.paymentsheet.addresselement.i.c viewModelArgs) {
      this.parent = parent;
      this.viewModelArgs = viewModelArgs;
      this.application = application;
    }

    @Override
    public com.stripe.android.paymentsheet.addresselement.i a() {
      // Each call constructs a new i; the args, address repository, autocomplete repository and
      // analytics listener are the root's shared instances, while application and viewModelArgs
      // belong to this child.
      return new com.stripe.android.paymentsheet.addresselement.i(parent.args, parent.addressRepositoryProvider.get(), parent.autocompleteRepositoryProvider.get(), viewModelArgs, parent.analyticsListenerProvider.get(), application);
    }
  }

  private static final class ViewModelSubcomponentImpl implements o0 {
    private final AddressElementComponentImpl parent;

    private final ViewModelSubcomponentImpl self = this;

    private ViewModelSubcomponentImpl(AddressElementComponentImpl parent) {
      this.parent = parent;
    }

    @Override
    public com.stripe.android.paymentsheet.addresselement.l a() {
      // The form builder provider is passed on as is, so each new form builder is only created
      // when that provider's get() is called.
      return new com.stripe.android.paymentsheet.addresselement.l(parent.args, parent.addressRepositoryProvider.get(), parent.analyticsListenerProvider.get(), parent.formSubcomponentBuilderProvider);
    }
  }

  /**
   * Stores the builder's inputs and builds a new form helper chain on every call to a().
   */
  private static final class FormSubcomponentImpl implements com.stripe.android.ui.core.injection.c {
    private final AddressElementComponentImpl parent;

    private final FormSubcomponentImpl self = this;

    private final r1 formArgs;

    private final Map<IdentifierSpec, String> initialValues;

    private final Map<IdentifierSpec, String> fieldValues;

    private final StripeIntent stripeIntent;

    private final String clientSecret;

    private FormSubcomponentImpl(AddressElementComponentImpl parent, r1 formArgs,
        Map<IdentifierSpec, String> initialValues, Map<IdentifierSpec, String> fieldValues,
        kotlinx.coroutines.m0 coroutineScope, StripeIntent stripeIntent, String clientSecret) {
      this.parent = parent;
      this.formArgs = formArgs;
      this.clientSecret = clientSecret;
      this.stripeIntent = stripeIntent;
      this.initialValues = initialValues;
      this.fieldValues = fieldValues;


    }

    @Override
    public com.stripe.android.ui.core.f a() {
      // Each call creates a new form helper, so no helper is shared between calls.
      return new com.stripe.android.ui.core.f(formArgs, createFormHelper());
    }

    private com.stripe.android.ui.core.forms.b createFormHelper() {
      // stripeIntent and fieldValues may be null here, since the builder did not require them.
      return com.stripe.android.ui.core.injection.b.a(createAddressHelper(), parent.context, clientSecret, stripeIntent, initialValues, fieldValues);
    }

    private com.stripe.android.uicore.address.a createAddressHelper() {
      // A new address helper is built for each form helper, using the root's cached Resources and
      // coroutine context.
      return new com.stripe.android.uicore.address.a(parent.resourcesProvider.get(), parent.coroutineContextProvider.get());
    }
  }
}
