/*
 * Collects a four-digit passcode twice from an on-screen keypad. When both entries match, it
 * either stores the passcode locally or registers the device with the server and then stores the
 * returned credentials. setupViews attaches digit listeners through the buttonDigits map.
 * onDigitPressed builds each entry, keeps the first one in firstPasscode and compares the second
 * against it. The setting type and the account password come from intent extras, which onCreate
 * reads before the base class creates the activity. RESULT_OK is set only when a passcode is
 * stored.
 */
package epic.mychart.android.library.passcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.accountsettings.AccountSettingsManager;
import epic.mychart.android.library.accountsettings.AddDeviceResponse;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.utilities.BiometricKeyManager;
import epic.mychart.android.library.utilities.DeviceStorage;
import epic.mychart.android.library.utilities.JsonParser;
import epic.mychart.android.library.utilities.SessionManager;
import epic.mychart.android.library.utilities.StringComparer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class PasscodeSettingActivity extends TitledMyChartActivity
{
    /**
     * Chosen by the caller and read from the intent. UPDATE saves the passcode locally, NEW
     * registers the device with the server, and UNKNOWN or a missing type finishes without a
     * result.
     */
    public enum PasscodeSettingType
    {
        UNKNOWN(0),
        UPDATE(1),
        NEW(2);

        private final int type;
        PasscodeSettingType(int type)
        {
            this.type = type;
        }

        public static PasscodeSettingType getValue(int type)
        {
            // Linear search over the constants by numeric code, so an unmatched code such as 5
            // yields UNKNOWN rather than null.
            return Arrays.stream(PasscodeSettingType.values()).filter(scopeType -> scopeType.type == type).findFirst().orElse(PasscodeSettingType.UNKNOWN);
        }

        public int getType()
        {
            return type;
        }
    }

    /**
     * Maps each keypad button id to the digit it appends. setupViews attaches the digit listener
     * only to buttons whose id is a key, and applyTextColor tints exactly these ten buttons.
     */
    private final static Map<Integer, String> buttonDigits = new HashMap<Integer, String>()
    {
        {
            put(R.id.Passcode_Button0, "0");
            put(R.id.Passcode_Button1, "1");
            put(R.id.Passcode_Button2, "2");
            put(R.id.Passcode_Button3, "3");
            put(R.id.Passcode_Button4, "4");
            put(R.id.Passcode_Button5, "5");
            put(R.id.Passcode_Button6, "6");
            put(R.id.Passcode_Button7, "7");
            put(R.id.Passcode_Button8, "8");
            put(R.id.Passcode_Button9, "9");
        }
    };

    //region Members
    private PasscodeSettingType settingType;
    /**
     * Loading overlay inflated into the root in setupViews. It is shown while the NEW flow waits
     * on the server and hidden again by showAddFailure.
     */
    private View loadingContainer;
    private EditText passcodeText;
    private ImageButton clearButton;
    private TextView promptText;

    /**
     * Parent of the keypad buttons. Its direct children are scanned for digit buttons, and it is
     * hidden while a new passcode is being submitted.
     */
    private RelativeLayout passcodeLayout;
    //endregion

    //region Private members
    private String password;
    /**
     * The first submitted passcode that the user needs to reenter a second time.
     */
    private String firstPasscode;
    //endregion

    //region Organization Theme Colors
    @Override
    protected boolean applyTheme(@Nullable Object organizationTheme)
    {
        return false;
    }
    //endregion

    //region MyChartActivity Methods
    @Override
    protected void onDataLoaded() {}

    @Override
    protected Object getRetainedState()
    {
        return null;
    }

    @Override
    protected boolean isDataLoaded() { return false; }

    @Override
    protected boolean shouldLoadData() { return false ; }

    @Override
    protected void saveState(Bundle breadcrumbs) {}

    @Override
    protected boolean usesToolbar() { return true; }

    @Override
    protected void loadData() {}

    @Override
    protected boolean shouldShowLogout() { return !isPreLogin; }

    @Override
    protected void setupViews()
    {
        LayoutInflater inflater = getLayoutInflater();
        CoordinatorLayout root = findViewById(R.id.Passcode_Setting_Root);
        // With a non-null root, inflate attaches the loading layout to the root and returns the
        // root, so Loading_Container is found inside it.
        View v = inflater.inflate(R.layout.wp_loading_dialog, root);

        loadingContainer = v.findViewById(R.id.Loading_Container);
        loadingContainer.setVisibility(View.GONE);

        passcodeLayout = findViewById(R.id.Passcode_Layout);

        promptText = findViewById(R.id.Passcode_Prompt);
        promptText.setText(R.string.wp_passcode_set_description);

        setTitle(getString(R.string.wp_set_passcode_title));

        passcodeText = findViewById(R.id.Passcode_Text);
        clearButton = findViewById(R.id.Passcode_Button_Clear);
        clearButton.setOnClickListener(view -> onClearClicked(view));

        // White background and black text stay in effect before login or when the organization has
        // no theme. After login, a theme's background and tint colors replace them.
        int rootBackgroundColor = Color.WHITE;
        int textColor = Color.BLACK;
        //Only apply color branding if the user is logged in
        if (!isPreLogin)
        {
            IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
            if (theme != null)
            {
                rootBackgroundColor = theme.getBrandedColor(this, IPETheme.BrandedColor.BACKGROUND_COLOR);
                textColor = theme.getBrandedColor(this, IPETheme.BrandedColor.TINT_COLOR);
            }
        }
        root.setBackgroundColor(rootBackgroundColor);
        applyTextColor(textColor);

        passcodeText.setTextColor(textColor);
        // The password variation masks the entered digits on screen.
        passcodeText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Only direct children of passcodeLayout are checked, so a digit button nested inside
        // another view group would get no listener.
        for (int i = 0; i < passcodeLayout.getChildCount(); i++)
        {
            View child = passcodeLayout.getChildAt(i);
            if (child instanceof Button)
            {
                final Button button = (Button) child;
                if (buttonDigits.containsKey(button.getId()))
                    button.setOnClickListener(view -> onDigitPressed(view));
            }
        }
    }

    /**
     * Tints the prompt, the entry field, the clear and icon buttons, the divider and the ten digit
     * buttons. Every one of these ids must exist in the layout, since each lookup is used without
     * a null check.
     */
    private void applyTextColor(int textColor)
    {
        promptText.setTextColor(textColor);
        passcodeText.setTextColor(textColor);
        clearButton.setColorFilter(textColor);

        //Set divider color
        findViewById(R.id.passcode_divider).setBackgroundColor(textColor);

        //Set ImageButton
        ImageButton fingerprintImageBtn = findViewById(R.id.Passcode_Button_FingerPrint);
        fingerprintImageBtn.setColorFilter(textColor);
        ImageButton keyboardImgBtn = findViewById(R.id.Passcode_Button_Keyboard);
        keyboardImgBtn.setColorFilter(textColor);

        //Set Buttons digits text color
        buttonDigits.keySet().forEach(id->{
            setDigitColor(textColor, id);
        });
    }

    @Override
    protected int getLayoutResourceId() { return R.layout.wp_act_passcode_set; }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState) {}

    @Override
    protected boolean requiresLogin()
    {
        return !isPreLogin;
    }
    //endregion

    //region MyChartActivity Lifecycle Methods
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Extras are read before super.onCreate, so settingType and password are already set for
        // anything that runs during creation. A null intent leaves both null, and a matched entry
        // then finishes without a result.
        Optional.ofNullable(getIntent()).ifPresent(this::readIntentExtras);
        super.onCreate(savedInstanceState);
    }
    //endregion

    //region Intent methods
    /**
     * Helper method to start the passcode setting activity as an onboarding workflow.
     * @param context The current activity context.
     * @param logOutWhenCanceled If the activity is to be finished as an onboarding page.
     * @return A new Intent for PasscodeSettingActivity.
     */
    public static Intent createOnboardingIntent(Context context, boolean logOutWhenCanceled)
    {
        Intent intent = new Intent(context, PasscodeSettingActivity.class);
        // The NEW type is passed as a Serializable enum. No password extra is added, so password
        // stays null when submitNewPasscode sends it.
        intent.putExtra("PasscodeSettingActivity#PASSCODE_SETTING_TYPE", PasscodeSettingType.NEW);
        // This class never reads this extra.
        intent.putExtra("PostLoginMyChartActivity#isOnboarding", logOutWhenCanceled);
        return intent;
    }

    /**
     * Helper method to start the passcode setting activity.
     * @param context The current activity context.
     * @param type The setting type of passcode.
     * @param password The current account password to link optionally with the new generated passcode.
     * @return A new Intent for PasscodeSettingActivity.
     */
    public static Intent createIntent(Context context, PasscodeSettingType type, String password)
    {
        Intent intent = new Intent(context, PasscodeSettingActivity.class);
        intent.putExtra("PasscodeSettingActivity#PASSCODE_SETTING_TYPE", type);
        intent.putExtra("PasscodeSettingActivity#PASSWORD", password);
        return intent;
    }

    private void readIntentExtras(Intent intent)
    {
        password = getIntent().getStringExtra("PasscodeSettingActivity#PASSWORD");
        // The enum travels as a Serializable, and the cast recovers the constant. An absent extra
        // gives null.
        settingType = (PasscodeSettingType)intent.getSerializableExtra("PasscodeSettingActivity#PASSCODE_SETTING_TYPE");
    }
    //endregion

    private void onDigitPressed(View view)
    {
        String currentText = passcodeText.getText().toString();
        // Input is capped at four digits. Presses after the fourth return here until the entry is
        // cleared.
        if (currentText.length() >= 4)
        {
            return;
        }

        // An id with no mapping appends an empty string, leaving the length unchanged.
        passcodeText.append(buttonDigits.getOrDefault(view.getId(), ""));
        String text = passcodeText.getText().toString();
        // Example: a first entry of 1234 is kept in firstPasscode and cleared. A second 1234
        // matches. A second 1243 instead resets firstPasscode, so the next four digits start over
        // as a first entry.
        if (text.length() == 4)
        {
            if (firstPasscode == null)
            {
                // schedule to clear the text for re-enter
                firstPasscode = text;
                // The clear is delayed so the fourth digit shows briefly. Presses during the delay
                // see length 4 and are ignored.
                scheduleClearText();
                promptText.setText(R.string.wp_passcode_reenter);
                AccessibilityUtil.announceWithTalkBack(this, R.string.wp_passcode_reenter);
            }
            else if (firstPasscode.equals(text))
            {
                // sure enough the passcode matched
                onPasscodeMatched();
            }
            else
            {
                // the second passcode doesn't match the first one. start again.
                resetPasscodeEntry();
                promptText.setText(R.string.wp_passcode_unmatch);
                AccessibilityUtil.announceWithTalkBack(this, R.string.wp_passcode_unmatch);
            }
        }
        else if (firstPasscode == null && text.length() == 1)
        {
            promptText.setText(R.string.wp_passcode_set_description);
        }
    }

    private void onClearClicked(View view)
    {
        deleteLastDigit();
    }

    /**
     * Runs once both entries agree and picks the outcome from settingType.
     */
    private void onPasscodeMatched()
    {
        //When updating, save the first passcode as the new passcode.
        if (settingType == PasscodeSettingType.UPDATE)
        {
            // UPDATE stores the passcode with no server call and finishes with RESULT_OK.
            DeviceStorage.savePasscode(this, firstPasscode);
            finishWithResult(true);
        }
        //Otherwise it is passcode onboarding.
        else if (settingType == PasscodeSettingType.NEW)
        {
            // Hides the keypad behind the spinner, so no digits can be entered during the request.
            passcodeLayout.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.VISIBLE);
            submitNewPasscode();
        }
        else
        {
            // With no RESULT_OK set, the caller receives the activity's default canceled result.
            finishWithResult(false);
        }
    }

    private void submitNewPasscode()
    {
        // Registers this device for the logged-in user with the password from the intent. The
        // listener either stores the returned device id and token or restores the keypad through
        // handleAddFailure.
        AccountSettingsManager.addDevice(SessionManager.getPatientUsername(), password, DeviceStorage.getDeviceId(), new AccountSettingsManager.AddDeviceListener()
        {
            @Override
            public void onSuccess(String response)
            {
                // A null or empty response body is treated as a failed add.
                if (StringComparer.isNullOrEmpty(response))
                {
                    handleAddFailure(PasscodeSettingActivity.this);
                    return;
                }

                AddDeviceResponse addDeviceResponse = JsonParser.parseObject(response, "AddDeviceResponse", AddDeviceResponse.class);
                // Only ADD_DEVICE_SUCCEEDED goes on to store credentials. Every other status shows
                // the failure and restarts entry.
                if (addDeviceResponse.getStatus() == AddDeviceResponse.Status.ADD_DEVICE_SUCCEEDED)
                {
                    try
                    {
                        // The key, username, passcode, device ID and token are stored in this order. An
                        // exception at any step shows the add failure and restarts entry, but
                        // values stored by earlier steps are not removed here.
                        BiometricKeyManager.createKey("MyChart_TokenKey", false);
                        DeviceStorage.setPasscodeUsername(SessionManager.getPatientUsername());

                        DeviceStorage.savePasscode(PasscodeSettingActivity.this, firstPasscode);

                        DeviceStorage.setDeviceId(addDeviceResponse.getDeviceId());
                        DeviceStorage.saveDeviceToken(addDeviceResponse.getToken());
                        // Finishes with RESULT_OK through the static helper.
                        finishActivity(PasscodeSettingActivity.this, true);
                    }
                    catch (Exception e)
                    {
                        handleAddFailure(PasscodeSettingActivity.this);
                    }
                }
                else
                {
                    handleAddFailure(PasscodeSettingActivity.this);
                }
            }

            @Override
            public void onError(ServerError error)
            {
                // Server errors go to the base class handler with the flag set to true.
                PasscodeSettingActivity.this.handleServerError(error, true);
            }
        });
    }

    /**
     * Brings the keypad back, hides the spinner, shows the failure message and restarts from a
     * first entry.
     */
    private void showAddFailure()
    {
        passcodeLayout.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
        showErrorMessage(R.string.wp_addpasscode_failed);
        resetPasscodeEntry();
    }

    /**
     * Removes one character and does nothing on an empty entry. firstPasscode is untouched, so
     * during the second round only the second attempt is edited.
     */
    private void deleteLastDigit()
    {
        String text = passcodeText.getText().toString();
        if (text.length() == 0)
        {
            return;
        }

        passcodeText.setText(text.substring(0, text.length() - 1));
    }

    private void clearPasscodeText()
    {
        passcodeText.setText("");
    }

    private void scheduleClearText()
    {
        // The Handler binds to the looper of the thread that calls this method and runs the clear
        // 300 ms later.
        new Handler().postDelayed(() -> clearPasscodeText(), 300L);
    }

    /**
     * Forgets the first entry, so the next four digits begin a new first round.
     */
    private void resetPasscodeEntry()
    {
        firstPasscode = null;
        scheduleClearText();
    }

    /**
     * Only a submitted passcode sets RESULT_OK. Otherwise the activity finishes with whatever
     * result was set before, which by default is canceled.
     */
    private void finishWithResult(boolean isSubmitted)
    {
        if (isSubmitted)
        {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    /**
     * These static helpers let the anonymous listener in submitNewPasscode reach private instance
     * members through an explicit activity reference.
     */
    static void finishActivity(PasscodeSettingActivity activity, boolean isSubmitted) {
        activity.finishWithResult(isSubmitted);
    }

    static String getFirstPasscode(PasscodeSettingActivity activity) {
        return activity.firstPasscode;
    }

    static void handleAddFailure(PasscodeSettingActivity activity) {
        activity.showAddFailure();
    }

    /**
     * The cast requires each buttonDigits id to resolve to a Button in the current layout.
     */
    private void setDigitColor(int textColor, Integer id) {
        ((Button)findViewById(id)).setTextColor(textColor);
    }
}
