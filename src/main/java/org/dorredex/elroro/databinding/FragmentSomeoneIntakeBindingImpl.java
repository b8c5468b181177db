/*
 * Connects the someone-else intake layout to an IntakeSomeOneViewModel. The constructor casts the
 * 62 views that mapBindings finds into the superclass fields, installs text watchers and click and
 * switch listeners, and schedules a first bind. Each executeBindings pass pushes LiveData values
 * into the views through read, which registers every LiveData it touches in the next numbered
 * slot. A later change to any of them marks the binding dirty and brings another full pass. Typed
 * text and switch changes flow back into the view model only when they differ from the current
 * LiveData value, so a rebind does not echo into another write.
 */
package org.dorredex.elroro.databinding;

import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dorredex.elroro.BR;
import org.dorredex.elroro.R;
import org.dorredex.elroro.helper.BindingAdapter;
import org.dorredex.elroro.helper.ValidateTextInputEditText;
import org.dorredex.elroro.viewmodel.IntakeSomeOneViewModel;

import java.util.function.Function;

/**
 * Binding of fragment_someone_intake to IntakeSomeOneViewModel, in the manner of
 * FragmentMyselfIntakeBindingImpl: each text field is bound both ways to its user input and shows
 * its validation error and state drawable; drop-down fields show their display text, and the two
 * states (made with no display function) their user input, both ways, as in the myself intake; the
 * primary (account owner) sections follow returnUser and the same-contact switch. Every view is
 * found by its id. Any change of an observed LiveData rebinds the whole layout; unchanged text is
 * left alone, so typing is not disturbed.
 */
public class FragmentSomeoneIntakeBindingImpl extends FragmentSomeoneIntakeBinding {

    /** Upper bound of the LiveData registrations made in executeBindings. */
    private static final int OBSERVED_COUNT = 100;

