/*
 * Runs a form that takes an old, new and confirm password, checks them locally and sends them
 * through PasswordChangeService in one of two modes read from the launching intent. In expiry mode
 * the old-password section is hidden, only the new password is sent, and success ends the screen
 * through finishWithResult, which sends a local broadcast and sets an activity result. In reset
 * mode the old and new passwords are sent; a success status first updates the stored auth tokens
 * and then shows a toast and finishes, while any other status opens a dialog. The resultSent flag
 * links every finishing path to onDestroy, which reports a generic error if no result was sent.
 */
package epic.mychart.android.library.accountsettings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.brivitra.patientengagement.authentication.login.utilities.LoginResultCode;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.alerts.AlertManager;
import epic.mychart.android.library.prelogin.PreLoginHelper;
import epic.mychart.android.library.timer.IdleTimer;
import epic.mychart.android.library.utilities.AppSessionController;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.SessionManager;
import epic.mychart.android.library.utilities.ViewUtil;

/**
 * Provides a screen for changing a patient's MyChart password.
 */
public class PasswordChangeActivity extends MyChartActivity implements PasswordChangeService.PasswordChangeListener, PasswordChangeService.PasswordResetListener {
    private TextView passwordSubtitle;
    private TextView oldPasswordHeader;
    private TextView newPasswordHeader;
    private TextView confirmPasswordHeader;
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private NestedScrollView rootView;
    private LinearLayout oldPasswordSection;
    private CoreButton submitButton;
    private View loadingView;
    /**
     * Set once finishWithResult has sent the broadcast and result, or a reset has completed. While it is still false,
     * onDestroy reports a generic error instead.
     */
    private boolean resultSent;

    /**
     * Mode of the screen, carried in the intent as a Serializable extra; its numeric values are 0,
     * 2 and 3, with no 1.
     */
    public enum PasswordChangeType {
        Unknown(0), PasswordReset(2), PasswordExpiryRef(3);

        private final int _value;
        PasswordChangeType(int value) {
            _value = value;
        }
        public int getValue() {
            return _value;
        }

        /**
         * Linear scan over the constants; any int with no match, such as 1 or 5, gives Unknown
         * rather than null or an exception.
         */
        public static PasswordChangeType getEnum(int iValue) {
            for (PasswordChangeType type : values()) {
                if (type.getValue() == iValue) {
                    return type;
                }
            }
            return Unknown;
        }
    }

    /**
     * Read once in onCreate and left null if the activity was started without an intent; every
     * mode check compares against it.
     */
    private PasswordChangeType passwordChangeType;

    /**
     * Creates a new intent to go to the password change activity.
     * @param context The context.
     * @param type The password change type (either password expiry or password reset).
     * @return The intent to navigate to the password change activity.
     */
    public static Intent createIntent(Context context, PasswordChangeType type) {
        Intent intent = new Intent(context, PasswordChangeActivity.class);
        putPasswordChangeType(intent, type);
        return intent;
    }

    /**
     * onCreate and requiresLogin read this extra back under the same key, so the key string must
     * match all three places.
     */
    public static void putPasswordChangeType(Intent intent, PasswordChangeType passwordChangeType) {
        intent.putExtra("PASSWORDCHANGETYPE", passwordChangeType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, the cast of null leaves passwordChangeType null, which none
            // of the mode checks match.
            passwordChangeType = (PasswordChangeType) intent.getSerializableExtra("PASSWORDCHANGETYPE");
        }

        // Reapplied before setContentView, so the layout inflated next is built after the locale
        // is in place.
        LocaleUtil.reapplyLocale(this);
        setContentView(R.layout.wp_act_password_change_activity);

        // The toolbar is set up only outside expiry mode, and only when MyChartManager does not
        // ask for it to be hidden.
        if (!isPasswordExpiryMode() && !MyChartManager.shouldHideToolBar()) {
            setupToolbar();
        }
    }

    @Override
    protected void restoreState(Bundle bundle) {
        // Intentionally blank.
    }

    @Override
    protected boolean isDataLoaded() {
        // Nothing is fetched before the form is shown, so the data always counts as loaded.
        return true;
    }

    @Override
    protected void saveState(Bundle bundle) {
        // Intentionally blank.
    }

    @Override
    protected boolean restoreRetainedData(Object data) {
        return false;
    }

    @Override
    protected Object getRetainedData() {
        return null;
    }

