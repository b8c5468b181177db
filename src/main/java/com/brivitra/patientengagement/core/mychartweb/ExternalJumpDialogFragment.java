/*
 * Asks the user before a page leaves the app or downloads a file. newInstance puts the action,
 * address and download into the fragment's arguments so they survive the fragment being recreated.
 * onCreateDialog reads them back and builds the alert. Each button looks up its listener only when
 * it is clicked and hands it the stored values.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.R;

/**
 * Asks the user before a web page opens another app or downloads a file. The answer goes to the
 * target fragment (or the parent fragment) when it is a {@link Listener}.
 */
public class ExternalJumpDialogFragment extends DialogFragment {

    private static final String KEY_ACTION = "action";
    private static final String KEY_URI = "uri";
    private static final String KEY_DOWNLOAD = "download";

    /** What the page wants to do. */
    public enum Action {
        LAUNCH_APP,
        DOWNLOAD_FILE
    }

    /** Told what the user answered. */
    public interface Listener {
        void onYesClicked(Action action, Uri uri, FileDownloadArgs fileDownloadArgs);

        void onNoClicked(Uri uri);
    }

    /**
     * fileDownloadArgs may be null, as for LAUNCH_APP; a null value is stored in the Bundle as is.
     */
    public static ExternalJumpDialogFragment newInstance(Action action, Uri uri, FileDownloadArgs fileDownloadArgs) {
        ExternalJumpDialogFragment fragment = new ExternalJumpDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ACTION, action);
        args.putParcelable(KEY_URI, uri);
        args.putParcelable(KEY_DOWNLOAD, fileDownloadArgs);
        fragment.setArguments(args);
        return fragment;
    }

    private Listener listener() {
        // The target fragment is preferred; the parent fragment is used only when no target
        // fragment is set.
        Object target = getTargetFragment() != null ? getTargetFragment() : getParentFragment();
        // Null when the chosen fragment is not a Listener; the button then only closes the dialog.
        return target instanceof Listener ? (Listener) target : null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        final Action action = (Action) args.getSerializable(KEY_ACTION);
        final Uri uri = args.getParcelable(KEY_URI);
        final FileDownloadArgs download = args.getParcelable(KEY_DOWNLOAD);
        // A download shows the guessed file name; anything else shows the generic message. For
        // example, DOWNLOAD_FILE with null download args also falls back to the generic message.
        String message = action == Action.DOWNLOAD_FILE && download != null ? download.getFileName() : getString(R.string.wp_mychart_feature_to_browser_message);
        // For a download the title is left out, so only the file name is shown.
        return new AlertDialog.Builder(requireContext())
                .setTitle(action == Action.DOWNLOAD_FILE ? null : getString(R.string.wp_mychart_feature_to_browser_title))
                .setMessage(message)
                .setPositiveButton(R.string.wp_mychart_feature_to_browser_yes, (dialog, which) -> {
                    Listener listener = listener();
                    if (listener != null) {
                        listener.onYesClicked(action, uri, download);
                    }
                })
                .setNegativeButton(R.string.wp_mychart_feature_to_browser_no, (dialog, which) -> {
                    Listener listener = listener();
                    if (listener != null) {
                        // The refusal passes only the address, without the action or the download.
                        listener.onNoClicked(uri);
                    }
                })
                .create();
    }
}
