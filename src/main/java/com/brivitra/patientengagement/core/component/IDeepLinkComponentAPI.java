package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption;
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.session.IPEPerson;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Defines the extensible parts of the Deep Link component.
 *
 *
 */

public interface IDeepLinkComponentAPI extends IComponentAPI {

    /**
     * Determines whether a specified component is available.
     *
     * @param componentName The name of the component referenced in a DeepLink.
     * @param person        The person to check access for
     * @return A ComponentAccessResult indicating whether the component is available.
     */
    ComponentAccessResult accessResultFor(String componentName, IPEPerson person);

    /**
     * Attempts to execute a specified DeepLink, if possible.
     *
     * @param context  The context.
     * @param deepLink The URL of the DeepLink.
     * @return True if the specified DeepLink is able to be executed, or false otherwise.
     */
    boolean execute(Context context, String deepLink);

    /**
     * Attempts to execute a specified DeepLink, if possible, with associated DeepLinkParams.
     *
     * @param context  The context.
     * @param deepLink The URL of the DeepLink.
     * @param params   The DeepLinkParams for the DeepLink.
     * @return True if the specified DeepLink is able to be executed, or false otherwise.
     */
    boolean execute(Context context, String deepLink, Map<DeepLinkParam, Object> params);

    /**
     * Attempts to execute a specified DeepLink, if possible, with associated DeepLinkParams and options.
     *
     * @param context  The context.
     * @param deepLink The URL of the DeepLink.
     * @param params   The DeepLinkParams for the DeepLink.
     * @param options  The DeepLinkOptions for the DeepLink.
     * @return True if the specified DeepLink is able to be executed, or false otherwise.
     */
    boolean execute(Context context, String deepLink, Map<DeepLinkParam, Object> params, Set<DeepLinkOption> options);

    /**
     * Attempts to execute a specified DeepLink, if possible, with associated options.
     *
     * @param context  The context.
     * @param deepLink The URL of the DeepLink.
     * @param options  The DeepLinkOptions for the DeepLink.
     * @return True if the specified DeepLink is able to be executed, or false otherwise.
     */
    boolean execute(Context context, String deepLink, Set<DeepLinkOption> options);

    /**
     * Makes an intent for the activity that presents the given deep link.
     *
     * @param context  A Context implementation
     * @param deepLink A proposed deep link
     * @return An intent representing the deep link and how to present it
     */
    Intent makeIntentForActivity(String deepLink, Context context);

    /**
     * @return The deep link pended for login, if any.
     */
    IDeepLink getDeepLinkPendedForLogin();

    /**
     * Returns and clears the deep link pended for login.
     *
     * @return The deep link pended for login, if any.
     */
    IDeepLink getAndClearDeepLinkPendedForLogin();

    /**
     * Clears the deep link currently pended for login.
     */
    void clearDeepLinkPendedForLogin();

    /**
     * @return The org ID cached before login, if any.
     *
     */
    String getOrgIdCachePreLogin();

    /**
     * Clears the org ID cached before login
     *
     */
    void clearOrgIdCachePreLogin();

    /**
     * Returns and clears the org ID cached before login.
     *
     * @return The org ID cached before login, if any.
     *
     */
    String getAndClearOrgIdCachePreLogin();

    /**
     * Constructs a DeepLink from a Uri, if possible.
     *
     * @return The constructed DeepLink.
     */
    IDeepLink constructDeepLinkFromUri(Uri uri);

    /**
     * Constructs a DeepLink from a Feature Identifier, if possible.
     *
     * @return The constructed DeepLink.
     */
    IDeepLink constructEpicHttpDeepLink(DeepLinkFeatureIdentifier featureIdentifier, HashMap<String, String> params);

    /**
     * Constructs a DeepLink from a Feature Identifier, if possible.
     *
     * @return The constructed DeepLink.
     */
    IDeepLink constructEpicHttpDeepLink(DeepLinkFeatureIdentifier featureIdentifier, HashMap<String, String> params, Boolean epyc);
    /**
     * Attempts to execute a DeepLink, if possible.
     *
     * @param context  The context.
     * @param deepLink The DeepLink.
     * @return True if the specified DeepLink is able to be executed, or false otherwise.
     */
    boolean execute(Context context, IDeepLink deepLink);

    /**
     * Attempts to execute a DeepLink with a request code from the given fragment, if possible.
     */
    boolean execute(Context context, IDeepLink deepLink, int requestCode, Fragment fragment);
}
