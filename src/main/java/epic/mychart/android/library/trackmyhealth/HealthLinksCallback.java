/*
 * Resumes FlowsheetListFragment's loading after the external account lookup, working directly on
 * the fragment's package-visible fields. On success it stores the account info as the shared
 * instance, lets the sync scheduler update linked accounts and prompt for new rows, then either
 * shows the relink dialog for the checked source or finishes the load. The relink dialog path
 * completes later through HealthLinksRelinkListener. Unlinked accounts and lookup errors finish
 * the load without the manage button.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.Context;
import android.view.View;

import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.healthlinks.ExternalAccountInfo;
import epic.mychart.android.library.healthlinks.ExternalAccountManager;

/**
 * Health Links callback
 */
class HealthLinksCallback implements ExternalAccountManager.AccountInfoCallback
{
    final FlowsheetListFragment fragment;
    final FlowsheetReadingExternalSource externalSource;
    final Context context;
    final boolean hasFlowsheetEntries;

    HealthLinksCallback(
        final FlowsheetListFragment fragment,
        final FlowsheetReadingExternalSource externalSource,
        final Context context,
        final boolean hasFlowsheetEntries)
    {
        this.fragment = fragment;
        this.externalSource = externalSource;
        this.context = context;
        this.hasFlowsheetEntries = hasFlowsheetEntries;
    }

    @Override
    public void onSuccess(ExternalAccountInfo externalAccountInfo)
    {
        // Stored first because the manage button text built later in showFlowsheets reads this
        // shared instance.
        ExternalAccountInfo.setInstance(externalAccountInfo);
        fragment.healthLinks.removeLinkedAccount();
        fragment.healthLinks.promptForNewRows(fragment, fragment.healthConnectLauncher);
        if (externalAccountInfo.isLinked())
        {
            if (fragment.healthLinks.isSourceLinked(externalSource))
            {
                TrackMyHealthUtils.showRelinkDialog(context, externalSource, new HealthLinksRelinkListener(this));
            }
            else
            {
                fragment.showFlowsheets(this.hasFlowsheetEntries);
            }
        }
        else
        {
            // Unlike the linked path, this skips showFlowsheets, so no connect button is shown.
            if (hasFlowsheetEntries)
            {
                fragment.listener.onFlowsheetReady(fragment.activeFlowsheets.get(0), fragment.reloadPending);
            }
            else
            {
                fragment.loadingView.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(ServerError serverError)
    {
        // Continue to load since fetching health links failed.
        if (hasFlowsheetEntries)
        {
            fragment.listener.onFlowsheetReady(fragment.activeFlowsheets.get(0), fragment.reloadPending);
        }
        else
        {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
