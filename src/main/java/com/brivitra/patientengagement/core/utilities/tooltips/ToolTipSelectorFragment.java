/*
 * Shows a dialog listing the tool tip names with checkboxes bound to ToolTipManager's enabled
 * flags; each toggle updates its flag at once, and the close button only dismisses the dialog.
 */
package com.brivitra.patientengagement.core.utilities.tooltips;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.R;

public class ToolTipSelectorFragment extends DialogFragment {

    public static ToolTipSelectorFragment getInstance() {
        return new ToolTipSelectorFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.wp_preferences_tool_tips_title)
                .setMultiChoiceItems(ToolTipManager.getToolTips(), ToolTipManager.getActiveToolTips(), (dialog, which, isChecked) -> {
                    ToolTipManager.setToolTipActive(which, isChecked);
                })
                .setPositiveButton(R.string.wp_core_mychartweb_close, (dialog, which) -> {
                });
        return builder.create();
    }
}
