/*
 * Checks, under Robolectric with a plain Application, that the payment launcher's dependency graph
 * can be built and gives distinct view models, and that resource ids in library R classes equal
 * fixed values and name the expected entries in the app's merged resources.
 */
package com.stripe.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Application;
import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.payments.core.injection.PaymentLauncherViewModelSubcomponent;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The first commit's Stripe factories and library R fragments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryFragmentsTest {

    /** L1: the launcher component of the first commit builds the served SDK's view model. */
    @Test
    public void launcherComponentBuildsServedViewModel() {
        Application app = RuntimeEnvironment.getApplication();
        // The outer component is configured with a test key, logging off, a null account id and
        // one product-usage tag, then built; only its view-model subcomponent builder is kept, and
        // that same builder is reused for both view models below.
        PaymentLauncherViewModelSubcomponent.Builder sub = com.stripe.android.payments.core.injection.j.a()
                .context(app)
                .enableLogging(false)
                .publishableKeyProvider(() -> "pk_test_fragments")
                .stripeAccountIdProvider(() -> null)
                .productUsage(Collections.singleton("PaymentLauncher"))
                .includePaymentSheetAuthenticators(false)
                .build()
                .getViewModelSubcomponentBuilder();
        // Each build gets a fresh SavedStateHandle and an opposite isPaymentIntent flag, so the
        // two builds differ in their inputs.
        PaymentLauncherViewModel first = sub.isPaymentIntent(true).savedStateHandle(new SavedStateHandle()).build().getViewModel();
        PaymentLauncherViewModel second = sub.isPaymentIntent(false).savedStateHandle(new SavedStateHandle()).build().getViewModel();
        // assertNotSame compares references, so this passes only if each build yields a new view
        // model rather than one shared instance.
        assertNotSame(first, second);
    }

    /** L2: library ids keep the values of the first commit's R fragments and name the right resources. */
    @Test
    public void libraryIdsResolveToTheirResources() {
        // Resources of the running test app, so names are looked up in its merged resource table.
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(0x7f14002a, androidx.appcompat.R.string.abc_action_bar_home_description);
        assertEquals(0x7f140381, androidx.appcompat.R.string.search_menu_title);
        assertEquals("search_menu_title", res.getResourceEntryName(androidx.appcompat.R.string.search_menu_title));
        assertEquals(0x7f1404c3, com.stripe.android.ui.core.R.string.stripe_scan_card);
        // Looking up the literal rather than the R field shows that the number itself points at
        // the named entry, not just that the constant holds it.
        assertEquals("stripe_scan_card", res.getResourceEntryName(0x7f1404c3));
        assertEquals(0x7f080479, com.stripe.android.ui.core.R.drawable.stripe_ic_lock);
        assertEquals("stripe_ic_lock", res.getResourceEntryName(0x7f080479));
        assertEquals(0x7f0d0151, com.stripe.android.ui.core.R.layout.stripe_activity_card_scan);
        // Only the type is checked for the layout; its entry name is not asserted.
        assertEquals("layout", res.getResourceTypeName(0x7f0d0151));
        // The material id is checked by name only, with no fixed value.
        assertEquals("design_bottom_sheet", res.getResourceEntryName(com.google.android.material.R.id.design_bottom_sheet));
    }
}
