// Stand-in for the phone app that a device holds (a dialer; none is installed under Robolectric), not rebuilt: a
// Robolectric shadow, applied to the start and every test by src/test/resources/robolectric.properties.
package stubs.device;

import android.app.ApplicationPackageManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageParser;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The device's installed apps: with the app, as it is installed, comes the phone app, whose dialer opens for
 * ACTION_DIAL, with a tel: number or without one, as a phone's does.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class PhoneDialer extends ShadowApplicationPackageManager {
    @Override
    public void addPackageInternal(PackageParser.Package appPackage) {
        super.addPackageInternal(appPackage);
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        addActivityIfNotPresent(dialer);
        IntentFilter withoutNumber = new IntentFilter(Intent.ACTION_DIAL);
        withoutNumber.addCategory(Intent.CATEGORY_DEFAULT);
        addIntentFilterForActivity(dialer, withoutNumber);
        IntentFilter number = new IntentFilter(Intent.ACTION_DIAL);
        number.addCategory(Intent.CATEGORY_DEFAULT);
        number.addDataScheme("tel");
        addIntentFilterForActivity(dialer, number);
    }
}
