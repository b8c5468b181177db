/*
 * Shows a patient's current-encounter screen: when the view is created it asks the component API
 * for now-info, may first look up an onboarding video link, and then sorts the encounter's
 * features into header buttons, widget child fragments and one activity-list child fragment. When
 * the fragment is animated, the first child transaction is held until commitPendingTransaction is
 * called. As a component host it passes navigation and web-service failures on to a parent
 * fragment or the hosting context. It also runs a welcome-message flow, with dismissals stored in
 * shared preferences, and a five-minute auto-refresh loop for subscribed widgets that pauses while
 * the fragment is not resumed.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.model.VideoResponse;
import com.brivitra.patientengagement.core.model.VideoResponseViewModel;
import com.brivitra.patientengagement.core.session.BedsideContext;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.mychartnow.MyChartNowComponentAPI;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.mychartnow.models.Feature;
import com.brivitra.patientengagement.mychartnow.models.MyChartNowFeatureType;
import com.brivitra.patientengagement.mychartnow.models.NowContextID;
import com.brivitra.patientengagement.mychartnow.models.NowEncounter;
import com.brivitra.patientengagement.mychartnow.models.NowInfo;
import com.brivitra.patientengagement.mychartnow.utilities.MyChartNowUtilities;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Fragment that displays the MyChartNow header, widgets and activity list.
 */
