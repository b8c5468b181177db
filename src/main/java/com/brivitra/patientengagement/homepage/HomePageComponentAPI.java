/*
 * Implements the home page component's interface. Every access check goes through accessFor, which
 * requires an organization and a user and then asks the organization whether the needed feature is
 * supported. Onboarding completion is a per-user flag in private shared preferences, keyed by user
 * identifier. Feed and menu reload notifications go out as local broadcasts whose action names are
 * package-visible constants. The menus last loaded sit in a static map shared by every instance.
 */
package com.brivitra.patientengagement.homepage;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.brivitra.patientengagement.homepage.itemfeed.FeedView;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuGroup;

import java.util.ArrayList;
import java.util.Map;

/**
 * The home page component: access to the home page, its fragment and feed, onboarding state and
 * the menus last loaded for each person.
 */
public class HomePageComponentAPI implements IHomePageComponentAPI {

    /**
     * Local broadcast delivery matches on this exact string, so changing it stops receivers that
     * listen for the old value.
     */
    static final String ACTION_FEED_INVALIDATED = "com.brivitra.patientengagement.homepage.broadcast.FeedLiveModel#ACTION_HOME_PAGE_FEED_INVALIDATED";
    static final String ACTION_RELOAD_MENU = BROADCAST_NAMESPACE + "MenusLiveModel#ACTION_RELOAD_HOME_PAGE_MENU";
    private static final String PREFERENCES = "HomePageComponentAPI";
    /**
     * The user identifier is appended to this prefix, e.g. "OnboardingComplete." followed by the
     * id, so each user gets a separate flag.
     */
    private static final String KEY_ONBOARDING_COMPLETE = "OnboardingComplete.";

    /**
     * Static, so it lives as long as the process and is shared by every instance; it stays null
     * until setStaticMenus is called.
     */
    private static Map<String, MenuGroup[]> _staticMenus;

    /** The menus last loaded, by person account ID. */
    public static Map<String, MenuGroup[]> getStaticMenus() {
        return _staticMenus;
    }

    public static void setStaticMenus(Map<String, MenuGroup[]> menus) {
        _staticMenus = menus;
    }

    /**
     * A missing context, organization or user gives NOT_AUTHENTICATED. Otherwise the result is
     * ACCESS_ALLOWED when the organization reports the feature available, else
     * MISSING_SERVER_UPDATE.
     */
    private static ComponentAccessResult accessFor(UserContext uc, SupportedFeature feature) {
        if (uc == null || uc.getOrganization() == null || uc.getUser() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        return uc.getOrganization().isFeatureAvailable(feature) ? ComponentAccessResult.ACCESS_ALLOWED : ComponentAccessResult.MISSING_SERVER_UPDATE;
    }

    @Override
    public ComponentAccessResult hasAccessForHomePage(UserContext uc) {
        return accessFor(uc, SupportedFeature.HOME_PAGE);
    }

    @Override
    public ComponentAccessResult hasAccessForHomePageMenuAudit(UserContext uc) {
        return accessFor(uc, SupportedFeature.FEATURE_USAGE_LOGGING);
    }

    @Override
    public ComponentAccessResult hasAccessForPersonalizeShortcuts(UserContext uc) {
        return accessFor(uc, SupportedFeature.EXPANDED_HOMEPAGE_SHORTCUTS);
    }

    @Override
    public MyChartWebViewFragment getPersonalizeShortcutsFragment(UserContext userContext, PatientContext patientContext, Context appContext) {
        return MyChartWebViewFragment.newInstance(new MyChartWebArgs(userContext, patientContext, "personalizeshortcuts", new ArrayList<>()));
    }

    @Override
    public String getPersonalizeShortcutsActivityTitle(PatientContext patientContext, Context appContext) {
        return appContext.getString(R.string.wp_hmp_personalize_shortcuts_title);
    }

    private static SharedPreferences preferences(Context context) {
        // Uses the application context so that every caller's context reaches the same preferences
        // file.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public void setOnboardingComplete(Context context) {
        // Marks only the first user of the current organization context, and does nothing when
        // there is no context or the user list is null or empty.
        OrganizationContext current = ContextProvider.get().getContext();
        if (current != null && current.getUsers() != null && !current.getUsers().isEmpty()) {
            UserContext uc = ContextProvider.get().getContext(current.getOrganization(), current.getUsers().get(0));
            preferences(context).edit().putBoolean(KEY_ONBOARDING_COMPLETE + uc.getUser().getIdentifier(), true).apply();
        }
    }

    @Override
    public boolean getOnboardingCompleteStatus(Context context, UserContext uc) {
        // A missing user context or user counts as complete; otherwise the stored flag is read,
        // defaulting to false.
        return uc == null || uc.getUser() == null
                || preferences(context).getBoolean(KEY_ONBOARDING_COMPLETE + uc.getUser().getIdentifier(), false);
    }

    @Override
    public View getHomePageFeed(Context context, FragmentActivity activity, UserContext uc) {
        // Each call creates a new feed view, which the caller owns and attaches.
        FeedView feed = new FeedView(context);
        feed.init(activity, uc, 0, 0, null, null);
        return feed;
    }

    @Override
    public View getHomePageFeed(Context context, Fragment fragment, UserContext uc) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only after attachment.
        return getHomePageFeed(context, fragment.requireActivity(), uc);
    }

    @Override
    public void setItemFeedContext(View view, UserContext uc, IPEPerson pc) {
        // Views that are not a FeedView are ignored without error.
        if (view instanceof FeedView) {
            ((FeedView) view).setPerson(uc, pc);
        }
    }

    @Override
    public Fragment getHomePageFragment(UserContext uc, HomepageOverlayType overlayType, IPEPerson newRecipientIfSwitch) {
        return HomePageFragment.newInstance(uc, overlayType, newRecipientIfSwitch);
    }

    @Override
    public void notifyFeedInvalidated(Context context) {
        BroadcastManager.sendLocalBroadcast(context, ACTION_FEED_INVALIDATED);
    }

    @Override
    public void notifyReloadMenu(Context context) {
        BroadcastManager.sendLocalBroadcast(context, ACTION_RELOAD_MENU);
    }
}
