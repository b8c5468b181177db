package epic.mychart.android.library.fragments;

import androidx.fragment.app.Fragment;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.dialogs.AlertDialogHelper;

/** The SDK's base for its native screens' fragments: how a failed web service call is shown. */
public class BaseFragment extends Fragment {
    /** Tells the patient that the server could not be reached or answered with an error, when asked to and still attached. */
    protected void onWebServiceTaskFailed(ServerError error, boolean showAlert) {
        if (showAlert && isAdded() && getContext() != null) {
            AlertDialogHelper.showResourceAlert(getContext(), 0, R.string.wp_generic_servererror, 0, null);
        }
    }
}
