/*
 * Builds the payment authentication object graph and exposes one authenticator of type
 * authentication.c. Builder b collects ten inputs, build() rejects any left unset and passes them
 * to component a, whose setup method b wires every provider once at construction. The wiring forms
 * a cycle: the authenticator needs d_3, d_3 needs c_3, and c_3 needs the authenticator itself, so
 * a DelegateFactory stands in for it until the end. Next-action types are routed to their handlers
 * through a ten-entry map that feeds the authenticator.
 */
package com.stripe.android.payments.core.injection;

import android.content.Context;

import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.PaymentRelayStarter;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import java.util.Map;
import java.util.Set;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class g {
    private g() {
    }

    /**
     * Returns a fresh builder on each call; builders share no state, so each build() yields its
     * own graph.
     */
    public static com.stripe.android.payments.core.injection.a.a_2 a() {
        return new b();
    }

    /**
     * Field letters don't match setter names, e.g. j(workContext) fills d and h(uiContext) fills
     * e, so check both sides when changing either.
     */
    private static final class b implements com.stripe.android.payments.core.injection.a.a_2 {
        private Boolean i;
        private PaymentAnalyticsRequestFactory b;
        private Context a;
        private Boolean c;
        private Function0<String> g;
        private Boolean j;
        private CoroutineContext e;
        private CoroutineContext d;
        private Map<String, String> f;
        private Set<String> h_3;

        @Override
        public com.stripe.android.payments.core.injection.a build() {
            Preconditions.checkBuilderRequirement(a, Context.class);
            Preconditions.checkBuilderRequirement(b, PaymentAnalyticsRequestFactory.class);
            Preconditions.checkBuilderRequirement(c, Boolean.class);
            Preconditions.checkBuilderRequirement(d, CoroutineContext.class);
            Preconditions.checkBuilderRequirement(e, CoroutineContext.class);
            Preconditions.checkBuilderRequirement(f, Map.class);
            Preconditions.checkBuilderRequirement(g, Function0.class);
            Preconditions.checkBuilderRequirement(h_3, Set.class);
            Preconditions.checkBuilderRequirement(i, Boolean.class);
            Preconditions.checkBuilderRequirement(j, Boolean.class);
            // Argument order must match the constructor of a: context, request factory, live mode,
            // work context, UI context, extra params, key provider, product usage, then i as
            // enableLogging and j as isInstrumentationTest.
            return new a(new i0(), new com.stripe.android.core.injection.a(), a, b, c, d, e, f, g, h_3, i, j);
        }

        @Override
        public b a(Context context) {
            a = Preconditions.b(context);
            return this;
        }

        @Override
        public b e(boolean enabled) {
            // The enabled flag lands in i, which build() passes on as enableLogging.
            i = Preconditions.b(Boolean.valueOf(enabled));
            return this;
        }

        @Override
        public b c(boolean isLiveMode) {
            c = Preconditions.b(Boolean.valueOf(isLiveMode));
            return this;
        }

        @Override
        public b j(CoroutineContext workContext) {
            d = Preconditions.b(workContext);
            return this;
        }

        @Override
        public b h(CoroutineContext uiContext) {
            e = Preconditions.b(uiContext);
            return this;
        }

        @Override
        public b g(Map<String, String> extraParams) {
            f = Preconditions.b(extraParams);
            return this;
        }

        @Override
        public b d(Function0<String> publishableKeyProvider) {
            g = Preconditions.b(publishableKeyProvider);
            return this;
        }

        @Override
        public b b(Set<String> productUsage) {
            h_3 = Preconditions.b(productUsage);
            return this;
        }

        @Override
        public b i(PaymentAnalyticsRequestFactory requestFactory) {
            b = Preconditions.b(requestFactory);
            return this;
        }

        @Override
        public b f(boolean isInstrumentationTest) {
            // Stored in j, the last constructor argument, which ends up as the fourth input to the
            // authenticator.
            j = Preconditions.b(Boolean.valueOf(isInstrumentationTest));
            return this;
        }
    }

    /**
     * Every provider field is set once in b() during construction; afterwards only b_3 is read,
     * through a().
     */
    private static final class a implements com.stripe.android.payments.core.injection.a {
        private Provider<Map<Class<? extends StripeIntent.NextActionData>, com.stripe.android.payments.core.authentication.l<StripeIntent>>> A;
        private Provider<Boolean> B;
        private Provider<com.stripe.android.payments.core.authentication.c> b_3;
        private Provider<Function1<com.stripe.android.view.h, PaymentRelayStarter>> c_3;
        private Provider<com.stripe.android.payments.core.authentication.h> d_3;
        private Provider<Context> e_3;
        private Provider<com.stripe.android.payments.a> f_3;
        private Provider<Function1<com.stripe.android.view.h, com.stripe.android.o>> g_3;
        private Provider<Boolean> h_3;
        private Provider<com.stripe.android.core.c> i_3;
        private Provider<CoroutineContext> j;
        private Provider<com.stripe.android.core.networking.g> k_3;
        private Provider<PaymentAnalyticsRequestFactory> l;
        private Provider<CoroutineContext> m;
        private Provider<Function0<String>> n;
        private Provider<Boolean> o_2;
        private Provider<com.stripe.android.payments.core.authentication.n> p;
        private Provider<com.stripe.android.payments.core.authentication.p> q_2;
        private Provider<com.stripe.android.payments.core.authentication.l<StripeIntent>> r;
        private Provider<Map<String, String>> s_2;
        private Provider<com.stripe.android.payments.core.authentication.r> t;
        private Provider<com.stripe.android.payments.core.authentication.j> u;
        private Provider<com.stripe.android.payments.core.authentication.f> v;
        private Provider<com.stripe.android.payments.core.authentication.a> w;
        private Provider<PaymentAuthConfig> x;
        private Provider<Set<String>> y;
        private Provider<com.stripe.android.payments.core.authentication.threeds2.d> z;
        private final a a = this;

        /**
         * A provider can only be created after the providers it takes; anything that needs the
         * authenticator must take b_3 rather than a new instance.
         */
        private void b(i0 injectionModule, com.stripe.android.core.injection.a analyticsModule, Context context,
                PaymentAnalyticsRequestFactory paymentAnalyticsRequestFactory, Boolean liveMode, CoroutineContext workContext,
                CoroutineContext uiContext, Map<String, String> extraParams, Function0<String> publishableKeyProvider,
                Set<String> productUsage, Boolean enableLogging, Boolean isInstrumentationTest) {
            // b_3 starts as a delegate and is bound last, since earlier providers depend on it.
            d_3 = DoubleCheck.b(com.stripe.android.payments.core.authentication.i.a(c_3 = DoubleCheck.b(e.a(b_3 = new DelegateFactory<>()))));
            // One Context instance backs both e_3 and the payment browser f_3, which later feeds
            // both g_3 and handler t.
            Provider paymentBrowserProvider = f_3 = DoubleCheck.b(c.a(e_3 = InstanceFactory.a(context)));
            // g_3 also takes b_3, so it too depends on the authenticator that is bound at the end
            // of this method.
            g_3 = DoubleCheck.b(d.a(b_3, paymentBrowserProvider));
            // The live-mode value held in h_3 is shared by the analytics provider i_3 and later by
            // p, t and z.
            i_3 = DoubleCheck.b(com.stripe.android.core.injection.c.a(analyticsModule, h_3 = InstanceFactory.a(liveMode)));
            Factory workContextFactory = (Factory) (j = InstanceFactory.a(workContext));
            // k_3 combines i_3 with the work context and is passed as a plain Provider to p and t
            // below.
            k_3 = com.stripe.android.core.networking.h.a(i_3, workContextFactory);
            l = InstanceFactory.a(paymentAnalyticsRequestFactory);
            m = InstanceFactory.a(uiContext);
            n = InstanceFactory.a(publishableKeyProvider);
            Factory enableLoggingFactory = (Factory) (o_2 = InstanceFactory.a(enableLogging));
            // p takes both functions built from the authenticator (g_3 and c_3) plus analytics, UI
            // context, key provider and the logging flag, and becomes the second input of the
            // authenticator.
            p = DoubleCheck.b(com.stripe.android.payments.core.authentication.o.a(g_3, c_3, (Provider) k_3,
                    l, h_3, m, n, enableLoggingFactory));
            // r, bound below to WeChatPayRedirect, comes from module i0 via j0.a with q_2, which
            // depends only on c_3.
            r = j0.a(injectionModule, q_2 = DoubleCheck.b(com.stripe.android.payments.core.authentication.q.a(c_3)));
            Factory extraParamsFactory = (Factory) (s_2 = InstanceFactory.a(extraParams));
            // t is the handler shared by five map keys; u combines t with d_3, and v and w below
            // take the same two inputs through different factories.
            u = DoubleCheck.b(com.stripe.android.payments.core.authentication.k.a(t = DoubleCheck.b(com.stripe.android.payments.core.authentication.s.a(g_3,
                    (Provider) k_3, l, h_3, m, extraParamsFactory, n, o_2, f_3)), d_3));
            v = DoubleCheck.b(com.stripe.android.payments.core.authentication.g.a(t, d_3));
            w = DoubleCheck.b(com.stripe.android.payments.core.authentication.b.a(t, d_3));
            // x is built on a0's single shared factory instance.
            x = DoubleCheck.b(a0.a());
            Factory productUsageFactory = (Factory) (y = InstanceFactory.a(productUsage));
            // z, bound to Use3DS2, needs the PaymentAuthConfig from x, live mode, the key provider
            // and product usage.
            z = DoubleCheck.b(com.stripe.android.payments.core.authentication.threeds2.e.a(x, h_3, n, productUsageFactory));
            // builder(10) sizes the map for the ten keys below: t serves five of them (Use3DS1,
            // RedirectToUrl, AlipayRedirect, CashAppRedirect, SwishRedirect) and r, u, v, w and z
            // one each; adding a next-action type means another put and raising the count to
            // match.
            A = MapFactory.builder(10).put(StripeIntent.NextActionData.WeChatPayRedirect.class, r)
                    .put(StripeIntent.NextActionData.SdkData.Use3DS1.class, t)
                    .put(StripeIntent.NextActionData.RedirectToUrl.class, t)
                    .put(StripeIntent.NextActionData.AlipayRedirect.class, t)
                    .put(StripeIntent.NextActionData.DisplayOxxoDetails.class, u)
                    .put(StripeIntent.NextActionData.DisplayKonbiniDetails.class, v)
                    .put(StripeIntent.NextActionData.DisplayBoletoDetails.class, w)
                    .put(StripeIntent.NextActionData.CashAppRedirect.class, t)
                    .put(StripeIntent.NextActionData.SwishRedirect.class, t)
                    .put(StripeIntent.NextActionData.SdkData.Use3DS2.class, z).build();
            Factory instrumentationTestFactory = (Factory) (B = InstanceFactory.a(isInstrumentationTest));
            // Binding the delegate closes the cycle; until this runs, a get() on b_3 throws
            // IllegalStateException, which is why nothing in this method calls get() and the
            // constructor completes the wiring before a() can be used.
            DelegateFactory.setDelegate(b_3,
                    DoubleCheck.b(com.stripe.android.payments.core.authentication.e.a(d_3, p, A, instrumentationTestFactory)));
        }

        @Override
        public com.stripe.android.payments.core.authentication.c a() {
            // Reads through the DelegateFactory, which by now forwards to the provider set at the
            // end of b().
            return b_3.get();
        }

        /**
         * All wiring happens in b(), so a finished component never holds an unbound provider.
         */
        private a(i0 injectionModule, com.stripe.android.core.injection.a analyticsModule, Context context,
                PaymentAnalyticsRequestFactory paymentAnalyticsRequestFactory, Boolean liveMode, CoroutineContext workContext,
                CoroutineContext uiContext, Map<String, String> extraParams, Function0<String> publishableKeyProvider,
                Set<String> productUsage, Boolean enableLogging, Boolean isInstrumentationTest) {
            b(injectionModule, analyticsModule, context, paymentAnalyticsRequestFactory, liveMode, workContext, uiContext,
                    extraParams, publishableKeyProvider, productUsage, enableLogging, isInstrumentationTest);
        }
    }
}
