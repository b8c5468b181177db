/*
 * Wires the dependency graph behind the payment option flow. A builder takes the Context and
 * product usage tokens, and the component turns them into a web of providers that later feed view
 * models, form helpers and Link objects. Providers wrapped in DoubleCheck are computed once per
 * component and shared; the rest rerun their factory on every get(). Child components for payment
 * options, forms, Link and Link analytics keep a reference to the parent and read its providers
 * directly, adding a few providers of their own that are cached only within that child.
 */
package com.stripe.android.paymentsheet.injection;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.v0;

import com.stripe.android.PaymentConfiguration;
import com.stripe.android.core.ErrorReporter;
import com.stripe.android.core.injection.AnalyticsModule;
import com.stripe.android.core.injection.ApplicationContextModule;
import com.stripe.android.core.injection.CoroutineContextModule_ProvideWorkContextFactory;
import com.stripe.android.core.injection.LocaleFactory;
import com.stripe.android.core.injection.PaymentConfigurationModule_Companion_LoggerFactory;
import com.stripe.android.core.networking.ApiRequestExecutor;
import com.stripe.android.core.networking.ApiRequestExecutorFactory;
import com.stripe.android.core.utils.DurationProvider;
import com.stripe.android.link.LinkConfiguration;
import com.stripe.android.link.LinkConfigurationCoordinator;
import com.stripe.android.link.LinkConfigurationCoordinatorFactory;
import com.stripe.android.link.LinkLauncher;
import com.stripe.android.link.LinkLauncherFactory;
import com.stripe.android.link.LinkSheetController;
import com.stripe.android.link.LinkSheetControllerFactory;
import com.stripe.android.link.account.LinkAccountHolder;
import com.stripe.android.link.account.LinkAccountHolderFactory;
import com.stripe.android.link.account.LinkAccountManager;
import com.stripe.android.link.account.LinkAccountManagerFactory;
import com.stripe.android.link.analytics.DefaultLinkAnalyticsTracker;
import com.stripe.android.link.analytics.DefaultLinkAnalyticsTrackerFactory;
import com.stripe.android.link.analytics.LinkAnalyticsHelper;
import com.stripe.android.link.analytics.LinkAnalyticsTracker;
import com.stripe.android.link.injection.LinkAnalyticsComponent;
import com.stripe.android.link.injection.LinkComponent;
import com.stripe.android.link.injection.StripeApiRepositoryFactory;
import com.stripe.android.link.repositories.LinkApiRepositoryFactory;
import com.stripe.android.link.repositories.LinkRepository;
import com.stripe.android.link.ui.inline.InlineSignupViewModel;
import com.stripe.android.networking.AnalyticsRequestExecutor;
import com.stripe.android.networking.AnalyticsRequestExecutorFactory;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.PaymentAnalyticsRequestFactoryFactory;
import com.stripe.android.paymentsheet.LinkHandler;
import com.stripe.android.paymentsheet.PaymentOptionContract;
import com.stripe.android.paymentsheet.PaymentOptionsViewModel;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PrefsRepository;
import com.stripe.android.paymentsheet.analytics.DefaultEventReporter;
import com.stripe.android.paymentsheet.analytics.DefaultEventReporterFactory;
import com.stripe.android.paymentsheet.analytics.EventReporter;
import com.stripe.android.paymentsheet.forms.FormHelper;
import com.stripe.android.paymentsheet.paymentdatacollection.FormArguments;
import com.stripe.android.paymentsheet.repositories.CustomerApiRepository;
import com.stripe.android.paymentsheet.repositories.CustomerApiRepositoryFactory;
import com.stripe.android.paymentsheet.repositories.CustomerRepository;
import com.stripe.android.paymentsheet.ui.PaymentSheetUi;
import com.stripe.android.repository.StripeApiRepository;
import com.stripe.android.ui.core.forms.resources.ResourceRepository;
import com.stripe.android.ui.core.forms.resources.injection.ResourceRepositoryFactory;
import com.stripe.android.ui.core.forms.resources.injection.ResourcesFactory;
import com.stripe.android.uicore.address.AddressRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Locale;
import java.util.Set;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.g;

