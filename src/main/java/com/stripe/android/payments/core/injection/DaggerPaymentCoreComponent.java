package com.stripe.android.payments.core.injection;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.v0;

import com.stripe.android.core.ErrorReporter;
import com.stripe.android.core.injection.AnalyticsModule;
import com.stripe.android.core.injection.ApplicationContextModule;
import com.stripe.android.core.injection.CoroutineContextModule;
import com.stripe.android.core.injection.PaymentConfigurationModule;
import com.stripe.android.core.networking.ApiRequestExecutor;
import com.stripe.android.core.networking.ApiRequestExecutorFactory;
import com.stripe.android.core.networking.NetworkConfig;
import com.stripe.android.core.networking.NetworkConfigFactory;
import com.stripe.android.networking.AnalyticsRequestExecutor;
import com.stripe.android.networking.AnalyticsRequestExecutorFactory;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.PaymentAnalyticsRequestFactoryFactory;
import com.stripe.android.payments.core.authentication.threeds2.DefaultThreeDs2Processor;
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionContract;
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionHandler;
import com.stripe.android.payments.core.authentication.threeds2.ThreeDs2Processor;
import com.stripe.android.payments.core.authentication.threeds2.ThreeDs2ProcessorFactory;
import com.stripe.android.stripe3ds2.service.ThreeDs2Service;
import com.stripe.android.stripe3ds2.transaction.SdkTransactionFactory;
import com.stripe.android.stripe3ds2.transaction.Transaction;

import java.util.Set;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

/**
 * Entry point for building a PaymentCoreComponent. The builders below hold the caller's values
 * until build() runs.
 */
public final class DaggerPaymentCoreComponent {
    /**
     * The constructor is private, so the static builder() is the only way in and this class is
     * never instantiated.
     */
    private DaggerPaymentCoreComponent() {
    }

    /**
     * Each call returns a new, empty builder, so values set on one builder never carry over into
     * another.
     */
    public static PaymentCoreComponent.PaymentCoreComponentBuilder builder() {
        return new PaymentCoreComponentBuilderImpl();
    }

    /**
     * Builds one subcomponent tied to a single parent componentImpl. All three setters are meant
     * to run before build(). Every subcomponent built from the same parent shares that parent's
     * providers.
     */
    private static final class Stripe3ds2SubcomponentBuilderImpl implements Stripe3ds2Subcomponent.Stripe3ds2SubcomponentBuilder {
        private final PaymentCoreComponentImpl componentImpl;
        private Stripe3ds2TransactionContract.Args args;
        private v0 lifecycleOwner;
        private Application application;

        private Stripe3ds2SubcomponentBuilderImpl(PaymentCoreComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }

        @Override
        public Stripe3ds2SubcomponentBuilderImpl setApplication(Application application) {
            this.application = dagger.internal.h.b(application);
            return this;
        }

        @Override
        public Stripe3ds2SubcomponentBuilderImpl setArgs(Stripe3ds2TransactionContract.Args args) {
            this.args = dagger.internal.h.b(args);
            return this;
        }

        @Override
        public Stripe3ds2SubcomponentBuilderImpl setLifecycleOwner(v0 lifecycleOwner) {
            this.lifecycleOwner = dagger.internal.h.b(lifecycleOwner);
            return this;
        }

        @Override
        public Stripe3ds2Subcomponent build() {
            dagger.internal.h.a(args, Stripe3ds2TransactionContract.Args.class);
            dagger.internal.h.a(lifecycleOwner, v0.class);
            dagger.internal.h.a(application, Application.class);
            // A new ChallengeHolder is made on every build(), so two subcomponents never share
            // one, even when they come from the same parent.
            return new Stripe3ds2SubcomponentImpl(componentImpl, new ChallengeHolder(), args, lifecycleOwner, application);
        }
    }

    /**
     * Holds one transaction's args, lifecycle owner and application, plus its own ChallengeHolder.
     * Parent-level objects are read through componentImpl.
     */
    private static final class Stripe3ds2SubcomponentImpl implements Stripe3ds2Subcomponent {
        private final Stripe3ds2TransactionContract.Args args;
        private final ChallengeHolder challengeHolder;
        private final PaymentCoreComponentImpl componentImpl;
        private final Application application;
        private final Stripe3ds2SubcomponentImpl self;
        private final v0 lifecycleOwner;

        private Stripe3ds2SubcomponentImpl(PaymentCoreComponentImpl componentImpl, ChallengeHolder challengeHolder, Stripe3ds2TransactionContract.Args args, v0 lifecycleOwner, Application application) {
            this.self = this;
            this.componentImpl = componentImpl;
            this.args = args;
            this.challengeHolder = challengeHolder;
            this.application = application;
            this.lifecycleOwner = lifecycleOwner;
        }

