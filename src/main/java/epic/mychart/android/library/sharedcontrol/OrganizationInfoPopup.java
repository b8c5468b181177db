/*
 * Builds a dialog listing organization names under a description. newInstance turns the items into
 * distinct, non-empty names and stores them in the fragment's arguments. onCreateDialog reads them
 * back from there, so the list comes from the arguments whenever the dialog is built.
 */
package epic.mychart.android.library.sharedcontrol;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.model.IOrganizationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup that tells which organisations the items on a screen came from: the given description
 * over the names of the organisations, one to a line.
 */
public class OrganizationInfoPopup extends DialogFragment {
    private static final String KEY_DESCRIPTION = "OrganizationInfoPopup#description";
    private static final String KEY_NAMES = "OrganizationInfoPopup#names";

    /**
     * Items that implement IOrganizationInfo give their organization name, and any other item
     * gives its String.valueOf text. Empty names and repeats are dropped, keeping first-seen
     * order, so [A, B, A, ""] becomes two lines, A then B. A null list yields no names.
     */
    public static OrganizationInfoPopup newInstance(List items, String description) {
        ArrayList<String> names = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                String name = item instanceof IOrganizationInfo ? ((IOrganizationInfo) item).getOrganizationName() : String.valueOf(item);
                if (!TextUtils.isEmpty(name) && !names.contains(name)) {
                    names.add(name);
                }
            }
        }
        Bundle args = new Bundle();
        args.putString(KEY_DESCRIPTION, description);
        args.putStringArrayList(KEY_NAMES, names);
        OrganizationInfoPopup popup = new OrganizationInfoPopup();
        popup.setArguments(args);
        return popup;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // If the key is absent the list is null, and the dialog shows an empty message.
        ArrayList<String> names = args.getStringArrayList(KEY_NAMES);
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(KEY_DESCRIPTION))
                .setMessage(names == null ? "" : TextUtils.join("\n", names))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