public final class PaymentSheetComponents {

	/**
	 * Returns a builder for the payment sheet component.
	 */
	public static PaymentSheetComponent.PaymentSheetComponentBuilder builder() {
		// Each call returns a fresh builder, and each build() makes an independent component, so
		// cached objects are not shared between components.
		return new PaymentSheetComponentBuilderImpl();
	}

	private PaymentSheetComponents() {
	}

	private static final class PaymentSheetComponentBuilderImpl
			implements PaymentSheetComponent.PaymentSheetComponentBuilder {
		/**
		 * Both values stay null until their setters run, and build() refuses to proceed while
		 * either is missing.
		 */
		private Context contextValue;

		private Set<String> productUsageValue;

		@Override
		public PaymentSheetComponent build() {
			// checkBuilderRequirement throws IllegalStateException naming the missing type, so
			// setContext and setProductUsage must both be called before build().
			Preconditions.checkBuilderRequirement(contextValue, Context.class);
			Preconditions.checkBuilderRequirement(productUsageValue, Set.class);
			// New module instances are created for every build, so no module state carries from
			// one component to the next.
			PaymentSheetComponentImpl component = new PaymentSheetComponentImpl(
					new PaymentSheetModule(), new ApplicationContextModule(), new AnalyticsModule(),
					contextValue, productUsageValue);

			return (PaymentSheetComponent) component;
		}

		@Override
		public PaymentSheetComponentBuilderImpl setContext(Context value) {
			// A null argument fails here with NullPointerException rather than later in build().
			this.contextValue = Preconditions.checkNotNull(value);
			return this;
		}

		@Override
		public PaymentSheetComponentBuilderImpl setProductUsage(Set<String> value) {
			this.productUsageValue = Preconditions.checkNotNull(value);
			return this;
		}
	}

	private static final class PaymentSheetComponentImpl implements PaymentSheetComponent {
		/**
		 * The Context given to the builder, kept outside any provider so the form child component
		 * can pass it straight to the FormHelper constructor.
		 */
		private final Context appContext;

		private Provider<Context> contextProvider;

		private Provider<CoroutineContext> workContext;

		private Provider<Function1<PaymentSheet.CustomerConfiguration, PrefsRepository>> customerConfigProvider;

		private Provider<EventReporter.Mode> eventReporterMode;

		private Provider<Boolean> isDebug;

		private Provider<ErrorReporter> logger;

		private Provider<ApiRequestExecutor> stripeNetworkClient;

		private Provider<PaymentConfiguration> paymentConfiguration;

		private Provider<Function0<String>> publishableKeyProvider;

		private Provider<Set<String>> productUsageTokens;

		private Provider<PaymentAnalyticsRequestFactory> paymentAnalyticsRequestFactory;

		private Provider<DurationProvider> durationProvider;

		private Provider<DefaultEventReporter> eventReporter;

		private Provider<AnalyticsRequestExecutor> stripeApiService;

		private Provider<CustomerApiRepository> paymentsheetRepository;

		private Provider<Resources> resources;

		private Provider<ResourceRepository> formResourcesProvider;

		private Provider<LinkAnalyticsComponent.Builder> subcomponentBuilderProvider;

		private Provider<LinkConfigurationCoordinator> linkConfigurationCoordinator;

		private Provider<LinkAccountManager> linkAccountManager;

		private Provider<LinkSheetController> linkSheetController;

		private Provider<LinkLauncher> linkLauncher;

		private Provider<LinkComponent.Builder> linkComponentBuilderProvider;

		private Provider<FormComponent.FormComponentBuilder> linkSubcomponentBuilderProvider;

		private Provider<PaymentSheetUi.Factory> paymentSheetUi;

		private Provider<Function0<String>> defaultReturnUrlProvider;

		private Provider<Locale> locale;

		/**
		 * This component, which the anonymous providers and nested builders pass on as their
		 * parent.
		 */
		private final PaymentSheetComponentImpl self = this;

