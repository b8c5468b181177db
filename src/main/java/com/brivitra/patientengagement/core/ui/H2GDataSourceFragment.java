/*
 * Both factories reduce their input to a title and a list of text lines and hand them to one
 * builder, which stores them in the arguments bundle. onCreateDialog reads them back and shows the
 * lines as a list under the title, with a single OK button. Because everything is kept in the
 * arguments, a re-created dialog shows the same content.
 */
package com.brivitra.patientengagement.core.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.model.IOrganizationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the user which organizations the data on the screen comes from, or which linked
 * organizations could not be loaded.
 */
public class H2GDataSourceFragment extends DialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_LINES = "lines";

    /**
     * A list of the organizations whose data is shown.
     */
    public static H2GDataSourceFragment newInstance(List<? extends IOrganizationInfo> organizations, String title, boolean showNames, boolean cancelable) {
        // Null entries and organizations without a name are left out, so the list can be shorter
        // than the input; a null list gives a dialog with no lines.
        ArrayList<String> lines = new ArrayList<>();
        if (organizations != null) {
            for (IOrganizationInfo organization : organizations) {
                if (organization != null && organization.getOrganizationName() != null) {
                    lines.add(organization.getOrganizationName());
                }
            }
        }
        return make(title, lines, cancelable);
    }

    /**
     * The linked organizations (by their patient record ids) whose data failed to load at [locationKey].
     */
    public static H2GDataSourceFragment newInstance(List<String> errorOrgIds, String locationKey, boolean showNames, boolean cancelable, boolean isPostLogin) {
        // The ids are copied into a new list as given, and the location key becomes the dialog's
        // title.
        return make(locationKey, errorOrgIds == null ? new ArrayList<>() : new ArrayList<>(errorOrgIds), cancelable);
    }

    private static H2GDataSourceFragment make(String title, ArrayList<String> lines, boolean cancelable) {
        H2GDataSourceFragment fragment = new H2GDataSourceFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putStringArrayList(KEY_LINES, lines);
        fragment.setArguments(args);
        // This decides whether back or a touch outside closes the dialog; when it is false, only
        // OK closes it.
        fragment.setCancelable(cancelable);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        ArrayList<String> lines = args.getStringArrayList(KEY_LINES);
        // The null item listener means tapping a line does nothing, and the dialog stays open.
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(KEY_TITLE))
                .setItems(lines == null ? new String[0] : lines.toArray(new String[0]), null)
                .setPositiveButton(R.string.wp_generic_ok, null)
                .create();
    }
}
