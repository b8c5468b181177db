/*
 * Alert fragments here keep their content in plain fields that are set before the dialog is shown.
 * The factory methods work out a theme from a user context or organization and store the title,
 * message and cancelability. Callers then add buttons and a cancel listener. onCreateDialog builds
 * an AlertDialog from whatever was set, and when the dialog appears its buttons are coloured from
 * the theme.
 */
package com.brivitra.patientengagement.core.utilities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * Alert dialogs in the organization's colours.
 */
public final class AlertUtil {

    private AlertUtil() {
    }

    /**
     * The theme may be null; the buttons then keep the platform's default colours.
     */
    public static AlertDialogFragment makeAlertFragment(Context context, IPETheme theme, CharSequence title, CharSequence message, boolean cancelable) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment._theme = theme;
        fragment._title = title;
        fragment._message = message;
        fragment.setCancelable(cancelable);
        return fragment;
    }

    public static AlertDialogFragment makeAlertFragment(Context context, IPEOrganization organization, CharSequence title, CharSequence message, boolean cancelable) {
        return makeAlertFragment(context, organization == null ? null : organization.getTheme(), title, message, cancelable);
    }

    /** An alert in the theme of the user's organisation. */
    public static AlertDialogFragment makeAlertFragment(Context context, UserContext userContext, CharSequence title, CharSequence message, boolean cancelable) {
        // A null user context, a null organization or an organization without a theme all end in a
        // null theme.
        return makeAlertFragment(context, userContext == null ? null : userContext.getOrganization(), title, message, cancelable);
    }

    /**
     * An alert with up to three buttons; the buttons take the theme's button colours.
     */
    public static class AlertDialogFragment extends DialogFragment {
        /**
         * These fields are set directly by the factory and the add methods, so they must be filled
         * in before the dialog is created.
         */
        private IPETheme _theme;
        private CharSequence _title;
        private CharSequence _message;
        private String _positiveText;
        private String _negativeText;
        private String _neutralText;
        private DialogInterface.OnClickListener _positiveListener;
        private DialogInterface.OnClickListener _negativeListener;
        private DialogInterface.OnClickListener _neutralListener;
        private DialogInterface.OnCancelListener _cancelListener;

        /**
         * Each add method replaces any earlier text and listener for that button. A button appears
         * only if its text is not null.
         */
        public void addPositiveButton(String text, DialogInterface.OnClickListener listener) {
            _positiveText = text;
            _positiveListener = listener;
        }

        public void addNegativeButton(String text, DialogInterface.OnClickListener listener) {
            _negativeText = text;
            _negativeListener = listener;
        }

        public void addCancelListener(DialogInterface.OnCancelListener listener) {
            _cancelListener = listener;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Re-created by the framework after a rotation or process restore, the alert no longer has
            // the text, buttons and listeners its caller gave it, so it closes.
            if (savedInstanceState != null) {
                dismiss();
            }
        }

        @Override
        public void onCancel(@NonNull DialogInterface dialog) {
            super.onCancel(dialog);
            // This runs for back presses or touches outside when the fragment is cancelable, not
            // for button clicks.
            if (_cancelListener != null) {
                _cancelListener.onCancel(dialog);
            }
        }

        public void addNeutralButton(String text, DialogInterface.OnClickListener listener) {
            _neutralText = text;
            _neutralListener = listener;
        }

        /**
         * Adds an OK button; without a listener it closes the alert.
         */
        public void addOKButton(Context context, DialogInterface.OnClickListener listener) {
            // The AlertDialog closes after any button click, so a null listener still dismisses
            // it.
            addPositiveButton(context.getString(R.string.wp_generic_ok), listener);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            // A null or empty title is left unset, so the dialog has no title area; the message is
            // set even when it is null.
            if (!TextUtils.isEmpty(_title)) {
                builder.setTitle(_title);
            }
            builder.setMessage(_message);
            if (_positiveText != null) {
                builder.setPositiveButton(_positiveText, _positiveListener);
            }
            if (_negativeText != null) {
                builder.setNegativeButton(_negativeText, _negativeListener);
            }
            if (_neutralText != null) {
                builder.setNeutralButton(_neutralText, _neutralListener);
            }
            final AlertDialog dialog = builder.create();
            // Tinting waits for the show listener because getButton returns null until the dialog
            // has been shown.
            dialog.setOnShowListener(shown -> {
                if (_theme == null) {
                    return;
                }
                Context context = requireContext();
                tint(dialog.getButton(DialogInterface.BUTTON_POSITIVE), _theme.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR));
                tint(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), _theme.getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR));
                tint(dialog.getButton(DialogInterface.BUTTON_NEUTRAL), _theme.getBrandedColor(context, IPETheme.BrandedColor.NEUTRAL_BUTTON_COLOR));
            });
            return dialog;
        }

        private static void tint(Button button, int color) {
            // A button that was never added is null here and is skipped.
            if (button != null) {
                button.setTextColor(color);
            }
        }
    }
}