    @Override
    protected void setupViews() {
        loadingView = findViewById(R.id.password_loading);
        rootView = findViewById(R.id.wp_password_change_root_view);
        oldPasswordSection = findViewById(R.id.wp_old_password_section);
        passwordSubtitle = findViewById(R.id.wp_password_change_password_subtitle);
        oldPasswordHeader = findViewById(R.id.wp_old_password_header);
        newPasswordHeader = findViewById(R.id.wp_new_password_header);
        confirmPasswordHeader = findViewById(R.id.wp_confirm_password_header);
        oldPasswordEdit = findViewById(R.id.wp_old_password_edittext);
        newPasswordEdit = findViewById(R.id.wp_new_password_edittext);
        confirmPasswordEdit = findViewById(R.id.wp_confirm_password_edittext);
        submitButton = findViewById(R.id.wp_password_change_submit_button);

        // Outside expiry mode the background takes the organization's branded color; if no theme
        // is found, the layout's own background is kept.
        if (!isPasswordExpiryMode()) {
            IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
            if (theme != null) {
                rootView.setBackgroundColor(theme.getBrandedColor(this, IPETheme.BrandedColor.BACKGROUND_COLOR));
            }
        }
        else {
            // Use a white background with light grey password fields.
            int lightGrey = Color.parseColor("#efeff4");
            rootView.setBackgroundColor(Color.WHITE);
            newPasswordEdit.setBackgroundColor(lightGrey);
            confirmPasswordEdit.setBackgroundColor(lightGrey);
        }

        // Set the title based on the password change type.
        switch (passwordChangeType) {
            case PasswordExpiryRef:
                setTitle(CustomStrings.getString(this, CustomStrings.StringType.EXPIRED_PASSWORD_TITLE));
                oldPasswordSection.setVisibility(View.GONE);
                setHeaderVisibility(View.GONE);
                break;
            case PasswordReset:
                // The session user fills both the patient access and the user argument.
                setPatientContext(new PatientAccess(SessionManager.getUser()), SessionManager.getUser());
                setTitle(CustomStrings.getString(this, CustomStrings.StringType.PASSWORD_RESET_TITLE));

                break;
            default:
                break;
        }

        passwordSubtitle.setText(CustomStrings.getString(this, CustomStrings.StringType.PASSWORD_REQUIREMENTS));

        confirmPasswordEdit.setImeActionLabel(getString(R.string.wp_settings_password_change_submit_button), KeyEvent.KEYCODE_ENTER);
        confirmPasswordEdit.setOnEditorActionListener(this::onEditorAction);
        // Each edit resets the confirm field's background, which undoes the warning color
        // validatePasswords sets on a mismatch, so the warning lasts only until the user types
        // again.
        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isPasswordExpiryMode()) {
                    confirmPasswordEdit.setBackgroundColor(Color.parseColor("#efeff4"));
                }
                else {
                    confirmPasswordEdit.setBackgroundColor(ViewUtil.getColorFromContext(PasswordChangeActivity.this, R.color.wp_White));
                }
            }
        });

        submitButton.setOnClickListener(this::onSubmitClicked);

        // Restarts the idle timer once the views are ready.
        IdleTimer.reset();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A null event, as soft-keyboard actions can send, or a hardware Enter key-down submits;
        // key-up and other keys return false. Unlike the button, this path does not check for an
        // empty confirm field and leaves blank checks to validatePasswords.
        if (event == null || (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            submitPasswordChange();
            return true;
        }
        return false;
    }

    private void onSubmitClicked(View v) {
        // The button refuses to submit while the confirm field is empty or whitespace, and shows a
        // toast instead.
        if (!StringUtils.isNullOrWhiteSpace(confirmPasswordEdit.getText())) {
            submitPasswordChange();
        }
        else {
            // Display an error message if the "Confirm Password" field is empty.
            Toast.makeText(this, getString(R.string.wp_verifypassword_error), Toast.LENGTH_SHORT).show();
        }
    }

    /** An expired password is changed during the login, before its session is active. */
    @Override
    protected boolean requiresLogin() {
        // Reads the extra straight from the intent rather than the field. Any mode other than
        // PasswordExpiryRef, including a missing extra, requires login.
        return getIntent().getSerializableExtra("PASSWORDCHANGETYPE") != PasswordChangeType.PasswordExpiryRef;
    }

    protected boolean isPasswordExpiryMode() {
        return passwordChangeType == PasswordChangeType.PasswordExpiryRef;
    }

    protected boolean isPasswordResetMode() {
        return passwordChangeType == PasswordChangeType.PasswordReset;
    }

    @Override
    public void onServerError(ServerError serverError) {
        // Both server-error callbacks hide the loading overlay shown in submitPasswordChange
        // before handing the error on.
        loadingView.setVisibility(View.GONE);
        handleServerError(serverError, true);
    }

    @Override
    public void onPasswordResetServerError(ServerError serverError) {
        loadingView.setVisibility(View.GONE);
        handleServerError(serverError, true);
    }

    @Override
    public void onPasswordResetResponse(PasswordResetResponse response) {
        // Success and error responses take the same route, because showPasswordResultDialog
        // chooses what to show from the response status.
        loadingView.setVisibility(View.GONE);
        // Show the success/error dialog.
        showPasswordResultDialog(response);
    }

    @Override
    public void onPasswordResetResponseError(PasswordResetResponse response) {
        loadingView.setVisibility(View.GONE);
        // Show the success/error dialog.
        showPasswordResultDialog(response);
    }

    private void submitPasswordChange() {
        // In Unknown mode validation can pass but neither branch runs, so nothing is sent and no
        // overlay is shown. The text is read from the fields at the moment of submission.
        if (validatePasswords()) {
            if (isPasswordExpiryMode()) {
                loadingView.setVisibility(View.VISIBLE);
                PasswordChangeService.changeExpiredPassword(newPasswordEdit.getText().toString(), this);
            } else if (isPasswordResetMode()) {
                loadingView.setVisibility(View.VISIBLE);
                PasswordChangeService.changePassword(oldPasswordEdit.getText().toString(), newPasswordEdit.getText().toString(), this);
            }
        }
    }

    /**
     * Expiry mode hands off to finishWithResult with success. Otherwise alerts are refreshed and
     * resultSent is set before finish, so onDestroy does not report a generic error.
     */
    private void onPasswordChangeResult(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        if (isPasswordExpiryMode()) {
            finishWithResult(true, null);
        } else {
            AlertManager.getInstance().refreshAlerts(this);
            resultSent = true;
            this.finish();
        }
    }

    private void showPasswordResultDialog(PasswordResetResponse response) {
        String message;
        // Only a success status skips the dialog. Each error status maps to its own string, and
        // any status without a case, including PasswordStatusUnknown, falls to the unknown-error
        // message.
        switch (response.getPasswordStatus()) {
            case PasswordStatusSuccess:
                // Update the stored auth tokens with the new password.
                PasswordChangeService.updateAuthTokens(this, SessionManager.getPatientUsername(), newPasswordEdit.getText().toString(), new PasswordChangeService.PasswordChangeCallback() {
                    @Override
                    public void onSuccess() {
                        onPasswordChangeResult(getString(R.string.wp_settings_password_change_success_message));
                    }

                    @Override
                    public void onError() {
                        onPasswordChangeResult(getString(R.string.wp_password_update_issue_updating_auth_tokens));
                    }
                });

                // The result is shown once the auth tokens are updated, so return here.
                return;

            case PasswordStatusErrorIncorrectOld:
                message = getString(R.string.wp_settings_password_error_incorrect_old);
                break;
            case PasswordStatusErrorIncorrectLength:
                // The limits come from the server response. For example, a minimum of 8 and a
                // maximum of 20 fill the two placeholders with "8" and "20".
                message = getString(R.string.wp_settings_password_error_length,
                        String.valueOf(response.getMinPasswordLength()),
                        String.valueOf(response.getMaxPasswordLength()));
                break;
            case PasswordStatusErrorAlphanumeric:
                message = getString(R.string.wp_settings_password_error_alphanumeric);
                break;
            case PasswordStatusErrorCase:
                message = getString(R.string.wp_settings_password_error_upperandlowercase);
                break;
            case PasswordStatusErrorSpecialCharacters:
                message = getString(R.string.wp_settings_password_error_special_character);
                break;
            case PasswordStatusErrorID:
                message = getString(R.string.wp_settings_password_error_id);
                break;
            case PasswordStatusTooManyAttempts:
                message = getString(R.string.wp_settings_password_error_too_many_attempts);
                break;
            case PasswordStatusExpired:
                message = getString(R.string.wp_settings_password_expired);
                break;
            case PasswordStatusErrorReusedTooSoon:
                message = getString(R.string.wp_settings_password_reused_too_soon);
                break;
            default:
                message = getString(R.string.wp_settings_password_error_unknown);
                break;
        }

        // Touching outside the dialog does not cancel it, so it closes only through its OK button.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(getString(R.string.wp_settings_password_error_title));
        // The null listener lets the button simply dismiss the dialog, which then runs the dismiss
        // listener set below.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.wp_generic_ok), (DialogInterface.OnClickListener) null);
        dialog.setOnDismissListener(dialogInterface -> onResultDialogDismissed(response, dialogInterface));
        dialog.setMessage(message);
        dialog.show();
    }

    private void onResultDialogDismissed(PasswordResetResponse response, DialogInterface dialogInterface) {
        // Only a too-many-attempts status logs the user out once the dialog closes; for every
        // other error the form stays open for another try.
        if (response.getPasswordStatus() == PasswordResetResponse.PasswordStatus.PasswordStatusTooManyAttempts) {
            this.logout();
        }
    }

    private void logout() {
        AppSessionController.logout(this, false, false);
    }

    /**
     * Determines if both passwords have been entered and are the same. If not, sets the confirmPassword
     * field to the warning color and displays a toast. Otherwise, allows the form to be submitted.
     *
     * @return True if the passwords can be sent to the server, false otherwise.
     */
    private boolean validatePasswords() {
        // Verify newPassword and confirmPassword are the same
        if (!newPasswordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
            // The passwords don't match, alert the user
            Toast.makeText(this, getString(R.string.wp_settings_password_confirm_not_same), Toast.LENGTH_SHORT).show();

            // Set the background color of the confirm password field so the user knows which one to fix
            IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
            if (theme != null) {
                confirmPasswordEdit.setBackgroundColor(theme.getBrandedColor(PasswordChangeActivity.this, IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR));
            }

            return false;
        }
        else if (isPasswordExpiryMode()){
            // Expiry mode has no old password, so only the new and confirm fields are checked for
            // blanks.
            if (StringUtils.isNullOrWhiteSpace(newPasswordEdit.getText().toString()) || StringUtils.isNullOrWhiteSpace(confirmPasswordEdit.getText().toString())) {
                Toast.makeText(this, getString(R.string.wp_settings_password_fields_blank), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        else if (isPasswordResetMode()) {
            if (StringUtils.isNullOrWhiteSpace(oldPasswordEdit.getText().toString()) || StringUtils.isNullOrWhiteSpace(newPasswordEdit.getText().toString())
                    || StringUtils.isNullOrWhiteSpace(confirmPasswordEdit.getText().toString())) {
                Toast.makeText(this, getString(R.string.wp_settings_password_fields_blank), Toast.LENGTH_SHORT).show();
                return false;
            } else if (oldPasswordEdit.getText().toString().equals(newPasswordEdit.getText().toString())) {
                Toast.makeText(this, getString(R.string.wp_settings_password_fields_same), Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // Finally if everything is valid, we can return true.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the logout menu only when its item is not already in the menu and branding
        // enables it, so the item is never added twice.
        if (menu.findItem(R.id.myc_postloginmenu_logout) == null &&
                getResources().getBoolean(R.bool.Branding_Enable_Logout_Button)) {
            // Show the logout button in the menu.
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.wp_post_login, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Finishing by a route that leaves resultSent false, such as back, still tells the login
        // flow that the workflow ended, as a generic error.
        if (!resultSent && isFinishing()) {
            // finishWithResult sends the broadcast and result and calls finish again; it also sets
            // resultSent.
            finishWithResult(false, LoginResultCode.GENERIC_ERROR);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The logout item ends the session and still passes the event to the superclass.
        if (item.getItemId() == R.id.myc_postloginmenu_logout) {
            logout();
        }

        return super.onOptionsItemSelected(item);
    }

    private void finishWithResult(boolean success, LoginResultCode resultCode) {
        Intent resultIntent;
        if (success) {
            // A success sends an empty intent; a failure builds its intent from the login result
            // code through PreLoginHelper.
            resultIntent = new Intent();
        } else {
            resultIntent = PreLoginHelper.createLoginResultIntent(resultCode);
        }

        // The action and the workflow-complete flag are set on both intents, so listeners get the
        // same broadcast shape and check the boolean for the outcome.
        resultIntent.setAction("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_PASSWORD_CHANGE_COMPLETE");
        resultIntent.putExtra("IAuthenticationComponentAPI#EXTRA_PASSWORD_CHANGE_WORKFLOW_COMPLETE", success);

        BroadcastManager.sendLocalBroadcast(this, resultIntent);

        notifyWorkflowComplete();
        if (success) {
            // Success uses the custom result code 10000, and failure uses RESULT_CANCELED, each
            // carrying the same intent that was broadcast.
            setResult(10000, resultIntent);
        }
        else {
            setResult(RESULT_CANCELED, resultIntent);
        }

        // Set before finish so that onDestroy, which runs after finishing, does not send a second,
        // failing result.
        resultSent = true;
        this.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading starts only if the activity is not already finishing.
        if (!isFinishing()) {
            startLoading();
        }
    }

    @Override
    protected void loadData() {
        // Intentionally blank
    }

    @Override
    protected void refreshData() {
        // Intentionally blank
    }

    @Override
    protected boolean shouldRefreshData() {
        return false;
    }

    @Override
    protected boolean isDataLoading() {
        return false;
    }
}