		private PaymentSheetComponentImpl(PaymentSheetModule paymentSheetModuleParam,
				ApplicationContextModule applicationContextModuleParam, AnalyticsModule analyticsModuleParam,
				Context contextParam, Set<String> productUsageProductUsageTokens) {
			appContext = contextParam;
			initialize(paymentSheetModuleParam, applicationContextModuleParam, analyticsModuleParam, contextParam,
					productUsageProductUsageTokens);
		}

		@SuppressWarnings("unchecked")
		private void initialize(final PaymentSheetModule paymentSheetModuleParam,
				final ApplicationContextModule applicationContextModuleParam,
				final AnalyticsModule analyticsModuleParam, final Context contextParam,
				Set<String> productUsageProductUsageTokens) {

			// Fields are assigned in dependency order because each factory captures the provider
			// objects it is given at create time. Moving a line above the one that assigns a field
			// it reads would hand that factory a null provider.
			this.contextProvider = InstanceFactory.create(contextParam);

			// DoubleCheck computes the wrapped value on the first get() under a lock and returns
			// that same object afterwards. As a result, one work CoroutineContext is shared by
			// every consumer in this component.
			this.workContext = DoubleCheck.provider(CoroutineContextModule_ProvideWorkContextFactory
					.create(applicationContextModuleParam));

			this.customerConfigProvider = DoubleCheck
					.provider(CustomerConfigurationFactory.create(contextProvider, workContext));
			this.eventReporterMode = DoubleCheck.provider(
					EventReporterModeFactory.create(paymentSheetModuleParam));

			// The cached logging flag is the input to the logger below, which is itself cached.
			this.isDebug = DoubleCheck.provider(BooleanFactory.create());

			this.logger = DoubleCheck.provider(PaymentConfigurationModule_Companion_LoggerFactory
					.create(analyticsModuleParam, isDebug));

			// Left unscoped, so each get() asks the factory again. The event reporter, the
			// analytics executor and the Link analytics trackers all receive this provider.
			this.stripeNetworkClient = ApiRequestExecutorFactory.create(logger, workContext);

			this.paymentConfiguration = PaymentConfigurationFactory.create(contextProvider);

			// Built from the unscoped paymentConfiguration provider. It is shared by the analytics
			// request factory, the analytics executor and each Link repository.
			publishableKeyProvider = PublishableKeyFactory.create(paymentConfiguration);

			// The token set given to the builder is wrapped as-is, so every consumer sees that
			// same Set object.
			this.productUsageTokens = InstanceFactory.create(productUsageProductUsageTokens);

			// The cast views the InstanceFactory as a Factory; the object passed is unchanged.
			this.paymentAnalyticsRequestFactory = PaymentAnalyticsRequestFactoryFactory.create(contextProvider,
					publishableKeyProvider, (Factory<Set<String>>) productUsageTokens);
			this.durationProvider = DoubleCheck.provider(DurationProviderFactory.create());

			// Cached per component, so every PaymentOptionsViewModel created from this component
			// reports through the same DefaultEventReporter. The raw (Provider) cast passes
			// stripeNetworkClient unchanged, and the @SuppressWarnings on initialize covers it.
			this.eventReporter = DoubleCheck
					.provider(DefaultEventReporterFactory.create(
							eventReporterMode, (Provider) stripeNetworkClient, paymentAnalyticsRequestFactory,
							durationProvider, workContext));

			// Unscoped, yet it feeds the cached customer repository, the Link configuration
			// coordinator and each Link repository.
			this.stripeApiService = AnalyticsRequestExecutorFactory.create(contextProvider, publishableKeyProvider,
					workContext, productUsageTokens, paymentAnalyticsRequestFactory, (Provider) stripeNetworkClient,
					logger);

			this.paymentsheetRepository = DoubleCheck.provider(CustomerApiRepositoryFactory.create(
					stripeApiService, paymentConfiguration, logger, workContext, productUsageTokens));
			// Resources are cached, so the form resource repository and every AddressRepository
			// built by form components share one instance.
			this.resources = DoubleCheck.provider(ResourcesFactory.create(
					contextProvider));
			this.formResourcesProvider = DoubleCheck.provider(
					ResourceRepositoryFactory.create(resources));

			// Each request for the builder creates a new one bound to this component.
			this.subcomponentBuilderProvider = new Provider<LinkAnalyticsComponent.Builder>() {
				@Override
				public LinkAnalyticsComponent.Builder get() {
					return new LinkAnalyticsSubcomponentProvider(self);
				}
			};
			// Unscoped: each get() goes back to LinkConfigurationCoordinatorFactory, and the raw
			// cast only drops the generic type of stripeApiService.
			this.linkConfigurationCoordinator = LinkConfigurationCoordinatorFactory.create((Provider) stripeApiService);
			this.linkAccountManager = DoubleCheck.provider(LinkAccountManagerFactory.create(contextProvider));
			// Cached per component and shared by every LinkHandler that payment option components
			// create.
			this.linkSheetController = DoubleCheck.provider(
					LinkSheetControllerFactory.create(subcomponentBuilderProvider, linkConfigurationCoordinator,
							linkAccountManager));
			// As with the analytics builder provider, each get() returns a new
			// LinkSubcomponentBuilder tied to this component. Every Link component built through
			// it therefore gets its own repositories and account holder.
			this.linkComponentBuilderProvider = new Provider<LinkComponent.Builder>() {
				@Override
				public LinkComponent.Builder get() {
					return new LinkSubcomponentBuilder(self);
				}
			};
			// Cached, so createViewModel and createLinkSheetController hand the same LinkLauncher
			// to each view model and LinkHandler.
			this.linkLauncher = DoubleCheck.provider(LinkLauncherFactory.create(linkComponentBuilderProvider));

			// Each PaymentOptionsViewModel receives this provider itself rather than a builder, so
			// every get() there yields a fresh FormSubcomponentBuilder.
			this.linkSubcomponentBuilderProvider = new Provider<FormComponent.FormComponentBuilder>() {
				@Override
				public FormComponent.FormComponentBuilder get() {
					return new FormSubcomponentBuilder(self);
				}
			};
			this.paymentSheetUi = DoubleCheck.provider(PaymentSheetUiFactoryFactory.create());
			// The default return URL function comes from the same unscoped paymentConfiguration
			// provider as the publishable key function.
			this.defaultReturnUrlProvider = PublishableKeyProviderFactory.create(paymentConfiguration);
			// Cached per component; in this component only the Link repository reads the locale.
			this.locale = DoubleCheck
					.provider(
							LocaleFactory.create(analyticsModuleParam));
		}

