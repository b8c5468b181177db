/*
 * Shows a row of tabs for choosing between the encounter and patient context of one feature type,
 * keeps the current choice, and tells the parent fragment when it changes. newInstance stores the
 * encounter context and the feature type's ordinal, or -1 for none, in the arguments. onCreateView
 * builds the tabs: an encounter tab whenever the arguments are usable, and a patient tab only when
 * the feature type grants patient security for that encounter. It then registers a local receiver
 * whose alert-invalidated broadcasts refresh the badge counts, and onDestroyView unregisters it. A
 * tab click goes through onTabClicked to selectTab, which updates switcherContext, the tabs'
 * active states and the parent listener.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.alerts.IPEAlert;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.mychartnow.models.MyChartNowFeatureType;
import com.brivitra.patientengagement.mychartnow.models.NowContextID;
import com.brivitra.patientengagement.mychartnow.views.NowSwitcherTabView;

import java.util.Optional;

/**
 * A fragment that displays a switcher bar for toggling between encounter and patient context
 **/
public class NowSwitcherFragment extends Fragment implements IMyChartNowComponentAPI.IMyChartNowSwitcher {

    /**
     * Argument keys shared by newInstance and the private getters.
     */
    private final static String KEY_ENCOUNTER_CONTEXT = "com.brivitra.patientengagement.mychartnow.fragments.NowSwitcherFragment.KEY_ENCOUNTER_CONTEXT";
    private final static String KEY_FEATURE_TYPE = "com.brivitra.patientengagement.mychartnow.fragments.NowSwitcherFragment.KEY_FEATURE_TYPE";

    /**
     * Starts as Encounter, and getCurrentContext returns this value even when no tabs were built.
     */
    private IMyChartNowComponentAPI.MyChartNowSwitcherContext switcherContext = IMyChartNowComponentAPI.MyChartNowSwitcherContext.Encounter;

    /**
     * Rebuilt on each onCreateView; a tab field stays null when that tab was not added, and the
     * null checks in updateBadgeCounts and selectTab depend on this.
     */
    private LinearLayout switcherContainer;
    private NowSwitcherTabView encounterSwitcher;
    private NowSwitcherTabView patientSwitcher;

