package com.stripe.android.payments.bankaccount.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.v0;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.k;
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.x;

/**
 * Entry point for building the bank-account component. It is not instantiable; start from
 * builder().
 */
public final class h {
    private h() {
    }

    public static com.stripe.android.payments.bankaccount.di.Builder builder() {
        return new a();
    }

    /**
     * Collects the four inputs build() needs. Each setter returns this, so calls can be chained in
     * any order.
     */
    private static final class a implements com.stripe.android.payments.bankaccount.di.Builder {
        private Application application;
        private CollectBankAccountContract.Args args;
        private x<com.stripe.android.payments.bankaccount.ui.a> resultFlow;
        private v0 savedStateHandle;

        private a() {
        }

        @Override // com.stripe.android.payments.bankaccount.di.Builder
        public a setApplication(Application application) {
            this.application = dagger.internal.Preconditions.b(application);
            return this;
        }

        @Override // com.stripe.android.payments.bankaccount.di.Builder
        public a setArgs(CollectBankAccountContract.Args args) {
            this.args = dagger.internal.Preconditions.b(args);
            return this;
        }

        @Override // com.stripe.android.payments.bankaccount.di.Builder
        public a setSavedStateHandle(v0 savedStateHandle) {
            this.savedStateHandle = dagger.internal.Preconditions.b(savedStateHandle);
            return this;
        }

        @Override // com.stripe.android.payments.bankaccount.di.Builder
        public a setResultFlow(x<com.stripe.android.payments.bankaccount.ui.a> resultFlow) {
            this.resultFlow = dagger.internal.Preconditions.b(resultFlow);
            return this;
        }

        @Override // com.stripe.android.payments.bankaccount.di.Builder
        public com.stripe.android.payments.bankaccount.di.a build() {
            // build() will not proceed unless all four inputs were set. checkBuilderRequirement
            // throws IllegalStateException naming the missing type. The checks run in this order,
            // so when several inputs are missing, the application is reported first.
            dagger.internal.Preconditions.checkBuilderRequirement(this.application, Application.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.resultFlow, x.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.savedStateHandle, v0.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.args, CollectBankAccountContract.Args.class);
            // Fresh coroutine-context and error-reporter modules are created for every component
            // built.
            return new b(new com.stripe.android.core.injection.d(), new com.stripe.android.core.injection.a(), this.application, this.resultFlow, this.savedStateHandle, this.args);
        }
    }

    private static final class b implements com.stripe.android.payments.bankaccount.di.a {
        private final CollectBankAccountContract.Args args;
        private javax.inject.Provider<CoroutineContext> coroutineContextProvider;
        private javax.inject.Provider<com.stripe.android.core.c> errorReporterProvider;
        private final Application application;
        private final v0 savedStateHandle;
        private final x<com.stripe.android.payments.bankaccount.ui.a> resultFlow;
        private final b componentImpl;

        /**
         * Fields are assigned before initialize(). initialize() must finish before any provide
         * method runs, because the API client, the analytics executor and the view model all read
         * the two providers it stores.
         */
        private b(com.stripe.android.core.injection.d coroutineContextModule, com.stripe.android.core.injection.a errorReporterModule, Application application, x<com.stripe.android.payments.bankaccount.ui.a> resultFlow, v0 savedStateHandle, CollectBankAccountContract.Args args) {
            this.componentImpl = this;
            this.args = args;
            this.resultFlow = resultFlow;
            this.application = application;
            this.savedStateHandle = savedStateHandle;
            initialize(coroutineContextModule, errorReporterModule, application, resultFlow, savedStateHandle, args);
        }

        private com.stripe.android.payments.bankaccount.domain.a provideBankAccountUseCase() {
            return new com.stripe.android.payments.bankaccount.domain.a(provideAnalyticsRequestExecutor());
        }

        private Context provideContext() {
            return d.provideContext(this.application);
        }

        private com.stripe.android.payments.bankaccount.domain.b provideBankAccountRepository() {
            return new com.stripe.android.payments.bankaccount.domain.b(provideAnalyticsRequestExecutor());
        }

        private com.stripe.android.core.networking.g provideApiClient() {
            return new com.stripe.android.core.networking.g(this.errorReporterProvider.get(), this.coroutineContextProvider.get());
        }

        private void initialize(com.stripe.android.core.injection.d coroutineContextModule, com.stripe.android.core.injection.a errorReporterModule, Application application, x<com.stripe.android.payments.bankaccount.ui.a> resultFlow, v0 savedStateHandle, CollectBankAccountContract.Args args) {
            // These two providers are created once per component and reused by every later lookup.
            // Everything else in this class is constructed anew on each call.
            this.coroutineContextProvider = dagger.internal.DoubleCheck.b(com.stripe.android.core.injection.f.create(coroutineContextModule));
            this.errorReporterProvider = dagger.internal.DoubleCheck.b(com.stripe.android.core.injection.c.create(errorReporterModule, e.create()));
        }

        private Function0<String> providePublishableKey() {
            return c.providePublishableKey(this.args);
        }

        private PaymentAnalyticsRequestFactory providePaymentAnalyticsRequestFactory() {
            return new PaymentAnalyticsRequestFactory(provideContext(), providePublishableKey(), f.provideProductUsage());
        }

        private com.stripe.android.payments.bankaccount.domain.c provideBankAccountValidator() {
            return new com.stripe.android.payments.bankaccount.domain.c(provideAnalyticsRequestExecutor());
        }

        /**
         * This is called once each by the repository, the use case and the validator. A single
         * getViewModel() therefore builds three separate executors, each with its own request
         * factory and API client.
         */
        private k provideAnalyticsRequestExecutor() {
            return new k(provideContext(), providePublishableKey(), this.coroutineContextProvider.get(), f.provideProductUsage(), providePaymentAnalyticsRequestFactory(), provideApiClient(), this.errorReporterProvider.get());
        }

        @Override // com.stripe.android.payments.bankaccount.di.a
        public com.stripe.android.payments.bankaccount.ui.b getViewModel() {
            return new com.stripe.android.payments.bankaccount.ui.b(this.args, this.resultFlow, provideBankAccountRepository(), provideBankAccountUseCase(), provideBankAccountValidator(), this.savedStateHandle, this.errorReporterProvider.get());
        }
    }
}