		@Override
		public PaymentOptionComponent.PaymentOptionComponentBuilder paymentOptionBuilder() {
			// Each call starts a new builder. The component built from it reads this component's
			// providers, so one parent can serve many payment option components.
			return new PaymentOptionSubcomponentBuilder(self);
		}

		/**
		 * Collects FormArguments and a g<Boolean> value. The setters reject null, and build()
		 * throws IllegalStateException if either setter was skipped.
		 */
		private static final class FormSubcomponentBuilder
				implements FormComponent.FormComponentBuilder {
			private FormArguments arguments;

			private g<Boolean> enabledFlow;

			private final PaymentSheetComponentImpl parent;

			private FormSubcomponentBuilder(PaymentSheetComponentImpl parentParam) {
				parent = parentParam;
			}

			@Override
			public FormComponent build() {
				Preconditions.checkBuilderRequirement(arguments, FormArguments.class);
				Preconditions.checkBuilderRequirement(enabledFlow, g.class);

				FormSubcomponentImpl subcomponent = new FormSubcomponentImpl(
						parent, arguments, enabledFlow);

				return (FormComponent) subcomponent;
			}

			@Override
			public FormSubcomponentBuilder setArguments(
					FormArguments value) {
				this.arguments = (FormArguments) Preconditions.checkNotNull(value);
				return this;
			}

			@Override
			public FormSubcomponentBuilder setEnabledFlow(
					g<Boolean> value) {
				this.enabledFlow = (g<Boolean>) Preconditions.checkNotNull(value);
				return this;
			}
		}

