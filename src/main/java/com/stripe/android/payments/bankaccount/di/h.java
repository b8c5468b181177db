/*
 * Builds the object graph for the collect-bank-account screen. A builder gathers the application,
 * launch arguments, view-effect flow and saved state, and build turns them into a component whose
 * getViewModel assembles a CollectBankAccountViewModel. The component memoizes only the coroutine
 * context and the logger; every other dependency is created anew on each request. Each of the
 * three domain objects receives its own StripeApiRepository, and each repository gets its own
 * analytics request factory and executor. All of them share the single memoized logger and
 * coroutine context.
 */
package com.stripe.android.payments.bankaccount.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.StripeApiRepository;
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class h {
    private h() {
    }

    /**
     * Returns a fresh builder each time, and builders share no state. Two built components
     * therefore never share memoized objects.
     */
    public static CollectBankAccountComponent.Builder builder() {
        return new a();
    }

    /**
     * Setters may be called in any order and repeated, with the last value winning. Each one
     * rejects null immediately with NullPointerException.
     */
    private static final class a implements CollectBankAccountComponent.Builder {
        private Application application;
        private CollectBankAccountContract.Args args;
        private MutableSharedFlow<com.stripe.android.payments.bankaccount.ui.CollectBankAccountViewEffect> resultFlow;
        private SavedStateHandle savedStateHandle;

        private a() {
        }

        @Override // CollectBankAccountComponent.Builder
        public a application(Application application) {
            this.application = dagger.internal.Preconditions.checkNotNull(application);
            return this;
        }

        @Override // CollectBankAccountComponent.Builder
        public a configuration(CollectBankAccountContract.Args args) {
            this.args = dagger.internal.Preconditions.checkNotNull(args);
            return this;
        }

        @Override // CollectBankAccountComponent.Builder
        public a savedStateHandle(SavedStateHandle savedStateHandle) {
            this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        @Override // CollectBankAccountComponent.Builder
        public a viewEffect(MutableSharedFlow<com.stripe.android.payments.bankaccount.ui.CollectBankAccountViewEffect> resultFlow) {
            this.resultFlow = dagger.internal.Preconditions.checkNotNull(resultFlow);
            return this;
        }

        @Override // CollectBankAccountComponent.Builder
        public CollectBankAccountComponent build() {
            // All four inputs are mandatory. build throws IllegalStateException naming the missing
            // type if a setter was skipped, and it does so before any module is created.
            dagger.internal.Preconditions.checkBuilderRequirement(this.application, Application.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.resultFlow, MutableSharedFlow.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.args, CollectBankAccountContract.Args.class);
            // New module instances per build give each component its own coroutine context and
            // logger.
            return new b(new com.stripe.android.core.injection.CoroutineContextModule(), new com.stripe.android.core.injection.CoreCommonModule(), this.application, this.resultFlow, this.savedStateHandle, this.args);
        }
    }

    /**
     * The four builder inputs are held as final fields. The two memoized providers are not final
     * because initialize assigns them after the fields are set.
     */
    private static final class b implements CollectBankAccountComponent {
        private final CollectBankAccountContract.Args args;
        private javax.inject.Provider<CoroutineContext> coroutineContextProvider;
        private javax.inject.Provider<com.stripe.android.core.Logger> errorReporterProvider;
        private final Application application;
        private final SavedStateHandle savedStateHandle;
        private final MutableSharedFlow<com.stripe.android.payments.bankaccount.ui.CollectBankAccountViewEffect> resultFlow;
        private final b componentImpl;

        private b(com.stripe.android.core.injection.CoroutineContextModule coroutineContextModule, com.stripe.android.core.injection.CoreCommonModule errorReporterModule, Application application, MutableSharedFlow<com.stripe.android.payments.bankaccount.ui.CollectBankAccountViewEffect> resultFlow, SavedStateHandle savedStateHandle, CollectBankAccountContract.Args args) {
            this.componentImpl = this;
            this.args = args;
            this.resultFlow = resultFlow;
            this.application = application;
            this.savedStateHandle = savedStateHandle;
            // This call must stay inside the constructor. Every provide method that builds a
            // repository or executor reads coroutineContextProvider and errorReporterProvider,
            // which are null until initialize assigns them.
            initialize(coroutineContextModule, errorReporterModule, application, resultFlow, savedStateHandle, args);
        }

        /**
         * Returns an AttachFinancialConnectionsSession wrapping a newly built StripeApiRepository.
         * No repository is reused between calls.
         */
        private com.stripe.android.payments.bankaccount.domain.AttachFinancialConnectionsSession provideBankAccountUseCase() {
            return new com.stripe.android.payments.bankaccount.domain.AttachFinancialConnectionsSession(provideAnalyticsRequestExecutor());
        }

        /**
         * The module turns the stored Application into the Context used by the repository and the
         * analytics factory.
         */
        private Context provideContext() {
            return CollectBankAccountModule_ProvidesAppContextFactory.providesAppContext(this.application);
        }

        /**
         * Returns a CreateFinancialConnectionsSession over its own freshly built repository.
         */
        private com.stripe.android.payments.bankaccount.domain.CreateFinancialConnectionsSession provideBankAccountRepository() {
            return new com.stripe.android.payments.bankaccount.domain.CreateFinancialConnectionsSession(provideAnalyticsRequestExecutor());
        }

        /**
         * Each call creates a new DefaultAnalyticsRequestExecutor. The logger and coroutine
         * context it receives are the component-wide memoized instances.
         */
        private com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor provideApiClient() {
            return new com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor(this.errorReporterProvider.get(), this.coroutineContextProvider.get());
        }

        private void initialize(com.stripe.android.core.injection.CoroutineContextModule coroutineContextModule, com.stripe.android.core.injection.CoreCommonModule errorReporterModule, Application application, MutableSharedFlow<com.stripe.android.payments.bankaccount.ui.CollectBankAccountViewEffect> resultFlow, SavedStateHandle savedStateHandle, CollectBankAccountContract.Args args) {
            // DoubleCheck makes the first get create the value and later gets return that same
            // value, even across threads. The logger factory also takes the module's
            // enable-logging factory as an input.
            this.coroutineContextProvider = dagger.internal.DoubleCheck.provider(com.stripe.android.core.injection.CoroutineContextModule_ProvideWorkContextFactory.create(coroutineContextModule));
            this.errorReporterProvider = dagger.internal.DoubleCheck.provider(com.stripe.android.core.injection.CoreCommonModule_ProvideLoggerFactory.create(errorReporterModule, CollectBankAccountModule_ProvidesEnableLoggingFactory.create()));
        }

        /**
         * Reads the key supplier from the launch arguments on every call; nothing is stored.
         */
        private Function0<String> providePublishableKey() {
            return c.providePublishableKey(this.args);
        }

        /**
         * Builds a new analytics factory from the application context, the key supplier and the
         * module's product-usage set.
         */
        private PaymentAnalyticsRequestFactory providePaymentAnalyticsRequestFactory() {
            return new PaymentAnalyticsRequestFactory(provideContext(), providePublishableKey(), f.provideProductUsage());
        }

        /**
         * Returns a RetrieveStripeIntent over its own new repository.
         */
        private com.stripe.android.payments.bankaccount.domain.RetrieveStripeIntent provideBankAccountValidator() {
            return new com.stripe.android.payments.bankaccount.domain.RetrieveStripeIntent(provideAnalyticsRequestExecutor());
        }

        /**
         * Builds a full StripeApiRepository, not a bare executor. Context, key and product usage
         * are looked up here and again inside providePaymentAnalyticsRequestFactory, so each
         * repository triggers two module lookups of each. Only the coroutine context and the
         * logger are shared.
         */
        private StripeApiRepository provideAnalyticsRequestExecutor() {
            return new StripeApiRepository(provideContext(), providePublishableKey(), this.coroutineContextProvider.get(), f.provideProductUsage(), providePaymentAnalyticsRequestFactory(), provideApiClient(), this.errorReporterProvider.get());
        }

        @Override // CollectBankAccountComponent
        public com.stripe.android.payments.bankaccount.ui.CollectBankAccountViewModel getViewModel() {
            // Assembles the view model from the builder inputs and three domain objects, passed in
            // create, attach, retrieve order. Each call returns a distinct view model backed by
            // three distinct repositories.
            return new com.stripe.android.payments.bankaccount.ui.CollectBankAccountViewModel(this.args, this.resultFlow, provideBankAccountRepository(), provideBankAccountUseCase(), provideBankAccountValidator(), this.savedStateHandle, this.errorReporterProvider.get());
        }

        @Override // CollectBankAccountComponent: the served SDK's factory has no injected members
        public void inject(com.stripe.android.payments.bankaccount.ui.CollectBankAccountViewModel.Factory factory) {
        }
    }
}
