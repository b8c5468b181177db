/*
 * Loads the patient's flowsheets, splits them into active and completed, and then either hands a
 * lone active flowsheet to the host activity or shows them all in a sectioned list. After loading,
 * onViewCreated picks the path and calls fetchHealthLinks, which may look up the external account
 * and resume through HealthLinksCallback and HealthLinksRelinkListener; both read and write this
 * fragment's package-visible fields. showFlowsheets finishes the list path by revealing the list
 * and the connect button, and opens the health links screen when reloadPending is set. That
 * screen's result comes back through onActivityResult, which updates the shared
 * ExternalAccountInfo and the button text.
 */
package epic.mychart.android.library.trackmyhealth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.health.connect.client.PermissionController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.healthlinks.ExternalAccountInfo;
import epic.mychart.android.library.healthlinks.ExternalAccountManager;
import epic.mychart.android.library.healthlinks.HealthConnectReader;
import epic.mychart.android.library.healthlinks.HealthLinksSyncScheduler;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A fragment representing a list of Flowsheets.
 * <p/>
 * Activities containing this fragment may implement the {@link FlowsheetListFragment.FlowsheetReadyListener}
 * interface.
 */
public class FlowsheetListFragment extends BaseFragment
{
    /**
     * Refilled from scratch on each load; package-visible so HealthLinksCallback can pass its
     * first entry to the listener on the single-flowsheet path.
     */
    final List<Flowsheet> activeFlowsheets = new ArrayList<>();
    /**
     * Shown after the active ones under a completed header; any entry here forces the list path.
     */
    private final List<Flowsheet> completedFlowsheets = new ArrayList<>();

    RecyclerView recyclerView;
    View loadingView;
    private TextView emptyTextView;
    private CoreButton manageButton;

    /**
     * Built in onCreate; supplies the permission result handler and the linked-account checks used
     * by HealthLinksCallback.
     */
    HealthLinksSyncScheduler healthLinks;
    ActivityResultLauncher healthConnectLauncher;

    /**
     * Set in onAttach only when the host implements the interface; while it is null, onViewCreated
     * always takes the list path.
     */
    FlowsheetReadyListener listener;

    /**
     * Set by HealthLinksRelinkListener from the relink dialog answer, passed on to
     * onFlowsheetReady, and reset to false by openHealthLinksScreen.
     */
    boolean reloadPending;

    /**
     * Request code that onActivityResult matches to recognise the health links screen's result.
     */
    private static final int LAUNCH_HEALTH_LINKS_FLOW = 1;
    
    /**
     * A callback interface that activities containing this fragment can
     * implement. This mechanism allows activities to be notified of flowsheet's data
     * to pass it to fragment to query additional details regarding it.
     */
    public interface FlowsheetReadyListener
    {
        /**
         * Callback for when an flowsheet data is ready
         */
        void onFlowsheetReady(Flowsheet flowsheet, boolean reloadPending);
    }