		/**
		 * Keeps the arguments from its builder and combines them with the parent's cached
		 * resources and work context; it caches nothing itself.
		 */
		private static final class FormSubcomponentImpl implements FormComponent {
			private final FormArguments arguments;

			private final g<Boolean> enabledFlow;

			private final PaymentSheetComponentImpl parent;

			private final FormSubcomponentImpl self = this;

			private FormSubcomponentImpl(PaymentSheetComponentImpl parentParam, FormArguments argumentsParam,
					g<Boolean> enabledFlowParam) {
				parent = parentParam;
				arguments = argumentsParam;
				enabledFlow = enabledFlowParam;
			}

			@Override
			public FormHelper formHelper() {
				// Every call creates a new FormHelper and a new AddressRepository, while the
				// ResourceRepository is the parent's cached one.
				return new FormHelper(
						parent.appContext,
						arguments,
						(ResourceRepository) parent.formResourcesProvider.get(),
						createAddressHelper(), enabledFlow);
			}

			/**
			 * Resources and work context come from cached parent providers, so every
			 * AddressRepository built here shares them.
			 */
			private AddressRepository createAddressHelper() {
				return new AddressRepository(
						(Resources) parent.resources.get(),
						(CoroutineContext) parent.workContext.get());
			}
		}

		/**
		 * A new instance is made for each LinkAnalyticsSubcomponentProvider.build() call, so each
		 * one owns its own cached analytics tracker.
		 */
		private static final class LinkAnalyticsSubcomponentImpl
				implements LinkAnalyticsComponent {
			private Provider<DefaultLinkAnalyticsTracker> linkAnalytics;

			private Provider<LinkAnalyticsTracker> analyticsTracker;

			private final PaymentSheetComponentImpl parent;

			private final LinkAnalyticsSubcomponentImpl self = this;

			private LinkAnalyticsSubcomponentImpl(PaymentSheetComponentImpl parentParam) {
				parent = parentParam;
				initialize();
			}

			@SuppressWarnings("unchecked")
			private void initialize() {
				// The tracker factory reads the parent's network client, analytics request
				// factory, work context, logger and duration provider. Trackers created here
				// therefore share the payment sheet's cached logger and duration source.
				this.linkAnalytics = DefaultLinkAnalyticsTrackerFactory.create(
						parent.stripeNetworkClient, parent.paymentAnalyticsRequestFactory,
						parent.workContext, parent.logger, parent.durationProvider);
				// DoubleCheck makes the tracker a single object within this subcomponent. The raw
				// cast lets the DefaultLinkAnalyticsTracker provider serve as a
				// LinkAnalyticsTracker provider.
				this.analyticsTracker = DoubleCheck.provider((Provider) linkAnalytics);
			}

			@Override
			public LinkAnalyticsHelper getAnalyticsTracker() {
				// A new helper is created on each call, but all helpers from one subcomponent
				// share the cached tracker.
				return new LinkAnalyticsHelper(
						(LinkAnalyticsTracker) analyticsTracker.get());
			}
		}

		/**
		 * Needs an Application, the v0 value stored as lifecycleOwner, and
		 * PaymentOptionContract.Args. The setters reject null, and build() throws
		 * IllegalStateException if any value is missing.
		 */
		private static final class PaymentOptionSubcomponentBuilder
				implements PaymentOptionComponent.PaymentOptionComponentBuilder {
			private Application application;

			private v0 lifecycleOwner;

			private PaymentOptionContract.Args args;

			private final PaymentSheetComponentImpl parent;

			private PaymentOptionSubcomponentBuilder(PaymentSheetComponentImpl parentParam) {
				parent = parentParam;
			}

			@Override
			public PaymentOptionComponent build() {
				Preconditions.checkBuilderRequirement(application, Application.class);
				Preconditions.checkBuilderRequirement(lifecycleOwner, v0.class);
				Preconditions.checkBuilderRequirement(args, PaymentOptionContract.Args.class);

				PaymentOptionSubcomponentImpl subcomponent = new PaymentOptionSubcomponentImpl(
						parent, application, lifecycleOwner, args);

				return (PaymentOptionComponent) subcomponent;
			}

			@Override
			public PaymentOptionSubcomponentBuilder setApplication(Application value) {
				this.application = (Application) Preconditions.checkNotNull(value);
				return this;
			}

			@Override
			public PaymentOptionSubcomponentBuilder setArgs(PaymentOptionContract.Args value) {
				this.args = (PaymentOptionContract.Args) Preconditions.checkNotNull(value);
				return this;
			}

			@Override
			public PaymentOptionSubcomponentBuilder setLifecycleOwner(v0 value) {
				this.lifecycleOwner = (v0) Preconditions.checkNotNull(value);
				return this;
			}
		}