    /**
     * No included layouts, so mapBindings only resolves the views listed in sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array that mapBindings fills. Index 0 is the root, so
     * the ids take indices 1 to 62, and each index must match the cast at the same position in the
     * private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.FirstNameInputText, 1);
        sViewsWithIds.put(R.id.YourDobInputLayout, 2);
        sViewsWithIds.put(R.id.YourFirstNameInputText, 3);
        sViewsWithIds.put(R.id.YourlastNameInputText, 4);
        sViewsWithIds.put(R.id.address2InputLayout, 5);
        sViewsWithIds.put(R.id.address2InputText, 6);
        sViewsWithIds.put(R.id.addressInputLayout, 7);
        sViewsWithIds.put(R.id.addressInputText, 8);
        sViewsWithIds.put(R.id.btnContinue, 9);
        sViewsWithIds.put(R.id.cityInputLayout, 10);
        sViewsWithIds.put(R.id.cityInputText, 11);
        sViewsWithIds.put(R.id.closeButton, 12);
        sViewsWithIds.put(R.id.contactHeader, 13);
        sViewsWithIds.put(R.id.dobInputLayout, 14);
        sViewsWithIds.put(R.id.dobInputText, 15);
        sViewsWithIds.put(R.id.genderInputLayout, 16);
        sViewsWithIds.put(R.id.genderInputText, 17);
        sViewsWithIds.put(R.id.intakeContainer, 18);
        sViewsWithIds.put(R.id.intakeErrorSummary, 19);
        sViewsWithIds.put(R.id.lastNameInputText, 20);
        sViewsWithIds.put(R.id.mobileInputText, 21);
        sViewsWithIds.put(R.id.myselfIntakeScroll, 22);
        sViewsWithIds.put(R.id.patientContactForm, 23);
        sViewsWithIds.put(R.id.patientInformationHeader, 24);
        sViewsWithIds.put(R.id.patientName, 25);
        sViewsWithIds.put(R.id.primaryContactForm, 26);
        sViewsWithIds.put(R.id.primaryInfoCard, 27);
        sViewsWithIds.put(R.id.primaryMNameInputText, 28);
        sViewsWithIds.put(R.id.primaryPhone, 29);
        sViewsWithIds.put(R.id.pssnInputLayout, 30);
        sViewsWithIds.put(R.id.pssnInputText, 31);
        sViewsWithIds.put(R.id.relationInputLayout, 32);
        sViewsWithIds.put(R.id.relationInputText, 33);
        sViewsWithIds.put(R.id.sameAsPrimary, 34);
        sViewsWithIds.put(R.id.sameAsPrimaryContainer, 35);
        sViewsWithIds.put(R.id.sameAsPrimarySwitch, 36);
        sViewsWithIds.put(R.id.sameContactSwitch, 37);
        sViewsWithIds.put(R.id.sameContactText, 38);
        sViewsWithIds.put(R.id.someoneElseTitle, 39);
        sViewsWithIds.put(R.id.ssnInputLayout, 40);
        sViewsWithIds.put(R.id.ssnInputText, 41);
        sViewsWithIds.put(R.id.stateInputLayout, 42);
        sViewsWithIds.put(R.id.stateInputText, 43);
        sViewsWithIds.put(R.id.yaddress2InputLayout, 44);
        sViewsWithIds.put(R.id.yaddress2InputText, 45);
        sViewsWithIds.put(R.id.yaddressInputLayout, 46);
        sViewsWithIds.put(R.id.yaddressInputText, 47);
        sViewsWithIds.put(R.id.ycityInputLayout, 48);
        sViewsWithIds.put(R.id.ycityInputText, 49);
        sViewsWithIds.put(R.id.ydobInputText, 50);
        sViewsWithIds.put(R.id.ymobileInputText, 51);
        sViewsWithIds.put(R.id.yourContactContainer, 52);
        sViewsWithIds.put(R.id.yourGenderInputLayout, 53);
        sViewsWithIds.put(R.id.yourGenderInputText, 54);
        sViewsWithIds.put(R.id.yourInformationContainer, 55);
        sViewsWithIds.put(R.id.yourMNameInputText, 56);
        sViewsWithIds.put(R.id.ystateInputLayout, 57);
        sViewsWithIds.put(R.id.ystateInputText, 58);
        sViewsWithIds.put(R.id.yzipInputLayout, 59);
        sViewsWithIds.put(R.id.yzipInputText, 60);
        sViewsWithIds.put(R.id.zipInputLayout, 61);
        sViewsWithIds.put(R.id.zipInputText, 62);
    }

    /**
     * Starts true, so the first executeBindings always runs. It is read and written only under the
     * lock on this, because invalidateAll and onFieldChange may be reached from other threads.
     */
    private boolean mDirty = true;

