/*
 * Collects a numeric passcode through an on-screen keypad in a dialog and checks it with the
 * hosting application for one organization. Callers build the dialog with getInstance, which
 * stores the tint color and organization id in the arguments, then set a listener and show it.
 * Each digit tap appends to a masked text field. When the field reaches PASSCODE_MAX_LENGTH
 * characters, the passcode goes to tryPasscodeLogin, and the returned count decides whether to
 * report success, report that attempts ran out, or show the remaining attempts and clear the
 * entry.
 */
package com.brivitra.patientengagement.authentication.login.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.authentication.R;

public class EnterPasscodeDialogFragment extends DialogFragment {

    private TextView _promptTextView;
    private EditText _passcodeEntry;
    private IPasscodeListener _listener;

    private static final String TINT_COLOR_KEY = "tintColorKey";
    private static final String ORG_ID_KEY = "orgIdKey";

    /**
     * Number of characters that triggers a check; enterNumber ignores digit taps once the entry
     * holds this many.
     */
    public static int PASSCODE_MAX_LENGTH = 4;

    /**
     * Keypad buttons for digits 0 to 9 in order; both the click wiring and the tint loop walk this
     * array.
     */
    private static final int[] BUTTON_IDS = { R.id.Passcode_Button0, R.id.Passcode_Button1, R.id.Passcode_Button2, R.id.Passcode_Button3,
            R.id.Passcode_Button4, R.id.Passcode_Button5, R.id.Passcode_Button6, R.id.Passcode_Button7, R.id.Passcode_Button8, R.id.Passcode_Button9 };

