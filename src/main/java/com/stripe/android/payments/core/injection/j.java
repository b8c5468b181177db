/*
 * Builds the payment launcher object graph in two stages. Builder a collects six inputs and
 * creates component b, whose method o wires the shared providers once; b then hands out builder c,
 * which adds an enabled flag and a v0 owner and creates subcomponent d. d reads b's providers
 * through static accessors and constructs a new paymentlauncher.c from them on every call to a().
 * Some values, such as the analytics request factory and the networking.k object, are rebuilt per
 * call rather than held in providers.
 */
package com.stripe.android.payments.core.injection;

import android.content.Context;

import androidx.lifecycle.v0;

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
    public static x.a a() {
        return new a();
    }

    /**
     * Field letters follow no setter order: c(isLiveMode) fills b, d fills c with the key
     * provider, e fills d with the account id provider, and f fills f.
     */
    private static final class a implements x.a {
        private Context a;
        private Function0<String> c;
        private Function0<String> d;
        private Set<String> e;
        private Boolean f;
        private Boolean b;

        @Override
        public x build() {
            Preconditions.checkBuilderRequirement(a, Context.class);
            Preconditions.checkBuilderRequirement(b, Boolean.class);
            Preconditions.checkBuilderRequirement(c, Function0.class);
            Preconditions.checkBuilderRequirement(d, Function0.class);
            Preconditions.checkBuilderRequirement(e, Set.class);
            Preconditions.checkBuilderRequirement(f, Boolean.class);
            // Fresh module instances s, core.injection.d and core.injection.a go in first, then
            // context, live mode, key provider, account id provider, product usage and logging
            // flag, matching the constructor of b.
            return new b(new s(), new com.stripe.android.core.injection.d(), new com.stripe.android.core.injection.a(),
                    a, b, c, d, e, f);
        }

        @Override
        public a a(Context context) {
            a = Preconditions.b(context);
            return this;
        }

        @Override
        public a f(boolean enableLogging) {
            f = Preconditions.b(Boolean.valueOf(enableLogging));
            return this;
        }

        @Override
        public a c(boolean isLiveMode) {
            b = Preconditions.b(Boolean.valueOf(isLiveMode));
            return this;
        }

        @Override
        public a b(Set<String> productUsage) {
            e = Preconditions.b(productUsage);
            return this;
        }

        @Override
        public a d(Function0<String> publishableKeyProvider) {
            c = Preconditions.b(publishableKeyProvider);
            return this;
        }

        @Override
        public a e(Function0<String> stripeAccountIdProvider) {
            d = Preconditions.b(stripeAccountIdProvider);
            return this;
        }
    }

    /**
     * Parent component: holds the providers built in o() plus the plain context, key provider,
     * product usage and module s that n(), q(), r() and p() read directly.
     */
    private static final class b implements x {
        private Provider<CoroutineContext> f_3;
        private Provider<Boolean> g_3;
        private Provider<com.stripe.android.core.c> h_3;
        private Provider<Context> i;
        private Provider<CoroutineContext> j_2;
        private Provider<Map<String, String>> k;
        private Provider<Function0<String>> l_2;
        private Provider<Set<String>> m;
        private Provider<PaymentAnalyticsRequestFactory> n;
        private Provider<Boolean> o;
        private Provider<Boolean> p;
        private Provider<com.stripe.android.payments.core.authentication.m> q;
        private Provider<com.stripe.android.payments.a> r;
        private Provider<Function0<String>> s;
        private Provider<com.stripe.android.core.networking.g> t_2;
        private Provider<com.stripe.android.networking.k> u_2;
        private Provider<com.stripe.android.payments.f> v_2;
        private Provider<com.stripe.android.payments.i> w_2;
        private final b e_3 = this;
        private final Context a;
        private final Function0<String> b;
        private final Set<String> c_3;
        private final s d_3;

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
        static com.stripe.android.core.networking.g j(b component) {
            return component.n();
        }

        static boolean k(b component) {
            return component.p();
        }

        static PaymentAnalyticsRequestFactory l(b component) {
            return component.q();
        }

        static com.stripe.android.networking.k m(b component) {
            return component.r();
        }

        private com.stripe.android.core.networking.g n() {
            // Builds a new g on every call from the current values of h_3 and f_3.
            return new com.stripe.android.core.networking.g(h_3.get(), f_3.get());
        }

        /**
         * Wiring order follows dependencies: each provider is created after those it takes, e.g. q
         * needs i, g_3, f_3, j_2, k, n, l_2, m, o and p, so it comes after all of them.
         */
        private void o(s launcherModule, com.stripe.android.core.injection.d coroutineContextModule,
                com.stripe.android.core.injection.a analyticsModule, Context context, Boolean isLiveMode,
                Function0<String> publishableKeyProvider, Function0<String> stripeAccountIdProvider,
                Set<String> productUsage, Boolean enableLogging) {
            f_3 = DoubleCheck.b(com.stripe.android.core.injection.f.a(coroutineContextModule));
            h_3 = DoubleCheck.b(com.stripe.android.core.injection.c.a(analyticsModule, g_3 = InstanceFactory.a(isLiveMode)));
            i = InstanceFactory.a(context);
            j_2 = DoubleCheck.b(com.stripe.android.core.injection.e.a(coroutineContextModule));
            k = DoubleCheck.b(w.a(launcherModule));
            l_2 = InstanceFactory.a(publishableKeyProvider);
            Factory productUsageFactory = (Factory) (m = InstanceFactory.a(productUsage));
            // n supplies PaymentAnalyticsRequestFactory from context, key provider and product
            // usage and, unlike q, is not wrapped by DoubleCheck.b.
            n = com.stripe.android.networking.j.a(i, l_2, productUsageFactory);
            // o derives a Boolean from the module and the context; it feeds q.
            o = u.a(launcherModule, i);
            Factory enableLoggingFactory = (Factory) (p = InstanceFactory.a(enableLogging));
            q = DoubleCheck.b(v.a(launcherModule, i, g_3, f_3, j_2, k, n, l_2, m, o, enableLoggingFactory));
            r = DoubleCheck.b(t.a(launcherModule, i));
            s = InstanceFactory.a(stripeAccountIdProvider);
            // t_2 pairs h_3 with f_3 and feeds only u_2; the casts give typed locals to pass on.
            com.stripe.android.core.networking.h analyticsExecutorFactory = (com.stripe.android.core.networking.h) (t_2 = com.stripe.android.core.networking.h.a(h_3,
                    f_3));
            com.stripe.android.networking.l repositoryFactory = (com.stripe.android.networking.l) (u_2 = com.stripe.android.networking.l.a(i,
                    l_2, f_3, m, n, (Provider) analyticsExecutorFactory, h_3));
            // v_2 and w_2 take the same five inputs; v_2 receives u_2's factory through the cast
            // local, w_2 receives u_2 directly.
            v_2 = DoubleCheck.b(com.stripe.android.payments.g.a(i, l_2, (Provider) repositoryFactory, h_3, f_3));
            w_2 = DoubleCheck.b(com.stripe.android.payments.j.a(i, l_2, (Provider) u_2, h_3, f_3));
        }

        private boolean p() {
            // Delegates to module s with the stored context, so the answer comes from s.b each
            // time it is called.
            return d_3.b(a);
        }

        private PaymentAnalyticsRequestFactory q() {
            return new PaymentAnalyticsRequestFactory(a, b, c_3);
        }

        private com.stripe.android.networking.k r() {
            // Each call creates a new networking.k with fresh q() and n() results and the current
            // f_3 and h_3 values.
            return new com.stripe.android.networking.k(a, b, f_3.get(), c_3, q(), n(), h_3.get());
        }

        @Override
        public y.a a() {
            // The subcomponent builder keeps a reference to this component, so every d it builds
            // shares these providers.
            return new c(e_3);
        }

        /**
         * Stores the values that n(), q(), r() and p() read directly, then wires the providers in
         * o().
         */
        private b(s launcherModule, com.stripe.android.core.injection.d coroutineContextModule,
                com.stripe.android.core.injection.a analyticsModule, Context context, Boolean isLiveMode,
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
    private static final class c implements y.a {
        private Boolean b;
        private v0 c;
        private final b a;

        private c(b component) {
            a = component;
        }

        @Override
        public y build() {
            Preconditions.checkBuilderRequirement(b, Boolean.class);
            Preconditions.checkBuilderRequirement(c, v0.class);
            // checkBuilderRequirement throws IllegalStateException if either input was not set;
            // otherwise parent, enabled flag and owner go to d.
            return new d(a, b, c);
        }

        @Override
        public c b(boolean enabled) {
            b = Preconditions.b(Boolean.valueOf(enabled));
            return this;
        }

        @Override
        public c a(v0 viewModelStoreOwner) {
            c = Preconditions.b(viewModelStoreOwner);
            return this;
        }
    }

    /**
     * Subcomponent that owns only the options provider and reads everything else from parent c.
     */
    private static final class d implements y {
        private Provider<ApiRequest.Options> e_3;
        private final d d_3 = this;
        private final b c;
        private final Boolean a;
        private final v0 b_3;

        private void b(Boolean enabled, v0 viewModelStoreOwner) {
            // e_3 builds ApiRequest.Options from the parent's publishable key provider l_2 and
            // account id provider s, both reached through the static accessors.
            e_3 = com.stripe.android.core.networking.e.a(b.g(c), b.i(c));
        }

        @Override
        public com.stripe.android.payments.paymentlauncher.c a() {
            // Builds a new launcher object on each call; shared parent providers are resolved
            // here, v_2 and w_2 are passed as Lazy via DoubleCheck.a, and j, l and m give fresh
            // objects.
            return new com.stripe.android.payments.paymentlauncher.c(a, b.m(c),
                    (com.stripe.android.payments.core.authentication.m) b.d(c).get(),
                    (com.stripe.android.payments.a) b.c(c).get(), e_3, (Map) b.e(c).get(), DoubleCheck.a(b.b(c)),
                    DoubleCheck.a(b.h(c)), b.j(c), b.l(c), (CoroutineContext) b.f(c).get(), b_3, b.k(c));
        }

        private d(b component, Boolean enabled, v0 viewModelStoreOwner) {
            // e_3 is the only provider this subcomponent creates, and it is set once here in the
            // constructor.
            c = component;
            a = enabled;
            b_3 = viewModelStoreOwner;
            b(enabled, viewModelStoreOwner);
        }
    }
}
