/*
 * Builds the PaymentSheet dependency graph: factory() gives a builder that needs only an
 * Application and then creates PaymentSheetComponentImpl, whose initialize() assigns every shared
 * provider in one pass. The component hands out builders for four kinds of subcomponent (payment
 * sheet, form, Link, Link analytics). Each builder and each subcomponent keeps a reference to that
 * component and reads its provider fields directly. Subcomponents add the values passed to their
 * own builders and may create more providers of their own in an initialize() step. Builders that
 * take inputs check in build() that each one was set, so no subcomponent is created with a missing
 * input.
 */
package com.stripe.android.paymentsheet.injection;

import android.app.Application;
import android.content.res.Resources;

import com.stripe.android.PaymentConfiguration;
import com.stripe.android.core.utils.DurationProvider;
import com.stripe.android.googlepaylauncher.GooglePayEnvironment;
import com.stripe.android.link.LinkConfiguration;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.paymentsheet.PaymentSheet$CustomerConfiguration;
import com.stripe.android.paymentsheet.PaymentSheetViewModel;
import com.stripe.android.paymentsheet.analytics.EventReporter;
import com.stripe.android.paymentsheet.paymentdatacollection.FormArguments;

import java.util.Locale;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DaggerPaymentSheetComponent {
    private DaggerPaymentSheetComponent() {
    }

    /**
     * Each call returns a fresh builder, and each build() makes a new PaymentSheetComponentImpl,
     * so graphs built separately share no providers.
     */
    public static c1.a factory() {
        return new ComponentBuilder();
    }

    private static final class ComponentBuilder implements c1.a {
        private Application application;

        @Override
        public ComponentBuilder b(Application application) {
            this.application = dagger.internal.Preconditions.b(application);
            return this;
        }

        @Override
        public c1 build() {
            // build() refuses to run until an Application has been supplied:
            // checkBuilderRequirement throws IllegalStateException while the field is still null.
            dagger.internal.Preconditions.checkBuilderRequirement(application, Application.class);
            // The three objects passed ahead of the Application are created new here, so each
            // component gets its own instances of them. They must stay in the order of the
            // constructor parameters googlePayModule, coroutineContextModule and analyticsModule.
            return new PaymentSheetComponentImpl(new com.stripe.android.googlepaylauncher.injection.f(), new com.stripe.android.core.injection.d(), new com.stripe.android.core.injection.a(), application);
        }
    }

    /**
     * Collects the arguments and the viewModelStoreOwner for one payment sheet screen, in either
     * order, then creates a PaymentSheetSubcomponentImpl tied to the parent component.
     */
    private static final class PaymentSheetSubcomponentBuilder implements k1.a {
        private final PaymentSheetComponentImpl componentImpl;

        private h1 viewModelArguments;

        private androidx.lifecycle.v0 viewModelStoreOwner;

        private PaymentSheetSubcomponentBuilder(PaymentSheetComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }

        @Override
        public PaymentSheetSubcomponentBuilder a(androidx.lifecycle.v0 viewModelStoreOwner) {
            this.viewModelStoreOwner = dagger.internal.Preconditions.b(viewModelStoreOwner);
            return this;
        }

        @Override
        public PaymentSheetSubcomponentBuilder b(h1 paymentSheetContractV2Args) {
            this.viewModelArguments = dagger.internal.Preconditions.b(paymentSheetContractV2Args);
            return this;
        }

        @Override
        public k1 build() {
            // Both inputs are required, and the arguments are checked before the owner, so build()
            // throws on whichever one is found missing first.
            dagger.internal.Preconditions.checkBuilderRequirement(viewModelArguments, h1.class);
            dagger.internal.Preconditions.checkBuilderRequirement(viewModelStoreOwner, androidx.lifecycle.v0.class);
            return new PaymentSheetSubcomponentImpl(componentImpl, viewModelArguments, viewModelStoreOwner);
        }
    }

    /**
     * Collects FormArguments and the enabled Boolean flow for one form. The component's
     * formSubcomponentBuilderProvider returns a new builder of this kind on every get().
     */
    private static final class FormSubcomponentBuilder implements n0.a {
        private final PaymentSheetComponentImpl componentImpl;

        private FormArguments arguments;

        private kotlinx.coroutines.flow.g<Boolean> enabledFlow;

        private FormSubcomponentBuilder(PaymentSheetComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }

        @Override
        public FormSubcomponentBuilder a(FormArguments arguments) {
            this.arguments = dagger.internal.Preconditions.b(arguments);
            return this;
        }

        @Override
        public FormSubcomponentBuilder b(kotlinx.coroutines.flow.g<Boolean> enabledFlow) {
            this.enabledFlow = dagger.internal.Preconditions.b(enabledFlow);
            return this;
        }

        @Override
        public n0 build() {
            dagger.internal.Preconditions.checkBuilderRequirement(arguments, FormArguments.class);
            // enabledFlow is required just like arguments, so build() throws if either setter was
            // skipped.
            dagger.internal.Preconditions.checkBuilderRequirement(enabledFlow, kotlinx.coroutines.flow.g.class);
            return new FormSubcomponentImpl(componentImpl, arguments, enabledFlow);
        }
    }

    /**
     * Takes the LinkConfiguration that one Link subcomponent closes over. A fresh builder comes
     * out of linkSubcomponentBuilderProvider on each get(), so each configuration gets its own
     * LinkSubcomponentImpl and its own set of Link providers.
     */
    private static final class LinkSubcomponentBuilder implements com.stripe.android.link.injection.b.a {
        private final PaymentSheetComponentImpl componentImpl;

        private LinkConfiguration configuration;

        @Override
        public LinkSubcomponentBuilder a(LinkConfiguration configuration) {
            this.configuration = dagger.internal.Preconditions.b(configuration);
            return this;
        }

        @Override
        public com.stripe.android.link.injection.b build() {
            dagger.internal.Preconditions.checkBuilderRequirement(configuration, LinkConfiguration.class);
            return new LinkSubcomponentImpl(componentImpl, configuration);
        }

        private LinkSubcomponentBuilder(PaymentSheetComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Needs nothing beyond the parent component, so build() has no check to fail and returns a new
     * LinkAnalyticsSubcomponentImpl on each call.
     */
    private static final class LinkAnalyticsSubcomponentBuilder implements com.stripe.android.link.injection.a.a_2 {
        private final PaymentSheetComponentImpl componentImpl;

        @Override
        public com.stripe.android.link.injection.a build() {
            return new LinkAnalyticsSubcomponentImpl(componentImpl);
        }

        private LinkAnalyticsSubcomponentBuilder(PaymentSheetComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Holds one form's arguments and enabled flow, which it combines with the component's shared
     * providers whenever a forms.e is requested.
     */
    private static final class FormSubcomponentImpl implements n0 {
        private final PaymentSheetComponentImpl componentImpl;

        private final FormSubcomponentImpl formSubcomponent = this;

        private final FormArguments formArguments;

        private final kotlinx.coroutines.flow.g<Boolean> enabledFlow;

        private FormSubcomponentImpl(PaymentSheetComponentImpl componentImpl, FormArguments formArguments, kotlinx.coroutines.flow.g<Boolean> enabledFlow) {
            this.componentImpl = componentImpl;
            this.formArguments = formArguments;
            this.enabledFlow = enabledFlow;
        }

        @Override
        public com.stripe.android.paymentsheet.forms.e a() {
            // Each call builds a new forms.e from the Application, the arguments and flow fixed at
            // build time, the component's form resources and a new address helper.
            return new com.stripe.android.paymentsheet.forms.e(componentImpl.application, formArguments, componentImpl.formResourcesProvider.get(), createAddressHelper(), enabledFlow);
        }

        private com.stripe.android.uicore.address.a createAddressHelper() {
            // The address helper is rebuilt on every call from the component's Resources and
            // CoroutineContext providers.
            return new com.stripe.android.uicore.address.a(componentImpl.resourcesProvider.get(), componentImpl.coroutineContextProvider.get());
        }
    }

    /**
     * Produces the PaymentSheetViewModel for one screen. The constructor stores args and owner and
     * then runs initialize(), which adds launcher providers that belong to this subcomponent only.
     */
    private static final class PaymentSheetSubcomponentImpl implements k1 {
        private final PaymentSheetComponentImpl componentImpl;

        private final PaymentSheetSubcomponentImpl selfRef = this;

        private final h1 args;

        private final androidx.lifecycle.v0 viewModelStoreOwner;

        private javax.inject.Provider<com.stripe.android.googlepaylauncher.injection.h> googlePayLauncherProvider;

        private javax.inject.Provider<com.stripe.android.payments.paymentlauncher.e> paymentLauncherFactoryProvider;

        private com.stripe.android.payments.paymentlauncher.g paymentLauncherFactory;

        private com.stripe.android.googlepaylauncher.g googlePayLauncherFactory;

        /**
         * Builds the payment launcher and Google Pay launcher chains from component providers.
         * They live on this subcomponent, not the component, so every PaymentSheetSubcomponentImpl
         * builds its own chain. The casts to raw javax.inject.Provider switch off generic type
         * checking for those arguments.
         */
        private void initialize(h1 args, androidx.lifecycle.v0 viewModelStoreOwner) {
            this.paymentLauncherFactory = com.stripe.android.payments.paymentlauncher.g.a(componentImpl.booleanFlagProvider, componentImpl.productUsageProvider);
            this.paymentLauncherFactoryProvider = com.stripe.android.payments.paymentlauncher.f.b(paymentLauncherFactory);
            this.googlePayLauncherFactory = com.stripe.android.googlepaylauncher.g.a((javax.inject.Provider) componentImpl.applicationProvider, componentImpl.googlePayLauncherFactory, componentImpl.analyticsRequestFactoryProvider, (javax.inject.Provider) componentImpl.apiRequestExecutorProvider);
            this.googlePayLauncherProvider = com.stripe.android.googlepaylauncher.injection.i.b(googlePayLauncherFactory);
        }

        @Override
        public PaymentSheetViewModel a() {
            // Every call builds a new PaymentSheetViewModel from values read at call time. The
            // args pass through i1.a, and the PaymentConfiguration provider goes in as a provider
            // via DoubleCheck.a, not as a resolved value. The form builder provider is also passed
            // as a provider; each get() on it yields a new FormSubcomponentBuilder. The Link
            // launcher is fetched twice, once here and once inside createPaymentSheetLauncher().
            return new PaymentSheetViewModel(componentImpl.application, i1.a(args), componentImpl.analyticsEventReporterProvider.get(), dagger.internal.DoubleCheck.a(componentImpl.paymentConfigurationProvider), componentImpl.paymentSheetStateHolderProvider.get(), componentImpl.paymentSheetRepositoryProvider.get(), createPaymentSheetDelegate(), componentImpl.formResourcesProvider.get(), paymentLauncherFactoryProvider.get(), googlePayLauncherProvider.get(), componentImpl.bacsSubcomponentBuilderProvider.get(), componentImpl.loggerProvider.get(), componentImpl.coroutineContextProvider.get(), viewModelStoreOwner, createPaymentSheetLauncher(), componentImpl.linkLauncherProvider.get(), componentImpl.createPaymentSheetHelper(), componentImpl.formSubcomponentBuilderProvider, componentImpl.paymentSheetStyleProvider.get());
        }

        private com.stripe.android.paymentsheet.r createPaymentSheetDelegate() {
            // Hands the stored args, the Application and the shared coroutine context to j1.a and
            // returns its result; nothing is kept between calls.
            return j1.a(args, componentImpl.application, componentImpl.coroutineContextProvider.get());
        }

        private com.stripe.android.paymentsheet.h createPaymentSheetLauncher() {
            // Each call makes a new paymentsheet.h. The LinkAnalyticsSubcomponentBuilder is
            // created directly here rather than taken from
            // linkAnalyticsSubcomponentBuilderProvider, but both routes yield a new builder bound
            // to the same component.
            return new com.stripe.android.paymentsheet.h(componentImpl.linkComponentProvider.get(), componentImpl.linkLauncherProvider.get(), viewModelStoreOwner, componentImpl.linkAccountHolderProvider.get(), new LinkAnalyticsSubcomponentBuilder(componentImpl));
        }

        private PaymentSheetSubcomponentImpl(PaymentSheetComponentImpl componentImpl, h1 args, androidx.lifecycle.v0 viewModelStoreOwner) {
            this.componentImpl = componentImpl;
            this.args = args;
            this.viewModelStoreOwner = viewModelStoreOwner;
            // initialize() must stay after the componentImpl assignment, because it dereferences
            // componentImpl's providers and would throw NullPointerException if the field were
            // still null.
            initialize(args, viewModelStoreOwner);
        }
    }

    /**
     * Serves one LinkConfiguration: a() returns it as given, b() builds a new inline object on
     * each call, and c() returns whatever the account manager provider yields.
     */
    private static final class LinkSubcomponentImpl extends com.stripe.android.link.injection.b {
        private final PaymentSheetComponentImpl componentImpl;

        private final LinkSubcomponentImpl selfRef = this;

        private final LinkConfiguration linkConfiguration;

        private javax.inject.Provider<LinkConfiguration> linkConfigurationProvider;

        private javax.inject.Provider<com.stripe.android.repository.a> apiRequestProvider;

        private javax.inject.Provider<com.stripe.android.link.repositories.a> linkRepositoryProvider;

        private javax.inject.Provider<com.stripe.android.link.analytics.a> linkAnalyticsReporter;

        private javax.inject.Provider<com.stripe.android.link.analytics.e> linkAnalyticsTracker;

        private javax.inject.Provider<com.stripe.android.link.account.a> linkAccountManagerProvider;

        /**
         * Assigns the Link providers in dependency order: configuration, apiRequestProvider, then
         * linkRepositoryProvider (which takes both publishable key providers, the Stripe
         * repository, the coroutine context and the locale), then reporter and tracker. The
         * account manager comes last because it needs the configuration, the repository and the
         * tracker.
         */
        private void initialize(LinkConfiguration linkConfiguration) {
            this.linkConfigurationProvider = dagger.internal.InstanceFactory.a(linkConfiguration);
            this.apiRequestProvider = dagger.internal.DoubleCheck.b(com.stripe.android.link.injection.d.a(componentImpl.loggerProvider, componentImpl.coroutineContextProvider));
            this.linkRepositoryProvider = dagger.internal.DoubleCheck.b(com.stripe.android.link.repositories.b.a(componentImpl.publishableKeyProvider, componentImpl.publishableKeyProvider2, (javax.inject.Provider) componentImpl.stripeRepositoryProvider, apiRequestProvider, componentImpl.coroutineContextProvider, componentImpl.localeProvider));
            // linkAnalyticsReporter is the unwrapped provider. Only linkAnalyticsTracker, built
            // from it below, is read by the account manager and by b().
            this.linkAnalyticsReporter = com.stripe.android.link.analytics.b.a((javax.inject.Provider) componentImpl.apiRequestExecutorProvider, componentImpl.analyticsRequestFactoryProvider, componentImpl.coroutineContextProvider, componentImpl.loggerProvider, componentImpl.durationProvider);
            this.linkAnalyticsTracker = dagger.internal.DoubleCheck.b(linkAnalyticsReporter);
            this.linkAccountManagerProvider = dagger.internal.DoubleCheck.b(com.stripe.android.link.account.b.a(linkConfigurationProvider, (javax.inject.Provider) linkRepositoryProvider, linkAnalyticsTracker));
        }

        @Override
        public LinkConfiguration a() {
            return linkConfiguration;
        }

        @Override
        public com.stripe.android.link.ui.inline.b b() {
            // Creates a new inline.b on each call, taking its account manager and tracker from the
            // same providers that c() and initialize() use.
            return new com.stripe.android.link.ui.inline.b(linkConfiguration, linkAccountManagerProvider.get(), linkAnalyticsTracker.get(), componentImpl.loggerProvider.get());
        }

        @Override
        public com.stripe.android.link.account.a c() {
            return linkAccountManagerProvider.get();
        }

        private LinkSubcomponentImpl(PaymentSheetComponentImpl componentImpl, LinkConfiguration configuration) {
            this.componentImpl = componentImpl;
            this.linkConfiguration = configuration;
            // The same ordering rule applies here: initialize() reads componentImpl, so it runs
            // only after that field is set.
            initialize(configuration);
        }
    }

    /**
     * Builds only the Link analytics chain. It makes the same reporter call as
     * LinkSubcomponentImpl with the same component providers, but keeps the result in its own
     * provider objects, so the two subcomponents do not share a tracker provider.
     */
    private static final class LinkAnalyticsSubcomponentImpl implements com.stripe.android.link.injection.a {
        private final PaymentSheetComponentImpl componentImpl;

        private final LinkAnalyticsSubcomponentImpl selfLinkAnalytics = this;

        private javax.inject.Provider<com.stripe.android.link.analytics.a> linkEventReporter;

        private javax.inject.Provider<com.stripe.android.link.analytics.e> linkAnalyticsTracker;

        private void initialize() {
            this.linkEventReporter = com.stripe.android.link.analytics.b.a((javax.inject.Provider) componentImpl.apiRequestExecutorProvider, componentImpl.analyticsRequestFactoryProvider, componentImpl.coroutineContextProvider, componentImpl.loggerProvider, componentImpl.durationProvider);
            this.linkAnalyticsTracker = dagger.internal.DoubleCheck.b(linkEventReporter);
        }

        @Override
        public com.stripe.android.link.analytics.c a() {
            // Each call wraps the tracker from linkAnalyticsTracker in a new analytics.c.
            return new com.stripe.android.link.analytics.c(linkAnalyticsTracker.get());
        }

        private LinkAnalyticsSubcomponentImpl(PaymentSheetComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
            initialize();
        }
    }

    /**
     * Root of the graph: it stores the Application and one provider field per shared dependency,
     * all filled by initialize() during construction. Subcomponents and builders read these fields
     * directly.
     */
    private static final class PaymentSheetComponentImpl implements c1 {
        /**
         * Captured by the anonymous Provider classes in initialize() and passed into every
         * builder, so each subcomponent is tied to this instance.
         */
        private final PaymentSheetComponentImpl selfComponent = this;

        private final Application application;

        private javax.inject.Provider<Application> applicationProvider;

        private javax.inject.Provider<CoroutineContext> coroutineContextProvider;

        private javax.inject.Provider<Function1<PaymentSheet$CustomerConfiguration, com.stripe.android.paymentsheet.r>> customerPaymentSheetFactory;

        private javax.inject.Provider<Function1<GooglePayEnvironment, com.stripe.android.googlepaylauncher.h>> googlePayLauncherFactory;

        private javax.inject.Provider<com.stripe.android.core.networking.g> apiRequestExecutorProvider;

        private javax.inject.Provider<com.stripe.android.core.c> loggerProvider;

        private javax.inject.Provider<PaymentConfiguration> paymentConfigurationProvider;

        private javax.inject.Provider<Set<String>> productUsageProvider;

        private javax.inject.Provider<PaymentAnalyticsRequestFactory> analyticsRequestFactoryProvider;

        private javax.inject.Provider<DurationProvider> durationProvider;

        private javax.inject.Provider<com.stripe.android.paymentsheet.analytics.a> analyticsEventReporterProvider;

        /**
         * publishableKeyProvider comes from z0.a and publishableKeyProvider2 from
         * PublishableKeyProviderFactory. Both are built from paymentConfigurationProvider, and the
         * Link repository takes both.
         */
        private javax.inject.Provider<Function0<String>> publishableKeyProvider;

        private javax.inject.Provider<com.stripe.android.networking.k> stripeRepositoryProvider;

        private javax.inject.Provider<com.stripe.android.paymentsheet.repositories.f> customerRepositoryProvider;

        private javax.inject.Provider<com.stripe.android.ui.core.forms.resources.a> formResourcesProvider;

        private javax.inject.Provider<n0.a> formSubcomponentBuilderProvider;

        private javax.inject.Provider<com.stripe.android.paymentsheet.repositories.a> paymentSheetRepositoryProvider;

        private javax.inject.Provider<Boolean> booleanFlagProvider;

        private javax.inject.Provider<com.stripe.android.paymentsheet.state.a> paymentSheetStateHolderFactoryProvider;

        private javax.inject.Provider<com.stripe.android.paymentsheet.state.c> paymentSheetStateHolderProvider;

        private javax.inject.Provider<Resources> resourcesProvider;

        private javax.inject.Provider<com.stripe.android.paymentsheet.paymentdatacollection.bacs.e> bacsSubcomponentBuilderProvider;

        private javax.inject.Provider<EventReporter.Mode> modeProvider;

        private javax.inject.Provider<Locale> localeProvider;

        private javax.inject.Provider<com.stripe.android.link.account.c> linkAccountHolderProvider;

        private javax.inject.Provider<com.stripe.android.link.injection.a.a_2> linkAnalyticsSubcomponentBuilderProvider;

        private javax.inject.Provider<com.stripe.android.link.a> linkRepositoryProvider;

        private javax.inject.Provider<com.stripe.android.link.f> linkComponentProvider;

        private javax.inject.Provider<com.stripe.android.link.injection.b.a> linkSubcomponentBuilderProvider;

        private javax.inject.Provider<com.stripe.android.link.d> linkLauncherProvider;

        private javax.inject.Provider<Boolean> isLinkEnabledProvider;

        private javax.inject.Provider<com.stripe.android.paymentsheet.ui.p.a> paymentSheetStyleProvider;

        private javax.inject.Provider<Function0<String>> publishableKeyProvider2;

        // Providers are created in dependency order; later ones take earlier ones as inputs.
        private void initialize(com.stripe.android.googlepaylauncher.injection.f googlePayModule, com.stripe.android.core.injection.d coroutineContextModule, com.stripe.android.core.injection.a analyticsModule, Application application) {
            // Mode, flag, logger and coroutine context come first because the request executor,
            // analytics and repositories below take them as inputs. The logger itself already
            // needs booleanFlagProvider.
            this.modeProvider = dagger.internal.DoubleCheck.b(EventReporterModeFactory.create());
            this.booleanFlagProvider = dagger.internal.DoubleCheck.b(w0.a());
            this.loggerProvider = dagger.internal.DoubleCheck.b(com.stripe.android.core.injection.c.a(analyticsModule, booleanFlagProvider));
            this.coroutineContextProvider = dagger.internal.DoubleCheck.b(com.stripe.android.core.injection.f.a(coroutineContextModule));
            // Unlike most neighbours, apiRequestExecutorProvider is not passed through
            // DoubleCheck.b. The inline apiRequestExecutor() method builds its own executor
            // separately.
            this.apiRequestExecutorProvider = com.stripe.android.core.networking.h.a(loggerProvider, coroutineContextProvider);
            // Wraps the Application given to the constructor. Every later factory that needs the
            // Application takes this provider, often through a raw cast.
            this.applicationProvider = dagger.internal.InstanceFactory.a(application);
            this.paymentConfigurationProvider = x0.a(applicationProvider);
            // The publishable key depends on the payment configuration, which depends on the
            // Application. This chain must come before the analytics request factory and the
            // Stripe repository, which both take the key.
            this.publishableKeyProvider = z0.a(paymentConfigurationProvider);
            this.productUsageProvider = dagger.internal.DoubleCheck.b(ProductUsageFactory.create());
            this.analyticsRequestFactoryProvider = com.stripe.android.networking.j.a((javax.inject.Provider) applicationProvider, publishableKeyProvider, productUsageProvider);
            this.durationProvider = dagger.internal.DoubleCheck.b(v0.a());
            this.analyticsEventReporterProvider = dagger.internal.DoubleCheck.b(com.stripe.android.paymentsheet.analytics.b.a(modeProvider, (javax.inject.Provider) apiRequestExecutorProvider, analyticsRequestFactoryProvider, durationProvider, coroutineContextProvider));
            this.customerPaymentSheetFactory = dagger.internal.DoubleCheck.b(y0.a((javax.inject.Provider) applicationProvider, coroutineContextProvider));
            this.googlePayLauncherFactory = com.stripe.android.googlepaylauncher.injection.g.a(googlePayModule, (javax.inject.Provider) applicationProvider, loggerProvider);
            // Takes the same seven inputs, in the same order, that stripeApiRepository() passes to
            // the networking.k constructor: Application, publishable key, coroutine context,
            // product usage, analytics request factory, request executor and logger.
            this.stripeRepositoryProvider = com.stripe.android.networking.l.a((javax.inject.Provider) applicationProvider, publishableKeyProvider, coroutineContextProvider, productUsageProvider, analyticsRequestFactoryProvider, (javax.inject.Provider) apiRequestExecutorProvider, loggerProvider);
            this.customerRepositoryProvider = com.stripe.android.paymentsheet.repositories.g.a(stripeRepositoryProvider, paymentConfigurationProvider, coroutineContextProvider);
            this.paymentSheetRepositoryProvider = dagger.internal.DoubleCheck.b(com.stripe.android.paymentsheet.repositories.b.a((javax.inject.Provider) stripeRepositoryProvider, paymentConfigurationProvider, loggerProvider, coroutineContextProvider, productUsageProvider));
            this.resourcesProvider = dagger.internal.DoubleCheck.b(com.stripe.android.ui.core.forms.resources.injection.b.a((javax.inject.Provider) applicationProvider));
            this.formResourcesProvider = dagger.internal.DoubleCheck.b(com.stripe.android.ui.core.forms.resources.injection.c.a(resourcesProvider));
            // Anonymous provider that returns a new LinkSubcomponentBuilder bound to this
            // component on every get(). It must exist before linkLauncherProvider, which takes it.
            this.linkSubcomponentBuilderProvider = new javax.inject.Provider<com.stripe.android.link.injection.b.a>() {
                @Override
                public com.stripe.android.link.injection.b.a get() {
                    return new LinkSubcomponentBuilder(selfComponent);
                }
            };
            this.linkLauncherProvider = dagger.internal.DoubleCheck.b(com.stripe.android.link.e.a(linkSubcomponentBuilderProvider));
            this.paymentSheetStateHolderFactoryProvider = com.stripe.android.paymentsheet.state.b.a(linkLauncherProvider);
            this.linkAccountHolderProvider = dagger.internal.DoubleCheck.b(com.stripe.android.link.account.d.a((javax.inject.Provider) applicationProvider));
            // The state holder needs the state holder factory (built from linkLauncherProvider)
            // and linkAccountHolderProvider, so those are assigned just above it, along with the
            // customer and payment sheet repositories, form resources, logger and analytics.
            this.paymentSheetStateHolderProvider = dagger.internal.DoubleCheck.b(com.stripe.android.paymentsheet.state.d.a(customerPaymentSheetFactory, googlePayLauncherFactory, (javax.inject.Provider) customerRepositoryProvider, (javax.inject.Provider) paymentSheetRepositoryProvider, formResourcesProvider, loggerProvider, (javax.inject.Provider) analyticsEventReporterProvider, coroutineContextProvider, (javax.inject.Provider) paymentSheetStateHolderFactoryProvider, linkAccountHolderProvider));
            this.bacsSubcomponentBuilderProvider = dagger.internal.DoubleCheck.b(u0.a());
            this.linkAnalyticsSubcomponentBuilderProvider = new javax.inject.Provider<com.stripe.android.link.injection.a.a_2>() {
                @Override
                public com.stripe.android.link.injection.a.a_2 get() {
                    return new LinkAnalyticsSubcomponentBuilder(selfComponent);
                }
            };
            this.linkRepositoryProvider = com.stripe.android.link.b.a((javax.inject.Provider) stripeRepositoryProvider);
            // Assembled from the analytics builder provider, the Link repository and the account
            // holder, all assigned just above.
            this.linkComponentProvider = dagger.internal.DoubleCheck.b(com.stripe.android.link.g.a(linkAnalyticsSubcomponentBuilderProvider, linkRepositoryProvider, linkAccountHolderProvider));
            // The factory behind isLinkEnabledProvider is BooleanProviderFactory, so its value is
            // whatever PaymentSheetLauncherModule.Companion.provideIsFlowController() returns.
            this.isLinkEnabledProvider = dagger.internal.DoubleCheck.b(BooleanProviderFactory.create());
            // Like the Link builder providers, it returns a new FormSubcomponentBuilder bound to
            // this component on every get().
            this.formSubcomponentBuilderProvider = new javax.inject.Provider<n0.a>() {
                @Override
                public n0.a get() {
                    return new FormSubcomponentBuilder(selfComponent);
                }
            };
            this.paymentSheetStyleProvider = dagger.internal.DoubleCheck.b(UiConfigFactory.create());
            // publishableKeyProvider2 and localeProvider are assigned last. Of the code here, only
            // LinkSubcomponentImpl.initialize() reads them, so a Link subcomponent must not be
            // built before this method finishes.
            this.publishableKeyProvider2 = PublishableKeyProviderFactory.create(paymentConfigurationProvider);
            this.localeProvider = dagger.internal.DoubleCheck.b(com.stripe.android.core.injection.b.a(analyticsModule));
        }

        @Override
        public k1.a a() {
            // Each call returns a new PaymentSheetSubcomponentBuilder. Within this class, this is
            // the only place that creates one.
            return new PaymentSheetSubcomponentBuilder(selfComponent);
        }

        private Function0<String> publishableKeyProvider() {
            // Inline counterpart of the publishableKeyProvider field. It calls the static z0.c
            // with paymentConfigurationProvider instead of going through that field.
            return z0.c(paymentConfigurationProvider);
        }

        private Function0<String> publishableKeyProvider2() {
            // Inline counterpart of publishableKeyProvider2. It calls the static provide method
            // directly with paymentConfigurationProvider.
            return PublishableKeyProviderFactory.providePublishableKey(paymentConfigurationProvider);
        }

        private PaymentAnalyticsRequestFactory analyticsRequestFactory() {
            // analyticsRequestFactory(), stripeApiRepository() and apiRequestExecutor() construct
            // new objects on every call and bypass the provider fields. Objects built through them
            // are therefore separate from those behind stripeRepositoryProvider.
            return new PaymentAnalyticsRequestFactory(application, publishableKeyProvider(), productUsageProvider.get());
        }

        private com.stripe.android.networking.k stripeApiRepository() {
            return new com.stripe.android.networking.k(application, publishableKeyProvider(), coroutineContextProvider.get(), productUsageProvider.get(), analyticsRequestFactory(), apiRequestExecutor(), loggerProvider.get());
        }

        private com.stripe.android.core.networking.g apiRequestExecutor() {
            return new com.stripe.android.core.networking.g(loggerProvider.get(), coroutineContextProvider.get());
        }

        private com.stripe.android.paymentsheet.c createPaymentSheetHelper() {
            // Builds the helper with its own repository chain. The Link-enabled flag is read once
            // per call and unboxed with booleanValue().
            return new com.stripe.android.paymentsheet.c(application, stripeApiRepository(), isLinkEnabledProvider.get().booleanValue(), publishableKeyProvider(), publishableKeyProvider2());
        }

        private PaymentSheetComponentImpl(com.stripe.android.googlepaylauncher.injection.f googlePayModule, com.stripe.android.core.injection.d coroutineContextModule, com.stripe.android.core.injection.a analyticsModule, Application application) {
            this.application = application;
            // The application field is stored before initialize() runs, for use by the inline
            // builder methods. initialize() itself uses the passed parameter.
            initialize(googlePayModule, coroutineContextModule, analyticsModule, application);
        }
    }
}