        @Override
        public Stripe3ds2TransactionHandler buildHandler() {
            // Each call builds a new handler. It gets a new Transaction, AnalyticsRequestExecutor,
            // ApiRequestExecutor and PaymentAnalyticsRequestFactory. The 3DS2 service, transaction
            // factory, processor and work context come from the parent's providers. The casts are
            // needed because the parent's static getters return a raw Provider, so a mismatched
            // type fails with ClassCastException here and not at compile time.
            return new Stripe3ds2TransactionHandler(this.args, PaymentCoreComponentImpl.getConnectionFactory(componentImpl), PaymentCoreComponentImpl.getNetworkClient(componentImpl), PaymentCoreComponentImpl.getPaymentAnalyticsRequestFactory(componentImpl), (ThreeDs2Service) PaymentCoreComponentImpl.getStripe3ds2ServiceProvider(componentImpl).get(), (SdkTransactionFactory) PaymentCoreComponentImpl.getSdkTransactionFactoryProvider(componentImpl).get(), (ThreeDs2Processor) PaymentCoreComponentImpl.getThreeDs2AuthenticatorProvider(componentImpl).get(), createTransaction(), (CoroutineContext) PaymentCoreComponentImpl.getWorkContextProvider(componentImpl).get(), this.lifecycleOwner, PaymentCoreComponentImpl.getEnableAnalytics(componentImpl));
        }

        /**
         * Every Transaction made by this subcomponent uses the same challengeHolder and the
         * parent's work context.
         */
        private Transaction createTransaction() {
            return TransactionModule.provideTransaction(challengeHolder, application, args, (CoroutineContext) PaymentCoreComponentImpl.getWorkContextProvider(componentImpl).get());
        }
    }

    /**
     * The Boolean fields are boxed, so a setter that was never called leaves null, which stays
     * distinct from false.
     */
    private static final class PaymentCoreComponentBuilderImpl implements PaymentCoreComponent.PaymentCoreComponentBuilder {
        private Context context;
        private Boolean isLiveMode;
        private Set<String> productUsage;
        private Function0<String> publishableKeyProvider;
        private Boolean enableAnalytics;

        @Override
        public PaymentCoreComponentBuilderImpl setContext(Context context) {
            this.context = dagger.internal.h.b(context);
            return this;
        }

        @Override
        public PaymentCoreComponentBuilderImpl setLiveMode(boolean isLiveMode) {
            this.isLiveMode = dagger.internal.h.b(isLiveMode);
            return this;
        }

        @Override
        public PaymentCoreComponentBuilderImpl setEnableAnalytics(boolean enableAnalytics) {
            this.enableAnalytics = dagger.internal.h.b(enableAnalytics);
            return this;
        }

        @Override
        public PaymentCoreComponentBuilderImpl setProductUsage(Set<String> productUsage) {
            this.productUsage = dagger.internal.h.b(productUsage);
            return this;
        }

        @Override
        public PaymentCoreComponentBuilderImpl setPublishableKeyProvider(Function0<String> publishableKeyProvider) {
            this.publishableKeyProvider = dagger.internal.h.b(publishableKeyProvider);
            return this;
        }

        @Override
        public PaymentCoreComponent build() {
            // All five setters are meant to run before build(). The two module objects are always
            // created here and never supplied by the caller.
            dagger.internal.h.a(context, Context.class);
            dagger.internal.h.a(isLiveMode, Boolean.class);
            dagger.internal.h.a(publishableKeyProvider, Function0.class);
            dagger.internal.h.a(productUsage, Set.class);
            dagger.internal.h.a(enableAnalytics, Boolean.class);
            return new PaymentCoreComponentImpl(new ApplicationContextModule(), new AnalyticsModule(), context, isLiveMode, publishableKeyProvider, productUsage, enableAnalytics);
        }
    }

    /**
     * Keeps the raw caller values for the objects it creates directly, and providers for
     * everything else.
     */
    private static final class PaymentCoreComponentImpl implements PaymentCoreComponent {
        private Provider<CoroutineContext> workContextProvider;
        private Provider<Boolean> isLiveModeProvider;
        private Provider<ErrorReporter> errorReporterProvider;
        private Provider<Context> contextProvider;
        private Provider<ThreeDs2Service> threeDs2ServiceProvider;
        private Provider<SdkTransactionFactory> sdkTransactionFactoryProvider;
        private Provider<Function0<String>> publishableKeyProvider;
        private Provider<Set<String>> productUsageProvider;
        private Provider<PaymentAnalyticsRequestFactory> paymentAnalyticsRequestFactoryProvider;
        private Provider<ApiRequestExecutor> apiRequestExecutorProvider;
        private Provider<AnalyticsRequestExecutor> analyticsRequestExecutorProvider;
        private Provider<NetworkConfig> networkConfigProvider;
        private Provider<DefaultThreeDs2Processor> threeDs2ProcessorProvider;
        private final PaymentCoreComponentImpl paymentCoreComponentImpl;
        private final Context applicationContext;
        private final Function0<String> publishableKey;
        private final Set<String> productUsageTokens;
        private final Boolean enableAnalytics;

        private ApiRequestExecutor createNetworkClient() {
            return new ApiRequestExecutor(this.errorReporterProvider.get(), this.workContextProvider.get());
        }