		/**
		 * Pairs one set of Args, Application and v0 value with the parent's shared services.
		 */
		private static final class PaymentOptionSubcomponentImpl implements PaymentOptionComponent {
			private final PaymentOptionContract.Args args;

			private final v0 lifecycleOwner;

			private final PaymentSheetComponentImpl parent;

			private final PaymentOptionSubcomponentImpl self = this;

			private final Application application;

			private PaymentOptionSubcomponentImpl(PaymentSheetComponentImpl parentParam,
					Application applicationParam, v0 lifecycleOwnerParam, PaymentOptionContract.Args argsParam) {
				parent = parentParam;
				args = argsParam;
				application = applicationParam;
				lifecycleOwner = lifecycleOwnerParam;
			}

			@Override
			public PaymentOptionsViewModel createViewModel() {
				// Each call builds a new view model. The event reporter, customer repository,
				// launcher and other services come from the parent's caches, while the LinkHandler
				// and the form builder provider supply fresh objects.
				return new PaymentOptionsViewModel(args,
						(Function1<PaymentSheet.CustomerConfiguration, PrefsRepository>) parent.customerConfigProvider.get(),
						(EventReporter) parent.eventReporter.get(),
						(CustomerRepository) parent.paymentsheetRepository.get(),
						(CoroutineContext) parent.workContext.get(),
						application,
						(ErrorReporter) parent.logger.get(),
						(ResourceRepository) parent.formResourcesProvider.get(),
						lifecycleOwner,
						createLinkSheetController(),
						(LinkLauncher) parent.linkLauncher.get(),
						parent.linkSubcomponentBuilderProvider,
						(PaymentSheetUi.Factory) parent.paymentSheetUi.get());
			}

			/**
			 * Builds a new LinkHandler per call. It shares the parent's cached sheet controller,
			 * launcher and account manager but gets its own LinkAnalyticsSubcomponentProvider.
			 */
			private LinkHandler createLinkSheetController() {
				return new LinkHandler(
						(LinkSheetController) parent.linkSheetController.get(),
						(LinkLauncher) parent.linkLauncher.get(),
						lifecycleOwner,
						(LinkAccountManager) parent.linkAccountManager.get(),
						new LinkAnalyticsSubcomponentProvider(
								parent));
			}
		}

		/**
		 * Holds only the parent. build() needs no inputs and creates a new
		 * LinkAnalyticsSubcomponentImpl each time, so analytics trackers are not shared across
		 * builds.
		 */
		private static final class LinkAnalyticsSubcomponentProvider
				implements LinkAnalyticsComponent.Builder {
			private final PaymentSheetComponentImpl parent;

			private LinkAnalyticsSubcomponentProvider(PaymentSheetComponentImpl parentParam) {
				parent = parentParam;
			}

			@Override
			public LinkAnalyticsComponent build() {
				return new LinkAnalyticsSubcomponentImpl(parent);
			}
		}