    /**
     * The size 63 is the 62 id-mapped views plus the root at index 0.
     */
    public FragmentSomeoneIntakeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast takes a fixed index, so a view in the layout with a different type throws
     * ClassCastException here. OBSERVED_COUNT is handed to the superclass as the number of
     * LiveData slots that read may use.
     */
    private FragmentSomeoneIntakeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, OBSERVED_COUNT, (TextInputEditText) bindings[1], (TextInputLayout) bindings[2], (TextInputEditText) bindings[3], (TextInputEditText) bindings[4], (TextInputLayout) bindings[5], (TextInputEditText) bindings[6], (TextInputLayout) bindings[7], (TextInputEditText) bindings[8], (MaterialButton) bindings[9], (TextInputLayout) bindings[10], (TextInputEditText) bindings[11], (ImageView) bindings[12], (TextView) bindings[13], (TextInputLayout) bindings[14], (TextInputEditText) bindings[15], (TextInputLayout) bindings[16], (TextInputEditText) bindings[17], (ConstraintLayout) bindings[18], (TextView) bindings[19], (TextInputEditText) bindings[20], (ValidateTextInputEditText) bindings[21], (NestedScrollView) bindings[22], (LinearLayout) bindings[23], (TextView) bindings[24], (TextView) bindings[25], (LinearLayout) bindings[26], (CardView) bindings[27], (TextInputEditText) bindings[28], (TextView) bindings[29], (TextInputLayout) bindings[30], (ValidateTextInputEditText) bindings[31], (TextInputLayout) bindings[32], (TextInputEditText) bindings[33], (TextView) bindings[34], (ConstraintLayout) bindings[35], (SwitchMaterial) bindings[36], (SwitchMaterial) bindings[37], (TextView) bindings[38], (TextView) bindings[39], (TextInputLayout) bindings[40], (ValidateTextInputEditText) bindings[41], (TextInputLayout) bindings[42], (TextInputEditText) bindings[43], (TextInputLayout) bindings[44], (TextInputEditText) bindings[45], (TextInputLayout) bindings[46], (TextInputEditText) bindings[47], (TextInputLayout) bindings[48], (TextInputEditText) bindings[49], (TextInputEditText) bindings[50], (ValidateTextInputEditText) bindings[51], (LinearLayout) bindings[52], (TextInputLayout) bindings[53], (TextInputEditText) bindings[54], (LinearLayout) bindings[55], (TextInputEditText) bindings[56], (TextInputLayout) bindings[57], (TextInputEditText) bindings[58], (TextInputLayout) bindings[59], (ValidateTextInputEditText) bindings[60], (TextInputLayout) bindings[61], (ValidateTextInputEditText) bindings[62]);
        ((View) bindings[0]).setTag(null);
        // Tags the root so that the data binding library can later find this binding from the
        // view.
        setRootTag(root);
        // Reverse half of the two-way text bindings: typed text goes into the field's user input.
        watch(FirstNameInputText, vm -> vm.getFirstNameInput().getUserInput());
        watch(lastNameInputText, vm -> vm.getLastNameInput().getUserInput());
        watch(primaryMNameInputText, vm -> vm.getMiddleNameInput().getUserInput());
        watch(ssnInputText, vm -> vm.getSsnInputGroup().getUserInput());
        watch(mobileInputText, vm -> vm.getPhoneInput().getUserInput());
        watch(addressInputText, vm -> vm.getAddressInput().getUserInput());
        watch(address2InputText, vm -> vm.getAddress2Input().getUserInput());
        watch(cityInputText, vm -> vm.getCityInput().getUserInput());
        watch(zipInputText, vm -> vm.getZipInput().getUserInput());
        watch(YourFirstNameInputText, vm -> vm.getPrimaryFirstNameInput().getUserInput());
        watch(YourlastNameInputText, vm -> vm.getPrimaryLastNameInput().getUserInput());
        watch(yourMNameInputText, vm -> vm.getPrimaryMiddleNameInput().getUserInput());
        watch(pssnInputText, vm -> vm.getPrimarySSNInputGroup().getUserInput());
        watch(ymobileInputText, vm -> vm.getPrimaryPhoneInput().getUserInput());
        watch(yaddressInputText, vm -> vm.getPrimaryAddressInput().getUserInput());
        watch(yaddress2InputText, vm -> vm.getPrimaryAddress2Input().getUserInput());
        watch(ycityInputText, vm -> vm.getPrimaryCityInput().getUserInput());
        watch(yzipInputText, vm -> vm.getPrimaryZipInput().getUserInput());
        // The state fields are bound both ways on their user input, and bindDropDown writes the
        // same LiveData back into the view.
        watch(stateInputText, vm -> vm.getStateInput().getUserInput());
        watch(ystateInputText, vm -> vm.getPrimaryStateInput().getUserInput());
        // A click that arrives before a view model is set is ignored.
        closeButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.closeWithoutSaving(); });
        btnContinue.setOnClickListener(v -> { if (mViewModel != null) mViewModel.continueButtonClick(); });
        // executeBindings calls setChecked with the LiveData value, and the listener then sees an
        // equal value and does nothing. Only a real user toggle sets the LiveData and calls
        // sameAddressUpdate, so a rebind cannot start a loop.
        sameAsPrimarySwitch.setOnCheckedChangeListener((v, checked) -> {
            if (mViewModel != null && !Boolean.valueOf(checked).equals(mViewModel.getSameAddress().getValue())) {
                mViewModel.getSameAddress().setValue(checked);
                mViewModel.sameAddressUpdate(checked);
            }
        });
        // Follows the same equality guard as the address switch, so only a user toggle reaches
        // sameContactAsPrimaryChanged.
        sameContactSwitch.setOnCheckedChangeListener((v, checked) -> {
            if (mViewModel != null && !Boolean.valueOf(checked).equals(mViewModel.getSameContactAsPrimary().getValue())) {
                mViewModel.getSameContactAsPrimary().setValue(checked);
                mViewModel.sameContactAsPrimaryChanged(checked);
            }
        });
        // Marks the binding dirty and asks for a rebind, so the views get their first values once
        // a view model is present.
        invalidateAll();
    }

    /**
     * The LiveData is looked up through the current mViewModel on each edit, so the watcher
     * follows a view model set after construction. A null value counts as empty text. For example,
     * an empty field over a null value writes nothing, and "Ann" over "Ann" writes nothing, which
     * keeps the setText of a rebind from writing the same text back.
     */
    private void watch(EditText view, Function<IntakeSomeOneViewModel, MutableLiveData<String>> input) {
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, () -> {
            IntakeSomeOneViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> data = input.apply(viewModel);
                String text = TextViewBindingAdapter.getTextString(view);
                if (data != null && !text.equals(data.getValue() == null ? "" : data.getValue())) data.setValue(text);
            }
        });
    }

    /**
     * Forces a full pass even when no observed LiveData changed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    /**
     * Reports true from construction, or from a change, until executeBindings clears the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false so the caller knows the variable
     * is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((IntakeSomeOneViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Marks the binding dirty before asking for a rebind, so the next pass reads every LiveData of
     * the new view model. notifyPropertyChanged tells any observers of this binding about the new
     * value.
     */
    @Override
    public void setViewModel(@Nullable IntakeSomeOneViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirty = true;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * A LiveData change arrives with BR._all. Returning true makes the base class request a
     * rebind, while other field ids are left unhandled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) return false;
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    /**
     * The index of the next LiveData slot. executeBindings resets it to 0, so each pass gives the
     * same LiveData the same slot, as long as the calls to read keep their order.
     */
    private int next;

    /** Registers data for change tracking and gives its current value. */
    private <T> T read(LiveData<T> data) {
        // Takes the next slot whether or not data is null. A null data empties the slot and gives
        // null, so later slots do not shift.
        updateLiveDataRegistration(next++, data);
        return data == null ? null : data.getValue();
    }

    /**
     * Walks up past any wrapper views between the edit text and its TextInputLayout. Returns null
     * when no ancestor is a TextInputLayout, and callers then skip the error.
     */
    private static TextInputLayout layoutOf(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof TextInputLayout)) parent = parent.getParent();
        return (TextInputLayout) parent;
    }

    /**
     * Reads exactly three slots, in the order input, error, drawable. The text is set through
     * TextViewBindingAdapter, which leaves the field alone when the text is unchanged.
     */
    private void bindText(EditText view, MutableLiveData<String> input, LiveData<String> error, LiveData<Integer> drawable) {
        TextViewBindingAdapter.setText(view, read(input));
        TextInputLayout layout = layoutOf(view);
        // The error is read before the null check on layout, so the slot count stays three whether
        // or not a layout is found.
        String errorValue = read(error);
        if (layout != null) BindingAdapter.setValidationError(layout, errorValue);
        BindingAdapter.setEndDrawable(view, read(drawable));
        // ValidateTextInputEditText fields are left out here and get no focus-lost hook, nor does
        // a field with no input LiveData.
        if (view instanceof TextInputEditText && !(view instanceof ValidateTextInputEditText) && input != null) {
            BindingAdapter.onFocusLost((TextInputEditText) view, input);
        }
    }

    /**
     * Takes the same three slots as bindText but adds no focus-lost hook. Only the state fields
     * are watched back into their LiveData.
     */
    private void bindDropDown(EditText view, LiveData<String> display, LiveData<String> error, LiveData<Integer> drawable) {
        TextViewBindingAdapter.setText(view, read(display));
        TextInputLayout layout = layoutOf(view);
        String errorValue = read(error);
        if (layout != null) BindingAdapter.setValidationError(layout, errorValue);
        BindingAdapter.setEndDrawable(view, read(drawable));
    }

    /**
     * Both null and false give GONE rather than INVISIBLE, so a hidden section takes no space
     * until its flag is exactly true.
     */
    private static int visibleIf(Boolean show) {
        return Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before binding, so a change that arrives during the pass marks the
        // binding dirty again and gets another pass.
        synchronized (this) {
            mDirty = false;
        }
        IntakeSomeOneViewModel vm = mViewModel;
        // With no view model nothing is read, and the slots registered by an earlier pass are
        // kept.
        if (vm == null) return;
        // The pass reads 85 LiveData: 75 from 25 field bindings, three each, and 10 below. The
        // loop after the last read empties slots 85 to 99, so a LiveData dropped from the pass no
        // longer triggers rebinds.
        next = 0;
        bindText(FirstNameInputText, vm.getFirstNameInput().getUserInput(), vm.getFirstNameInput().getInputValidError(), vm.getFirstNameInput().getStateDrawable());
        bindText(lastNameInputText, vm.getLastNameInput().getUserInput(), vm.getLastNameInput().getInputValidError(), vm.getLastNameInput().getStateDrawable());
        bindText(primaryMNameInputText, vm.getMiddleNameInput().getUserInput(), vm.getMiddleNameInput().getInputValidError(), vm.getMiddleNameInput().getStateDrawable());
        bindText(ssnInputText, vm.getSsnInputGroup().getUserInput(), vm.getSsnInputGroup().getSsnValidError(), vm.getSsnInputGroup().getSsnDrawable());
        bindText(mobileInputText, vm.getPhoneInput().getUserInput(), vm.getPhoneInput().getPhNoValidError(), vm.getPhoneInput().getPhoneValidDrawable());
        bindText(addressInputText, vm.getAddressInput().getUserInput(), vm.getAddressInput().getInputValidError(), vm.getAddressInput().getStateDrawable());
        bindText(address2InputText, vm.getAddress2Input().getUserInput(), vm.getAddress2Input().getInputValidError(), vm.getAddress2Input().getStateDrawable());
        bindText(cityInputText, vm.getCityInput().getUserInput(), vm.getCityInput().getInputValidError(), vm.getCityInput().getStateDrawable());
        bindText(zipInputText, vm.getZipInput().getUserInput(), vm.getZipInput().getZipValidError(), vm.getZipInput().getZipValidDrawable());
        // Date of birth, gender and relation show their display text one way. The state shows its
        // user input, which the watcher also writes back.
        bindDropDown(dobInputText, vm.getDobInput().getDisplayText(), vm.getDobInput().getInputValidError(), vm.getDobInput().getStateDrawable());
        bindDropDown(genderInputText, vm.getGenderInput().getDisplayText(), vm.getGenderInput().getInputValidError(), vm.getGenderInput().getStateDrawable());
        bindDropDown(stateInputText, vm.getStateInput().getUserInput(), vm.getStateInput().getInputValidError(), vm.getStateInput().getStateDrawable());
        bindDropDown(relationInputText, vm.getRelationInput().getDisplayText(), vm.getRelationInput().getInputValidError(), vm.getRelationInput().getStateDrawable());

        // The primary fields are bound even while their section is hidden, so their values and
        // errors are current if it becomes visible.
        bindText(YourFirstNameInputText, vm.getPrimaryFirstNameInput().getUserInput(), vm.getPrimaryFirstNameInput().getInputValidError(), vm.getPrimaryFirstNameInput().getStateDrawable());
        bindText(YourlastNameInputText, vm.getPrimaryLastNameInput().getUserInput(), vm.getPrimaryLastNameInput().getInputValidError(), vm.getPrimaryLastNameInput().getStateDrawable());
        bindText(yourMNameInputText, vm.getPrimaryMiddleNameInput().getUserInput(), vm.getPrimaryMiddleNameInput().getInputValidError(), vm.getPrimaryMiddleNameInput().getStateDrawable());
        bindText(pssnInputText, vm.getPrimarySSNInputGroup().getUserInput(), vm.getPrimarySSNInputGroup().getSsnValidError(), vm.getPrimarySSNInputGroup().getSsnDrawable());
        bindText(ymobileInputText, vm.getPrimaryPhoneInput().getUserInput(), vm.getPrimaryPhoneInput().getPhNoValidError(), vm.getPrimaryPhoneInput().getPhoneValidDrawable());
        bindText(yaddressInputText, vm.getPrimaryAddressInput().getUserInput(), vm.getPrimaryAddressInput().getInputValidError(), vm.getPrimaryAddressInput().getStateDrawable());
        bindText(yaddress2InputText, vm.getPrimaryAddress2Input().getUserInput(), vm.getPrimaryAddress2Input().getInputValidError(), vm.getPrimaryAddress2Input().getStateDrawable());
        bindText(ycityInputText, vm.getPrimaryCityInput().getUserInput(), vm.getPrimaryCityInput().getInputValidError(), vm.getPrimaryCityInput().getStateDrawable());
        bindText(yzipInputText, vm.getPrimaryZipInput().getUserInput(), vm.getPrimaryZipInput().getZipValidError(), vm.getPrimaryZipInput().getZipValidDrawable());
        bindDropDown(ydobInputText, vm.getPrimaryDobInput().getDisplayText(), vm.getPrimaryDobInput().getInputValidError(), vm.getPrimaryDobInput().getStateDrawable());
        bindDropDown(yourGenderInputText, vm.getPrimaryGenderInput().getDisplayText(), vm.getPrimaryGenderInput().getInputValidError(), vm.getPrimaryGenderInput().getStateDrawable());
        bindDropDown(ystateInputText, vm.getPrimaryStateInput().getUserInput(), vm.getPrimaryStateInput().getInputValidError(), vm.getPrimaryStateInput().getStateDrawable());

        // A returning user's own details come from the profile and show on the card; a new user
        // fills in their own section.
        Boolean returnUser = read(vm.getReturnUser());
        // Set from its own LiveData, separate from returnUser, which only chooses between the card
        // and the own-details section.
        TextViewBindingAdapter.setText(patientInformationHeader, read(vm.getPrimaryInfoText()));
        // A null returnUser counts as false. The card is then GONE and yourInformationContainer is
        // VISIBLE, so a new user sees the own-details form.
        primaryInfoCard.setVisibility(visibleIf(returnUser));
        yourInformationContainer.setVisibility(visibleIf(!Boolean.TRUE.equals(returnUser)));
        TextViewBindingAdapter.setText(patientName, read(vm.getPrimaryNameDisplay()));
        TextViewBindingAdapter.setText(primaryPhone, read(vm.getPrimaryPhoneDisplay()));
        // "Same contact as mine" copies the contact the service holds for the user, so only a
        // returning user gets it; a new user's own contact can instead be the patient's.
        Boolean sameContact = read(vm.getSameContactAsPrimary());
        // When sameContact is null the switch is set unchecked, and CompoundButton calls the
        // listener only if the checked state actually changes.
        sameContactSwitch.setChecked(Boolean.TRUE.equals(sameContact));
        sameContactText.setVisibility(visibleIf(returnUser));
        sameContactSwitch.setVisibility(visibleIf(returnUser));
        // When sameContact is true the patient's contact form is hidden. A null or false value
        // shows it.
        patientContactForm.setVisibility(visibleIf(!Boolean.TRUE.equals(sameContact)));
        Boolean sameAddress = read(vm.getSameAddress());
        sameAsPrimarySwitch.setChecked(Boolean.TRUE.equals(sameAddress));
        sameAsPrimaryContainer.setVisibility(visibleIf(!Boolean.TRUE.equals(returnUser)));
        // When returnUser is false and sameAddress is true, the own contact container is GONE
        // while the same-address switch stays VISIBLE. A returning user sees neither.
        yourContactContainer.setVisibility(visibleIf(!Boolean.TRUE.equals(returnUser) && !Boolean.TRUE.equals(sameAddress)));
        // A null error-summary flag hides the summary.
        intakeErrorSummary.setVisibility(visibleIf(read(vm.getShowErrorSummary())));
        // As on the other intake pages: the close and save of an edit opened from the confirmation;
        // within the intake pager, the pager's own close button closes the intake.
        closeButton.setVisibility(visibleIf(read(vm.getLaunchEditMode())));
        TextViewBindingAdapter.setText(btnContinue, read(vm.getButtonText()));
        // The button is enabled only when validated is exactly true, so a null value before the
        // first validation leaves it disabled.
        BindingAdapter.setButtonEnable(btnContinue, Boolean.TRUE.equals(read(vm.getValidated())));
        while (next < OBSERVED_COUNT) updateLiveDataRegistration(next++, null);
    }
}