    /**
     * Final step after loading. When the feature is off it takes the same two exits as
     * HealthLinksCallback.onError, so the list path then shows no manage button.
     */
    private void fetchHealthLinks(final boolean hasFlowsheetEntries)
    {
        final Context context = getContext();

        // A detached fragment stops here, leaving the loading view in place.
        if (context == null)
        {
            return;
        }

        if (!BaseFeatureType.HEALTH_LINKS.isFeatureEnabled())
        {
            if (hasFlowsheetEntries)
            {
                listener.onFlowsheetReady(activeFlowsheets.get(0), reloadPending);
            }
            else
            {
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            return;
        }

        // The source chosen here is also the one HealthLinksCallback checks for relinking and
        // passes to the relink dialog.
        final FlowsheetReadingExternalSource externalSource = HealthConnectReader.isHealthConnectEnabled(context) ?
            FlowsheetReadingExternalSource.HEALTH_CONNECT :
            FlowsheetReadingExternalSource.GOOGLE_FIT;

        ExternalAccountManager.loadExternalAccountInfo(
            healthLinks.getLinkedId(),
            externalSource,
            new HealthLinksCallback(this, externalSource, context, hasFlowsheetEntries));
    }

    /**
     * Reached from HealthLinksCallback for a linked account and from HealthLinksRelinkListener
     * when the relink dialog closes. On the list path, a true reloadPending (user accepted
     * relinking) opens the health links screen with sign-in attempted.
     */
    void showFlowsheets(boolean hasFlowsheetEntries)
    {
        if (hasFlowsheetEntries)
        {
            listener.onFlowsheetReady(activeFlowsheets.get(0), reloadPending);
        }
        else
        {
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            updateConnectButton();

            if (reloadPending)
            {
                openHealthLinksScreen(true);
            }
        }
    }

    /**
     * Applies the health links screen's outcome to the shared ExternalAccountInfo and does nothing
     * when that instance was never loaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LAUNCH_HEALTH_LINKS_FLOW)
        {
            ExternalAccountInfo externalAccountInfo = ExternalAccountInfo.getInstance();
            if (externalAccountInfo == null)
            {
                return;
            }
            if (resultCode == Activity.RESULT_OK)
            {
                @SuppressWarnings("ConstantConditions")
                ArrayList otherServers = data
                    .getParcelableArrayListExtra("epic.mychart.android.library.healthlinks.HealthLinksFragment#KEY_OTHER_CONNECTIONS");
                if (otherServers != null)
                {
                    externalAccountInfo.setOtherConnections(otherServers);
                }
                // A positive status marks the account connected and linked, a negative one marks
                // it neither, and 0 (also the default when the extra is missing) leaves the status
                // alone; for example -1 sets both flags false.
                int connectionStatus = data.getIntExtra("epic.mychart.android.library.healthlinks.HealthLinksFragment#KEY_CONNECTION_STATUS", 0);
                if (connectionStatus != 0)
                {
                    externalAccountInfo.getConnectionStatus().setConnected(connectionStatus > 0);
                    externalAccountInfo.getConnectionStatus().setLinked(connectionStatus > 0);
                }

                // The button label depends on the linked accounts just updated, so it is refreshed
                // here.
                updateConnectButton();
                // When the screen reports that readings should be reloaded, the flowsheet data
                // cached by SessionManager is cleared.
                if (data.getBooleanExtra("epic.mychart.android.library.healthlinks.HealthLinksFragment#KEY_RELOAD_READINGS", false))
                {
                    SessionManager.clearFlowsheetData();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof FlowsheetReadyListener)
        {
            listener = (FlowsheetReadyListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The launcher is registered in onCreate because AndroidX requires result registration
        // before the fragment reaches the started state.
        healthLinks = new HealthLinksSyncScheduler(requireContext());
        healthConnectLauncher = registerForActivityResult(
            PermissionController.createRequestPermissionResultContract(),
            healthLinks.permissionLauncher);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.wp_tmh_flowsheet_list_fragment, container, false);
        loadingView = view.findViewById(R.id.wp_flowsheet_list_Loading);
        recyclerView = view.findViewById(R.id.wp_general_fragment_container);
        emptyTextView = view.findViewById(R.id.wp_flowsheet_list_empty);
        manageButton = view.findViewById(R.id.wp_manage_connections);

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // Without an organization theme the layout's own background stays.
        if (theme != null)
        {
            view.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        FlowsheetLoader.loadFlowsheets(new FlowsheetLoader.Callback()
        {
            @Override
            public void onFlowsheetsLoaded(List<Flowsheet> flowsheets)
            {
                activeFlowsheets.clear();
                completedFlowsheets.clear();
                for (Flowsheet flowsheet : flowsheets)
                {
                    if (flowsheet.isActive())
                    {
                        activeFlowsheets.add(flowsheet);
                    }
                    else
                    {
                        completedFlowsheets.add(flowsheet);
                    }
                }

                // True here means "hand the only active flowsheet to the listener". Any other mix
                // goes to the list, for example one active plus one completed, two active, or no
                // listener.
                boolean hasFlowsheetEntries = true;
                if (activeFlowsheets.size() != 1 || !completedFlowsheets.isEmpty() || listener == null)
                {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(buildAdapter());
                    hasFlowsheetEntries = false;
                }

                // Both paths wait for the health links lookup before the loading view goes away.
                fetchHealthLinks(hasFlowsheetEntries);
            }

            @Override
            public void onNoFlowsheets() // no flowsheets available
            {
                loadingView.setVisibility(View.GONE);
                emptyTextView.setText(R.string.wp_flowsheet_list_empty);
                emptyTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(ServerError error)
            {
                loadingView.setVisibility(View.GONE);
                // The error is passed on to the base fragment's handling.
                onWebServiceTaskFailed(error, true);
            }
        });
    }

    private void onConnectClicked(View view)
    {
        // Attempts sign-in only if the user accepted a relink that has not yet been acted on.
        openHealthLinksScreen(reloadPending);
    }

    /**
     * Hides the button while relabelling it, pads the list bottom so the last rows stay reachable
     * above the button, then shows it again.
     */
    private void updateConnectButton()
    {
        manageButton.setVisibility(View.GONE);
        manageButton.setText(TrackMyHealthUtils.getManageConnectionsText(getContext(), healthLinks.isCurrentUserLinked()));
        recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.wp_room_for_bottom_button));
        manageButton.setOnClickListener(this::onConnectClicked);
        manageButton.setRecyclerView(recyclerView);
        manageButton.setVisibility(View.VISIBLE);
    }

    /**
     * Headers appear only where they separate sections. For example, two active and one completed
     * give [Active header, A1, A2, Completed header, C1], while only active entries give the bare
     * list.
     */
    private RecyclerView.Adapter buildAdapter()
    {
        boolean mixedList = !activeFlowsheets.isEmpty() && !completedFlowsheets.isEmpty();
        List<Object> items = new ArrayList<>();

        if (mixedList)
        {
            items.add(new FlowsheetSectionHeader(getString(R.string.wp_flowsheet_active)));
        }
        items.addAll(activeFlowsheets);
        if (!completedFlowsheets.isEmpty())
        {
            items.add(new FlowsheetSectionHeader(getString(R.string.wp_flowsheet_completed)));
            items.addAll(completedFlowsheets);
        }

        return new FlowsheetListAdapter(items);
    }

    /**
     * Provides an instance of this fragment
     */
    public static FlowsheetListFragment newInstance()
    {
        return new FlowsheetListFragment();
    }

    private void openHealthLinksScreen(boolean trySignIn)
    {
        HashMap<String, String> args = new HashMap<>();
        args.put("trySignIn", Boolean.toString(trySignIn));
        Intent intent = DeepLinkManager.buildIntentForUrl(
            DeepLinkManager.buildDeepLinkUrl("epichttp://", DeepLinkFeatureIdentifier.HEALTH_LINKS, args), getContext());
        // Cleared before launching so that a later button press does not repeat the sign-in
        // attempt.
        reloadPending = false;
        startActivityForResult(intent, LAUNCH_HEALTH_LINKS_FLOW);
    }
}