    /***
     * Returns instance of the dialog
     */
    public static EnterPasscodeDialogFragment getInstance(int tintColor, String orgId) {
        Bundle args = new Bundle();
        args.putInt(TINT_COLOR_KEY, tintColor);
        args.putString(ORG_ID_KEY, orgId);
        EnterPasscodeDialogFragment fragment = new EnterPasscodeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int getTintColor() {
        // Reads the arguments set by getInstance; a fragment built with the plain constructor has
        // no arguments, and this call would throw.
        return getArguments().getInt(TINT_COLOR_KEY);
    }

    private String getOrgId() {
        return getArguments().getString(ORG_ID_KEY);
    }

    /***
     * Sets the listener for the events passing up from the dialog fragment. This is required to be set at the time of
     * launching this dialog fragment.
     */
    public void setOnPasscodeListener(IPasscodeListener passcodeListener) {
        _listener = passcodeListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, at the cost that the dialog may not come back if that saved state is later
        // restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        View v = inflater.inflate(R.layout.wp_login_enter_passcode, null);

        bindView(v);

        // Cancel only closes the dialog; the listener is not told.
        builder.setView(v)
                .setNegativeButton(R.string.wp_generic_cancel, (dialog, id) -> getDialog().cancel());

        return builder.create();
    }

    private void bindView(View v) {
        RelativeLayout passcodeLayout = v.findViewById(R.id.Passcode_Layout);
        _promptTextView = v.findViewById(R.id.Passcode_Prompt);
        _promptTextView.setText(R.string.wp_login_passcode_prompt);
        _passcodeEntry = v.findViewById(R.id.Passcode_Text);
        ImageButton clearButton = v.findViewById(R.id.Passcode_Button_Clear);
        clearButton.setOnClickListener(view -> {
            clearNumber();
        });
        setPasscodeColor(v, getTintColor());
        _promptTextView.setTextColor(getTintColor());
        _passcodeEntry.setTextColor(getTintColor());
        clearButton.setColorFilter(getTintColor());
        _passcodeEntry.setTextColor(getTintColor());
        // The password variation masks the entered digits on screen.
        _passcodeEntry.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        for (int id : BUTTON_IDS) {
            passcodeLayout.findViewById(id).setOnClickListener(view -> {
                enterNumber(view);
            });
        }
    }

    /**
     * Only views that are TextViews get the tint; a keypad id whose view is of another type is
     * skipped.
     */
    private void setPasscodeColor(View passcodeLayout, int tintColor) {
        passcodeLayout.findViewById(R.id.passcode_divider).setBackgroundColor(tintColor);
        for (int buttonId : BUTTON_IDS) {
            View childAt = passcodeLayout.findViewById(buttonId);
            TextView tv;
            if (childAt instanceof TextView) {
                tv = (TextView) childAt;
            } else if (childAt instanceof Button) {
                tv = (Button) childAt;
            } else {
                continue;
            }

            tv.setTextColor(tintColor);
        }
    }

    private void enterNumber(View view) {
        // Blocks further digits once the entry is full, including during the 300 ms before
        // clearPasscode empties a rejected entry.
        if (_passcodeEntry.getText().toString().length() >= PASSCODE_MAX_LENGTH) {
            return;
        }

        String numberStr;
        int viewId = view.getId();
        if (viewId == R.id.Passcode_Button0) {
            numberStr = "0";
        } else if (viewId == R.id.Passcode_Button1) {
            numberStr = "1";
        } else if (viewId == R.id.Passcode_Button2) {
            numberStr = "2";
        } else if (viewId == R.id.Passcode_Button3) {
            numberStr = "3";
        } else if (viewId == R.id.Passcode_Button4) {
            numberStr = "4";
        } else if (viewId == R.id.Passcode_Button5) {
            numberStr = "5";
        } else if (viewId == R.id.Passcode_Button6) {
            numberStr = "6";
        } else if (viewId == R.id.Passcode_Button7) {
            numberStr = "7";
        } else if (viewId == R.id.Passcode_Button8) {
            numberStr = "8";
        } else if (viewId == R.id.Passcode_Button9) {
            numberStr = "9";
        } else {
            // An unrecognised id appends nothing, so the length check below cannot newly fire for
            // it.
            numberStr = "";
        }

        _passcodeEntry.append(numberStr);

        String enteredStr = _passcodeEntry.getText().toString();
        // The check runs exactly when the last character lands: for example, taps 1, 2, 3 and 4
        // give "1234" and trigger one login attempt.
        if (enteredStr.length() == PASSCODE_MAX_LENGTH) {
            onPasscodeEntered(enteredStr);
        }
    }

    private void clearNumber() {
        String currentText = _passcodeEntry.getText().toString();
        int length = currentText.length();
        if (length == 0) {
            return;
        }
        // Removes only the last character, so "123" becomes "12".
        _passcodeEntry.setText(currentText.substring(0, length - 1));
    }

    private void clearPasscode() {
        Handler handler = new Handler();
        // The delay leaves the full entry in the field for 300 ms before emptying it; Handler()
        // binds to the calling thread's looper, which here is the UI thread that delivered the
        // click.
        handler.postDelayed(() -> _passcodeEntry.setText(""), 300);
    }

    private void onPasscodeEntered(String passcode) {
        IAuthenticationComponentHostingApplication hostingApplication = IAuthenticationComponentHostingApplication.getInstance();
        if (hostingApplication == null) {
            //No resource configured to process the passcode entry. Dismiss the dialog
            this.dismiss();
            return;
        }

        // The branches below treat -1 as an accepted passcode and 0 as no attempts left; any other
        // value is shown to the user as the number of attempts remaining.
        int remainingAttempts = hostingApplication.tryPasscodeLogin(getContext(), passcode, getOrgId());

        if (remainingAttempts == -1) {
            //Successfully entered the passcode. Initialize the relogin
            _listener.onPasscodeSuccess(hostingApplication.getDeviceTokenLoginUsername(getOrgId()), hostingApplication.getDeviceLoginToken(
                    getOrgId()));
            this.dismiss();
        } else {
            clearPasscode();
            if (remainingAttempts == 0) {
                // Here the dialog is dismissed before the listener is told, the reverse of the
                // order on the success path.
                this.dismiss();
                _listener.onPasscodeOutOfAttempts();
            } else {
                // For example, a return of 2 picks the plural form for two and fills it with "2";
                // the text is also announced so screen reader users hear the new count.
                String remainingAttemptsStr =
                        getResources().getQuantityString(R.plurals.wp_login_wrong_passcode_attempts, remainingAttempts,
                                String.valueOf(remainingAttempts));
                _promptTextView.setText(remainingAttemptsStr);
                _promptTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                _promptTextView.announceForAccessibility(remainingAttemptsStr);
            }
        }
    }

    /**
     * Callback for the two final outcomes only; wrong passcodes with attempts left are handled
     * inside the dialog and never reported.
     */
    public interface IPasscodeListener {
        public void onPasscodeOutOfAttempts();

        public void onPasscodeSuccess(String username, String deviceToken);
    }
}
