/*
 * Hosts the classic MyChartNow screen for one patient: once the view exists it asks the MyChartNow
 * component API for the patient's NowInfo, then fills child fragments for the header, the activity
 * grid and widgets and sets the footer images. The encounter's features are split three ways:
 * widgets, button-plus items for the header, and the remaining activities for the grid. It also
 * acts as IComponentHost for its children, forwarding launches and web service failures to its own
 * host. A welcome message shows once per context and encounter until a result marks it dismissed
 * in shared preferences, and a saved flag keeps it from opening twice across recreation.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.BedsideContext;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.mychartnow.MyChartNowComponentAPI;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.mychartnow.models.Feature;
import com.brivitra.patientengagement.mychartnow.models.NowContextID;
import com.brivitra.patientengagement.mychartnow.models.NowEncounter;
import com.brivitra.patientengagement.mychartnow.models.NowInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyChartNowClassicFragment extends Fragment implements IComponentHost {
    private static final String KEY_PATIENT_CONTEXT = "MyChartNowClassicFragment.KEY_PATIENT_CONTEXT";
    /**
     * Saved-state key for isShowingWelcomeMessage.
     */
    private static final String KEY_IS_SHOWING_WELCOME_MESSAGE = ".mychartnow.fragments.MyChartNowClassicFragment._isShowingWelcomeMessage";
    /**
     * Passed to WelcomeMessageLauncher and matched in onActivityResult to recognise the welcome
     * result.
     */
    private static final int WELCOME_MESSAGE_REQUEST_KEY = 1;
    /**
     * True from the moment the welcome opens until its result arrives; carried through saved
     * instance state.
     */
    private boolean isShowingWelcomeMessage;
    /**
     * Latest NowInfo from bindNowInfo, read by the activity header and the welcome checks; null
     * until the first successful load.
     */
    private NowInfo nowInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wp_mychart_now_classic_fragment, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_SHOWING_WELCOME_MESSAGE, isShowingWelcomeMessage);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Restored before the load starts so the welcome check in bindNowInfo sees the saved flag.
        if (savedInstanceState != null) {
            isShowingWelcomeMessage = savedInstanceState.getBoolean(KEY_IS_SHOWING_WELCOME_MESSAGE);
        }
        // Falls back to a fresh API instance when the provider has none registered.
        MyChartNowComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, MyChartNowComponentAPI.class);
        api = api == null ? new MyChartNowComponentAPI() : api;
        // The result arrives asynchronously and is bound through bindNowInfo; failures go to
        // reportFailure.
        api.loadNowInfo(getPatientContext(), new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(Object result) {
                onInfoReceived((NowInfo) result);
            }

            public void onInfoReceived(NowInfo result) {
                bindNowInfo(result);
            }
        }, new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException ex) {
                reportFailure(ex);
            }
        });
    }

    /**
     * Unlike getComponentHost this only asks the activity context; if it is not a host, the
     * failure is not reported anywhere.
     */
    private void reportFailure(WebServiceFailedException ex) {
        if (getContext() instanceof IComponentHost) {
            ( (IComponentHost) getContext() ).handleWebServiceTaskFailed(ex);
        }
    }

    private PatientContext getPatientContext() {

        if (getArguments() != null && getArguments().containsKey(KEY_PATIENT_CONTEXT)) {
            return getArguments().getParcelable(KEY_PATIENT_CONTEXT);
        }

        return null;
    }

    private void showHeaderFragment(FragmentTransaction transaction, NowInfo nowInfo,
                                    ArrayList buttonPlusFeatures) {
        // The header fragment receives only the button-plus features split off in bindNowInfo.
        Fragment fragment = MyChartNowHeaderFragment.newInstance(getPatientContext(), nowInfo, buttonPlusFeatures);
        transaction.replace(R.id.header_fragment_holder, fragment);
    }

    private void showActivityFragment(FragmentTransaction transaction, PatientContext patientContext, EncounterContext encounterContext,
                                      ArrayList activities) {
        // Any missing link from nowInfo to the context ID leaves the text null, which makes the
        // activity fragment hide its header.
        CharSequence headerText = null;
        if (nowInfo != null) {
            NowEncounter encounter = nowInfo.getEncounter();
            if (encounter != null) {
                NowContextID contextID = encounter.getNowContextId();
                if (contextID != null) {
                    headerText = contextID.getActivityHeader(getContext(), patientContext);
                }
            }
        }
        Fragment fragment = MyChartNowClassicActivityFragment.newInstance(patientContext, encounterContext, activities,
                                                                                headerText);
        transaction.replace(R.id.activity_fragment_holder, fragment);
    }

    /**
     * The factory may return null for a feature with no widget, and nothing is added then.
     */
    private void showWidgetFragment(FragmentTransaction transaction, PatientContext patientContext, EncounterContext encounterContext, Feature feature) {
        Fragment widgetFragment = MyChartNowWidgetFragment.newInstance(patientContext, encounterContext, feature);
        if (widgetFragment != null) {
            transaction.add(R.id.widget_fragments, widgetFragment);
        }
    }

    /**
     * Child requests about pop-ups and titles have no effect in this host.
     */
    @Override
    public void setAllowPopUpInterruptions(boolean allowPopUpInterruptions) {
    }

    @Override
    public void setComponentTitle(String title) {
    }

    @Override
    public void closeComponentFragment(int transactionID) {
        Fragment compenentFragment = getChildFragmentManager().findFragmentById(transactionID);
        // Acts only when a fragment was found for the ID and is still added.
        if (compenentFragment != null && compenentFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(compenentFragment).commit();
        }
    }

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navType) {
        // Without a host of its own the launch request is dropped.
        if (getComponentHost() != null) {
            getComponentHost().launchComponentFragment(fragment, navType);
        }
    }

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navType,
                                        Pair<View, String>[] params) {
        if (getComponentHost() != null) {
            getComponentHost().launchComponentFragment(fragment, navType, params);
        }
    }

    /**
     * Returns false when there is no host, so the caller treats the failure as unhandled.
     */
    @Override
    public boolean handleWebServiceTaskFailed(WebServiceFailedException ex) {
        IComponentHost componentHost = getComponentHost();
        return componentHost != null && componentHost.handleWebServiceTaskFailed(ex);
    }

    @Override
    public boolean handleWebServiceTaskFailedAndClose(WebServiceFailedException ex) {
        IComponentHost componentHost = getComponentHost();
        return componentHost != null && componentHost.handleWebServiceTaskFailedAndClose(ex);
    }

    /**
     * Same lookup order as the activity fragment: parent fragment first, then the activity
     * context.
     */
    private IComponentHost getComponentHost() {
        IComponentHost componentHost;
        if (getParentFragment() instanceof IComponentHost) {
            componentHost = (IComponentHost) getParentFragment();
        } else if (getContext() instanceof IComponentHost) {
            componentHost = (IComponentHost) getContext();
        } else {
            return null;
        }
        return componentHost;
    }

    public static Fragment newInstance(PatientContext pc) {
        Fragment fragment = new MyChartNowClassicFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PATIENT_CONTEXT, pc);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on each NowInfo result; nowInfo is stored before the view check so the welcome logic
     * can read it even if binding stops early.
     */
    private void bindNowInfo(NowInfo info) {
        PatientContext patientContext = getPatientContext();
        NowEncounter encounter = info.getEncounter();

        // Without a patient the result is discarded and nowInfo is not stored.
        if (patientContext == null) {
            return;
        }
        this.nowInfo = info;

        View root = getView();
        if (root == null) {
            return;
        }

        // The encounter is registered first, then the bedside context for that same encounter is
        // read; a null context stops binding.
        ContextProvider.get().updateEncounters(patientContext.getOrganization(), patientContext.getUser(), patientContext.getPatient(), Collections.singletonList(encounter));
        BedsideContext bedsideContext = ContextProvider.get().getContext(patientContext.getOrganization(), patientContext.getUser(), patientContext.getPatient(), encounter);

        if (bedsideContext == null) {
            return;
        }
        ArrayList<Feature> activityFeatures = new ArrayList<>();
        ArrayList<Feature> widgetFeatures = new ArrayList<>();
        ArrayList<Feature> buttonPlusFeatures = new ArrayList<>();

        // Each feature lands in exactly one list, and the widget test runs first, so a feature
        // that is both widget and button-plus counts as a widget.
        for (Feature feature : encounter.getFeatures()) {
            if (feature.getActivity().isWidget()) {
                widgetFeatures.add(feature);
            } else if (feature.getActivity().isButtonPlus()) {
                buttonPlusFeatures.add(feature);
            } else {
                activityFeatures.add(feature);
            }
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        //Go through transaction, updating the call to action and activities components.
        showHeaderFragment(transaction, info, buttonPlusFeatures);
        // The bedside context serves as the encounter context for the activity grid and the
        // widgets.
        showActivityFragment(transaction, patientContext, bedsideContext, activityFeatures);

        // Removing any previously added widget fragments.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof MyChartNowWidgetFragment) {
                transaction.remove(fragment);
            }
        }

        for (Feature feature : widgetFeatures) {
            // Widgets get the same security rule as grid buttons: restricted ones are skipped.
            if (feature.getActivity().hasSecurityForEncounter(bedsideContext)) {
                showWidgetFragment(transaction, patientContext, bedsideContext, feature);
            }
        }

        transaction.commitAllowingStateLoss();

        //Finally, set the footer images
        ImageView footerLeftBkgdImage = root.findViewById(R.id.footerImageLeft);
        // Both footer images come from resource IDs held by the NowInfo context ID.
        footerLeftBkgdImage.setImageResource(info.getContextId().getFooterImageLeft());

        ImageView footerRightBkgdImage = root.findViewById(R.id.footerImageRight);
        footerRightBkgdImage.setImageResource(info.getContextId().getFooterImageRight());

        // The check runs after every successful bind; the flag keeps a repeat bind from opening a
        // second message.
        maybeShowWelcomeMessage();
    }

    private void maybeShowWelcomeMessage() {
        if (this.isShowingWelcomeMessage) {
            return;
        }
        // Shown only with loaded info and no recorded dismissal; the flag is set before opening so
        // another bind in the meantime returns early.
        if (nowInfo != null && shouldShowWelcome(nowInfo.getContextId())) {
            isShowingWelcomeMessage = true;
            WelcomeMessageLauncher.launch(this, getPatientContext(), nowInfo,WELCOME_MESSAGE_REQUEST_KEY);
        }
    }

    /**
     * The preference key joins the context's unique identifier and the encounter identifier, e.g.
     * "A" and "42" give the suffix "A_42"; the false default means not yet dismissed, so the
     * message shows.
     */
    private boolean shouldShowWelcome(NowContextID nowContextID) {
        if (getContext() != null && nowContextID != null && nowInfo.getEncounter() != null) {
            SharedPreferences preferences = getContext().getSharedPreferences("MyChartNow",
                                                                              Context.MODE_PRIVATE);
            return !preferences.getBoolean("com.brivitra.patientengagement.mychartnow.welcomeMessageDismissed_"
                    + nowContextID.uniqueIdentifier() + "_" + nowInfo.getEncounter().getIdentifier(), false);
        }
        return true; // show the welcome message when its dismissal can't be checked
    }

    /**
     * Writes the same key form as shouldShowWelcome with true, using the NowInfo context ID;
     * apply saves asynchronously.
     */
    private void dismissWelcomeMessage() {
        if (getContext() != null && nowInfo != null && nowInfo.getEncounter() != null && nowInfo.getContextId() != null) {
            NowContextID nowContextID = nowInfo.getContextId();
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("MyChartNow", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("com.brivitra.patientengagement.mychartnow.welcomeMessageDismissed_"
                    + nowContextID.uniqueIdentifier() + "_" + nowInfo.getEncounter().getIdentifier(), true);
            editor.apply();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == WELCOME_MESSAGE_REQUEST_KEY) {
            // Either welcome message button dismisses it for good.
            if (resultCode == 1 || resultCode == 2) {
                dismissWelcomeMessage();
            }
            // Cleared for every result code, so after any other result the message can open again
            // on the next bind.
            isShowingWelcomeMessage = false;
        } else {
            // Results for other request codes go to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
