/*
 * Supplies a function that turns a PaymentSheet.CustomerConfiguration into a PrefsRepository,
 * built by PaymentSheetCommonModule from a Context and a work CoroutineContext. The two providers
 * are stored unresolved and read only when get() runs, so each get() builds a fresh function from
 * their current values. The payment sheet component wraps this factory in DoubleCheck, so it runs
 * once per component there.
 */
package com.stripe.android.paymentsheet.injection;

import android.content.Context;

import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PrefsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class CustomerConfigurationFactory
		implements Factory<Function1<PaymentSheet.CustomerConfiguration, PrefsRepository>> {
	private final Provider<Context> contextProvider;

	private final Provider<CoroutineContext> workContextProvider;

	public CustomerConfigurationFactory(Provider<Context> contextProvider,
			Provider<CoroutineContext> workContextProvider) {
		this.contextProvider = contextProvider;
		this.workContextProvider = workContextProvider;
	}

	public static CustomerConfigurationFactory create(Provider<Context> contextProvider,
			Provider<CoroutineContext> workContextProvider) {
		return new CustomerConfigurationFactory(contextProvider, workContextProvider);
	}

	public static Function1<PaymentSheet.CustomerConfiguration, PrefsRepository> provideCustomerConfigProvider(
			Context context, CoroutineContext workContext) {
		// If the module returns null, this throws NullPointerException, so callers never receive
		// null.
		return Preconditions.checkNotNullFromProvides(
				PaymentSheetCommonModule.Companion.providePrefsRepositoryFactory(context, workContext));
	}

	@Override
	public Function1<PaymentSheet.CustomerConfiguration, PrefsRepository> get() {
		return provideCustomerConfigProvider(contextProvider.get(), workContextProvider.get());
	}
}
