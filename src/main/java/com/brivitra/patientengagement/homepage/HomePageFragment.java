/*
 * Hosts the home screen: a header, scrolling feed and quick-links strip, a menu shown over a
 * blurred content frame, and optional onboarding or proxy splash overlays. onCreate picks the
 * selected person and starts the activity-scoped feed and menu live models. Views are wired in
 * setupViews, which runs once the first window insets arrive. The flags menuOpen, refreshPending
 * and overlayHandled coordinate the menu, feed refreshes and overlays, and the feed is ready only
 * with a person, loaded quick-link menus and a handled overlay. Three local broadcast receivers,
 * registered in onCreate and removed in onDestroy, react to preference, access and
 * unlinked-account events.
 */
package com.brivitra.patientengagement.homepage;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentFragment;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption;
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.onboarding.IOnboardingListener;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.brivitra.patientengagement.homepage.audit.HomePageMenuAuditEvent;
import com.brivitra.patientengagement.homepage.audit.HomePageMenuAuditEventUtils;
import com.brivitra.patientengagement.homepage.header.BlurOverlayView;
import com.brivitra.patientengagement.homepage.header.HeaderListener;
import com.brivitra.patientengagement.homepage.header.HeaderView;
import com.brivitra.patientengagement.homepage.itemfeed.FeedView;
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.MyChartNowFeedCell;
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedActionButtonsControl;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ItemFeedLiveModel;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.Subject;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.MyChartNowFeedItem;
import com.brivitra.patientengagement.homepage.menu.HomePageMenuItem;
import com.brivitra.patientengagement.homepage.menu.HomePageMenuView;
import com.brivitra.patientengagement.homepage.menu.MenuListener;
import com.brivitra.patientengagement.homepage.menu.quicklink.QuickLinksListener;
import com.brivitra.patientengagement.homepage.menu.quicklink.QuickLinksView;
import com.brivitra.patientengagement.homepage.menu.webservice.MenusLiveModel;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuGroup;
import com.brivitra.patientengagement.homepage.onboarding.HomePageOnboardingIntermediateView;
import com.brivitra.patientengagement.homepage.splashscreen.ProxySplashScreenView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

/**
 * The fragment is the listener for its own child views (feed, header, quick links, menu, proxy
 * splash and onboarding), so most callbacks below are invoked by those views rather than by the
 * framework.
 */
public class HomePageFragment extends Fragment implements FeedView.FeedViewListener, HeaderListener, QuickLinksListener, MenuListener, IComponentFragment, ProxySplashScreenView.ProxySplashScreenListener, IOnboardingListener {
    /**
     * Set in onAttach from the hosting activity; attach throws when the activity is not a host, so
     * a fragment that gets past attach always has one.
     */
    private IComponentHost componentHost;
    /**
     * The currently selected person, null until setCurrentPerson runs during onCreate and replaced
     * on each switch; methods such as isPersonLoaded and checkPersonAccess read it directly.
     */
    private IPEPerson person;

    private FrameLayout rootView;
    private FrameLayout contentFrame;//This contains the header, feed and quicklinks.
    private HeaderView headerView;
    private FeedView feedView;
    private QuickLinksView quickLinksView;
    private FrameLayout quickLinkContainer; // Wrapper around quicklinks
    private HomePageMenuView menuView;
    private FrameLayout menuContainer;
    /**
     * Parent for the blur overlay; openMenu inserts a new BlurOverlayView at index 0 each time the
     * menu opens.
     */
    private FrameLayout blurHolder;
    /**
     * The overlay from the most recent open; closeMenu fades it out and clears this field only
     * while it still refers to that same instance, so a newer overlay added during the fade is
     * kept.
     */
    private BlurOverlayView blurView;

    /**
     * Full-screen overlays added on top of rootView; each is non-null while shown, and
     * dismissOverlays removes and nulls both.
     */
    private ProxySplashScreenView proxySplashView;
    private HomePageOnboardingIntermediateView onboardingView;

    /**
     * True between openMenu adding the menu view and closeMenu removing it; back handling, header
     * scrolling and the feed refresh path all check it.
     */
    private boolean menuOpen;
    /**
     * Set when the feed starts a refresh while the menu is open; the menu is closed for the load,
     * and onFeedLoadFinished reopens it and clears the flag.
     */
    private boolean refreshPending;
    /**
     * Last collapse fraction passed to onHeaderScrollChanged, replayed by applyDisplayMetrics
     * after size changes.
     */
    private float headerScrollFraction;
    /**
     * True once no overlay needs to show or the shown one was dismissed; it is saved across
     * recreation so a restored fragment does not show the overlay again.
     */
    private boolean overlayHandled;
    /**
     * Limits the unlinked welcome wizard deep link to at most one launch per fragment instance.
     */
    private boolean unlinkedWizardLaunched;
    /**
     * Makes the first inset pass reveal the root and run setupViews; later passes only reapply
     * dimensions.
     */
    private boolean insetsApplied;

    private ItemFeedLiveModel feedLiveModel;
    private MenusLiveModel menusLiveModel;
    /**
     * Kept as a field so the one observer instance created in onCreate is the one registered on
     * the quick-link menus live data.
     */
    private Observer<Map> quickLinkMenusObserver;

