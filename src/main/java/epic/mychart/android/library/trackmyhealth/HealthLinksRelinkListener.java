/*
 * Records the relink dialog answer in the fragment's reloadPending and, when the dialog closes,
 * resumes loading through showFlowsheets. showFlowsheets opens the health links screen with
 * sign-in on the list path when the answer was positive.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.DialogInterface;

import epic.mychart.android.library.dialogs.AlertDialogHelper;

/**
 * Listener for relink to HealthLinks dialog
 */
class HealthLinksRelinkListener implements AlertDialogHelper.DialogListener
{
    final HealthLinksCallback callback;

    HealthLinksRelinkListener(final HealthLinksCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int which)
    {
        callback.fragment.reloadPending = false;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int which)
    {
        callback.fragment.reloadPending = true;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        callback.fragment.showFlowsheets(callback.hasFlowsheetEntries);
    }
}
