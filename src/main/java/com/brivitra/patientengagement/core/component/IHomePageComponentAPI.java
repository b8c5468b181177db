package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * Defines the extensible parts of the Home Page component
 *
 *
 */

public interface IHomePageComponentAPI extends IComponentAPI {

    /**
     * Have the relevant access for the entire Home Page for the current user context.
     *
     * @param uc The user context
     * @return Status on Home Page access
     */
    ComponentAccessResult hasAccessForHomePage(UserContext uc);

    /**
     * Have the relevant access for the Home Page menu audit.
     *
     * @param uc The user context
     * @return Status on Home Page menu audit access
     */
    ComponentAccessResult hasAccessForHomePageMenuAudit(UserContext uc);

    /**
     * Have the relevant access for the personalize shortcuts feature.
     *
     * @param uc The user context for
     * @return Status on access
     */
    ComponentAccessResult hasAccessForPersonalizeShortcuts(UserContext uc);

    /**
     * @param userContext    The user context
     * @param patientContext The patient context
     * @param appContext     The context
     * @return The personalize shortcuts fragment
     */
    MyChartWebViewFragment getPersonalizeShortcutsFragment(UserContext userContext, PatientContext patientContext, Context appContext);

    /**
     * @param patientContext The patient context
     * @param appContext     Context
     * @return The title of the personalize shortcuts activity
     */
    String getPersonalizeShortcutsActivityTitle(PatientContext patientContext, Context appContext);

    /**
     * Indicates that onboarding has completed
     */
    void setOnboardingComplete(Context context);

    /**
     * Returns the current status of onboarding
     *
     * @return Whether onboarding has completed for the current user
     */
    boolean getOnboardingCompleteStatus(Context context, UserContext uc);

    /**
     * @param uc       current uc
     * @param activity the host activity
     * @return a View which can be inserted into your activity for the feed.
     */
    View getHomePageFeed(Context context, FragmentActivity activity, UserContext uc);

    /**
     * @param uc       current uc
     * @param fragment the host fragment
     * @return a View which can be inserted into your fragment for the feed.
     *
     */
    View getHomePageFeed(Context context, Fragment fragment, UserContext uc);

    /**
     * Sets the user and person context for a feed view
     *
     * @param view The feed view
     * @param uc   The user context
     * @param pc   The person
     */
    void setItemFeedContext(View view, UserContext uc, IPEPerson pc);

    /**
     * @param uc                   The UserContext to use for overlays and any other context sensitive configs
     * @param overlayType          A basic direction of what type of overlay should be displayed.
     * @param newRecipientIfSwitch This is used to launch onboarding for the new user/cg
     * @return The home page fragment.
     */
    Fragment getHomePageFragment(UserContext uc, HomepageOverlayType overlayType, IPEPerson newRecipientIfSwitch);

    /**
     * Notifies home page that's feed need to be invalidated and needs to reload
     */
    void notifyFeedInvalidated(Context context);

    /**
     * Notifies homepage to reload menu item.
     */
    void notifyReloadMenu(Context context);

    /**
     * Type to indicate what kind of overlay should be shown over the home page.
     */
    enum HomepageOverlayType {
        /**
         * Each id currently equals its ordinal, but fromId matches getId, not ordinal, so
         * reordering is harmless as long as ids stay unique. With duplicate ids, the first
         * declared constant would win.
         */
        NONE(0),
        USE_DEFAULT_LOGIC(1),
        PROXY_SPLASH_SCREEN(2),
        ONBOARDING_SCREEN(3);

        private int _id;

        HomepageOverlayType(int id) {
            this._id = id;
        }

        public int getId() {
            return _id;
        }

        /**
         * Any id without a matching constant yields NONE, so no overlay is shown rather than an
         * exception. For example, fromId(3) gives ONBOARDING_SCREEN and fromId(9) gives NONE.
         */
        public static HomepageOverlayType fromId(int id) {
            HomepageOverlayType[] type = values();

            for (HomepageOverlayType curType : type) {
                if (curType.getId() == id) {
                    return curType;
                }
            }

            return NONE;
        }
    }

    /**
     * Prefix for this component's broadcast actions; it is distinct from the application and
     * authentication namespaces so action strings do not collide.
     */
    String BROADCAST_NAMESPACE = "com.brivitra.patientengagement.homepage.broadcast.";
}
