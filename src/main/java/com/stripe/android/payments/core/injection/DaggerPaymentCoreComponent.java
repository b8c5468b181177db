/*
 * Builds a two-level object graph for 3DS2 transactions: a parent component made from app-wide
 * inputs (context, two flags, publishable key provider, product usage tokens) and per-transaction
 * subcomponents made from that parent. The call order is builder(), the five setters, build(),
 * then getSubcomponentBuilder(), its three setters, build(), and finally getViewModel(). The
 * parent creates all its providers once in its constructor. Those wrapped in DoubleCheck hand the
 * same instance to every subcomponent of that parent. Subcomponents reach the parent's private
 * state only through its static getters.
 */
package com.stripe.android.payments.core.injection;

import android.app.Application;
import android.content.Context;
import androidx.lifecycle.SavedStateHandle;
import com.stripe.android.core.Logger;
import com.stripe.android.core.injection.CoreCommonModule;
import com.stripe.android.core.injection.CoreCommonModule_ProvideLoggerFactory;
import com.stripe.android.core.injection.CoroutineContextModule;
import com.stripe.android.core.injection.CoroutineContextModule_ProvideWorkContextFactory;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor_Factory;
import com.stripe.android.core.networking.LinearRetryDelaySupplier;
import com.stripe.android.core.networking.LinearRetryDelaySupplier_Factory;
import com.stripe.android.networking.StripeApiRepository;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.payments.core.authentication.threeds2.DefaultStripe3ds2ChallengeResultProcessor;
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionContract;
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionViewModel;
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2ChallengeResultProcessor;
import com.stripe.android.stripe3ds2.service.StripeThreeDs2Service;
import com.stripe.android.stripe3ds2.transaction.MessageVersionRegistry;
import com.stripe.android.stripe3ds2.transaction.InitChallengeRepository;
import java.util.Set;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class DaggerPaymentCoreComponent {
    private DaggerPaymentCoreComponent() {
    }

    /**
     * Each call returns a new, empty builder, so inputs given to one builder never reach a
     * component built by another.
     */
    public static Stripe3ds2TransactionViewModelFactoryComponent.Builder builder() {
        return new PaymentCoreComponentBuilderImpl();
    }

    /**
     * Collects the three per-transaction inputs for one subcomponent and keeps a reference to the
     * parent, so the built subcomponent can read the parent's providers.
     */
    private static final class Stripe3ds2SubcomponentBuilderImpl implements Stripe3ds2TransactionViewModelSubcomponent.Builder {
        private final PaymentCoreComponentImpl componentImpl;
        private Stripe3ds2TransactionContract.Args args;
        private SavedStateHandle lifecycleOwner;
        private Application application;

        private Stripe3ds2SubcomponentBuilderImpl(PaymentCoreComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }

        @Override
        public Stripe3ds2SubcomponentBuilderImpl application(Application application) {
            // checkNotNull throws NullPointerException at once on null, so a bad value fails in
            // the setter and not later in build(); the other setters behave the same way.
            this.application = dagger.internal.Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public Stripe3ds2SubcomponentBuilderImpl args(Stripe3ds2TransactionContract.Args args) {
            this.args = dagger.internal.Preconditions.checkNotNull(args);
            return this;
        }

        @Override
        public Stripe3ds2SubcomponentBuilderImpl savedStateHandle(SavedStateHandle lifecycleOwner) {
            // The SavedStateHandle is stored in a field named lifecycleOwner and reaches the view
            // model as its SavedStateHandle argument.
            this.lifecycleOwner = dagger.internal.Preconditions.checkNotNull(lifecycleOwner);
            return this;
        }

        @Override
        public Stripe3ds2TransactionViewModelSubcomponent build() {
            // Each check throws IllegalStateException if its setter was never called; setters may
            // run in any order, and a repeated call overwrites the earlier value.
            dagger.internal.Preconditions.checkBuilderRequirement(args, Stripe3ds2TransactionContract.Args.class);
            dagger.internal.Preconditions.checkBuilderRequirement(lifecycleOwner, SavedStateHandle.class);
            dagger.internal.Preconditions.checkBuilderRequirement(application, Application.class);
            // A new Stripe3dsTransactionViewModelModule is made on every build(), so two subcomponents never share
            // one, even when they come from the same parent.
            return new Stripe3ds2SubcomponentImpl(componentImpl, new Stripe3dsTransactionViewModelModule(), args, lifecycleOwner, application);
        }
    }

    /**
     * Holds one transaction's args, lifecycle owner and application, plus its own Stripe3dsTransactionViewModelModule.
     * Parent-level objects are read through componentImpl.
     */
    private static final class Stripe3ds2SubcomponentImpl implements Stripe3ds2TransactionViewModelSubcomponent {
        private final Stripe3ds2TransactionContract.Args args;
        /**
         * The module instance made in build(); it is read only by createTransaction.
         */
        private final Stripe3dsTransactionViewModelModule challengeHolder;
        private final PaymentCoreComponentImpl componentImpl;
        private final Application application;
        private final Stripe3ds2SubcomponentImpl self;
        private final SavedStateHandle lifecycleOwner;

        private Stripe3ds2SubcomponentImpl(PaymentCoreComponentImpl componentImpl, Stripe3dsTransactionViewModelModule challengeHolder, Stripe3ds2TransactionContract.Args args, SavedStateHandle lifecycleOwner, Application application) {
            this.self = this;
            this.componentImpl = componentImpl;
            this.args = args;
            this.challengeHolder = challengeHolder;
            this.application = application;
            this.lifecycleOwner = lifecycleOwner;
        }

        /**
         * Because the 3DS2 service, registry and processor providers are DoubleCheck-wrapped,
         * every view model built from the same parent shares one of each; the last argument is the
         * flag that was passed to the parent builder's isInstantApp setter.
         */
        @Override
        public Stripe3ds2TransactionViewModel getViewModel() {
            // Each call builds a new handler. It gets a new InitChallengeRepository, StripeApiRepository,
            // DefaultAnalyticsRequestExecutor and PaymentAnalyticsRequestFactory. The 3DS2 service, transaction
            // factory, processor and work context come from the parent's providers. The casts are
            // needed because the parent's static getters return a raw Provider, so a mismatched
            // type fails with ClassCastException here and not at compile time.
            return new Stripe3ds2TransactionViewModel(this.args, PaymentCoreComponentImpl.getConnectionFactory(componentImpl), PaymentCoreComponentImpl.getNetworkClient(componentImpl), PaymentCoreComponentImpl.getPaymentAnalyticsRequestFactory(componentImpl), (StripeThreeDs2Service) PaymentCoreComponentImpl.getStripe3ds2ServiceProvider(componentImpl).get(), (MessageVersionRegistry) PaymentCoreComponentImpl.getSdkTransactionFactoryProvider(componentImpl).get(), (Stripe3ds2ChallengeResultProcessor) PaymentCoreComponentImpl.getThreeDs2AuthenticatorProvider(componentImpl).get(), createTransaction(), (CoroutineContext) PaymentCoreComponentImpl.getWorkContextProvider(componentImpl).get(), this.lifecycleOwner, PaymentCoreComponentImpl.getEnableAnalytics(componentImpl));
        }

        /**
         * Every InitChallengeRepository made by this subcomponent uses the same challengeHolder and the
         * parent's work context.
         */
        private InitChallengeRepository createTransaction() {
            // Since the work context provider is DoubleCheck-wrapped, the context passed here is
            // the same instance that getViewModel passes to the view model.
            return h0.a(challengeHolder, application, args, (CoroutineContext) PaymentCoreComponentImpl.getWorkContextProvider(componentImpl).get());
        }
    }

    /**
     * Keeps the two flags as boxed Booleans so that null can mean "not set" until build() checks
     * them.
     */
    private static final class PaymentCoreComponentBuilderImpl implements Stripe3ds2TransactionViewModelFactoryComponent.Builder {
        private Context context;
        private Boolean isLiveMode;
        private Set<String> productUsage;
        private Function0<String> publishableKeyProvider;
        private Boolean enableAnalytics;

        @Override
        public PaymentCoreComponentBuilderImpl context(Context context) {
            this.context = dagger.internal.Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public PaymentCoreComponentBuilderImpl enableLogging(boolean isLiveMode) {
            // The value passed to enableLogging is stored as isLiveMode; initialize() turns it
            // into the live-mode provider that both the logger and the 3DS2 service are built
            // from. Autoboxing a primitive never yields null, so this check always passes.
            this.isLiveMode = dagger.internal.Preconditions.checkNotNull(isLiveMode);
            return this;
        }

        @Override
        public PaymentCoreComponentBuilderImpl isInstantApp(boolean enableAnalytics) {
            // The value passed to isInstantApp is stored as enableAnalytics and becomes the
            // analytics flag of every view model built from this component.
            this.enableAnalytics = dagger.internal.Preconditions.checkNotNull(enableAnalytics);
            return this;
        }

        @Override
        public PaymentCoreComponentBuilderImpl productUsage(Set<String> productUsage) {
            this.productUsage = dagger.internal.Preconditions.checkNotNull(productUsage);
            return this;
        }

        @Override
        public PaymentCoreComponentBuilderImpl publishableKeyProvider(Function0<String> publishableKeyProvider) {
            this.publishableKeyProvider = dagger.internal.Preconditions.checkNotNull(publishableKeyProvider);
            return this;
        }

        @Override
        public Stripe3ds2TransactionViewModelFactoryComponent build() {
            // Checks run in this order, so the first unset input is the one reported; new
            // CoroutineContextModule and CoreCommonModule instances are made for each component.
            dagger.internal.Preconditions.checkBuilderRequirement(context, Context.class);
            dagger.internal.Preconditions.checkBuilderRequirement(isLiveMode, Boolean.class);
            dagger.internal.Preconditions.checkBuilderRequirement(publishableKeyProvider, Function0.class);
            dagger.internal.Preconditions.checkBuilderRequirement(productUsage, Set.class);
            dagger.internal.Preconditions.checkBuilderRequirement(enableAnalytics, Boolean.class);
            return new PaymentCoreComponentImpl(new CoroutineContextModule(), new CoreCommonModule(), context, isLiveMode, publishableKeyProvider, productUsage, enableAnalytics);
        }
    }

    /**
     * Keeps the raw inputs as final fields for the methods that call constructors directly, plus
     * providers built in initialize() for objects made through Dagger factories.
     */
    private static final class PaymentCoreComponentImpl implements Stripe3ds2TransactionViewModelFactoryComponent {
        /**
         * These provider fields are not final because initialize() assigns them, and they stay
         * null until the constructor's initialize() call returns.
         */
        private Provider<CoroutineContext> workContextProvider;
        private Provider<Boolean> isLiveModeProvider;
        private Provider<Logger> errorReporterProvider;
        private Provider<Context> contextProvider;
        private Provider<StripeThreeDs2Service> threeDs2ServiceProvider;
        private Provider<MessageVersionRegistry> sdkTransactionFactoryProvider;
        private Provider<Function0<String>> publishableKeyProvider;
        private Provider<Set<String>> productUsageProvider;
        private Provider<PaymentAnalyticsRequestFactory> paymentAnalyticsRequestFactoryProvider;
        private Provider<DefaultAnalyticsRequestExecutor> apiRequestExecutorProvider;
        private Provider<StripeApiRepository> analyticsRequestExecutorProvider;
        private Provider<LinearRetryDelaySupplier> networkConfigProvider;
        private Provider<DefaultStripe3ds2ChallengeResultProcessor> threeDs2ProcessorProvider;
        /**
         * Always this; getSubcomponentBuilder() hands it to each new subcomponent builder.
         */
        private final PaymentCoreComponentImpl paymentCoreComponentImpl;
        private final Context applicationContext;
        private final Function0<String> publishableKey;
        private final Set<String> productUsageTokens;
        private final Boolean enableAnalytics;

        /**
         * Builds a new executor on every call from the shared logger and work context, without
         * going through apiRequestExecutorProvider.
         */
        private DefaultAnalyticsRequestExecutor createNetworkClient() {
            return new DefaultAnalyticsRequestExecutor(this.errorReporterProvider.get(), this.workContextProvider.get());
        }

        /**
         * Order matters: each provider is built from provider fields assigned on earlier lines, so
         * moving a line above the one that assigns its input would capture null. For example, the
         * logger provider needs isLiveModeProvider, and the processor provider needs six providers
         * built before it.
         */
        private void initialize(CoroutineContextModule applicationContextModule, CoreCommonModule analyticsModule, Context context, Boolean isLiveMode, Function0<String> publishableKey, Set<String> productUsage, Boolean enableAnalytics) {
            // DoubleCheck creates the value on the first get() and returns that same value
            // afterwards, so the whole component, including its subcomponents, shares one work
            // context.
            this.workContextProvider = dagger.internal.DoubleCheck.provider(CoroutineContextModule_ProvideWorkContextFactory.create(applicationContextModule));
            // InstanceFactory wraps the value the builder already checked; each get() returns that
            // same object.
            this.isLiveModeProvider = dagger.internal.InstanceFactory.create(isLiveMode);
            this.errorReporterProvider = dagger.internal.DoubleCheck.provider(CoreCommonModule_ProvideLoggerFactory.create(analyticsModule, this.isLiveModeProvider));
            this.contextProvider = dagger.internal.InstanceFactory.create(context);
            this.threeDs2ServiceProvider = dagger.internal.DoubleCheck.provider(d0.a(this.contextProvider, this.isLiveModeProvider, this.workContextProvider));
            // DoubleCheck-wrapped, so all subcomponents share one MessageVersionRegistry.
            this.sdkTransactionFactoryProvider = dagger.internal.DoubleCheck.provider(c0.a());
            this.publishableKeyProvider = dagger.internal.InstanceFactory.create(publishableKey);
            this.productUsageProvider = dagger.internal.InstanceFactory.create(productUsage);
            this.paymentAnalyticsRequestFactoryProvider = com.stripe.android.networking.j.create(this.contextProvider, this.publishableKeyProvider, this.productUsageProvider);
            // Not wrapped in DoubleCheck, so each get() through this factory builds a new executor
            // from the shared logger and work context.
            this.apiRequestExecutorProvider = DefaultAnalyticsRequestExecutor_Factory.create(this.errorReporterProvider, this.workContextProvider);
            // The raw (Provider) casts here and below drop the generic type so the call compiles
            // against the factories' declared parameter types; a type mismatch would only surface
            // at runtime, when get() is called.
            this.analyticsRequestExecutorProvider = com.stripe.android.networking.l.create(this.contextProvider, this.publishableKeyProvider, this.workContextProvider, this.productUsageProvider, this.paymentAnalyticsRequestFactoryProvider, (Provider) this.apiRequestExecutorProvider, this.errorReporterProvider);
            this.networkConfigProvider = dagger.internal.DoubleCheck.provider(LinearRetryDelaySupplier_Factory.create());
            // DoubleCheck-wrapped, so the processor is built on the first get(), which in the code
            // shown happens in getViewModel, and is then reused by every later view model.
            this.threeDs2ProcessorProvider = dagger.internal.DoubleCheck.provider(com.stripe.android.payments.core.authentication.threeds2.b.create((Provider) this.analyticsRequestExecutorProvider, (Provider) this.apiRequestExecutorProvider, this.paymentAnalyticsRequestFactoryProvider, (Provider) this.networkConfigProvider, this.errorReporterProvider, this.workContextProvider));
        }

        /**
         * New factory on each call from the stored context, key provider and tokens; nothing is
         * cached.
         */
        private PaymentAnalyticsRequestFactory createPaymentAnalyticsRequestFactory() {
            return new PaymentAnalyticsRequestFactory(this.applicationContext, this.publishableKey, this.productUsageTokens);
        }

        /**
         * Every call also creates its own PaymentAnalyticsRequestFactory and DefaultAnalyticsRequestExecutor
         * instead of reusing existing ones.
         */
        private StripeApiRepository createConnectionFactory() {
            // The work context and logger come from their DoubleCheck providers and so are shared,
            // while the repository is new on each call.
            return new StripeApiRepository(this.applicationContext, this.publishableKey, this.workContextProvider.get(), this.productUsageTokens, createPaymentAnalyticsRequestFactory(), createNetworkClient(), this.errorReporterProvider.get());
        }

        @Override
        public Stripe3ds2TransactionViewModelSubcomponent.Builder getSubcomponentBuilder() {
            // Returns a fresh builder bound to this component on each call, so many transactions
            // can be started from one parent.
            return new Stripe3ds2SubcomponentBuilderImpl(this.paymentCoreComponentImpl);
        }

        private PaymentCoreComponentImpl(CoroutineContextModule applicationContextModule, CoreCommonModule analyticsModule, Context context, Boolean isLiveMode, Function0<String> publishableKey, Set<String> productUsage, Boolean enableAnalytics) {
            // The plain fields are set before initialize() runs; the create methods read them
            // directly, not through the InstanceFactory providers.
            this.paymentCoreComponentImpl = this;
            this.applicationContext = context;
            this.publishableKey = publishableKey;
            this.productUsageTokens = productUsage;
            this.enableAnalytics = enableAnalytics;
            initialize(applicationContextModule, analyticsModule, context, isLiveMode, publishableKey, productUsage, enableAnalytics);
        }

        /**
         * The nested subcomponent reads this component's private state through these static
         * getters. The Provider getters return the shared memoized providers, while
         * getNetworkClient, getPaymentAnalyticsRequestFactory and getConnectionFactory build a new
         * object on every call.
         */
        static Provider getThreeDs2AuthenticatorProvider(PaymentCoreComponentImpl paymentCoreComponentImpl) {
            return paymentCoreComponentImpl.threeDs2ProcessorProvider;
        }

        static Boolean getEnableAnalytics(PaymentCoreComponentImpl paymentCoreComponentImpl) {
            return paymentCoreComponentImpl.enableAnalytics;
        }

        static Provider getSdkTransactionFactoryProvider(PaymentCoreComponentImpl paymentCoreComponentImpl) {
            return paymentCoreComponentImpl.sdkTransactionFactoryProvider;
        }

        static Provider getStripe3ds2ServiceProvider(PaymentCoreComponentImpl paymentCoreComponentImpl) {
            return paymentCoreComponentImpl.threeDs2ServiceProvider;
        }

        static Provider getWorkContextProvider(PaymentCoreComponentImpl paymentCoreComponentImpl) {
            return paymentCoreComponentImpl.workContextProvider;
        }

        static DefaultAnalyticsRequestExecutor getNetworkClient(PaymentCoreComponentImpl paymentCoreComponentImpl) {
            return paymentCoreComponentImpl.createNetworkClient();
        }

        static PaymentAnalyticsRequestFactory getPaymentAnalyticsRequestFactory(PaymentCoreComponentImpl paymentCoreComponentImpl) {
            return paymentCoreComponentImpl.createPaymentAnalyticsRequestFactory();
        }

        static StripeApiRepository getConnectionFactory(PaymentCoreComponentImpl paymentCoreComponentImpl) {
            return paymentCoreComponentImpl.createConnectionFactory();
        }
    }
}