    /**
     * A single instance is used for both registering and unregistering, so the unregister call
     * finds the same receiver it registered.
     */
    private final BroadcastReceiver alertReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onAlertsInvalidated();
        }
    };

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the view is built again on the same instance, the old tabs are removed and their
        // references cleared, so badge updates and clicks never reach views from the previous
        // build.
        if(switcherContainer != null) {
            switcherContainer.removeAllViews();

            switcherContainer = null;
            encounterSwitcher = null;
            patientSwitcher = null;
        }

        switcherContainer = (LinearLayout) inflater.inflate(R.layout.wp_mychart_now_switcher_fragment, container, false);

        final MyChartNowFeatureType featureType = getFeatureType();
        final EncounterContext encounterContext = getEncounterContext();

        // An empty bar is returned with no tabs, no elevation and no receiver; switcherContext
        // keeps whatever value it already had.
        if (featureType == null || encounterContext == null || encounterContext.getEncounter() == null) {
            return switcherContainer;
        }

        // When the encounter's now-context string maps to no NowContextID, the switcher also stays
        // empty.
        NowContextID encounterContextID = NowContextID.getValueFromString(encounterContext.getEncounter().getNowContext());

        if(encounterContextID == null) {
            return switcherContainer;
        }

        if(container != null) {
            // Elevate the container so the switcher draws above sibling views
            float elevation = 0;
            Context context = getContext();
            if(context != null) {
                elevation = context.getResources().getDimensionPixelSize(R.dimen.wp_mychart_now_switcher_elevation);
            }

            // BOUNDS uses the container's rectangle as the outline, which the elevation shadow is
            // drawn from.
            container.setOutlineProvider(ViewOutlineProvider.BOUNDS);
            container.setElevation(elevation);
        }

        // The encounter tab is always added first and starts active, and switcherContext is reset
        // to match, so a rebuilt view always begins on the encounter context whatever was selected
        // before.
        encounterSwitcher = addSwitcherTab(IMyChartNowComponentAPI.MyChartNowSwitcherContext.Encounter, encounterContextID);
        encounterSwitcher.setActive(true, false);
        switcherContext = IMyChartNowComponentAPI.MyChartNowSwitcherContext.Encounter;

        // The patient tab uses NowContextID.None for its label and icon; without patient security
        // the bar holds only the encounter tab, which then fills the full width.
        if(featureType.hasSecurityForPatient(encounterContext)) {
            patientSwitcher = addSwitcherTab(IMyChartNowComponentAPI.MyChartNowSwitcherContext.Patient, NowContextID.None);
        }

        // The receiver is registered only after the tabs exist, and only if the fragment has a
        // context.
        Optional.ofNullable(getContext()).ifPresent(this::registerAlertReceiver);

        // Counts are filled in right away rather than waiting for the first alert broadcast.
        updateBadgeCounts();

        return switcherContainer;
    }

    @Override
    public IMyChartNowComponentAPI.MyChartNowSwitcherContext getCurrentContext() {
        return switcherContext;
    }

    /**
     * Adds a new tab to the switcher for the given specifications
     * @param context the context that the tab switches to
     * @param tabName the name of the selected tab; decides the label and icon
     * @return the newly generated view.
     */
    private NowSwitcherTabView addSwitcherTab(@NonNull IMyChartNowComponentAPI.MyChartNowSwitcherContext context, @NonNull NowContextID tabName) {
        // Every tab gets width 0 with weight 1.0, so the tabs split the row evenly; with two tabs
        // each takes half.
        NowSwitcherTabView switchView = new NowSwitcherTabView(getContext());
        switchView.setSwitcherContext(context);

        MyChartNowFeatureType featureType = getFeatureType();
        // The label and icon depend on both the tab's NowContextID and this fragment's feature
        // type.
        switchView.setLabel(tabName.getTabName(featureType));
        switchView.setImage(tabName.getTabIcon(featureType));

        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener only acts on NowSwitcherTabView instances, so selectTab always
                // receives the tab view itself.
                if (v instanceof NowSwitcherTabView) {
                    NowSwitcherFragment.this.onTabClicked((NowSwitcherTabView) v);
                }
            }
        });

        switcherContainer.addView(switchView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

        return switchView;
    }

    /**
     * callback for when a tab is clicked - selects the new tab and updates the visual state
     * @param switcherView the switcher that was clicked
     */
    private void onTabClicked(NowSwitcherTabView switcherView) {
        selectTab(switcherView);
    }

    /**
     * Notify that the alerts are invalidated - do any necessary updates.  For this switcher, that
     * means update the badge counts.
     */
    private void onAlertsInvalidated() {
        updateBadgeCounts();
    }

    /**
     * Updates the badge count for each of the switcher components
     */
    private void updateBadgeCounts() {
        // A badge shows 0 whenever the encounter or patient, or the feature type, is missing.
        EncounterContext encounterContext = getEncounterContext();
        MyChartNowFeatureType featureType = getFeatureType();

        IPEEncounter encounter = null;
        IPEPatient patient = null;
        if (encounterContext != null) {
            encounter = encounterContext.getEncounter();
            patient = encounterContext.getPatient();
        }

        if (encounterSwitcher != null) {
            int count = 0;
            if (encounter != null && featureType != null) {
                // The encounter badge counts the encounter's alerts for this patient, limited to
                // the feature's encounter-specific alert types.
                count = IPEAlert.PEAlertType.getEncounterBadgeCountForAlertTypes(encounter.getAlerts(encounterContext.getPatient()), featureType.getEncounterSpecificAlertTypes());
            }
            encounterSwitcher.setBadgeCount(count);
        }

        if (patientSwitcher != null) {
            int count = 0;
            if (patient != null && featureType != null) {
                // The patient badge counts all of the patient's alerts, limited to the feature's
                // general alert types.
                count = IPEAlert.PEAlertType.getBadgeCountForAlertTypes(patient.getAlerts(), featureType.getAlertTypes());
            }
            patientSwitcher.setBadgeCount(count);
        }
    }

    /**
     * Marks the provided switcher view as active or inactive as appropriate and sets the switcher context
     * @param view the view to activate
     */
    private void selectTab(NowSwitcherTabView view) {
        // A null view, or a tab with no switcher context, changes nothing and notifies no one.
        if(view == null) {
            return;
        }

        IMyChartNowComponentAPI.MyChartNowSwitcherContext context = view.getSwitcherContext();
        if(context != null) {
            this.switcherContext = context;

            // At most one tab ends up active; clicking the tab that is already active still
            // reapplies the states and notifies the parent again.
            boolean encounterActive = context == IMyChartNowComponentAPI.MyChartNowSwitcherContext.Encounter;
            boolean patientActive = context == IMyChartNowComponentAPI.MyChartNowSwitcherContext.Patient;

            if(encounterSwitcher != null) {
                encounterSwitcher.setActive(encounterActive, true);
            }

            if(patientSwitcher != null) {
                patientSwitcher.setActive(patientActive, true);
            }

            Fragment parentFragment = getParentFragment();
            // Only a parent fragment that implements the listener is told of the switch; the
            // hosting activity is not notified.
            if(parentFragment instanceof IMyChartNowComponentAPI.OnMyChartNowContextSwitchListener) {
                ((IMyChartNowComponentAPI.OnMyChartNowContextSwitchListener) parentFragment).onSwitchContext(context);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The receiver is unregistered before super.onDestroyView, using the same context lookup
        // as registration.
        Optional.ofNullable(getContext()).ifPresent(this::unregisterAlertReceiver);

        super.onDestroyView();
    }

    /**
     * Utility to unregister our local alert receiver
     *
     * @param context The context to use
     */
    private void unregisterAlertReceiver(@NonNull final Context context) {
        BroadcastManager.unregisterReceiver(context, alertReceiver);
    }

    /**
     * Utility to register the local alert receiver in this fragment for watching alert changes
     *
     * @param context The context to use
     */
    private void registerAlertReceiver(@NonNull final Context context) {
        // The action string has to match the one used by whatever sends the alert-invalidated
        // broadcast, or badge counts will not refresh.
        BroadcastManager.registerLocalReceiver(context,
                alertReceiver,
                "com.brivitra.patientengagement.mychartnow.broadcast.IMyChartNowComponentAPI#ACTION_PATIENT_ALERT_INVALIDATED"
                );
    }

    private EncounterContext getEncounterContext() {
        EncounterContext result = null;
        if (getArguments() != null && getArguments().containsKey(KEY_ENCOUNTER_CONTEXT)) {
            result = getArguments().getParcelable(KEY_ENCOUNTER_CONTEXT);
        }
        return result;
    }

    /**
     * Get the feature type of the fragment (or null)
     *
     * @return The feature type specified when creating the fragment.
     */
    private MyChartNowFeatureType getFeatureType() {
        MyChartNowFeatureType result = null;
        if (getArguments() != null && getArguments().containsKey(KEY_FEATURE_TYPE)) {
            // The stored int is an enum ordinal, and -1 means no feature type. For example, a type
            // with ordinal 2 is read back as values()[2], so the enum's constant order must be the
            // same when the arguments are written and when they are read.
            int index = getArguments().getInt(KEY_FEATURE_TYPE);
            if (index != -1) {
                result = MyChartNowFeatureType.values()[index];
            }
        }
        return result;
    }

    public static IMyChartNowComponentAPI.IMyChartNowSwitcher newInstance(@Nullable EncounterContext encounterContext,
                                                                          @Nullable MyChartNowFeatureType featureType) {
        IMyChartNowComponentAPI.IMyChartNowSwitcher result = new NowSwitcherFragment();
        Bundle args = new Bundle();
        // A null encounter context is stored as is and makes onCreateView return an empty bar.
        args.putParcelable(KEY_ENCOUNTER_CONTEXT, encounterContext);
        args.putInt(KEY_FEATURE_TYPE, featureType == null ? -1 : featureType.ordinal());
        // getFragment returns this same fragment, so the arguments are set on the switcher itself.
        result.getFragment().setArguments(args);
        return result;
    }
}