        /**
         * Order matters here. Each create() call receives the current value of the provider fields
         * it depends on, so moving a line above one it needs would pass null. For example,
         * errorReporterProvider needs isLiveModeProvider, and threeDs2ServiceProvider needs the
         * context, live-mode and work-context providers.
         */
        private void initialize(ApplicationContextModule applicationContextModule, AnalyticsModule analyticsModule, Context context, Boolean isLiveMode, Function0<String> publishableKey, Set<String> productUsage, Boolean enableAnalytics) {
            this.workContextProvider = dagger.internal.d.b(CoroutineContextModule.create(applicationContextModule));
            this.isLiveModeProvider = dagger.internal.f.a(isLiveMode);
            this.errorReporterProvider = dagger.internal.d.b(PaymentConfigurationModule.create(analyticsModule, this.isLiveModeProvider));
            this.contextProvider = dagger.internal.f.a(context);
            this.threeDs2ServiceProvider = dagger.internal.d.b(ThreeDs2ServiceModule.create(this.contextProvider, this.isLiveModeProvider, this.workContextProvider));
            this.sdkTransactionFactoryProvider = dagger.internal.d.b(ErrorReporterModule.create());
            this.publishableKeyProvider = dagger.internal.f.a(publishableKey);
            this.productUsageProvider = dagger.internal.f.a(productUsage);
            this.paymentAnalyticsRequestFactoryProvider = PaymentAnalyticsRequestFactoryFactory.create(this.contextProvider, this.publishableKeyProvider, this.productUsageProvider);
            this.apiRequestExecutorProvider = ApiRequestExecutorFactory.create(this.errorReporterProvider, this.workContextProvider);
            this.analyticsRequestExecutorProvider = AnalyticsRequestExecutorFactory.create(this.contextProvider, this.publishableKeyProvider, this.workContextProvider, this.productUsageProvider, this.paymentAnalyticsRequestFactoryProvider, this.apiRequestExecutorProvider, this.errorReporterProvider);
            this.networkConfigProvider = dagger.internal.d.b(NetworkConfigFactory.create());
            // The processor depends on the analytics, API executor, request factory, network
            // config, error reporter and work context providers, so it must be the last
            // assignment.
            this.threeDs2ProcessorProvider = dagger.internal.d.b(ThreeDs2ProcessorFactory.create(this.analyticsRequestExecutorProvider, this.apiRequestExecutorProvider, this.paymentAnalyticsRequestFactoryProvider, this.networkConfigProvider, this.errorReporterProvider, this.workContextProvider));
        }

        /**
         * Builds a new instance on every call. It reads the fields stored by the constructor, not
         * the providers.
         */
        private PaymentAnalyticsRequestFactory createPaymentAnalyticsRequestFactory() {
            return new PaymentAnalyticsRequestFactory(this.applicationContext, this.publishableKey, this.productUsageTokens);
        }

        /**
         * Every call also creates its own PaymentAnalyticsRequestFactory and ApiRequestExecutor
         * instead of reusing existing ones.
         */
        private AnalyticsRequestExecutor createConnectionFactory() {
            return new AnalyticsRequestExecutor(this.applicationContext, this.publishableKey, this.workContextProvider.get(), this.productUsageTokens, createPaymentAnalyticsRequestFactory(), createNetworkClient(), this.errorReporterProvider.get());
        }

        @Override
        public Stripe3ds2Subcomponent.Stripe3ds2SubcomponentBuilder subcomponentBuilder() {
            // Passes this same component, so every subcomponent reads the same provider instances.
            return new Stripe3ds2SubcomponentBuilderImpl(this.paymentCoreComponentImpl);
        }

        /**
         * The raw values are stored before initialize() runs. The create* helpers read these
         * fields, while initialize() fills only the provider fields.
         */
        private PaymentCoreComponentImpl(ApplicationContextModule applicationContextModule, AnalyticsModule analyticsModule, Context context, Boolean isLiveMode, Function0<String> publishableKey, Set<String> productUsage, Boolean enableAnalytics) {
            this.paymentCoreComponentImpl = this;
            this.applicationContext = context;
            this.publishableKey = publishableKey;
            this.productUsageTokens = productUsage;
            this.enableAnalytics = enableAnalytics;
            initialize(applicationContextModule, analyticsModule, context, isLiveMode, publishableKey, productUsage, enableAnalytics);
        }

        /**
         * These static accessors let the subcomponent read this class's private fields. The
         * Provider getters return the raw type, so callers must cast the result of get().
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

        /**
         * Unlike the Provider getters, this and the two getters below build a new object on every
         * call.
         */
        static ApiRequestExecutor getNetworkClient(PaymentCoreComponentImpl paymentCoreComponentImpl) {
            return paymentCoreComponentImpl.createNetworkClient();
        }

        static PaymentAnalyticsRequestFactory getPaymentAnalyticsRequestFactory(PaymentCoreComponentImpl paymentCoreComponentImpl) {
            return paymentCoreComponentImpl.createPaymentAnalyticsRequestFactory();
        }

        static AnalyticsRequestExecutor getConnectionFactory(PaymentCoreComponentImpl paymentCoreComponentImpl) {
            return paymentCoreComponentImpl.createConnectionFactory();
        }
    }
}
