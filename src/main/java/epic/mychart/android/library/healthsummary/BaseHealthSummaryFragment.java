/*
 * Shows one health summary list inside a page. Subclasses supply the data request, the adapter and
 * the empty-state text, and they pass results in through onSuccess, setItemType, setInfoItems and
 * setBannerEnabled; showContent then switches between the list and the empty text and refreshes
 * both banners. Data is requested only when the view exists and the page is visible to the user,
 * from whichever of onViewCreated or setUserVisibleHint finds both true. A local broadcast
 * receiver, registered in onCreate and removed in onDestroy, updates the refresh banner when
 * refresh actions arrive. The item type decides which update screen the banner opens and which
 * label the error banner uses.
 */
package epic.mychart.android.library.healthsummary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IH2GManageMyAccountComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.CommunityDataSourceRefreshView;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastGlobalsKt;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.community.CommunityManager;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.sharedcontrol.OrganizationInfoPopup;
import epic.mychart.android.library.utilities.CommunityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Base list fragment for health summary lists.
 */
public abstract class BaseHealthSummaryFragment<T> extends BaseFragment implements HealthSummaryRefreshable,
                                                                        CommunityDataSourceRefreshView.IOnRefreshBannerTappedDelegate {
    protected View loadingView;
    protected RecyclerView listView;
    /**
     * Null until onSuccess stores a result. Null means not yet loaded, and triggers a request; an
     * empty list means loaded with nothing to show, which showContent renders as the empty text.
     */
    protected List items;
    /**
     * Filled by sortItemsByStatus, which sorts items into these three lists by each item's update
     * status.
     */
    protected List unchangedItems = new ArrayList();
    protected List addedItems = new ArrayList();
    protected List removedItems = new ArrayList();
    /**
     * Gates the refresh banner: when false, updateRefreshBanner hides it and the update-banner
     * broadcast is ignored.
     */
    protected boolean bannerEnabled;

    private View errorBannerContainer;
    private TextView errorBannerText;
    private TextView emptyView;

    /**
     * Set through setItemType. launchRefreshView, updateRefreshBanner and getItemTypeName call
     * equals on it, so it must be set before any of them run.
     */
    private Class itemType;
    private CommunityDataSourceRefreshView refreshBanner;
    /**
     * Organizations listed in the info popup; a non-empty list makes showErrorBanner reveal the
     * error banner.
     */
    private List infoItems = new ArrayList<>();
    /**
     * Tells setUserVisibleHint whether the view fields are bound, since visibility hints can
     * arrive before onCreateView has run and those fields are still null.
     */
    private boolean viewCreated;
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two actions in createRefreshFilter are handled; any other action falls
            // through with no effect.
            switch (BroadcastGlobalsKt.unwrapAction(intent)) {
                case "epic.mychart.android.library.broadcast.IMyChartRefComponentAPI#ACTION_REFRESH_H2G_DATA":
                    // Resets the banner and then reruns updateRefreshBanner, which may request
                    // fresh banner info.
                    refreshBanner.resetBanner();
                    updateRefreshBanner();
                    break;
                case "epic.mychart.android.library.broadcast.IMyChartRefComponentAPI#ACTION_UPDATE_COMMUNITY_REFRESH_BANNER":
                    CommunityDataSourceRefreshView.CommunityDataRefreshInfo requestorAndInterval;
                    // IntentCompat reads the typed parcelable extra the same way on every platform
                    // version.
                    requestorAndInterval =
                            androidx.core.content.IntentCompat.getParcelableExtra(intent,
                                                                   "IMyChartRefComponentAPI#EXTRA_COMMUNITY_REFRESH_BANNER_INFO",
                                                                   CommunityDataSourceRefreshView.CommunityDataRefreshInfo.class);
                    // The banner is shown only when the extra is present and this list allows a
                    // banner.
                    if ((requestorAndInterval != null) && bannerEnabled) {
                        refreshBanner.updateBannerText(requestorAndInterval);
                        refreshBanner.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * String resource shown in the empty view when there are no items.
     */
    abstract int getEmptyTextResId();

    abstract RecyclerView.Adapter createAdapter();

    /**
     * Starts loading. It is called from onViewCreated, setUserVisibleHint and clearItems whenever
     * items are null or have just been cleared.
     */
    abstract void requestData();

    private void registerRefreshReceiver(Context context) {
        BroadcastManager.registerLocalReceiver(context,
                refreshReceiver,
                createRefreshFilter());
    }

    private void unregisterRefreshReceiver(Context context) {
        BroadcastManager.unregisterReceiver(context, refreshReceiver);
    }

    /**
     * Builds a filter for exactly the two actions the receiver's switch handles.
     */
    private IntentFilter createRefreshFilter() {
        List<String> actions = new ArrayList<>();
        actions.add("epic.mychart.android.library.broadcast.IMyChartRefComponentAPI#ACTION_UPDATE_COMMUNITY_REFRESH_BANNER");
        actions.add("epic.mychart.android.library.broadcast.IMyChartRefComponentAPI#ACTION_REFRESH_H2G_DATA");
        return BroadcastGlobalsKt.intentFilterOf(actions);
    }

    @Override
    public void clearItems() {
        // While items is still null, nothing is reloaded here; loading then waits for the
        // visibility path.
        if (items != null) {
            // Empties the same list object that onSuccess stored, so any other holder of that list
            // sees it emptied too.
            items.clear();
            listView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);

            requestData(); // Force the request for data.
        }
    }

    /**
     * Returns if this list has any items.
     *
     */
    protected boolean hasItems() {
        return ((items != null) && !items.isEmpty());
    }

    /**
     * Launched from the refresh banner - navigates to the refresh view activity.
     */
    @Override
    public void launchRefreshView() {
        Intent intent;
        // Allergies and health issues open their own update context; every other item type falls
        // back to the manage-account context.
        if (itemType.equals(Allergy.class)) {
            intent = CommunityUtil.getCommunityUpdateIntent(getContext(),
                    IH2GManageMyAccountComponentAPI.CommunityUpdateContext.ALLERGIES);
        } else if (itemType.equals(HealthIssue.class)) {
            intent = CommunityUtil
                    .getCommunityUpdateIntent(getContext(),
                            IH2GManageMyAccountComponentAPI.CommunityUpdateContext.HEALTHISSUES);
        } else {
            intent = CommunityUtil
                    .getCommunityUpdateIntent(getContext(),
                            IH2GManageMyAccountComponentAPI.CommunityUpdateContext.MANAGEMYACCOUNT);
        }

        // A null intent means there is nothing to open, so no activity is started.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Sort the items into added, removed and unchanged lists based on their status.
     */
    protected void sortItemsByStatus() {
        // Items must be loaded, and each item must implement IHealthSummaryPatientUpdate or the
        // cast throws. For example, statuses [ADDED, other, REMOVED] give one item in each list,
        // because every status other than ADDED and REMOVED counts as unchanged.
        for (T item : getItems()) {
            switch (((IHealthSummaryPatientUpdate)item).getStatus()) {
                case ADDED:
                    addedItems.add(item);
                    break;
                case REMOVED:
                    removedItems.add(item);
                    break;
                default:
                    unchangedItems.add(item);
                    break;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new fragment starts without a view, so hints that arrive early do not touch unbound
        // fields.
        viewCreated = false;
        // getContext is null while the fragment is detached; registration is then skipped.
        // onDestroy makes the matching check before unregistering.
        Optional.ofNullable(getContext()).ifPresent(this::registerRefreshReceiver);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_hsu_item, container, false);
        loadingView = view.findViewById(R.id.wp_healthsummary_loading);
        listView = view.findViewById(R.id.wp_HealthSummary_List);
        emptyView = view.findViewById(R.id.wp_Healthsummary_EmptyView);
        refreshBanner = view.findViewById(R.id.wp_h2g_refresh_banner);
        errorBannerContainer = view.findViewById(R.id.wp_hsu_h2g_error_banner_container);
        errorBannerText = view.findViewById(R.id.wp_hsu_h2g_error_banner);
        // From here on, setUserVisibleHint may load or show data.
        viewCreated = true;
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // With no organization theme, the layout keeps its own background.
        if (null != theme) {
            view.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }
        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Optional.ofNullable(getContext()).ifPresent(this::unregisterRefreshReceiver);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only the visible page loads. Hidden pages wait for setUserVisibleHint(true); non-null
        // items are shown again without a new request.
        if (getUserVisibleHint()) {
            if (items == null) {
                loadingView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);

                requestData();
            } else {
                showContent();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming hidden changes nothing; the current content stays as it is.
        if (!isVisibleToUser) {
            return;
        }

        // Before the view exists, onViewCreated does the load instead.
        if (viewCreated) {
            if (items == null) {
                loadingView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);

                requestData();
            } else {
                showContent();
            }
        }
    }

    /**
     * Uses a new layout manager and a new adapter on each call, so the list reflects the current
     * items.
     */
    void showContent() {
        loadingView.setVisibility(View.GONE);

        if (hasItems()) {
            emptyView.setVisibility(View.GONE);

            listView.setLayoutManager(new LinearLayoutManager(getContext()));
            listView.setAdapter(createAdapter());
            listView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setText(getEmptyTextResId());
            emptyView.setVisibility(View.VISIBLE);
        }

        // Both banners are refreshed every time content is displayed.
        updateRefreshBanner();
        showErrorBanner();
    }

    private void showErrorBanner() {
        // With no info items, the error banner is left untouched.
        if (null == infoItems || infoItems.size() == 0) {
            return;
        }
        errorBannerContainer.setVisibility(View.VISIBLE);
        // The label comes from getItemTypeName, which gives an empty string for types it does not
        // know.
        errorBannerText.setText(getString(R.string.wp_community_hsu_error, getItemTypeName()));
        errorBannerContainer.setOnClickListener(v -> {
            showInfoPopup(v);
        });
    }

    private void updateRefreshBanner() {
        // The banner is set up only once, with this fragment as its tap delegate, so taps reach
        // launchRefreshView.
        if (!refreshBanner.isBannerSetup()) {
            refreshBanner.setupBanner(this);
        }
        if (bannerEnabled) {
            // When community is enabled, the banner is not shown here; the receiver shows it when
            // an update-banner broadcast arrives with info.
            if(CommunityUtil
                    .isCommunityEnabled()){
                // Sets a fixed update context id for allergies and for health issues; other types
                // leave the current id unchanged.
                if (itemType.equals(Allergy.class)) {
                    CommunityManager.getInstance().setUpdateContextId("9");
                } else if (itemType.equals(HealthIssue.class)) {
                    CommunityManager.getInstance().setUpdateContextId("37");
                }

                CommunityManager.requestRefreshBannerInfo(getContext());
            } else {
                refreshBanner.updateBannerText();
                refreshBanner.setVisibility(View.VISIBLE);
            }
        } else {
            refreshBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the retrieved items.
     *
     */
    final void onSuccess(List i) {
        // Stores the reference as given; clearItems later empties this same list.
        items = i;
    }

    /**
     * Returns the raw list typed as List<T>; element types are only checked when the elements are
     * used.
     */
    final List<T> getItems() {
        return items;
    }

    /**
     * Sets the type encapsulated by the list.
     * Eg. Allergy
     */
    final void setItemType(Class type) {
        // The value is compared with equals against Allergy, HealthIssue and Immunization;
        // Immunization only changes the banner labels.
        itemType = type;
    }

    /**
     * May be given null; showErrorBanner then treats it as empty.
     */
    final void setInfoItems(List items) {
        infoItems = items;
    }

    protected void setBannerEnabled(boolean enable) {
        bannerEnabled = enable;
    }

    private void showInfoPopup(View v) {
        String description = getString(R.string.wp_community_hsu_popup_title, getItemTypeName());
        // Needs an attached activity; it is reached only from a click on the shown error banner.
        final FragmentManager fm = getActivity().getSupportFragmentManager();
        final OrganizationInfoPopup infoPopup = OrganizationInfoPopup.newInstance(infoItems, description);
        infoPopup.show(fm, "OrganizationInfoPopup");
    }

    /**
     * Maps the item type to a display label; types other than the three listed map to an empty
     * string.
     */
    private String getItemTypeName() {
        if (itemType.equals(Allergy.class)) {
            return getString(R.string.wp_community_hsu_allergy);
        } else if (itemType.equals(HealthIssue.class)) {
            return getString(R.string.wp_community_hsu_healthissue);
        } else if (itemType.equals(Immunization.class)) {
            return getString(R.string.wp_community_hsu_immunization);
        } else {
            return "";
        }
    }
}