public class MyChartNowFragment extends Fragment implements IComponentHost, IMyChartNowComponentAPI.AutoRefreshOwner {
    /**
     * Argument key for whether the fragment should show an animated transition.
     */
    public static final String KEY_IS_ANIMATED = "MyChartNowFragment.KEY_IS_ANIMATED";
    /**
     * Argument key for the patient context for this MyChartNow fragment.
     */
    private static final String KEY_PATIENT_CONTEXT = "MyChartNowFragment.KEY_PATIENT_CONTEXT";
    /**
     * Bundle key under which onSaveInstanceState stores showingWelcomeMessage, so a recreated view
     * does not launch a second welcome message while one is still open.
     */
    private static final String KEY_IS_SHOWING_WELCOME_MESSAGE = ".mychartnow.fragments.MyChartNowFragment._isShowingWelcomeMessage";
    /**
     * Request code given to WelcomeMessageLauncher; onActivityResult uses it to pick out the
     * welcome-message result and passes any other code to super.
     */
    private static final int REQUEST_WELCOME_MESSAGE = 1;
    /**
     * Header child created in onCreate; displayNowInfo pushes the loaded info and the button
     * features into it.
     */
    private MyChartNowHeaderFragment headerFragment;
    /**
     * Last info shown by displayNowInfo; null until the first successful load, and read by the
     * activity header and the welcome-message methods.
     */
    private NowInfo nowInfo;
    /**
     * Transaction held back by displayNowInfo while the fragment is animated and stateSaved is
     * false; commitPendingTransaction commits it and clears it.
     */
    private FragmentTransaction pendingTransaction;
    // Set once the pending transaction has been committed; later transactions are committed right away.
    private boolean stateSaved = false;
    /**
     * Loading indicator made visible when loading starts; hidden on success by displayNowInfo and
     * on failure by showServiceError.
     */
    private View loadingView;
    /**
     * True while a welcome message launched from here is open, so showWelcomeMessage launches no
     * second one; onActivityResult clears it.
     */
    private boolean showingWelcomeMessage;
    /**
     * A single runnable instance, so removeCallbacks in stopAutoRefresh cancels exactly the posts
     * made with it.
     */
    private final Runnable autoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            MyChartNowFragment.this.runAutoRefresh();
        }
    };
    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment, so
     * refresh callbacks run on that thread.
     */
    private final Handler autoRefreshHandler = new Handler();
    /**
     * Widgets that called subscribeToAutoRefresh; the first one added starts the timer, and
     * stopAutoRefresh empties the list.
     */
    private final ArrayList<IMyChartNowComponentAPI.AutoRefreshWidgette> autoRefreshWidgets = new ArrayList<>();
    /**
     * Set when a timer tick arrives while the fragment is not resumed; onResume then posts the
     * runnable right away.
     */
    private boolean pendingAutoRefresh = false;

    // Checks if this fragment should be animated or not based on the input argument.
    private boolean isAnimated() {
        // Returns false when there are no arguments or the key is absent.
        if ((getArguments() != null) && (getArguments().containsKey(KEY_IS_ANIMATED))) {
            return getArguments().getBoolean(KEY_IS_ANIMATED);
        } else {
            return false;
        }
    }

    // Creates a new instance of the MyChartNowFragment fragment with argument for patient context set.
    public static Fragment newInstance(PatientContext patientContext) {
        // Only the patient context goes into the arguments; KEY_IS_ANIMATED is not set here, so
        // isAnimated stays false unless that key is added to the arguments later.
        Fragment fragment = new MyChartNowFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Reads back the parcelable stored by newInstance; returns null when the fragment was built
     * without it.
     */
    PatientContext getPatientContext() {
        if ((getArguments() != null) && (getArguments().containsKey(KEY_PATIENT_CONTEXT))) {
            return getArguments().getParcelable(KEY_PATIENT_CONTEXT);
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, including recreation from saved state, so replace swaps any
        // restored header for a new one and headerFragment always points at the newest; the child
        // is attached once the holder view exists.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        addHeaderFragment(transaction);
        transaction.commit();
    }

    private void addHeaderFragment(FragmentTransaction transaction) {
        MyChartNowHeaderFragment headerFragment = (MyChartNowHeaderFragment) MyChartNowHeaderFragment.newInstance(getPatientContext());
        transaction.replace(R.id.header_fragment_holder, headerFragment);
        this.headerFragment = headerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wp_mychart_now_fragment, container, false);
    }

    protected MyChartNowHeaderFragment getHeaderFragment() {
        return headerFragment;
    }

    /**
     * When no instance is registered under the MyChartNow key, a new unregistered instance is
     * returned so callers never get null.
     */
    private MyChartNowComponentAPI getMyChartNowApi() {
        ComponentAPIProvider provider = ComponentAPIProvider.getComponentAPIProvider();
        MyChartNowComponentAPI api = provider.get(ComponentAPIKey.MyChartNow, MyChartNowComponentAPI.class);
        // not configured
        if (api == null) {
           return new MyChartNowComponentAPI();
        }
        return api;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Restored before loading starts, so the showWelcomeMessage call at the end of
        // displayNowInfo sees the flag from before recreation.
        if (savedInstanceState != null) {
            showingWelcomeMessage = savedInstanceState.getBoolean(KEY_IS_SHOWING_WELCOME_MESSAGE);
        }

        final PatientContext patientContext = getPatientContext();
        if (patientContext != null && patientContext.getOrganization() !=null) {
            // The background takes the organization's branded background colour, and only when an
            // organization is present.
            view.setBackgroundColor(patientContext.getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        loadingView = view.findViewById(R.id.mychart_now_loading_view);
        loadingView.setVisibility(View.VISIBLE);

        final MyChartNowComponentAPI api = getMyChartNowApi();
        // Both callbacks arrive after this method has returned; one of them hides the loading
        // view.
        api.loadNowInfo(Boolean.TRUE, patientContext, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(Object data) {
                onNowInfoReceived((NowInfo) data);
            }

            public void onNowInfoReceived(final NowInfo nowInfo) {

                // The fragment may be detached by the time the response arrives, and without an
                // activity neither the ViewModelProvider nor the display can proceed.
                if (getActivity() == null) {
                    return;
                }

                // Without the how-to-videos feature the info is shown at once and no video lookup
                // is made.
                if (!getPatientContext().getOrganization().isFeatureAvailable(SupportedFeature.HOW_TO_VIDEOS)) {
                    displayNowInfo(nowInfo);
                    return;
                }

                // The ViewModel is scoped to the activity, so other fragments in the same activity
                // share this instance.
                VideoResponseViewModel viewModel = new ViewModelProvider(getActivity()).get(VideoResponseViewModel.class);
                LiveData<VideoResponse> result = viewModel.loadVideoLink(getPatientContext(), nowInfo.getSettings().getOnboardingVideoKey());

                Observer<VideoResponse> observerVideo = new Observer<VideoResponse>() {
                    @Override
                    public void onChanged(VideoResponse data) {
                        handleVideoResponse(data);
                    }

                    // Stores the video URL only when the API holds none yet, and shows the info
                    // whether or not a URL came back, so a null or blank response still hides the
                    // loading view.
                    private void handleVideoResponse(VideoResponse response) {
                        if (response != null && !StringUtils.isNullOrWhiteSpace(response.getVideoURL())) {
                            if (StringUtils.isNullOrWhiteSpace(api.getMyChartNowOnboardingURL())) {
                                api.setMyChartNowOnboardingURL(response.getVideoURL());
                            }
                        }
                        displayNowInfo(nowInfo);
                    }
                };

                // The video request above has already started, but when a URL is already known its
                // result is not observed and the info is shown at once.
                if (!StringUtils.isNullOrWhiteSpace(api.getMyChartNowOnboardingURL())) {
                    displayNowInfo(nowInfo);

                } else {
                    // Bound to the view lifecycle, so delivery stops when the view is destroyed;
                    // each further emission calls displayNowInfo again.
                    result.observe(getViewLifecycleOwner(),
                            observerVideo);
                }
            }
        }, new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException error) {
                showServiceError(error);
            }
        });

        // Set as soon as the load is requested, before any response or error arrives.
        api.setMyChartNowHasShownForCurrPatient(true);
    }


    /**
     * Hides the loading view, then shows a toast only when no host handles the failure and the
     * fragment is still attached to an activity.
     */
    private void showServiceError(WebServiceFailedException error) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if ((getComponentHost() == null || !getComponentHost().handleWebServiceTaskFailed(error)) && getActivity() != null) {
            Toast.makeText(getActivity(), R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each return before nowInfo is assigned leaves the screen empty but with the loading view
     * hidden; the order matters, because the encounter must be registered before getContext can
     * look it up.
     */
    void displayNowInfo(final NowInfo nowInfo) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        PatientContext patientContext = getPatientContext();
        if (patientContext == null) {
            return;
        }

        if (getView() == null) {
            return;
        }

        NowEncounter encounter = nowInfo.getEncounter();
        ContextProvider contextProvider = ContextProvider.get();
        // Registers the loaded encounter with the shared ContextProvider so the getContext call
        // below can resolve a bedside context for it.
        contextProvider.updateEncounters(patientContext.getOrganization(), patientContext.getUser(), patientContext.getPatient(), Collections.singletonList(encounter));

        BedsideContext bedsideContext = contextProvider.getContext(patientContext.getOrganization(), patientContext.getUser(), patientContext.getPatient(), encounter);
        if (bedsideContext == null) {
            return;
        }

        IApplicationComponentAPI app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (app == null) {
            return;
        }

        UserContext userContext = app.getCurrentUserContext();
        if (userContext == null) {
            return;
        }

        if (getContext() != null && getContext().getApplicationContext() != null) {
            MyChartNowUtilities.initializeContext(getContext(), userContext, patientContext, bedsideContext);
        }

        this.nowInfo = nowInfo;

        // Sorting: widget features become widget fragments, button-plus features go to the header,
        // an AfterVisitSummary is put at index 0, and the rest keep their order; for example, [A,
        // AfterVisitSummary, B] gives the list [AfterVisitSummary, A, B].
        ArrayList<Feature> features = new ArrayList<>();
        ArrayList<Feature> widgetFeatures = new ArrayList<>();
        ArrayList<Feature> buttonFeatures = new ArrayList<>();
        for (Feature feature : encounter.getFeatures()) {
            if (feature.getActivity().isWidget()) {
                widgetFeatures.add(feature);
            } else if (feature.getActivity().isButtonPlus()) {
                buttonFeatures.add(feature);
            } else if (feature.getActivity() == MyChartNowFeatureType.AfterVisitSummary) {
                features.add(0, feature);
            } else {
                features.add(feature);
            }
        }

        if (headerFragment != null) {
            headerFragment.updateHeader(nowInfo, buttonFeatures);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Removes existing widget fragments in the same transaction that adds the new ones, so a
        // repeated display does not stack duplicate widgets.
        for (Fragment widgetFragment : getChildFragmentManager().getFragments()) {
            if (widgetFragment instanceof MyChartNowWidgetFragment) {
                transaction.remove(widgetFragment);
            }
        }

        for (Feature feature : widgetFeatures) {
            // Widgets whose activity lacks security for this encounter are skipped without notice.
            if (feature.getActivity().hasSecurityForEncounter(bedsideContext)) {
                addWidgetFragment(transaction, patientContext, bedsideContext, feature);
            }
        }
        addActivityFragment(transaction, patientContext, bedsideContext, features);
        // Held for commitPendingTransaction only on an animated display before any commit;
        // otherwise commitAllowingStateLoss lets it go through even after state has been saved.
        if (isAnimated() && !stateSaved) {
            setPendingTransaction(transaction);
        } else {
            transaction.commitAllowingStateLoss();
        }

        // Called after every display; showWelcomeMessage checks itself whether a message is
        // needed.
        showWelcomeMessage();
    }

    private void addWidgetFragment(FragmentTransaction transaction, PatientContext patientContext, EncounterContext encounterContext, Feature feature) {
        Fragment fragment = MyChartNowWidgetFragment.newInstance(patientContext, encounterContext, feature);
        if (fragment != null) {
            transaction.add(R.id.widget_fragments, fragment);
        }
    }

    private void addActivityFragment(FragmentTransaction transaction, PatientContext patientContext, EncounterContext encounterContext, ArrayList<Feature> features) {
        // Stays null unless nowInfo, its encounter and its context id are all present;
        // displayNowInfo assigns nowInfo before calling this.
        CharSequence headerText = null;
        if (nowInfo != null) {
            NowEncounter nowEncounter = nowInfo.getEncounter();
            if (nowEncounter != null) {
                NowContextID nowContextId = nowEncounter.getNowContextId();
                if (nowContextId != null) {
                    headerText = nowContextId.getActivityHeader(getContext(), patientContext);
                }
            }
        }
        Fragment activityFragment = MyChartNowClassicActivityFragment.newInstance(patientContext, encounterContext, features, headerText);
        transaction.replace(R.id.activity_fragment_holder, activityFragment);
    }

    // Stores a transaction to be committed later by commitPendingTransaction.
    private void setPendingTransaction(FragmentTransaction transaction) {
        pendingTransaction = transaction;
    }

    // Commits pending transaction.
    protected void commitPendingTransaction() {
        // Set even when nothing is pending, so every later displayNowInfo commits at once instead
        // of waiting.
        stateSaved = true;
        if (pendingTransaction != null) {
            pendingTransaction.commitAllowingStateLoss();
        }
        pendingTransaction = null;
    }

    @Override
    public void launchComponentFragment(Fragment componentFragment, NavigationType navigationType) {
        // Navigation requests from child components are dropped when no host is found.
        if (getComponentHost() != null) {
            getComponentHost().launchComponentFragment(componentFragment, navigationType);
        }
    }

    @Override
    public void launchComponentFragment(Fragment componentFragment, NavigationType navigationType, Pair<View, String>[] sharedElements) {
        if (getComponentHost() != null) {
            getComponentHost().launchComponentFragment(componentFragment, navigationType, sharedElements);
        }
    }

    @Override
    public boolean handleWebServiceTaskFailed(WebServiceFailedException error) {
        // Returns false when there is no host, which makes showServiceError fall back to its
        // toast.
        return getComponentHost() != null && getComponentHost().handleWebServiceTaskFailed(error);
    }

    @Override
    public boolean handleWebServiceTaskFailedAndClose(WebServiceFailedException error) {
        return getComponentHost() != null && getComponentHost().handleWebServiceTaskFailedAndClose(error);
    }

    @Override
    public void setComponentTitle(String title) {
        // Not used by MyChartNow
    }

    @Override
    public void closeComponentFragment(int fragmentId) {
        // Only looks among this fragment's own children, and removes one only if it is still
        // added.
        Fragment fragment = getChildFragmentManager().findFragmentById(fragmentId);
        if (fragment != null && fragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    public void setAllowPopUpInterruptions(boolean allow) {
        // Not used by MyChartNow
    }

    /**
     * A parent fragment that is a host wins over the context; null when neither is a host.
     */
    IComponentHost getComponentHost() {
        if (getParentFragment() instanceof IComponentHost) {
            return (IComponentHost) getParentFragment();
        } else if (getContext() instanceof IComponentHost) {
            return (IComponentHost) getContext();
        }

        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onViewCreated can restore it after recreation.
        outState.putBoolean(KEY_IS_SHOWING_WELCOME_MESSAGE, showingWelcomeMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_WELCOME_MESSAGE) {
            // Result codes 1 and 2 mark the welcome message as dismissed.
            if (resultCode == 1 || resultCode == 2) {
                dismissWelcomeMessage();
            }
            // Cleared for every result code, so a message that was not dismissed can be launched
            // again on the next display.
            showingWelcomeMessage = false;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showWelcomeMessage() {
        // The open flag and the stored dismissal both block the launch, and nowInfo must be loaded
        // first.
        if (!showingWelcomeMessage && nowInfo != null) {
            NowContextID contextID = nowInfo.getSettings();
            if (shouldShowWelcomeMessage(contextID)) {
                showingWelcomeMessage = true;
                WelcomeMessageLauncher.launch(this, getPatientContext(), nowInfo, REQUEST_WELCOME_MESSAGE);
            }
        }
    }

    private void dismissWelcomeMessage() {
        // The preference key joins the context's unique identifier and the encounter identifier,
        // so a dismissal holds for that pair only; apply writes in the background.
        if (getContext() !=null && nowInfo!=null && nowInfo.getEncounter()!=null && nowInfo.getEncounter().getNowContextId() != null) {
            NowContextID contextID = nowInfo.getEncounter().getNowContextId();
            SharedPreferences prefs = getContext().getSharedPreferences("MyChartNow", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String value = "com.brivitra.patientengagement.mychartnow.welcomeMessageDismissed_" + contextID.uniqueIdentifier() + "_" + nowInfo.getEncounter().getIdentifier();
            editor.putBoolean(value, true);
            editor.apply();
        }
    }

    private boolean shouldShowWelcomeMessage(NowContextID contextID) {
        // A missing context, context id, info or encounter returns true; an absent preference
        // reads as false, so an unseen pair also returns true.
        if (getContext() !=null && contextID != null && nowInfo!=null && nowInfo.getEncounter()!=null) {
            SharedPreferences prefs = getContext().getSharedPreferences("MyChartNow", Context.MODE_PRIVATE);
            String value = "com.brivitra.patientengagement.mychartnow.welcomeMessageDismissed_" + contextID.uniqueIdentifier() + "_" + nowInfo.getEncounter().getIdentifier();
            return !prefs.getBoolean(value, false);
        }

        return true;
    }

    @Override
    public void subscribeToAutoRefresh(IMyChartNowComponentAPI.AutoRefreshWidgette widgette) {
        // Duplicates are not checked, so a widget that subscribes twice is refreshed twice per
        // tick; the timer starts only when the list goes from empty to one entry.
        autoRefreshWidgets.add(widgette);
        if (autoRefreshWidgets.size() == 1) {
            // Start the auto refresh loop when the first subscription is made.
            autoRefreshHandler.postDelayed(autoRefreshRunnable, 300000);
        }
    }

    private void runAutoRefresh() {
        // When not resumed, nothing is reposted and the loop waits for onResume; with an empty
        // list neither branch runs and the loop ends.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // Don't auto refresh when the fragment isn't in the RESUMED state.
            // We'll run the refresh onResume.
            pendingAutoRefresh = true;
        } else if (autoRefreshWidgets.size() > 0) {
            for (IMyChartNowComponentAPI.AutoRefreshWidgette widget : autoRefreshWidgets) {
                widget.performAutoRefresh();
            }
            // Reposting after each pass measures the next five minutes from the end of this one.
            autoRefreshHandler.postDelayed(autoRefreshRunnable, 300000);
        }
    }

    @Override
    public void onDestroy() {
        // Empties the list and cancels queued ticks before super, so no callback reaches a
        // destroyed fragment.
        stopAutoRefresh();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The flag is cleared before posting; post runs the runnable after onResume returns, when
        // the lifecycle already reports RESUMED.
        if (pendingAutoRefresh) {
            pendingAutoRefresh = false;
            autoRefreshHandler.post(autoRefreshRunnable);
        }
        super.onResume();
    }

    private void stopAutoRefresh() {
        // Emptying the list also means the next subscription restarts the timer from scratch.
        autoRefreshWidgets.clear();
        autoRefreshHandler.removeCallbacks(autoRefreshRunnable);
    }
}
