/*
 * Builds the payment launcher object graph in two stages. Builder a collects six inputs and
 * creates component b, whose method o wires the shared providers once; b then hands out builder c,
 * which adds an enabled flag and a SavedStateHandle owner and creates subcomponent d. d reads b's providers
 * through static accessors and constructs a new paymentlauncher.c from them on every call to a().
 * Some values, such as the analytics request factory and the networking.k object, are rebuilt per
 * call rather than held in providers.
 */
package com.stripe.android.payments.core.injection;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.core.networking.ApiRequest;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import java.util.Map;
import java.util.Set;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class j {
    private j() {
    }

    /**
     * Each call gives an independent builder and hence an independent graph.
     */
    public static PaymentLauncherViewModelFactoryComponent.Builder a() {
        return new a();
    }

    /**
     * Field letters follow no setter order: c(isLiveMode) fills b, d fills c with the key
     * provider, e fills d with the account id provider, and f fills f.
     */
    private static final class a implements PaymentLauncherViewModelFactoryComponent.Builder {
        private Context a;
        private Function0<String> c;
        private Function0<String> d;
        private Set<String> e;
        private Boolean f;
        private Boolean b;

        @Override
        public PaymentLauncherViewModelFactoryComponent build() {
            Preconditions.checkBuilderRequirement(a, Context.class);
            Preconditions.checkBuilderRequirement(b, Boolean.class);
            Preconditions.checkBuilderRequirement(c, Function0.class);
            Preconditions.checkBuilderRequirement(d, Function0.class);
            Preconditions.checkBuilderRequirement(e, Set.class);
            Preconditions.checkBuilderRequirement(f, Boolean.class);
            // Fresh module instances s, core.injection.d and core.injection.a go in first, then
            // context, live mode, key provider, account id provider, product usage and logging
            // flag, matching the constructor of b.
            return new b(new PaymentLauncherModule(), new com.stripe.android.core.injection.CoroutineContextModule(), new com.stripe.android.core.injection.CoreCommonModule(),
                    a, b, c, d, e, f);
        }

        @Override
        public a context(Context context) {
            a = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public a includePaymentSheetAuthenticators(boolean enableLogging) {
            f = Preconditions.checkNotNull(Boolean.valueOf(enableLogging));
            return this;
        }

        @Override
        public a enableLogging(boolean isLiveMode) {
            b = Preconditions.checkNotNull(Boolean.valueOf(isLiveMode));
            return this;
        }

        @Override
        public a productUsage(Set<String> productUsage) {
            e = Preconditions.checkNotNull(productUsage);
            return this;
        }

        @Override
        public a publishableKeyProvider(Function0<String> publishableKeyProvider) {
            c = Preconditions.checkNotNull(publishableKeyProvider);
            return this;
        }

        @Override
        public a stripeAccountIdProvider(Function0<String> stripeAccountIdProvider) {
            d = Preconditions.checkNotNull(stripeAccountIdProvider);
            return this;
        }
    }

    /**
     * Parent component: holds the providers built in o() plus the plain context, key provider,
     * product usage and module s that n(), q(), r() and p() read directly.
     */
    private static final class b implements PaymentLauncherViewModelFactoryComponent {
        private Provider<CoroutineContext> f_3;
        private Provider<Boolean> g_3;
        private Provider<com.stripe.android.core.Logger> h_3;
        private Provider<Context> i;
        private Provider<CoroutineContext> j_2;
        private Provider<Map<String, String>> k;
        private Provider<Function0<String>> l_2;
        private Provider<Set<String>> m;
        private Provider<PaymentAnalyticsRequestFactory> n;
        private Provider<Boolean> o;
        private Provider<Boolean> p;
        private Provider<com.stripe.android.payments.core.authentication.PaymentAuthenticatorRegistry> q;
        private Provider<com.stripe.android.payments.DefaultReturnUrl> r;
        private Provider<Function0<String>> s;
        private Provider<com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor> t_2;
        private Provider<com.stripe.android.networking.StripeApiRepository> u_2;
        private Provider<com.stripe.android.payments.PaymentIntentFlowResultProcessor> v_2;
        private Provider<com.stripe.android.payments.SetupIntentFlowResultProcessor> w_2;
        private final b e_3 = this;
        private final Context a;
        private final Function0<String> b;
        private final Set<String> c_3;
        private final PaymentLauncherModule d_3;

        // Static accessors used by the subcomponent.
        static Provider b(b component) {
            return component.v_2;
        }

        static Provider c(b component) {
            return component.r;
        }

        static Provider d(b component) {
            return component.q;
        }

        static Provider e(b component) {
            return component.k;
        }

        static Provider f(b component) {
            return component.j_2;
        }

        static Provider g(b component) {
            return component.l_2;
        }

        static Provider h(b component) {
            return component.w_2;
        }

        static Provider i(b component) {
            return component.s;
        }

        /**
         * j, l and m build new objects on every call, unlike the provider accessors, which return
         * shared providers.
         */
        static com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor j(b component) {
            return component.n();
        }

        static boolean k(b component) {
            return component.p();
        }

        static PaymentAnalyticsRequestFactory l(b component) {
            return component.q();
        }

        static com.stripe.android.networking.StripeApiRepository m(b component) {
            return component.r();
        }

        private com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor n() {
            // Builds a new g on every call from the current values of h_3 and f_3.
            return new com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor(h_3.get(), f_3.get());
        }

        /**
         * Wiring order follows dependencies: each provider is created after those it takes, e.g. q
         * needs i, g_3, f_3, j_2, k, n, l_2, m, o and p, so it comes after all of them.
         */
        private void o(PaymentLauncherModule launcherModule, com.stripe.android.core.injection.CoroutineContextModule coroutineContextModule,
                com.stripe.android.core.injection.CoreCommonModule analyticsModule, Context context, Boolean isLiveMode,
                Function0<String> publishableKeyProvider, Function0<String> stripeAccountIdProvider,
                Set<String> productUsage, Boolean enableLogging) {
            f_3 = DoubleCheck.provider(com.stripe.android.core.injection.CoroutineContextModule_ProvideWorkContextFactory.create(coroutineContextModule));
            h_3 = DoubleCheck.provider(com.stripe.android.core.injection.CoreCommonModule_ProvideLoggerFactory.create(analyticsModule, g_3 = InstanceFactory.create(isLiveMode)));
            i = InstanceFactory.create(context);
            j_2 = DoubleCheck.provider(com.stripe.android.core.injection.CoroutineContextModule_ProvideUIContextFactory.create(coroutineContextModule));
            k = DoubleCheck.provider(PaymentLauncherModule_ProvideThreeDs1IntentReturnUrlMapFactory.create(launcherModule));
            l_2 = InstanceFactory.create(publishableKeyProvider);
            Factory productUsageFactory = (Factory) (m = InstanceFactory.create(productUsage));
            // n supplies PaymentAnalyticsRequestFactory from context, key provider and product
            // usage and, unlike q, is not wrapped by DoubleCheck.b.
            n = com.stripe.android.networking.j.create(i, l_2, productUsageFactory);
            // o derives a Boolean from the module and the context; it feeds q.
            o = PaymentLauncherModule_ProvideIsInstantAppFactory.create(launcherModule, i);
            Factory enableLoggingFactory = (Factory) (p = InstanceFactory.create(enableLogging));
            q = DoubleCheck.provider(PaymentLauncherModule_ProvidePaymentAuthenticatorRegistryFactory.create(launcherModule, i, g_3, f_3, j_2, k, n, l_2, m, o, enableLoggingFactory));
            r = DoubleCheck.provider(PaymentLauncherModule_ProvideDefaultReturnUrlFactory.create(launcherModule, i));
            s = InstanceFactory.create(stripeAccountIdProvider);
            // t_2 pairs h_3 with f_3 and feeds only u_2; the casts give typed locals to pass on.
            com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor_Factory analyticsExecutorFactory = (com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor_Factory) (t_2 = com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor_Factory.create(h_3,
                    f_3));
            com.stripe.android.networking.l repositoryFactory = (com.stripe.android.networking.l) (u_2 = com.stripe.android.networking.l.create(i,
                    l_2, f_3, m, n, (Provider) analyticsExecutorFactory, h_3));
            // v_2 and w_2 take the same five inputs; v_2 receives u_2's factory through the cast
            // local, w_2 receives u_2 directly.
            v_2 = DoubleCheck.provider(com.stripe.android.payments.g.create(i, l_2, (Provider) repositoryFactory, h_3, f_3));
            w_2 = DoubleCheck.provider(com.stripe.android.payments.j.create(i, l_2, (Provider) u_2, h_3, f_3));
        }

        private boolean p() {
            // Delegates to module s with the stored context, so the answer comes from s.b each
            // time it is called.
            return d_3.provideIsInstantApp(a);
        }

        private PaymentAnalyticsRequestFactory q() {
            return new PaymentAnalyticsRequestFactory(a, b, c_3);
        }

        private com.stripe.android.networking.StripeApiRepository r() {
            // Each call creates a new networking.k with fresh q() and n() results and the current
            // f_3 and h_3 values.
            return new com.stripe.android.networking.StripeApiRepository(a, b, f_3.get(), c_3, q(), n(), h_3.get());
        }

        @Override
        public PaymentLauncherViewModelSubcomponent.Builder getViewModelSubcomponentBuilder() {
            // The subcomponent builder keeps a reference to this component, so every d it builds
            // shares these providers.
            return new c(e_3);
        }

        /**
         * Stores the values that n(), q(), r() and p() read directly, then wires the providers in
         * o().
         */
        private b(PaymentLauncherModule launcherModule, com.stripe.android.core.injection.CoroutineContextModule coroutineContextModule,
                com.stripe.android.core.injection.CoreCommonModule analyticsModule, Context context, Boolean isLiveMode,
                Function0<String> publishableKeyProvider, Function0<String> stripeAccountIdProvider,
                Set<String> productUsage, Boolean enableLogging) {
            a = context;
            b = publishableKeyProvider;
            c_3 = productUsage;
            d_3 = launcherModule;
            o(launcherModule, coroutineContextModule, analyticsModule, context, isLiveMode, publishableKeyProvider,
                    stripeAccountIdProvider, productUsage, enableLogging);
        }
    }

    /**
     * Subcomponent builder tied to one parent component; both of its inputs are required by
     * build().
     */
    private static final class c implements PaymentLauncherViewModelSubcomponent.Builder {
        private Boolean b;
        private SavedStateHandle c;
        private final b a;

        private c(b component) {
            a = component;
        }

        @Override
        public PaymentLauncherViewModelSubcomponent build() {
            Preconditions.checkBuilderRequirement(b, Boolean.class);
            Preconditions.checkBuilderRequirement(c, SavedStateHandle.class);
            // checkBuilderRequirement throws IllegalStateException if either input was not set;
            // otherwise parent, enabled flag and owner go to d.
            return new d(a, b, c);
        }

        @Override
        public c isPaymentIntent(boolean enabled) {
            b = Preconditions.checkNotNull(Boolean.valueOf(enabled));
            return this;
        }

        @Override
        public c savedStateHandle(SavedStateHandle viewModelStoreOwner) {
            c = Preconditions.checkNotNull(viewModelStoreOwner);
            return this;
        }
    }

    /**
     * Subcomponent that owns only the options provider and reads everything else from parent c.
     */
    private static final class d implements PaymentLauncherViewModelSubcomponent {
        private Provider<ApiRequest.Options> e_3;
        private final d d_3 = this;
        private final b c;
        private final Boolean a;
        private final SavedStateHandle b_3;

        private void b(Boolean enabled, SavedStateHandle viewModelStoreOwner) {
            // e_3 builds ApiRequest.Options from the parent's publishable key provider l_2 and
            // account id provider s, both reached through the static accessors.
            e_3 = com.stripe.android.core.networking.ApiRequest_Options_Factory.create(b.g(c), b.i(c));
        }

        @Override
        public com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel getViewModel() {
            // Builds a new launcher object on each call; shared parent providers are resolved
            // here, v_2 and w_2 are passed as Lazy via DoubleCheck.a, and j, l and m give fresh
            // objects.
            return new com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel(a, b.m(c),
                    (com.stripe.android.payments.core.authentication.PaymentAuthenticatorRegistry) b.d(c).get(),
                    (com.stripe.android.payments.DefaultReturnUrl) b.c(c).get(), e_3, (Map) b.e(c).get(), DoubleCheck.lazy(b.b(c)),
                    DoubleCheck.lazy(b.h(c)), b.j(c), b.l(c), (CoroutineContext) b.f(c).get(), b_3, b.k(c));
        }

        private d(b component, Boolean enabled, SavedStateHandle viewModelStoreOwner) {
            // e_3 is the only provider this subcomponent creates, and it is set once here in the
            // constructor.
            c = component;
            a = enabled;
            b_3 = viewModelStoreOwner;
            b(enabled, viewModelStoreOwner);
        }
    }
}
