/*
 * Shows a grid of tappable activity buttons for one patient encounter, built from the features
 * passed in through the fragment arguments, with an optional header label above it. onCreateView
 * sets up the header and grid and registers two local broadcast receivers, which onDestroyView
 * unregisters; onViewCreated then binds the buttons. A badge-invalidated broadcast for this
 * fragment's encounter fetches a new badge count for one feature, writes it back into the argument
 * bundle and rebuilds the grid; an alert-invalidated broadcast only rebuilds the grid. Tapping a
 * button either opens a deep link for custom features or hands a launch fragment to the nearest
 * component host.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.images.ImageLoader;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.SmartGridLayout;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.mychartnow.MyChartNowWebService;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.mychartnow.models.BadgeCountResponse;
import com.brivitra.patientengagement.mychartnow.models.Feature;
import com.brivitra.patientengagement.mychartnow.models.MyChartNowFeatureType;

import java.util.ArrayList;
import java.util.Optional;

public class MyChartNowClassicActivityFragment extends Fragment {

    /**
     * The argument bundle is the only store for patient, encounter, feature list and header;
     * refreshBadge rewrites the list under KEY_ACTIVITIES, so every read goes back through the
     * getters below.
     */
    private static final String KEY_PATIENT_CONTEXT = ".mychartnow.MyChartNowClassicActivityFragment.KEY_PATIENT_CONTEXT";
    private static final String KEY_ENCOUNTER_CONTEXT = ".mychartnow.MyChartNowClassicActivityFragment.KEY_ENCOUNTER_CONTEXT";
    private static final String KEY_ACTIVITIES = ".mychartnow.MyChartNowClassicActivityFragment.KEY_ACTIVITIES";
    private static final String KEY_ACTIVITY_HEADER_LABEL = ".mychartnow.MyChartNowClassicActivityFragment.KEY_ACTIVITY_HEADER_LABEL";

    /**
     * Set in onCreateView; bindActivities treats a null grid like a null feature list and hides
     * the whole view.
     */
    private SmartGridLayout activityGrid;
    /**
     * Needs both the activity descriptor and the encounter extras; a broadcast missing either one
     * is ignored.
     */
    private final BroadcastReceiver badgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.hasExtra("IMyChartNowComponentAPI#EXTRA_BADGE_INVALIDATED_ACTIVITY") || !intent.hasExtra("IMyChartNowComponentAPI#EXTRA_BADGE_INVALIDATED_ENCOUNTER_CONTEXT")) {
                return;
            }

            EncounterContext encounterContext = intent.getParcelableExtra("IMyChartNowComponentAPI#EXTRA_BADGE_INVALIDATED_ENCOUNTER_CONTEXT");
            String badgeable = intent.getStringExtra("IMyChartNowComponentAPI#EXTRA_BADGE_INVALIDATED_ACTIVITY");
            // Broadcasts for other encounters are dropped, so only fragments showing the matching
            // encounter refetch a badge.
            if (encounterContext.isSameEncounter(getEncounterContext())) {
                refreshBadge(badgeable);
            }
        }
    };
    /**
     * Rebuilds the buttons from the current arguments with no network call.
     */
    private final BroadcastReceiver alertReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadActivities();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wp_mychart_now_classic_activity_fragment, container, false);
        CharSequence header = getActivityHeader();
        TextView headerView = root.findViewById(R.id.wp_mychart_now_activities_header);
        // A null or whitespace-only header hides the label entirely instead of showing an empty
        // row.
        if (header == null || StringUtils.isNullOrWhiteSpace(header)) {
            headerView.setVisibility(View.GONE);
        } else {

            // Apply the organization's branded header text color to the header label.
            if (getPatientContext() != null && getPatientContext().getOrganization() != null && getPatientContext().getOrganization().getTheme() != null) {
                headerView.setTextColor(getPatientContext().getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            }

            // When the context or its resources are unavailable this test fails, and the header
            // keeps its original case.
            if (getContext() != null && getContext().getResources() != null && !getContext().getResources().getBoolean(com.brivitra.patientengagement.core.R.bool.wp_is_right_to_left)) {
                // Upper case the header unless the layout is right to left.
                header = header.toString().toUpperCase();
            }
            headerView.setText(header);
            headerView.setVisibility(View.VISIBLE);
        }
        activityGrid = root.findViewById(R.id.wp_mychart_now_activity_grid);
        // The dimension is in pixels as a float and is rounded to a whole width, e.g. 88.6 becomes
        // 89.
        activityGrid.setItemWidth(Math.round(getResources().getDimension(R.dimen.wp_main_pt_activity_item_width)));
        // Registration here pairs with the unregister in onDestroyView, so the receivers only run
        // while a view exists; with no context neither step happens.
        Optional.ofNullable(getContext()).ifPresent(context -> registerReceivers(context));
        return root;
    }

    @Override
    public void onDestroyView() {
        Optional.ofNullable(getContext()).ifPresent(context -> unregisterReceivers(context));
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding waits until here because bindActivities needs activityGrid, which onCreateView
        // assigns.
        bindActivities(view);
    }

    /**
     * Rebuilds the grid from scratch on every call, both at first display and after each reload
     * triggered by a receiver.
     */
    private void bindActivities(View root) {
        ArrayList activities = getActivities();
        PatientContext patientContext = getPatientContext();
        EncounterContext encounterContext = getEncounterContext();

        // Returns without changing visibility, so the view keeps whatever state it had.
        if (patientContext == null || encounterContext == null) {
            return;
        }

        if (activities == null || activityGrid == null) {
            root.setVisibility(View.GONE);
            return;
        }

        // Clearing first keeps a reload from duplicating the buttons.
        activityGrid.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        boolean addedAtLeastOneActivity = false;
        // The list is raw; each element is expected to be a Feature, as passed to newInstance.
        for (Feature feature : (ArrayList<Feature>) activities) {

            // Do not show the activity button if it's marked as security restricted.
            if (!feature.getActivity().hasSecurityForEncounter(encounterContext)) {
                continue;
            }

            // A feature that passes the security check but is not launchable gets no button.
            if (feature.isLaunchable()) {
                View featureView = createActivityButton(inflater, feature);
                featureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own loop feature, so a tap launches exactly
                        // that one.
                        launchFeature(feature);
                    }
                });
                activityGrid.addView(featureView);
                addedAtLeastOneActivity = true;
            }
        }

        // The whole fragment view hides when no button was added, e.g. three features that are all
        // security restricted leave it GONE.
        if (addedAtLeastOneActivity) {
            root.setVisibility(View.VISIBLE);
        } else {
            root.setVisibility(View.GONE);
        }
    }

    private PatientContext getPatientContext() {
        if (getArguments() != null && getArguments().containsKey(KEY_PATIENT_CONTEXT)) {
            return getArguments().getParcelable(KEY_PATIENT_CONTEXT);
        }
        return null;
    }

    private EncounterContext getEncounterContext() {
        if (getArguments() != null && getArguments().containsKey(KEY_ENCOUNTER_CONTEXT)) {
            return getArguments().getParcelable(KEY_ENCOUNTER_CONTEXT);
        }
        return null;
    }

    /**
     * Returns null when there are no arguments or the key is absent; callers treat that as nothing
     * to show.
     */
    private ArrayList getActivities() {
        ArrayList activities = null;
        if (getArguments() != null && getArguments().containsKey(KEY_ACTIVITIES)) {
            activities = getArguments().getParcelableArrayList(KEY_ACTIVITIES);
        }
        return activities;
    }

    /**
     * Inflated against the grid for layout parameters but not attached; the caller adds it. The
     * badge count is read for this fragment's encounter.
     */
    private View createActivityButton(LayoutInflater inflater, Feature feature) {
        View convertView = inflater.inflate(R.layout.wp_mychart_now_classic_activity_button, activityGrid, false);
        int badgeCount = feature.getBadgeCount(getEncounterContext());
        String label = feature.getDisplayName(getContext(), null);
        ImageView icon = convertView.findViewById(R.id.MainMenuButton_Image);
        TextView badge = convertView.findViewById(R.id.MainMenuButton_Badge);
        TextView labelTextView = convertView.findViewById(R.id.MainMenuButton_Text);

        Context context = getContext();
        if (context != null) {
            // With no image URL the bundled classic icon is set right away; otherwise the image
            // loads asynchronously and that same icon is the fallback on failure.
            if (StringUtils.isNullOrWhiteSpace(feature.getImageURL())) {
                icon.setImageDrawable(feature.getClassicIconDrawable(getContext()));
            } else {
                ImageLoader.loadImage(context, feature, new IImageLoaderListener() {
                    @Override
                    public void onImageLoaded(BitmapDrawable drawable, IImageDataSource source) {
                        icon.setImageDrawable(drawable);
                    }

                    @Override
                    public void onImageLoadFailed(IImageDataSource source) {
                        // The callback can arrive after the fragment is detached; then the context
                        // is null and the icon stays as inflated.
                        if (getContext() != null) {
                            icon.setImageDrawable(feature.getClassicIconDrawable(getContext()));
                        }
                    }
                });
            }
        }

        labelTextView.setText(label);

        // Only a positive count shows the badge; zero or negative clears and hides it.
        if (badgeCount > 0) {
            badge.setText(String.valueOf(badgeCount));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setText("");
            badge.setVisibility(View.GONE);
        }

        // Accessibility text includes the count only when it is positive, e.g. label "Visits" with
        // count 3 formats both into the string resource; otherwise it is just the label.
        if (getContext() != null && badgeCount > 0) {
            convertView.setContentDescription(getContext().getString(R.string.wp_now_activity_button_acc_label_classic, label, String.valueOf(badgeCount)));
        } else {
            convertView.setContentDescription(label);
        }

        return convertView;
    }

    /**
     * A tap does nothing unless patient, encounter and context are all available.
     */
    private void launchFeature(Feature feature) {
        PatientContext patientContext = getPatientContext();
        EncounterContext encounterContext = getEncounterContext();
        Context context = getContext();
        if(patientContext == null || encounterContext == null || context == null) {
            return;
        }
        // Custom features open their launch URI as a deep link, which needs a patient; without one
        // the user sees a server error toast.
        if(feature.getActivity() == MyChartNowFeatureType.Custom) {
            if (patientContext.getPatient() != null) {
                feature.getActivity().launchDeepLinkActivity(getContext(), patientContext.getPatient(), feature.getLaunchUri());
            } else {
                showServerError();
            }
        } else {
            // Other feature types build their own fragment; a null result means the tap has no
            // effect.
            Fragment launchFragment = feature.getActivity().getLaunchFragment(patientContext, encounterContext, context, feature.getDisplayName(context, patientContext));
            if (launchFragment != null) {
                IComponentHost componentHost;
                // The parent fragment is tried before the activity context; if neither is a host
                // the launch is dropped silently.
                if (getParentFragment() instanceof IComponentHost) {
                    componentHost = (IComponentHost) getParentFragment();
                } else if (getContext() instanceof IComponentHost) {
                    componentHost = (IComponentHost) getContext();
                } else {
                    return;
                }
                componentHost.launchComponentFragment(launchFragment, NavigationType.NEW_WORKFLOW);
            }
        }
    }

    private void showServerError() {
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the first feature whose descriptor matches, ignoring case, is refreshed; if that
     * feature has no badge or the encounter is missing, the loop stops rather than checking later
     * features.
     */
    private void refreshBadge(String descriptor) {
        ArrayList activities = getActivities();
        if (activities == null) {
            return;
        }
        for (Feature f : (ArrayList<Feature>) activities) {
            String badgeableDescriptor = MyChartNowFeatureType.getFeatureActivityDescriptor(f.getActivity());
            if (!descriptor.equalsIgnoreCase(badgeableDescriptor)) {
                continue;
            }

            if (!f.hasBadgeCount()) {
                break;
            }

            EncounterContext encounterContext = getEncounterContext();
            if (encounterContext == null) {
                break;
            }

            IPEEncounter encounter = encounterContext.getEncounter();
            if (encounter == null) {
                break;
            }

            // The request is keyed by the badge descriptor plus both encounter identifiers.
            IWebService webService = MyChartNowWebService.getInstance().getBadgeCount(badgeableDescriptor,
                                                           encounterContext,
                                                           encounter.getIdentifier(),
                                                           encounter.getUniversalIdentifier());
            webService.setCompleteListener(new OnWebServiceCompleteListener() {
                @Override
                public void onWebServiceComplete(Object result) {
                    onBadgeCountLoaded((BadgeCountResponse) result);
                }

                public void onBadgeCountLoaded(BadgeCountResponse response) {
                    // The new count is set on the feature in the list, and the list is put back
                    // under KEY_ACTIVITIES so the rebuild below and later reads all use it.
                    f.setBadgeCount(response.getBadgeCount());
                    if(getArguments() != null) {
                        getArguments().putParcelableArrayList(KEY_ACTIVITIES, activities);
                    }
                    reloadActivities();
                }
            });
            // The listener is attached before running so the completion is never missed.
            webService.run();
            break;
        }
    }

    /**
     * Does nothing once the view is gone, e.g. when a broadcast or web service result arrives
     * after onDestroyView.
     */
    private void reloadActivities() {
        View root = getView();
        if (root != null) {
            bindActivities(root);
        }
    }

    /**
     * These action strings must match what senders broadcast; badgeReceiver reads its extras under
     * the matching keys.
     */
    private void registerReceivers(Context context) {
        BroadcastManager.registerLocalReceiver(context, badgeReceiver, "com.brivitra.patientengagement.mychartnow.broadcast.IMyChartNowComponentAPI#ACTION_BADGE_INVALIDATED");
        BroadcastManager.registerLocalReceiver(context, alertReceiver, "com.brivitra.patientengagement.mychartnow.broadcast.IMyChartNowComponentAPI#ACTION_PATIENT_ALERT_INVALIDATED");
    }

    private void unregisterReceivers(Context context) {
        BroadcastManager.unregisterReceiver(context, badgeReceiver);
        BroadcastManager.unregisterReceiver(context, alertReceiver);
    }

    /**
     * All state goes into the arguments so it survives fragment recreation; activities should hold
     * Feature items and headerText may be null.
     */
    public static Fragment newInstance(PatientContext pc, EncounterContext ec, ArrayList activities, CharSequence headerText) {
        Fragment fragment = new MyChartNowClassicActivityFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PATIENT_CONTEXT, pc);
        args.putParcelable(KEY_ENCOUNTER_CONTEXT, ec);
        args.putParcelableArrayList(KEY_ACTIVITIES, activities);
        args.putCharSequence(KEY_ACTIVITY_HEADER_LABEL, headerText);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null result makes onCreateView hide the header label.
     */
    private CharSequence getActivityHeader() {
        if (getArguments() != null && getArguments().containsKey(KEY_ACTIVITY_HEADER_LABEL)) {
            return getArguments().getCharSequence(KEY_ACTIVITY_HEADER_LABEL);
        }
        return null;
    }
}