    /**
     * Packs creation data into arguments so it survives fragment recreation. The person is stored
     * only by identifier and resolved against the user context's person list by getPresetPerson.
     * overlayType must be non-null because its id is read unconditionally.
     */
    public static Fragment newInstance(UserContext userContext, IHomePageComponentAPI.HomepageOverlayType overlayType, IPEPerson person) {
        Fragment fragment = new HomePageFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_USER_CONTEXT, userContext);
        args.putInt(ARG_OVERLAY, overlayType.getId());
        if (person != null) {
            args.putString(ARG_PRESET_PERSON_ID, person.getIdentifier());
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Argument keys read back by getUserContext, getOverlayType and getPresetPerson.
     */
    private static final String ARG_USER_CONTEXT = "HomePageFragment_UserContext";
    private static final String ARG_OVERLAY = "HomePageFragment_Overlay";
    private static final String ARG_PRESET_PERSON_ID = "HomePageFragment_PRESET_PERSON_ID";

    /**
     * Broadcast actions matched by the three receivers below; each receiver also checks the action
     * itself before acting.
     */
    private static final String ACTION_PERSONAL_PREFERENCES_UPDATED = "com.brivitra.patientengagement.personalization.broadcast.IPersonalizationComponentAPI#ACTION_PERSONAL_PREFERENCES_UPDATED";
    private static final String ACTION_SHOULD_LAUNCH_WELCOME_WIZARD_FOR_UNLINKED = "com.brivitra.patientengagement.homepage.broadcast.HomePageComponentAPI#ACTION_SHOULD_LAUNCH_WELCOME_WIZARD_FOR_UNLINKED";
    private static final String SWITCH_ACCESS_ACTION = "patientAccessesUpdated";

    /**
     * On a preferences update, rebinds the UI to the fresh copy of the selected person from the
     * user context and asks the home page component to invalidate the feed.
     */
    private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action != null && action.equals(ACTION_PERSONAL_PREFERENCES_UPDATED)) {
                // findMatchingPerson returns the list entry with the same identifier, or the old
                // object when none matches, so the selection is never cleared here.
                onPersonChanged(findMatchingPerson(person));

                IHomePageComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
                if (componentAPI != null) {
                    componentAPI.notifyFeedInvalidated(context);
                }
            }
        }
    };

    /**
     * Runs an access check whenever patient accesses change; see checkPersonAccess.
     */
    private final BroadcastReceiver patientAccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(SWITCH_ACCESS_ACTION)) {
                checkPersonAccess();
            }
        }
    };

    /**
     * Builds and runs a welcome wizard deep link for an account with no linked patients, flagged
     * with the launchForUnlinked parameter set to 1.
     */
    private final BroadcastReceiver welcomeWizardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The flag is checked before the component lookup but set only once the deep link
            // component is found, so a broadcast arriving while that component is unavailable
            // leaves a later broadcast free to launch.
            if (action != null && !unlinkedWizardLaunched && action.equals(ACTION_SHOULD_LAUNCH_WELCOME_WIZARD_FOR_UNLINKED)) {
                IDeepLinkComponentAPI deepLinkComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
                if (deepLinkComponentAPI != null) {
                    unlinkedWizardLaunched = true;
                    HashMap<String, String> welcomeWizardParams = new HashMap<>();
                    welcomeWizardParams.put("launchForUnlinked", "1");
                    IDeepLink deepLink = deepLinkComponentAPI.constructEpicHttpDeepLink(DeepLinkFeatureIdentifier.WELCOME_WIZARD, welcomeWizardParams);

                    Map<DeepLinkParam, Object> params = deepLink.getParams();
                    // The link's own params map is edited in place to add the user's identifier,
                    // falling back to an empty string when the user context or user is missing.
                    params.put(DeepLinkParam.WprId, (getUserContext() != null && getUserContext().getUser() != null) ? getUserContext().getUser().getIdentifier() : "");

                    Set<DeepLinkOption> options = new HashSet<>();
                    // SwitchPersonContext is the only option here, whereas menu and feed deep
                    // links also add AwaitSecurity.
                    options.add(DeepLinkOption.SwitchPersonContext);
                    deepLinkComponentAPI.execute(getContext(), deepLink.getUrl(), params, options);
                }
            }
        }
    };

    // region Interface Lifecycles

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host's title is cleared and pop-up interruptions are blocked from attach onward;
        // maybeTriggerPopUps allows them again once overlays are settled.
        if (context instanceof IComponentHost) {
            componentHost = (IComponentHost)context;
            componentHost.setComponentTitle("");
            componentHost.setAllowPopUpInterruptions(false);
        }
        else {
            throw new IllegalStateException("MainViewFragment requires a component host");
        }
    }

    /**
     * After a rotation or resize, the shared HomePageDimens are refreshed from the current
     * display, and the quick-links position and header collapse are reapplied.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        HomePageDimens.applyMetrics(metrics);
        applyDisplayMetrics(metrics);

        // One-shot listener that removes itself on its first call; on the feed's next layout it
        // restarts scroll handling and finishes the layout, with layoutHandled preventing a repeat
        // if a second call slips in.
        feedView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            boolean layoutHandled = false;
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!layoutHandled) {
                    layoutHandled = true;
                    feedView.startScroll();
                    feedView.finishLayout();
                }
                feedView.removeOnLayoutChangeListener(this);
            }
        });

        // The menu is torn down rather than hidden, so the next open builds a new
        // HomePageMenuView; the proxy picker is collapsed too.
        closeMenu(true, true);
        headerView.collapseProxySelection();
        if (proxySplashView != null) {
            proxySplashView.refreshLayout();
        }
    }

    /**
     * Initialization stops early, with no live models, person or receivers, when there is no
     * activity, the app is not fully authenticated or no user context was passed. setupViews
     * returns at once when feedLiveModel is null, so the screen stays unbound in those cases.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }

        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationComponentAPI != null && !applicationComponentAPI.isFullyAuthenticated()) {
            // If component is launched while application is not fully authenticated, halt initialization
            return;
        }

        if (getUserContext() == null) {
            // If component is launched without a userContext, halt initialization
            return;
        }

        IPEPerson savedPerson = null;
        if (savedInstanceState != null) {
            if(savedInstanceState.containsKey("HomePageFragment_Overlay_Handle")) {
                overlayHandled = savedInstanceState.getBoolean("HomePageFragment_Overlay_Handle");
            }

            // Restore person if the view is destroyed
            //  OVERLAY_HANDLE is used as a signal to restore the person, since
            //  the value was originally saved along with it
            if (savedInstanceState.containsKey("HomePageFragment_Overlay_Handle") && getUserContext().getPersonList() != null) {
                // Matches by exact identifier; when no listed person has the saved identifier,
                // savedPerson stays null and the normal default order applies.
                String restoredID = savedInstanceState.getString("HomePageFragment_Saved_Person");

                for (IPEPerson userPerson : getUserContext().getPersonList()) {
                    if (userPerson.getIdentifier().equals(restoredID)) {
                        savedPerson = userPerson;
                        break;
                    }
                }
            }
        }

        // Both live models come from an activity-scoped ViewModelProvider, so they are shared with
        // other fragments of the activity and survive configuration changes.
        quickLinkMenusObserver = createQuickLinkObserver();
        feedLiveModel = new ViewModelProvider(activity).get(ItemFeedLiveModel.class);
        // Feed updates reach onFeedValuesChanged only while this fragment's lifecycle is at least
        // started.
        feedLiveModel.observeFeed(activity, getUserContext()).observe(this, this::onFeedValuesChanged);

        menusLiveModel = new ViewModelProvider(activity).get(MenusLiveModel.class);
        // The full menus are requested without an observer; getMenusIfLoaded and openMenu read
        // their current value later.
        menusLiveModel.getMenus(activity, getUserContext());
        menusLiveModel.getQuickLinkMenus(activity, getUserContext()).observe(this, quickLinkMenusObserver);

        // True only for a list of exactly one person. It becomes forceSwitch in the first-in-list
        // fallback, so a single linked patient is switched to application-wide at once, while a
        // multi-person account takes the first entry without forcing a switch.
        boolean hasOneLinkedPatient = getUserContext().getPersonList() != null && getUserContext().getPersonList().size() == 1;
        // Priority order to set default selected person:
        // restored value > api delivered person > saved default > first person in list
        if (savedPerson != null) {
            setCurrentPerson(savedPerson, true);
        } else {
            IPEPerson presetPerson;
            // The preset person from the arguments is used only on a first start with no overlay;
            // when an overlay is requested or already handled, the saved default is used instead.
            if (!overlayHandled && getOverlayType() == IHomePageComponentAPI.HomepageOverlayType.NONE && getPresetPerson() != null) {
                presetPerson = getPresetPerson();
                setCurrentPerson(presetPerson, true);
            } else {
                // With no saved default, the first entry of the person list is taken, which
                // requires a non-empty list here.
                presetPerson = HomePagePersonHelper.getSavedPerson(getUserContext());
                if (presetPerson == null) {
                    setCurrentPerson(getUserContext().getPersonList().get(0), hasOneLinkedPatient);
                } else {
                    presetPerson = HomePagePersonHelper.getSavedPerson(getUserContext());
                    setCurrentPerson(presetPerson, true);
                }
            }
        }

        // Registered only after a person has been chosen, since the sync and access handlers read
        // the selected person. They stay registered until onDestroy, following the fragment rather
        // than its view.
        BroadcastManager.registerLocalReceiver(activity, syncReceiver, ACTION_PERSONAL_PREFERENCES_UPDATED);
        BroadcastManager.registerLocalReceiver(activity, patientAccessReceiver, SWITCH_ACCESS_ACTION);
        BroadcastManager.registerLocalReceiver(activity, welcomeWizardReceiver, ACTION_SHOULD_LAUNCH_WELCOME_WIZARD_FOR_UNLINKED);
    }

    /**
     * Inflates the layout but keeps the root invisible; views are configured in setupViews once
     * the first insets have been applied, so inset-dependent dimensions are known before anything
     * is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (FrameLayout)inflater.inflate(R.layout.wp_hmp_main, container, false);

        contentFrame = rootView.findViewById(R.id.wp_content);
        feedView = rootView.findViewById(R.id.wp_feed);
        quickLinksView = rootView.findViewById(R.id.wp_quicklinks);
        quickLinkContainer = rootView.findViewById(R.id.wp_quicklink_container);
        headerView = rootView.findViewById(R.id.wp_header);
        menuContainer = rootView.findViewById(R.id.wp_menu_content);
        blurHolder = rootView.findViewById(R.id.wp_blur_holder);

        rootView.setVisibility(View.INVISIBLE);

        // Runs on every inset dispatch; HomePageDimens receives the new insets first so setupViews
        // and applyDisplayMetrics read current values.
        rootView.setOnApplyWindowInsetsListener((v, insets) -> {
            HomePageDimens.applyInsets(insets);
            if (!insetsApplied) {
                insetsApplied = true;
                rootView.setVisibility(View.VISIBLE);
                setupViews();
            }
            DisplayMetrics metrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            applyDisplayMetrics(metrics);

            // The menu container's bottom margin follows the bottom system window inset so menu
            // content stays clear of that area.
            FrameLayout.LayoutParams menuParams = (FrameLayout.LayoutParams) menuContainer.getLayoutParams();
            menuParams.bottomMargin = insets.getSystemWindowInsetBottom();
            menuContainer.setLayoutParams(menuParams);

            if (proxySplashView != null) {
                proxySplashView.refreshLayout();
            }
            return insets;
        });

        if (getActivity() != null && getActivity().getWindow() != null) {
            // The shared element reenter transition is set to a copy of the exit transition, so
            // returning to this screen animates the same way as leaving it.
            getActivity().getWindow().setSharedElementReenterTransition(getActivity().getWindow().getSharedElementExitTransition().clone());
        }

        // Relate the accessibility nodes of the header, quicklinks and feed
        ViewCompat.setAccessibilityDelegate(headerView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Screen readers visit the header before the quick links, and the quick links
                // before the feed.
                info.setTraversalBefore(quickLinksView);
            }
        });

        ViewCompat.setAccessibilityDelegate(quickLinksView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setTraversalBefore(feedView);
            }
        });

        return rootView;
    }

    /**
     * Receivers are unregistered with the current context when one is still available.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Optional.ofNullable(getContext()).ifPresent(this::unregisterReceivers);
    }

    /**
     * The host toolbar is hidden on every resume; the feed resumes only if the view has been
     * created.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (componentHost != null) {
            componentHost.setToolBarVisibility(false);
        }

        if (feedView != null) {
            feedView.resume();
        }
    }

    /**
     * Both keys are always written together, which is why onCreate treats the overlay key as proof
     * that the person key exists. The person value is null when no person is set.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("HomePageFragment_Overlay_Handle", overlayHandled);
        outState.putString("HomePageFragment_Saved_Person", person != null ? person.getIdentifier() : null);
    }

    /**
     * Nothing to do here; display changes are handled in onConfigurationChanged and the inset
     * listener.
     */
    @Override
    public void onRetainedConfigurationChange() {
    }

    /**
     * Back is consumed in priority order: close the menu, close an open proxy picker, swallow it
     * during onboarding, then move the task to the background unless the app is self-submitted.
     * Returning false lets the host handle back itself.
     */
    @Override
    public boolean handleBackNavigation() {
        if (menuOpen) {
            onMenuCloseRequested();
            return true;
        }

        if (headerView.closeProxySelectionIfOpen()) {
            return true;
        }

        if (onboardingView != null) {
            // Absorb back press while onboarding is displayed
            return true;
        }

        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if(applicationComponentAPI != null && !applicationComponentAPI.isSelfSubmittedApp()) {
            requireActivity().moveTaskToBack(true);
            return true;
        }

        return false;
    }

    /**
     * Onboarding is marked complete before the null checks, so it is recorded even without a user
     * context. Accounts with proxy subjects move on to the proxy splash screen, which replaces the
     * onboarding view; others select the first person and dismiss all overlays.
     */
    @Override
    public void onboardingDismissed(boolean resume) {
        markOnboardingComplete();

        if (getUserContext() == null || getUserContext().getPersonList() == null) {
            return;
        }

        if (getUserContext().hasProxySubjects()) {
            if (onboardingView != null) {
                rootView.removeView(onboardingView);
                onboardingView = null;
            }

            // Inflated with no parent and added with match-parent params so the splash covers the
            // whole page; overlayHandled stays false here, keeping the feed not ready until
            // dismissOverlays runs.
            proxySplashView = (ProxySplashScreenView)LayoutInflater.from(getContext()).inflate(R.layout.wp_hmp_proxy_splash_screen, null);
            rootView.addView(proxySplashView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            headerView.setHeaderControlsVisible(true, false);
            proxySplashView.show(getUserContext(), this);
        } else {
            onPersonChanged(getUserContext().getPersonList().get(0));
            dismissOverlays();
        }
    }

    // endregion

    // region Initialization

    private IHomePageComponentAPI.HomepageOverlayType getOverlayType() {
        // Missing arguments or a missing key mean NONE; the stored int is mapped back through
        // fromId.
        if (getArguments() != null && getArguments().containsKey(ARG_OVERLAY)) {
            return IHomePageComponentAPI.HomepageOverlayType.fromId(getArguments().getInt(ARG_OVERLAY));
        }

        return IHomePageComponentAPI.HomepageOverlayType.NONE;
    }

    /**
     * Resolves the preset identifier against the current person list, returning null when the
     * context, list, arguments or key is missing or no entry matches.
     */
    private IPEPerson getPresetPerson() {
        if (getUserContext() == null || getUserContext().getPersonList() == null || getArguments() == null || !getArguments().containsKey(ARG_PRESET_PERSON_ID)) {
            return null;
        }
        String presetId = getArguments().getString(ARG_PRESET_PERSON_ID);
        for (IPEPerson curPerson : getUserContext().getPersonList()) {
            if (curPerson.getIdentifier().equals(presetId)) {
                return curPerson;
            }
        }
        return null;
    }

    /**
     * Read from the arguments on each call rather than cached; null when the fragment was created
     * without one.
     */
    private UserContext getUserContext() {
        if (getArguments() != null && getArguments().containsKey(ARG_USER_CONTEXT)) {
            return getArguments().getParcelable(ARG_USER_CONTEXT);
        }

        return null;
    }

    /**
     * Runs once, from the first inset pass. Binds the header, quick links and feed to the user
     * context and live models, sizes views from the display metrics, then decides which overlay,
     * if any, to show. Returns early when onCreate stopped before creating the feed model, or when
     * the user context lacks a user or organization.
     */
    private void setupViews() {
        if (feedLiveModel == null || getUserContext() == null || getUserContext().getUser() == null || getUserContext().getOrganization() == null) {
            return;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        HomePageDimens.applyMetrics(metrics);

        headerView.setHeaderListener(this);
        headerView.setQuickLinksListener(this);

        headerView.bindUserContext(getUserContext(), person);
        headerView.setMenu(menusLiveModel);
        setHeaderTopMargin(headerView.getTopBarHeight());

        FrameLayout.LayoutParams quickLinkLayoutParams = (FrameLayout.LayoutParams)quickLinksView.getLayoutParams();
        // The quick-links view is made twice the longer screen side tall in either orientation; on
        // a 1080 by 2400 pixel display that is 4800 pixels.
        quickLinkLayoutParams.height = Math.max(metrics.widthPixels, metrics.heightPixels) * 2;
        quickLinksView.setLayoutParams(quickLinkLayoutParams);
        quickLinksView.bindModel(requireContext(), getUserContext(), menusLiveModel);
        quickLinksView.setSelectedPerson(person);
        quickLinksView.setQuickLinksListener(this);
        quickLinksView.setRecyclerView(feedView.getRecyclerView());

        // Quick links animate in here only when the person and quick-link menus are already
        // present; otherwise onQuickLinkMenusChanged shows them when the menus arrive.
        if (person != null && getQuickLinkMenusIfLoaded() != null) {
            quickLinksView.animateVisibility(isPersonLoaded());
        }

        // Set content dimensions
        int headerLeftMargin = metrics.widthPixels / 2 + HomePageDimens.getHeaderInset(requireContext());
        int startY = HomePageDimens.getStatusBarHeight(getContext());
        quickLinksView.update(headerView.getHeaderLabelBottom(), headerLeftMargin, startY);

        // The feed is placed below the status bar, toolbar and header top bar, receives the
        // header's expanded height, and reports back to this fragment as its listener.
        feedView.init(getActivity(), getUserContext(), computeFeedOffset(), headerView.getExpandedHeight(), feedLiveModel, this);

        if (AccessibilityUtil.isTalkBackEnabled(requireActivity())) {
            rootView.announceForAccessibility(getResources().getString(
                R.string.wp_homepage_accessibility_welcome,
                getUserContext().getUser().getNickname(requireContext(), true),
                getUserContext().getOrganization().getMyChartBrandName()
            ));
        }

        rootView.setBackgroundColor(getUserContext().getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));

        // Onboarding is shown when requested explicitly or, under default logic, when it is not
        // yet complete. Otherwise the proxy splash is shown when requested or, under default
        // logic, when the account has proxy subjects and no saved default person. In every other
        // case the overlay counts as handled and pop-ups may run.
        if (getOverlayType() != IHomePageComponentAPI.HomepageOverlayType.NONE && !overlayHandled) {
            if (getOverlayType() == IHomePageComponentAPI.HomepageOverlayType.ONBOARDING_SCREEN || (getOverlayType() == IHomePageComponentAPI.HomepageOverlayType.USE_DEFAULT_LOGIC && !isOnboardingComplete(getContext(), getUserContext()))) {
                // Show onboarding screen
                onboardingView = (HomePageOnboardingIntermediateView)LayoutInflater.from(getContext()).inflate(R.layout.wp_hmp_onboarding_intermediate, null);
                rootView.addView(onboardingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                onboardingView.showOnboarding(getUserContext(), this);

                headerView.setVisibility(View.INVISIBLE);
                quickLinkContainer.setVisibility(View.INVISIBLE);
                feedView.setVisibility(View.INVISIBLE);
                // Onboarding returns before updateReadyForDisplay, leaving the feed's ready state
                // untouched until onboarding is dismissed.
                return;
            } else if (getOverlayType() == IHomePageComponentAPI.HomepageOverlayType.PROXY_SPLASH_SCREEN || (getOverlayType() == IHomePageComponentAPI.HomepageOverlayType.USE_DEFAULT_LOGIC && getUserContext().hasProxySubjects() && HomePagePersonHelper.getSavedPerson(getUserContext()) == null)) {
                // Show proxy splash screen
                proxySplashView = (ProxySplashScreenView)LayoutInflater.from(getContext()).inflate(R.layout.wp_hmp_proxy_splash_screen, null);
                rootView.addView(proxySplashView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                proxySplashView.show(getUserContext(), this);

                // The splash branch continues to updateReadyForDisplay, which reports not ready
                // because overlayHandled is still false.
                headerView.setHeaderControlsVisible(true, false);
                headerView.setVisibility(View.INVISIBLE);

                quickLinkContainer.setVisibility(View.INVISIBLE);
                feedView.setVisibility(View.INVISIBLE);
            } else {
                overlayHandled = true;
                maybeTriggerPopUps();
            }
        } else {
            overlayHandled = true;
            maybeTriggerPopUps();
        }

        updateReadyForDisplay();
    }

    // endregion

    // region State

    private Map getMenusIfLoaded() {
        // Returns the loaded menus map, or null when the context or model is missing, the live
        // data has no value yet, or the map is empty, so callers treat an empty map as not loaded.
        if (getUserContext() == null || menusLiveModel == null || menusLiveModel.getMenus(requireContext(), getUserContext()) == null) {
            return null;
        }

        return menusLiveModel.getMenus(requireContext(), getUserContext()).getValue() == null ||
          menusLiveModel.getMenus(requireContext(), getUserContext()).getValue().size() <= 0 ? null :
          menusLiveModel.getMenus(requireContext(), getUserContext()).getValue();
    }

    /**
     * Same rule as getMenusIfLoaded, applied to the quick-link menus; updateReadyForDisplay and
     * setupViews rely on the null-for-empty result.
     */
    private Map getQuickLinkMenusIfLoaded() {
        if (getUserContext() == null || menusLiveModel == null || menusLiveModel.getQuickLinkMenus(requireContext(), getUserContext()) == null) {
            return null;
        }
        return menusLiveModel.getQuickLinkMenus(requireContext(), getUserContext()).getValue() == null ||
          menusLiveModel.getQuickLinkMenus(requireContext(), getUserContext()).getValue().size() <= 0 ? null :
          menusLiveModel.getQuickLinkMenus(requireContext(), getUserContext()).getValue();
    }

    /**
     * Sum of the status bar, toolbar and header top bar heights; for example 63 + 168 + 120 = 351
     * pixels.
     */
    private int computeFeedOffset() {
        return HomePageDimens.getStatusBarHeight(getContext()) + HomePageDimens.getToolbarHeight(requireContext()) + headerView.getTopBarHeight();
    }

    /**
     * With no home page component registered, onboarding counts as complete, so default logic
     * never shows it.
     */
    private boolean isOnboardingComplete(Context appContext, UserContext userContext) {
        IHomePageComponentAPI homePageComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
        if (homePageComponentAPI == null) {
            return true;
        }

        return homePageComponentAPI.getOnboardingCompleteStatus(appContext, userContext);
    }

    /**
     * Without the home page component, nothing is recorded.
     */
    private void markOnboardingComplete() {
        IHomePageComponentAPI homePageComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
        if (homePageComponentAPI == null) {
            return;
        }

        homePageComponentAPI.setOnboardingComplete(requireContext().getApplicationContext());
    }

    /**
     * For example, a set person and loaded quick-link menus while the proxy splash is still up
     * give false, because overlayHandled is false.
     */
    private void updateReadyForDisplay() {
        feedView.setReadyForDisplay(person != null
          && getQuickLinkMenusIfLoaded() != null
          && overlayHandled);
    }

    /**
     * Any status other than LOADING or FAILED counts as loaded; person must be non-null.
     */
    private boolean isPersonLoaded() {
        return person.getFeatureLoadStatus() != IAuthenticationComponentAPI.FeatureLoadStatus.LOADING && person.getFeatureLoadStatus() != IAuthenticationComponentAPI.FeatureLoadStatus.FAILED;
    }

    /**
     * Stores the person and pushes it into both live models. The application-wide switch runs when
     * a person is already selected and a non-null one is given, on a restricted proxy user's first
     * pick, or when forced; an unrestricted first pick without force updates only local state.
     * Nothing changes when the application component or user context is missing.
     */
    public void setCurrentPerson(IPEPerson newPerson, boolean forceSwitch) {
        // A restricted proxy user must switch context on the first selection
        boolean restrictedFirstSelection = getUserContext() != null && getUserContext().getUser() != null && person == null && newPerson != null
          && getUserContext().getUser().isRestrictedToProxySubjectAccess();
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationComponentAPI != null && getUserContext() != null) {
            if ((newPerson != null && person != null) || restrictedFirstSelection || forceSwitch) {
                applicationComponentAPI.switchCurrentPerson(getContext(), newPerson);
            }
            person = newPerson;
            List<IPEPerson> persons = getUserContext().getPersonList();
            feedLiveModel.setPerson(newPerson, persons);
            menusLiveModel.setSelectedPerson(newPerson);
        }
    }

    // endregion

    // region Menu Controls

    private void openMenu() {
        // Acts as a toggle: the menu opens only when it is closed, a person is set, menus are
        // loaded and the person has finished loading; every other case closes it. A menu view is
        // reused across opens for the same person and rebuilt when the person differs.
        headerView.collapseProxySelection();
        if (!menuOpen && person != null && getMenusIfLoaded() != null && isPersonLoaded()) {
            // Create the menu if there is none yet or it belongs to another person
            if (menuView == null || !menuView.getSelectedPerson().getIdentifier().equalsIgnoreCase(person.getIdentifier())) {
                if(getUserContext() == null) {
                    return;
                }
                // A person with no entry in the menus map gets an empty group array rather than
                // null, and the title, stripped of HTML, defaults to empty.
                Map menuMap = menusLiveModel.getMenus(requireContext(),getUserContext()).getValue();
                MenuGroup[] menuGroup = null;
                if(menuMap != null && menuMap.containsKey(person.getIdentifier())) {
                    menuGroup = ((MenuGroup[])menuMap.get(person.getIdentifier()));
                }

                if(menuGroup == null) {
                    menuGroup = new MenuGroup[0];
                }
                String menuTitle = "";
                Map<String, String> titleMap = menusLiveModel.getMenuTitles();
                if(titleMap != null && titleMap.containsKey(person.getIdentifier())) {
                    menuTitle = StringUtils.removeHtml(titleMap.get(person.getIdentifier()));
                }
                menuView = new HomePageMenuView(requireContext(), getUserContext(), person, menuGroup, menuTitle, this);
                // The open audit event is logged only when a new view is built; reopening a kept
                // view, as after a feed refresh, logs nothing.
                HomePageMenuAuditEventUtils.INSTANCE.logEvent(new HomePageMenuAuditEvent(HomePageMenuAuditEvent.MenuActionType.MENU_OPEN, ""));
            }

            // A fresh blur overlay is inserted beneath the holder's other children on each open
            // and applies a blur of the content frame with a translucent near-white tint.
            blurView = new BlurOverlayView(getContext());
            blurHolder.addView(blurView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            blurView.setOnClickListener(v -> onBlurViewClicked(v));
            // The overlay takes clicks to close the menu but is kept out of focus and
            // accessibility so screen readers land in the menu.
            blurView.setFocusable(false);
            blurView.setFocusableInTouchMode(false);
            blurView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            blurView.applyBlur(getContentFrame(), 20.0F, Color.argb(175, 250, 250, 250));

            headerView.animateHeaderVisibility(false);
            quickLinksView.animateVisibility(false);
            FrameLayout.LayoutParams menuLayoutParams = (FrameLayout.LayoutParams)menuContainer.getLayoutParams();
            // The menu clears the header top bar only when HomePageDimens reports that the layout
            // uses that margin.
            menuLayoutParams.topMargin = HomePageDimens.usesTopBarMargin() ? headerView.getTopBarHeight() : 0;
            menuContainer.setLayoutParams(menuLayoutParams);
            menuContainer.addView(menuView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            menuOpen = true;
            // The feed is hidden while the menu shows; closeMenu makes it visible again and
            // restores its scroll.
            feedView.setVisibility(View.INVISIBLE);
            menuView.show();
        } else {
            // Menu is already open or cannot be shown; close it
            onMenuCloseRequested();
        }
    }

    /**
     * killMenu discards the menu view and logs a close audit with its current search text, while
     * false keeps it for a reopen, as the feed refresh path does. showQuickLinks decides whether
     * quick links animate back. menuOpen is cleared even when no menu view exists.
     */
    private void closeMenu(boolean killMenu, boolean showQuickLinks) {
        if (!menuOpen) {
            return;
        }

        menuOpen = false;
        if (menuView == null) {
            return;
        }

        // Hides the soft keyboard that typing into the menu's search can leave open.
        View cf = requireActivity().getCurrentFocus();
        if (cf != null) {
            InputMethodManager imm = (InputMethodManager)requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(cf.getWindowToken(), 0);
        }

        menuContainer.removeView(menuView);

        if (killMenu) {
            HomePageMenuAuditEventUtils.INSTANCE.logEvent(new HomePageMenuAuditEvent(HomePageMenuAuditEvent.MenuActionType.MENU_CLOSED, menuView.getSearch()));
            menuView = null;
        }

        if (showQuickLinks) {
            quickLinksView.animateVisibility(isPersonLoaded());
        }
        headerView.animateHeaderVisibility(true);

        if (blurView != null) {
            // Fades the blur out over 200 ms; the listener holds this specific overlay so removing
            // it at the end does not touch a newer one created by a quick reopen.
            ObjectAnimator anim = ObjectAnimator.ofFloat(blurView, "alpha", 1f, 0f);
            anim.setDuration(200);
            anim.addListener(new Animator.AnimatorListener() {
                // init stores the overlay in the anonymous listener, shadowing the fragment field,
                // since an anonymous class cannot take constructor arguments.
                BlurOverlayView blurView;
                Animator.AnimatorListener init(BlurOverlayView blurView) {
                    this.blurView = blurView;
                    return this;
                }

                @Override
                public void onAnimationStart(Animator animator) { /* no op */ }

                @Override
                public void onAnimationEnd(Animator animator) {
                    blurView.release();
                    getBlurHolder().removeView(blurView);
                    // Clears the fragment field only when it still points at the overlay that just
                    // faded.
                    if (blurView == getBlurView()) {
                        setBlurView(null);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) { /* no op */ }

                @Override
                public void onAnimationRepeat(Animator animator) { /* no op */ }
            }.init(blurView));
            anim.start();
        }

        // The feed is restored and the menu button refocused without waiting for the fade to end.
        feedView.setVisibility(View.VISIBLE);
        feedView.restoreScroll();
        headerView.focusMenuButton();

        // With TalkBack on, scroll handling restarts and the closed state is announced.
        if (AccessibilityUtil.isTalkBackEnabled(requireActivity())) {
            feedView.startScroll();
            rootView.announceForAccessibility(getResources().getString(R.string.wp_homepage_accessibility_closed_menu));
        }
    }

    /**
     * Tapping the blur outside the menu closes it the same way back does.
     */
    private void onBlurViewClicked(View view) {
        onMenuCloseRequested();
    }

    // endregion

    // region Models

    private void onFeedValuesChanged(List list) {
        // Tries to launch the feed's now item when no overlay was requested, or it is handled, and
        // no refresh is pending. During a pending refresh the item is instead marked as already
        // shown for the current patient, which keeps tryShowMyChartNow from launching it later.
        if((getOverlayType() == IHomePageComponentAPI.HomepageOverlayType.NONE || overlayHandled) && !refreshPending) {
            tryShowMyChartNow();
        } else if (refreshPending) {
            IMyChartNowComponentAPI myChartNowAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
            if (myChartNowAPI != null) {
                myChartNowAPI.setMyChartNowHasShownForCurrPatient(true);
            }
        }
    }

    /**
     * Wraps onQuickLinkMenusChanged as an Observer so one instance can be kept and reused.
     */
    private Observer<Map> createQuickLinkObserver() {
        return this::onQuickLinkMenusChanged;
    }

    /**
     * On a failed menu load, the feed load is cancelled and the feed is made ready anyway at the
     * header's expanded height, so the page shows without quick links. Otherwise quick links are
     * shown while the menu is closed, rebound to the model, and readiness is recomputed.
     */
    private void onQuickLinkMenusChanged(Map map) {
        if (menusLiveModel._loadingStatus == LiveModel.LoadingStatus.FAILURE) {
            feedLiveModel.cancelLoad();
            feedView.setFullyExpandedOffset(headerView.getExpandedHeight());
            feedView.setReadyForDisplay(true);
            return;
        }

        if(menuOpen == false) {
            quickLinksView.animateVisibility(isPersonLoaded());
        }
        quickLinksView.bindModel(requireContext(), getUserContext(), menusLiveModel);
        updateReadyForDisplay();
    }

    // endregion

    // region Check Access

    private void checkPersonAccess() {
        // Shows the lost-access dialog when the selected person's identifier is no longer in the
        // user context's person list; a missing context or list skips the check.
        UserContext context = getUserContext();
        if(context == null) {
            return;
        }
        List<IPEPerson> persons = context.getPersonList();
        if(persons == null) {
            return;
        }
        String identifier = person.getIdentifier();
        for(IPEPerson p : persons) {
            if(p.getIdentifier().equals(identifier)) {
                return;
            }
        }
        showLostAccessDialog();
    }

    /**
     * Without a context it falls back to opening the proxy picker. Otherwise an alert naming the
     * person is shown, and quick links and the feed are hidden until the user confirms.
     */
    private void showLostAccessDialog() {
        Context context = getContext();
        if(context == null) {
            headerView.openProxySelectionIfAllowed();
            return;
        }

        // The fragment's context is its host activity, which this cast relies on to reach the
        // fragment manager.
        FragmentActivity activity = (FragmentActivity)context;
        AlertUtil.AlertDialogFragment dialog = AlertUtil.makeAlertFragment(
                context,
                (IPETheme) null,
                getResources().getString(R.string.wp_home_remote_proxies_lost_access_popup_title),
                getResources().getString(R.string.wp_home_remote_proxies_lost_access_popup_content, person.getNickname()),
                false
        );
        dialog.addOKButton(context, this::onLostAccessConfirmed);
        quickLinksView.animateVisibility(false);
        feedView.setVisibility(View.INVISIBLE);
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Falls back to the first listed person and dismisses overlays when menus are not loading and
     * the feed is ready, or when the proxy picker cannot be opened. Short-circuit evaluation means
     * the picker is tried only when the first condition fails.
     */
    private void onLostAccessConfirmed(DialogInterface dialogInterface, int which) {
        if ((menusLiveModel.getLoadingStatus() != LiveModel.LoadingStatus.LOADING && feedView.getReadyForDisplay()) || !headerView.openProxySelectionIfAllowed()) {
            UserContext userContext = getUserContext();
            if(userContext != null) {
                List<IPEPerson> persons = userContext.getPersonList();
                if (persons != null && !persons.isEmpty()) {
                    IPEPerson p = persons.get(0);
                    onPersonChanged(p);
                    dismissOverlays();
                }
            }
        }
    }

    // endregion

    // region Header Listener
    @Override
    public void onHeaderCollapsed() {
    }

    @Override
    public void onHeaderScrollChanged(float val) {
        // Keep the view state locked while the menu is open and fully expanded
        if (menuOpen && headerScrollFraction == 1) {
            return;
        }

        // The fraction is stored so applyDisplayMetrics can replay it, then pushed to the quick
        // links and the header.
        headerScrollFraction = val;
        quickLinksView.setExpansion(val);
        headerView.applyCollapse(val);
    }

    // region Helpers

    private void maybeTriggerPopUps() {
        // Allows pop-up interruptions and triggers them unless they were already allowed or the
        // now item launched instead. The old value is read before being set, so after onAttach
        // blocked them only the first call triggers, unless the host clears the flag in between.
        boolean allowPopUps = componentHost.allowPopUpInterruptions();
        componentHost.setAllowPopUpInterruptions(true);

        if (tryShowMyChartNow() || allowPopUps) {
            return;
        }

        componentHost.triggerPopUpInterruptions();
    }

    /**
     * For a patient, scans the current feed for the subject matching the selected person and takes
     * a now item from its feed items. If one is found, its context id is stored on the patient,
     * and the item is opened through onDeepLinkRequested when the component has not yet shown it
     * for this patient. Returns true only when that launch happens.
     */
    private boolean tryShowMyChartNow() {
        if (person instanceof IPEPatient) {
            IPEPatient patient = (IPEPatient)person;
            List value = feedLiveModel.observeFeed(getActivity(), getUserContext()).getValue();
            if (value == null) {
                return false;
            }

            MyChartNowFeedItem myChartNowFeedItem = null;
            for (Object obj : value) {
                // Every feed entry is treated as a Subject and compared with the selected person
                // through findPerson.
                Subject subj = (Subject)obj;
                if (Objects.equals(subj.findPerson(getUserContext()), person)) {

                    for (Object subjObj : subj.getFeedItems()) {
                        if (subjObj instanceof MyChartNowFeedItem) {
                            myChartNowFeedItem = (MyChartNowFeedItem)subjObj;
                            break;
                        }
                    }
                }
            }

            if (myChartNowFeedItem == null) {
                return false;
            }

            // The launch URI is assembled from a scheme, host and path and passed on with no
            // remote organization.
            final String MY_CHART_NOW_SCHEMA = "epichttp://";
            final String MY_CHART_NOW_HOST = "MyChartNow";
            final String MY_CHART_NOW_ABSOLUTE_PATH = "/Home";
            final String MY_CHART_NOW_LAUNCH_URI = MY_CHART_NOW_SCHEMA + MY_CHART_NOW_HOST + MY_CHART_NOW_ABSOLUTE_PATH;

            // The context id is stored even when the item has already been shown and no launch
            // follows.
            patient.setNowContextId(myChartNowFeedItem.getNowContextId());
            IMyChartNowComponentAPI myChartNowComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
            if (myChartNowComponentAPI != null && !myChartNowComponentAPI.getMyChartNowHasShownForCurrPatient()) {
                onDeepLinkRequested(getContext(), person, MY_CHART_NOW_LAUNCH_URI, null);
                return true;
            }
        }
        return false;
    }

    /**
     * Accessors used by the fade-out listener in closeMenu, whose own blurView field shadows the
     * fragment's.
     */
    private FrameLayout getBlurHolder() {
        return blurHolder;
    }

    private BlurOverlayView getBlurView() {
        return blurView;
    }

    private void setBlurView(BlurOverlayView blurView) {
        this.blurView = blurView;
    }

    /**
     * Returns the list entry with the same identifier as the given person, or the given person
     * itself when there is no context, the list is empty or nothing matches.
     */
    private IPEPerson findMatchingPerson(IPEPerson person) {
        UserContext userContext = getUserContext();
        if(userContext == null) {
            return person;
        }
        List<IPEPerson> persons = userContext.getPersonList();
        if(persons == null || persons.isEmpty()) {
            return person;
        }
        for(IPEPerson p : persons) {
            if(Objects.equals(person.getIdentifier(), p.getIdentifier())) {
                return p;
            }
        }
        return person;
    }

    private IPEPerson getPerson() {
        return person;
    }

    @Override
    public View getContentFrame() {
        return contentFrame;
    }

    /**
     * Changes the quick-links top margin in place without calling setLayoutParams, so it applies
     * on the next layout pass of that view.
     */
    @Override
    public void setHeaderTopMargin(int topMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) quickLinksView.getLayoutParams();
        layoutParams.topMargin = topMargin;
    }

    /**
     * Recomputes the quick-links position from the new width, half of it plus the header inset,
     * and replays the stored header collapse fraction.
     */
    private void applyDisplayMetrics(DisplayMetrics metrics) {
        int headerLeftMargin = metrics.widthPixels / 2 + HomePageDimens.getHeaderInset(requireContext());
        int startY = HomePageDimens.getStatusBarHeight(getContext());
        quickLinksView.update(headerView.getHeaderLabelBottom(), headerLeftMargin, startY);
        onHeaderScrollChanged(headerScrollFraction);
    }

    /**
     * Refresh path: when menus have not loaded successfully, the feed is marked not ready and
     * quick-link menus are requested again before the home page component is told the feed is
     * invalid.
     */
    private void notifyFeedChanged(Context context) {
        // Fetch menu if load was not successful
        if (menusLiveModel.getLoadingStatus() != LiveModel.LoadingStatus.SUCCESS) {
            if (getUserContext() != null) {
                feedView.setReadyForDisplay(false);
                menusLiveModel.getQuickLinkMenus(requireContext(), getUserContext(), true);
            }
        }

        // Invalidate the feed
        IHomePageComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
        if (componentAPI != null) {
            componentAPI.notifyFeedInvalidated(context);
        }
    }

    /**
     * Unregisters the same three receivers registered at the end of onCreate.
     */
    private void unregisterReceivers(Context context) {
        BroadcastManager.unregisterReceiver(context, syncReceiver);
        BroadcastManager.unregisterReceiver(context, patientAccessReceiver);
        BroadcastManager.unregisterReceiver(context, welcomeWizardReceiver);
    }

    // endregion

    // region Lifecycle Listener

    @Override
    public void onPersonChanged(IPEPerson person) {
        // Switches to the given person without forcing, then rebinds the header, quick links and
        // any existing menu. Quick links stay shown only if they are visible now and the person
        // has loaded.
        onPersonSelected(person);
        headerView.bindPerson(person);
        quickLinksView.setSelectedPerson(person);
        quickLinksView.animateVisibility(quickLinksView.getVisibility() == View.VISIBLE && isPersonLoaded());
        if (menuView != null) {
            menuView.refreshSelection();
        }
    }

    /**
     * The expanded offset is the new height plus the header top bar, but never less than the
     * header's expanded height; 300 + 120 = 420 against an expanded height of 500 gives 500.
     */
    @Override
    public void onFeedOffsetChanged(float newFullyExpandedHeight) {
        feedView.setFullyExpandedOffset(Math.max((int)newFullyExpandedHeight + headerView.getTopBarHeight(), headerView.getExpandedHeight()));
    }

    /**
     * Runs a deep link for the given person, or the selected one when null, with its identifier,
     * an optional remote org id, and options to switch person context and await security. The app
     * review link first shows a warning and runs only after OK; without the application component
     * it does nothing.
     */
    @Override
    public void onDeepLinkRequested(Context context, IPEPerson person, String uri, String remoteOrgId) {
        person = person != null ? person : getPerson();
        IDeepLinkComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
        if (componentAPI != null) {
            Map<DeepLinkParam, Object> params = new HashMap<>();
            params.put(DeepLinkParam.WprId, person.getIdentifier());
            // A null, empty or whitespace remote org id is left out of the params.
            if (!StringUtils.isNullOrWhiteSpace(remoteOrgId)) {
                params.put(DeepLinkParam.RemoteOrgId, remoteOrgId);
            }

            Set<DeepLinkOption> options = new HashSet<>();
            options.add(DeepLinkOption.SwitchPersonContext);
            options.add(DeepLinkOption.AwaitSecurity);

            // Show warning dialog in special case where user is launching App Review
            if (StringUtils.schemeInsensitiveCompare(uri, DeepLinkFeatureIdentifier.MOBILE_APP_REVIEW.getFeatureString())) {
                IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
                if (applicationComponentAPI == null) {
                    return;
                }

                String message = getResources().getString(R.string.wp_app_review_warning_message_p1, getResources().getString(R.string.wp_app_review_android_store_name)) + "\n\n" +
                        getResources().getString(R.string.wp_app_review_warning_message_p2, applicationComponentAPI.getAppDisplayName(context)) + "\n\n" +
                        getResources().getString(R.string.wp_app_review_warning_message_p3);
                AlertUtil.AlertDialogFragment dialog = AlertUtil.makeAlertFragment(
                        context,
                        (IPETheme) null,
                        getResources().getString(R.string.wp_core_generic_warning),
                        message,
                        false
                );

                dialog.addOKButton(context, (d, w) -> executeDeepLinkAfterConfirm(componentAPI, uri, params, options, d, w));
                // The dialog is shown through the given context, which must be an
                // AppCompatActivity for this cast.
                dialog.show(((AppCompatActivity)context).getSupportFragmentManager(), null);
            } else {
                // All other deeplinks don't need a permission dialog like MOBILE_APP_REVIEW dialog above
                componentAPI.execute(getActivity(), uri, params, options);
            }
        }
    }

    /**
     * OK handler for the app review warning; the dialog and button arguments are ignored.
     */
    private void executeDeepLinkAfterConfirm(IDeepLinkComponentAPI componentAPI, String uri, Map<DeepLinkParam, Object> params, Set<DeepLinkOption> options, DialogInterface d, int w) {
        componentAPI.execute(getActivity(), uri, params, options);
    }

    /**
     * Focus returns to the header's menu button after each feed layout change.
     */
    @Override
    public void onFeedLayoutChanged(FeedView feed) {
        headerView.focusMenuButton();
    }

    /**
     * A stale feed triggers a refresh; the feed is hidden either way until onFeedLoadStarted shows
     * it again.
     */
    @Override
    public void onFeedInvalidated() {
        if (feedLiveModel.isFeedStale()) {
            notifyFeedChanged(getContext());
        }
        feedView.setVisibility(View.INVISIBLE);
    }

    /**
     * Removes whichever overlays exist, marks the overlay handled, recomputes readiness and lets
     * pop-ups run, then reveals the header, quick links and feed. It runs when an overlay finishes
     * and after the fallback choices in onboardingDismissed and onLostAccessConfirmed.
     */
    @Override
    public void dismissOverlays() {
        if (proxySplashView != null) {
            rootView.removeView(proxySplashView);
            proxySplashView = null;
        }
        if (onboardingView != null) {
            rootView.removeView(onboardingView);
            onboardingView = null;
        }

        overlayHandled = true;

        updateReadyForDisplay();
        maybeTriggerPopUps();

        headerView.setVisibility(View.VISIBLE);
        headerView.setHeaderControlsVisible(false, true);
        quickLinkContainer.setVisibility(View.VISIBLE);
        feedView.setVisibility(View.VISIBLE);

        if (AccessibilityUtil.isTalkBackEnabled(requireContext())) {
            headerView.focusMenuButton();
        }
    }

    /**
     * A person chosen in the UI never forces the application-wide switch; setCurrentPerson applies
     * its own rules.
     */
    @Override
    public void onPersonSelected(IPEPerson person) {
        setCurrentPerson(person, false);
    }

    @Override
    public void onFeedScrollStart() {
        feedView.startScroll();
    }

    /**
     * Layout of the feed's recycler view is suppressed until onFeedLoadFinished resumes it; quick
     * links stay hidden during a pending refresh because the menu reopens when loading ends.
     */
    @Override
    public void onFeedLoadStarted() {
        feedView.getRecyclerView().suppressLayout(true);
        feedView.setVisibility(View.VISIBLE);
        headerView.animateHeaderVisibility(true);
        if (!refreshPending) {
            quickLinksView.animateVisibility(isPersonLoaded() && quickLinksView.isFeatureLoaded());
        }
    }

    /**
     * Ends a load: a pending refresh reopens the menu, otherwise quick links return; recycler
     * layout is resumed last, in both cases.
     */
    @Override
    public void onFeedLoadFinished() {
        quickLinksView.setSelectedPerson(person);
        // Reopen the menu if it was closed for the refresh
        if (refreshPending) {
            openMenu();
            refreshPending = false;
        } else {
            quickLinksView.animateVisibility(isPersonLoaded());
        }
        feedView.getRecyclerView().suppressLayout(false);
    }

    /**
     * The feed asks before showing a load and is refused while menus are loading or the feed is
     * not ready. An open menu is closed but kept, and flagged for reopening once loading finishes;
     * the header and quick links are hidden for the load.
     */
    @Override
    public boolean canDisplayFeed() {
        if (menusLiveModel.getLoadingStatus() == LiveModel.LoadingStatus.LOADING || !feedView.getReadyForDisplay()) {
            return false;
        }

        if (menuOpen) {
            refreshPending = true;
            closeMenu(false, false);
        }

        headerView.animateHeaderVisibility(false);
        quickLinksView.animateVisibility(false);

        return true;
    }

    /**
     * Reapplies display-dependent positions without refreshing HomePageDimens, unlike
     * onConfigurationChanged.
     */
    @Override
    public void onConfigurationRefresh() {
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        applyDisplayMetrics(metrics);
    }

    // endregion

    // region Menu Manager

    @Override
    public void onMenuItemSelected(Context context, IPEPerson person, HomePageMenuItem menuItem) {
        // Refresh and pop-up actions are handled first, then the menu button toggles the menu. Any
        // other item closes an open menu; logout, switch-org and personalize-shortcuts are then
        // matched, a patient's now cell opens the fullscreen fragment, and everything else runs as
        // a deep link for the given or selected person.
        if (menuItem instanceof FeedActionButtonsControl.FeedRefreshAction) {
            notifyFeedChanged(context);
            return;
        }

        if (menuItem instanceof FeedActionButtonsControl.FeedPopUpAction) {
            headerView.openProxySelectionIfAllowed();
            return;
        }

        // Items are matched by launch URI, ignoring case, against freshly built reference items,
        // so getLaunchUri must be non-null.
        if (menuItem.getLaunchUri().equalsIgnoreCase(HomePageMenus.getMenuButtonItem(getContext()).getLaunchUri())) {
            openMenu();
            return;
        }

        if (menuView != null) {
            menuView.close(true);
        }

        if (menuItem.getLaunchUri().equalsIgnoreCase(HomePageMenus.logoutItem(getContext()).getLaunchUri())) {
            // Sign out
            IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
            if (applicationComponentAPI != null) {
                applicationComponentAPI.logout(getContext(), null, false, false);
            }

            return;
        } else if (menuItem.getLaunchUri().equalsIgnoreCase(HomePageMenus.switchOrgItem(getContext()).getLaunchUri())) {
            // Switch organization
            IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
            if (applicationComponentAPI != null) {
                applicationComponentAPI.switchOrg(getContext());
            }

            return;
        } else if (menuItem.getLaunchUri().equalsIgnoreCase(HomePageMenus.getPersonalizeShortcutsItem().getLaunchUri())) {
            // If the person associated with the menu is not loaded, we should not allow actions to be taken.
            if (!isPersonLoaded()) {
                return;
            }
        }

        // For a patient's now cell, the application switches to that person before the fullscreen
        // fragment is launched as a new workflow with the cell's transition info; a missing
        // component or fragment falls through to the deep link path.
        if(getUserContext() != null && person instanceof IPEPatient && menuItem instanceof MyChartNowFeedCell.HomePageMenuItemCell) {
            MyChartNowFeedCell.HomePageMenuItemCell cell = (MyChartNowFeedCell.HomePageMenuItemCell)menuItem;
            PatientContext patientContext = ContextProvider.get().getContext(getUserContext().getOrganization(), getUserContext().getUser(), (IPEPatient)person);
            IMyChartNowComponentAPI myChartNowComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
            if(myChartNowComponentAPI != null) {
                Fragment myChartNowFragment = myChartNowComponentAPI.getMyChartNowFullscreenFragment(patientContext, "", true);
                if(myChartNowFragment != null) {
                    IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
                    if(applicationComponentAPI != null) {
                        applicationComponentAPI.switchCurrentPerson(context, person);
                    }
                    componentHost.launchComponentFragment(myChartNowFragment, NavigationType.NEW_WORKFLOW, cell.getTransitionInfo());
                    return;
                }
            }
        }

        // Launch menu item
        person = person != null ? person : getPerson();
        // Same parameters and options as onDeepLinkRequested, but with no remote org id and no app
        // review dialog.
        IDeepLinkComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
        if (componentAPI != null) {
            Map<DeepLinkParam, Object> params = new HashMap<>();
            params.put(DeepLinkParam.WprId, person.getIdentifier());

            Set<DeepLinkOption> options = new HashSet<>();
            options.add(DeepLinkOption.SwitchPersonContext);
            options.add(DeepLinkOption.AwaitSecurity);
            componentAPI.execute(getActivity(), menuItem.getLaunchUri(), params, options);
        }
    }

    /**
     * Closes and discards the menu and brings quick links back; back handling, the blur overlay
     * and openMenu's fallback all end here.
     */
    @Override
    public void onMenuCloseRequested() {
        closeMenu(true, true);
    }

    // endregion
}