		/**
		 * build() requires a LinkConfiguration and throws IllegalStateException without one;
		 * setConfiguration rejects null.
		 */
		private static final class LinkSubcomponentBuilder
				implements LinkComponent.Builder {
			private LinkConfiguration configuration;

			private final PaymentSheetComponentImpl parent;

			private LinkSubcomponentBuilder(PaymentSheetComponentImpl parentParam) {
				parent = parentParam;
			}

			@Override
			public LinkComponent build() {
				Preconditions.checkBuilderRequirement(configuration, LinkConfiguration.class);

				LinkSubcomponentImpl subcomponent = new LinkSubcomponentImpl(
						parent, configuration);

				return subcomponent;
			}

			@Override
			public LinkSubcomponentBuilder setConfiguration(LinkConfiguration value) {
				this.configuration = (LinkConfiguration) Preconditions.checkNotNull(value);
				return this;
			}
		}

		/**
		 * A Link component for one LinkConfiguration. Its repositories, tracker and account holder
		 * are cached only inside this instance, so two Link components built from the same parent
		 * do not share an account holder.
		 */
		private static final class LinkSubcomponentImpl
				extends LinkComponent {
			private Provider<LinkConfiguration> configurationProvider;

			private Provider<StripeApiRepository> stripeRepository;

			private Provider<LinkRepository> linkRepository;

			private Provider<DefaultLinkAnalyticsTracker> linkAnalytics;

			private Provider<LinkAnalyticsTracker> analyticsTracker;

			private Provider<LinkAccountHolder> linkAccountHolder;

			private final LinkConfiguration configuration;

			private final PaymentSheetComponentImpl parent;

			private final LinkSubcomponentImpl self = this;

			private LinkSubcomponentImpl(PaymentSheetComponentImpl parentParam, LinkConfiguration configurationParam) {
				parent = parentParam;
				configuration = configurationParam;
				initialize(configurationParam);
			}

			@SuppressWarnings("unchecked")
			private void initialize(final LinkConfiguration configurationParam) {
				// The configuration is wrapped as a provider because LinkAccountHolderFactory
				// below takes it in that form.
				this.configurationProvider = InstanceFactory.create(configurationParam);

				// This StripeApiRepository belongs to one Link component and is read only by the
				// Link repository below.
				this.stripeRepository = DoubleCheck.provider(StripeApiRepositoryFactory.create(parent.logger,
						parent.workContext));

				// Combines parent providers (publishable key, return URL, analytics executor, work
				// context, locale) with this component's own StripeApiRepository. The result is
				// cached, so the account holder shares it.
				this.linkRepository = DoubleCheck.provider(
						LinkApiRepositoryFactory.create(
								parent.publishableKeyProvider, parent.defaultReturnUrlProvider,
								parent.stripeApiService, stripeRepository, parent.workContext,
								parent.locale));

				// Same tracker wiring as LinkAnalyticsSubcomponentImpl, but this tracker is
				// private to the Link component and separate from those created for LinkHandler.
				this.linkAnalytics = DefaultLinkAnalyticsTrackerFactory.create(
						parent.stripeNetworkClient, parent.paymentAnalyticsRequestFactory, parent.workContext,
						parent.logger, parent.durationProvider);
				this.analyticsTracker = DoubleCheck.provider((Provider) linkAnalytics);
				// Assigned last because it depends on configurationProvider, linkRepository and
				// analyticsTracker; the raw cast only drops the generic type of linkRepository.
				this.linkAccountHolder = DoubleCheck.provider(
						LinkAccountHolderFactory.create(
								configurationProvider, (Provider) linkRepository, analyticsTracker));
			}

			@Override
			public LinkConfiguration getConfiguration() {
				return this.configuration;
			}

			@Override
			public InlineSignupViewModel createInlineSignup() {
				// Each call creates a new InlineSignupViewModel, but every one from this component
				// shares the cached account holder and tracker.
				return new InlineSignupViewModel(
						configuration,
						(LinkAccountHolder) linkAccountHolder.get(),
						(LinkAnalyticsTracker) analyticsTracker.get(),
						(ErrorReporter) parent.logger.get());
			}

			@Override
			public LinkAccountHolder getAccount() {
				// Returns the cached holder, the same one that createInlineSignup passes to its
				// view models.
				return (LinkAccountHolder) linkAccountHolder.get();
			}
		}
	}
}
