/*
 * Binds an intake form to an IntakeMySelfViewModel. LiveData values from the view model flow into
 * text boxes, error layouts, end drawables, a progress bar, an error summary and two buttons.
 * Typed text flows back into the view model's user-input LiveData, and two clicks go to view-model
 * methods. All change tracking lives in the long bit set mDirtyFlags: each of the 39 observed
 * LiveData objects owns bit n for its local field id n, bit 39 marks a newly set view model and
 * bit 40 a full invalidation. onFieldChange and setViewModel set bits under the object lock, and
 * executeBindings takes and clears the set, re-reads only the LiveData whose bits are set, and
 * pushes those values into their views. The constructor creates the click callbacks before calling
 * invalidateAll, so the first pass can attach them together with the text watchers.
 */
package org.dorredex.elroro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;

import org.elroro.services.patient.models.Gender;
import org.dorredex.elroro.BR;
import org.dorredex.elroro.R;
import org.dorredex.elroro.generated.callback.OnClickListener;
import org.dorredex.elroro.helper.BindingAdapter;
import org.dorredex.elroro.viewmodel.DOBInputField;
import org.dorredex.elroro.viewmodel.DropDownInputField;
import org.dorredex.elroro.viewmodel.IntakeMySelfViewModel;
import org.dorredex.elroro.viewmodel.IntakeViewModelBase;
import org.dorredex.elroro.viewmodel.PhoneInputField;
import org.dorredex.elroro.viewmodel.SSNInputField;
import org.dorredex.elroro.viewmodel.UserInputField;
import org.dorredex.elroro.viewmodel.UserInputOptionField;
import org.dorredex.elroro.viewmodel.ZipInputField;

/**
 * Extends FragmentMyselfIntakeBinding, which supplies the view fields and mViewModel used below,
 * and implements OnClickListener.Listener so both click callbacks funnel into
 * _internalCallbackOnClick, told apart only by their integer source id.
 */
public class FragmentMyselfIntakeBindingImpl extends FragmentMyselfIntakeBinding implements org.dorredex.elroro.generated.callback.OnClickListener.Listener {

    /**
     * With no included layouts, mapBindings resolves only views that sit directly in this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to binding-array slots for views that have no binding expression but are still
     * exposed as fields of the binding; it is filled once in the static block and only read
     * afterwards.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 27 to 31 follow the slots 0 to 26 held by bound views, which gives the 32-entry
        // array size passed to mapBindings in the public constructor; adding a view with an id
        // here needs a free slot and a matching size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myself_intake_scroll, 27);
        sViewsWithIds.put(R.id.patient_information_header, 28);
        sViewsWithIds.put(R.id.genderInputLayout, 29);
        sViewsWithIds.put(R.id.contact_header, 30);
        sViewsWithIds.put(R.id.address2InputLayout, 31);
    }

    /**
     * These five bound views have no field in the parent binding, so this class keeps its own
     * references: mboundView13, mboundView2, mboundView4 and mboundView6 receive validation errors
     * for phone, first name, middle name and last name, and mboundView25 receives the loading
     * visibility.
     */
    private final TextInputLayout mboundView13;
    private final TextInputLayout mboundView2;
    private final ProgressBar mboundView25;
    private final TextInputLayout mboundView4;
    private final TextInputLayout mboundView6;

    /**
     * Both are built once in the constructor with fixed source ids 2 and 1; executeBindings
     * attaches mCallback2 to btnContinue and mCallback1 to closeButton, and the id decides which
     * view-model method a click reaches.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Reverse half of the two-way text binding for the first-name box: on each text change it
     * copies the box's text into the view model's first-name user-input LiveData. A null view
     * model, input field or LiveData ends the chain without writing, so text typed before a view
     * model is set stays only in the view.
     */
    private InverseBindingListener FirstNameInputTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is read before any null check, so the read happens even when nothing will
            // be written.
            String androidTextString = TextViewBindingAdapter.getTextString(FirstNameInputText);
            IntakeMySelfViewModel viewModel = mViewModel;
            if (viewModel != null) {
                UserInputField<String> firstNameInputGroup = viewModel.getFirstNameInput();
                if (firstNameInputGroup != null) {
                    MutableLiveData<String> firstNameInputGroupUserInput = firstNameInputGroup.getUserInput();
                    if (firstNameInputGroupUserInput != null) {
                        // Writing here also notifies this binding's own observer for local field
                        // 16, which sets bit 0x10000; the next pass hands the same text to
                        // TextViewBindingAdapter.setText, which leaves the box alone when the
                        // contents are unchanged, so the round trip stops after one step and the
                        // cursor is not reset.
                        firstNameInputGroupUserInput.setValue(androidTextString);
                    }
                }
            }
        }
    };
    /**
     * Same flow as the first-name listener for the second address line, writing into
     * getAddress2Input's user input, the LiveData this binding watches as local field 25.
     */
    private InverseBindingListener address2InputTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String androidTextString = TextViewBindingAdapter.getTextString(address2InputText);
            IntakeMySelfViewModel viewModel = mViewModel;
            if (viewModel != null) {
                UserInputField address2InputInputGroup = viewModel.getAddress2Input();
                if (address2InputInputGroup != null) {
                    MutableLiveData address2InputInputGroupUserInput = address2InputInputGroup.getUserInput();
                    if (address2InputInputGroupUserInput != null) {
                        // The raw MutableLiveData still receives a String, matching the String the
                        // pass reads back from the same LiveData.
                        address2InputInputGroupUserInput.setValue(androidTextString);
                    }
                }
            }
        }
    };
    /**
     * Same flow for the main address box, writing into getAddressInput's user input, watched as
     * local field 18.
     */
    private InverseBindingListener addressInputTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String androidTextString = TextViewBindingAdapter.getTextString(addressInputText);
            IntakeMySelfViewModel viewModel = mViewModel;
            if (viewModel != null) {
                UserInputField<String> addressInputInputGroup = viewModel.getAddressInput();
                if (addressInputInputGroup != null) {
                    MutableLiveData<String> addressInputInputGroupUserInput = addressInputInputGroup.getUserInput();
                    if (addressInputInputGroupUserInput != null) {
                        addressInputInputGroupUserInput.setValue(androidTextString);
                    }
                }
            }
        }
    };
    /**
     * Same flow for the city box, writing into getCityInput's user input, watched as local field
     * 29.
     */
    private InverseBindingListener cityInputTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String androidTextString = TextViewBindingAdapter.getTextString(cityInputText);
            IntakeMySelfViewModel viewModel = mViewModel;
            if (viewModel != null) {
                UserInputField<String> cityInputInputGroup = viewModel.getCityInput();
                if (cityInputInputGroup != null) {
                    MutableLiveData<String> cityInputInputGroupUserInput = cityInputInputGroup.getUserInput();
                    if (cityInputInputGroupUserInput != null) {
                        cityInputInputGroupUserInput.setValue(androidTextString);
                    }
                }
            }
        }
    };
    /**
     * Same flow for the last-name box, writing into getLastNameInput's user input, watched as
     * local field 31.
     */
    private InverseBindingListener lastNameInputTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String androidTextString = TextViewBindingAdapter.getTextString(lastNameInputText);
            IntakeMySelfViewModel viewModel = mViewModel;
            if (viewModel != null) {
                UserInputField<String> lastNameInputInputGroup = viewModel.getLastNameInput();
                if (lastNameInputInputGroup != null) {
                    MutableLiveData<String> lastNameInputInputGroupUserInput = lastNameInputInputGroup.getUserInput();
                    if (lastNameInputInputGroupUserInput != null) {
                        lastNameInputInputGroupUserInput.setValue(androidTextString);
                    }
                }
            }
        }
    };
    /**
     * Same flow for the mobile box, writing into the PhoneInputField's user input, watched as
     * local field 20; that field also supplies its own error and drawable LiveData.
     */
    private InverseBindingListener mobileInputTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String androidTextString = TextViewBindingAdapter.getTextString(mobileInputText);
            IntakeMySelfViewModel viewModel = mViewModel;
            if (viewModel != null) {
                PhoneInputField phoneInputInputGroup = viewModel.getPhoneInput();
                if (phoneInputInputGroup != null) {
                    MutableLiveData<String> phoneInputInputGroupUserInput = phoneInputInputGroup.getUserInput();
                    if (phoneInputInputGroupUserInput != null) {
                        phoneInputInputGroupUserInput.setValue(androidTextString);
                    }
                }
            }
        }
    };
    /**
     * The primaryMNameInputText box feeds getMiddleNameInput's user input, the LiveData watched as
     * local field 24, so the view name and the view-model name differ for the same value.
     */
    private InverseBindingListener primaryMNameInputTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String androidTextString = TextViewBindingAdapter.getTextString(primaryMNameInputText);
            IntakeMySelfViewModel viewModel = mViewModel;
            if (viewModel != null) {
                UserInputField middleNameInputInputGroup = viewModel.getMiddleNameInput();
                if (middleNameInputInputGroup != null) {
                    MutableLiveData middleNameInputInputGroupUserInput = middleNameInputInputGroup.getUserInput();
                    if (middleNameInputInputGroupUserInput != null) {
                        middleNameInputInputGroupUserInput.setValue(androidTextString);
                    }
                }
            }
        }
    };
    /**
     * Same flow for the SSN box, writing into getSsnInputGroup's user input, watched as local
     * field 36.
     */
    private InverseBindingListener ssnInputTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String androidTextString = TextViewBindingAdapter.getTextString(ssnInputText);
            IntakeMySelfViewModel viewModel = mViewModel;
            if (viewModel != null) {
                SSNInputField ssnInputGroup = viewModel.getSsnInputGroup();
                if (ssnInputGroup != null) {
                    MutableLiveData<String> ssnInputGroupUserInput = ssnInputGroup.getUserInput();
                    if (ssnInputGroupUserInput != null) {
                        ssnInputGroupUserInput.setValue(androidTextString);
                    }
                }
            }
        }
    };
    /**
     * Same flow for the state box, writing into getStateInput's user input, watched as local field
     * 11, even though the pass reads that field as a DropDownInputField.
     */
    private InverseBindingListener stateInputTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String androidTextString = TextViewBindingAdapter.getTextString(stateInputText);
            IntakeMySelfViewModel viewModel = mViewModel;
            if (viewModel != null) {
                UserInputField stateInputInputGroup = viewModel.getStateInput();
                if (stateInputInputGroup != null) {
                    MutableLiveData stateInputInputGroupUserInput = stateInputInputGroup.getUserInput();
                    if (stateInputInputGroupUserInput != null) {
                        stateInputInputGroupUserInput.setValue(androidTextString);
                    }
                }
            }
        }
    };
    /**
     * Same flow for the zip box, writing into the ZipInputField's user input, watched as local
     * field 6.
     */
    private InverseBindingListener zipInputTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String androidTextString = TextViewBindingAdapter.getTextString(zipInputText);
            IntakeMySelfViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ZipInputField zipInputInputGroup = viewModel.getZipInput();
                if (zipInputInputGroup != null) {
                    MutableLiveData<String> zipInputInputGroupUserInput = zipInputInputGroup.getUserInput();
                    if (zipInputInputGroupUserInput != null) {
                        zipInputInputGroupUserInput.setValue(androidTextString);
                    }
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with bit
     * 40 alone. Every read and write of this field happens inside synchronized(this), because
     * change callbacks and the rebind pass can touch it at different times.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root view and fills a 32-slot array, placing tagged views by their
     * slot number and the five id-only views by sViewsWithIds, then hands the array to the private
     * constructor.
     */
    public FragmentMyselfIntakeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    /**
     * The 39 passed to super is the number of observable local fields, matching ids 0 to 38 used
     * by onFieldChange and updateLiveDataRegistration. Each slot is cast to the widget type the
     * parent expects, so a layout whose slot holds another widget type fails here with a
     * ClassCastException.
     */
    private FragmentMyselfIntakeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 39
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[31]
                , (com.google.android.material.textfield.TextInputEditText) bindings[17]
                , (com.google.android.material.textfield.TextInputLayout) bindings[15]
                , (com.google.android.material.textfield.TextInputEditText) bindings[16]
                , (com.google.android.material.button.MaterialButton) bindings[26]
                , (com.google.android.material.textfield.TextInputLayout) bindings[18]
                , (com.google.android.material.textfield.TextInputEditText) bindings[19]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[30]
                , (com.google.android.material.textfield.TextInputLayout) bindings[9]
                , (com.google.android.material.textfield.TextInputEditText) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[29]
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[24]
                , (com.google.android.material.textfield.TextInputEditText) bindings[7]
                , (org.dorredex.elroro.helper.ValidateTextInputEditText) bindings[14]
                , (androidx.core.widget.NestedScrollView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
                , (org.dorredex.elroro.helper.ValidateTextInputEditText) bindings[12]
                , (com.google.android.material.textfield.TextInputLayout) bindings[20]
                , (com.google.android.material.textfield.TextInputEditText) bindings[21]
                , (com.google.android.material.textfield.TextInputLayout) bindings[22]
                , (org.dorredex.elroro.helper.ValidateTextInputEditText) bindings[23]
                );
        // Clearing each bound view's tag removes the marker mapBindings used to find it, so later
        // code that reads view tags sees none left over from binding setup.
        this.FirstNameInputText.setTag(null);
        this.address2InputText.setTag(null);
        this.addressInputLayout.setTag(null);
        this.addressInputText.setTag(null);
        this.btnContinue.setTag(null);
        this.cityInputLayout.setTag(null);
        this.cityInputText.setTag(null);
        this.closeButton.setTag(null);
        this.dobInputLayout.setTag(null);
        this.dobInputText.setTag(null);
        this.genderInputText.setTag(null);
        this.intakeContainer.setTag(null);
        this.intakeErrorSummary.setTag(null);
        this.lastNameInputText.setTag(null);
        // The five views without a parent field can only be taken from the array after super
        // returns, then get their tags cleared the same way.
        this.mboundView13 = (com.google.android.material.textfield.TextInputLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView25 = (android.widget.ProgressBar) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.google.android.material.textfield.TextInputLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mobileInputText.setTag(null);
        this.primaryMNameInputText.setTag(null);
        this.ssnInputLayout.setTag(null);
        this.ssnInputText.setTag(null);
        this.stateInputLayout.setTag(null);
        this.stateInputText.setTag(null);
        this.zipInputLayout.setTag(null);
        this.zipInputText.setTag(null);
        // Tags the root so the root view can be mapped back to this binding object.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full pass; until it runs, no view shows view-model data and no text
        // watcher is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending field bits are replaced by bit
                // 40 alone. That is enough: every group mask in executeBindings includes
                // 0x10000000000L, so the pass re-reads everything, and the block guarded by
                // exactly that bit attaches the text watchers and click listeners.
                mDirtyFlags = 0x10000000000L;
        }
        // Requests a pass instead of running it now, so several changes made in a row are merged
        // into one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any of bits 0 to 40 counts as pending; the extra bits that executeBindings derives only
        // ever go into its local copy, never into this field.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted, null included; any other id returns false so the caller
        // can tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((org.dorredex.elroro.viewmodel.IntakeMySelfViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.dorredex.elroro.viewmodel.IntakeMySelfViewModel ViewModel) {
        // The field is written before the dirty bit so the pass that bit triggers reads the new
        // model. Bit 39 (0x8000000000L) is in every group mask, so all LiveData are re-fetched and
        // re-registered against the new model. The text watchers and click listeners are not
        // re-attached, because they read mViewModel each time they fire.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000000000L;
        }
        // Notifies anything observing this binding's viewModel property before the rebind request
        // is made.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonText((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneInputPhNoValidError((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelZipInputZipValidError((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelCityInputStateDrawable((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelStateInputStateDrawable((org.dorredex.methodistmobile.common.livedata.CombinedLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelGenderInputStateDrawable((org.dorredex.methodistmobile.common.livedata.CombinedLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelZipInputUserInput((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelSsnInputGroupSsnDrawable((androidx.lifecycle.LiveData) object, fieldId);
            case 8 :
                return onChangeViewModelMiddleNameInputStateDrawable((androidx.lifecycle.LiveData) object, fieldId);
            case 9 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onChangeViewModelLastNameInputInputValidError((androidx.lifecycle.LiveData) object, fieldId);
            case 11 :
                return onChangeViewModelStateInputUserInput((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12 :
                return onChangeViewModelLaunchEditMode((androidx.lifecycle.LiveData) object, fieldId);
            case 13 :
                return onChangeViewModelSsnInputGroupSsnValidError((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 14 :
                return onChangeViewModelAddress2InputStateDrawable((androidx.lifecycle.LiveData) object, fieldId);
            case 15 :
                return onChangeViewModelShowErrorSummary((androidx.lifecycle.LiveData) object, fieldId);
            case 16 :
                return onChangeViewModelFirstNameInputUserInput((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 17 :
                return onChangeViewModelZipInputZipValidDrawable((androidx.lifecycle.LiveData) object, fieldId);
            case 18 :
                return onChangeViewModelAddressInputUserInput((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 19 :
                return onChangeViewModelLastNameInputStateDrawable((androidx.lifecycle.LiveData) object, fieldId);
            case 20 :
                return onChangeViewModelPhoneInputUserInput((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 21 :
                return onChangeViewModelAddressInputInputValidError((androidx.lifecycle.LiveData) object, fieldId);
            case 22 :
                return onChangeViewModelDobInputStateDrawable((org.dorredex.methodistmobile.common.livedata.CombinedLiveData) object, fieldId);
            case 23 :
                return onChangeViewModelCityInputInputValidError((androidx.lifecycle.LiveData) object, fieldId);
            case 24 :
                return onChangeViewModelMiddleNameInputUserInput((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 25 :
                return onChangeViewModelAddress2InputUserInput((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 26 :
                return onChangeViewModelDobInputDisplayText((androidx.lifecycle.LiveData) object, fieldId);
            case 27 :
                return onChangeViewModelPhoneInputPhoneValidDrawable((androidx.lifecycle.LiveData) object, fieldId);
            case 28 :
                return onChangeViewModelStateInputInputValidError((androidx.lifecycle.LiveData) object, fieldId);
            case 29 :
                return onChangeViewModelCityInputUserInput((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 30 :
                return onChangeViewModelGenderInputDisplayText((androidx.lifecycle.LiveData) object, fieldId);
            case 31 :
                return onChangeViewModelLastNameInputUserInput((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 32 :
                return onChangeViewModelValidated((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 33 :
                return onChangeViewModelFirstNameInputInputValidError((androidx.lifecycle.LiveData) object, fieldId);
            case 34 :
                return onChangeViewModelFirstNameInputStateDrawable((androidx.lifecycle.LiveData) object, fieldId);
            case 35 :
                return onChangeViewModelDobInputInputValidError((androidx.lifecycle.LiveData) object, fieldId);
            case 36 :
                return onChangeViewModelSsnInputGroupUserInput((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 37 :
                return onChangeViewModelAddressInputStateDrawable((androidx.lifecycle.LiveData) object, fieldId);
            case 38 :
                return onChangeViewModelMiddleNameInputInputValidError((androidx.lifecycle.LiveData) object, fieldId);
        }
        // Ids outside 0 to 38 are never registered by this class, so they fall through and request
        // no rebind.
        return false;
    }
    /**
     * Local field 0, the button text. For BR._all it sets bit 0x1, which the pass tests through
     * mask 0x18000000001L to re-read getButtonText and set btnContinue's text. Any other fieldId
     * leaves the flags untouched and returns false, so no rebind follows; every handler below uses
     * the same rule.
     */
    private boolean onChangeViewModelButtonText(androidx.lifecycle.LiveData<java.lang.String> ViewModelButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1, the phone number error: bit 0x2 leads to setValidationError on mboundView13.
     */
    private boolean onChangeViewModelPhoneInputPhNoValidError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneInputPhNoValidError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2, the zip error: bit 0x4 leads to setValidationError on zipInputLayout.
     */
    private boolean onChangeViewModelZipInputZipValidError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelZipInputZipValidError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3, the city state drawable: bit 0x8 sets cityInputText's end drawable.
     */
    private boolean onChangeViewModelCityInputStateDrawable(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCityInputStateDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 4, the state drawable, a CombinedLiveData of String, Boolean and Integer. Bit
     * 0x10 makes the pass read its Integer value and set it as stateInputText's end drawable, with
     * null turned into 0.
     */
    private boolean onChangeViewModelStateInputStateDrawable(org.dorredex.methodistmobile.common.livedata.CombinedLiveData<java.lang.String, java.lang.Boolean, java.lang.Integer> ViewModelStateInputStateDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 5, the gender drawable, handled like the state drawable: bit 0x20, with null
     * turned into 0 before it is set on genderInputText.
     */
    private boolean onChangeViewModelGenderInputStateDrawable(org.dorredex.methodistmobile.common.livedata.CombinedLiveData<java.lang.String, java.lang.Boolean, java.lang.Integer> ViewModelGenderInputStateDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 6, the zip user input: bit 0x40 makes the pass set zipInputText's text; the zip
     * text watcher writes into this same LiveData.
     */
    private boolean onChangeViewModelZipInputUserInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelZipInputUserInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 7, the SSN drawable: bit 0x80 sets ssnInputText's end drawable.
     */
    private boolean onChangeViewModelSsnInputGroupSsnDrawable(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSsnInputGroupSsnDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 8, the middle-name drawable: bit 0x100 sets primaryMNameInputText's end
     * drawable.
     */
    private boolean onChangeViewModelMiddleNameInputStateDrawable(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelMiddleNameInputStateDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 9, loading: bit 0x200 appears in two masks, 0x18000000200L for the progress bar
     * and 0x18100000200L for the validated group, so a loading change also re-evaluates whether
     * the continue button is enabled.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 10, the last-name error: bit 0x400 leads to setValidationError on mboundView6.
     */
    private boolean onChangeViewModelLastNameInputInputValidError(androidx.lifecycle.LiveData<java.lang.String> ViewModelLastNameInputInputValidError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 11, the state user input: bit 0x800 sets stateInputText's text.
     */
    private boolean onChangeViewModelStateInputUserInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStateInputUserInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 12, launch edit mode: bit 0x1000 recomputes closeButton's visibility.
     */
    private boolean onChangeViewModelLaunchEditMode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLaunchEditMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 13, the SSN error: bit 0x2000 leads to setValidationError on ssnInputLayout.
     */
    private boolean onChangeViewModelSsnInputGroupSsnValidError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSsnInputGroupSsnValidError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 14, the second-address-line drawable: bit 0x4000 sets address2InputText's end
     * drawable.
     */
    private boolean onChangeViewModelAddress2InputStateDrawable(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAddress2InputStateDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 15, show error summary: bit 0x8000 recomputes intakeErrorSummary's visibility.
     */
    private boolean onChangeViewModelShowErrorSummary(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowErrorSummary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 16, the first-name user input: bit 0x10000 is set by outside changes and also by
     * the first-name text watcher's own write.
     */
    private boolean onChangeViewModelFirstNameInputUserInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstNameInputUserInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 17, the zip valid drawable: bit 0x20000 sets zipInputText's end drawable.
     */
    private boolean onChangeViewModelZipInputZipValidDrawable(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelZipInputZipValidDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 18, the address user input: bit 0x40000 sets addressInputText's text and passes
     * the LiveData to onFocusLost.
     */
    private boolean onChangeViewModelAddressInputUserInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddressInputUserInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 19, the last-name drawable: bit 0x80000 sets lastNameInputText's end drawable.
     */
    private boolean onChangeViewModelLastNameInputStateDrawable(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLastNameInputStateDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 20, the phone user input: bit 0x100000 sets mobileInputText's text.
     */
    private boolean onChangeViewModelPhoneInputUserInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneInputUserInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 21, the address error: bit 0x200000 leads to setValidationError on
     * addressInputLayout.
     */
    private boolean onChangeViewModelAddressInputInputValidError(androidx.lifecycle.LiveData<java.lang.String> ViewModelAddressInputInputValidError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 22, the date-of-birth drawable, a CombinedLiveData: bit 0x400000, with null
     * turned into 0 before it is set on dobInputText.
     */
    private boolean onChangeViewModelDobInputStateDrawable(org.dorredex.methodistmobile.common.livedata.CombinedLiveData<java.lang.String, java.lang.Boolean, java.lang.Integer> ViewModelDobInputStateDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 23, the city error: bit 0x800000 leads to setValidationError on cityInputLayout.
     */
    private boolean onChangeViewModelCityInputInputValidError(androidx.lifecycle.LiveData<java.lang.String> ViewModelCityInputInputValidError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 24, the middle-name user input: bit 0x1000000 sets primaryMNameInputText's text.
     */
    private boolean onChangeViewModelMiddleNameInputUserInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMiddleNameInputUserInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 25, the second-address-line user input: bit 0x2000000 sets address2InputText's
     * text.
     */
    private boolean onChangeViewModelAddress2InputUserInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress2InputUserInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 26, the date-of-birth display text: bit 0x4000000 sets dobInputText's text; this
     * box has no text watcher, so the value only flows toward the view.
     */
    private boolean onChangeViewModelDobInputDisplayText(androidx.lifecycle.LiveData<java.lang.String> ViewModelDobInputDisplayText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 27, the phone valid drawable: bit 0x8000000 sets mobileInputText's end drawable.
     */
    private boolean onChangeViewModelPhoneInputPhoneValidDrawable(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPhoneInputPhoneValidDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 28, the state error: bit 0x10000000 leads to setValidationError on
     * stateInputLayout.
     */
    private boolean onChangeViewModelStateInputInputValidError(androidx.lifecycle.LiveData<java.lang.String> ViewModelStateInputInputValidError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 29, the city user input: bit 0x20000000 sets cityInputText's text.
     */
    private boolean onChangeViewModelCityInputUserInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCityInputUserInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 30, the gender display text: bit 0x40000000 sets genderInputText's text, again
     * in one direction only.
     */
    private boolean onChangeViewModelGenderInputDisplayText(androidx.lifecycle.LiveData<java.lang.String> ViewModelGenderInputDisplayText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 31, the last-name user input: bit 0x80000000. From here on the bits lie above
     * the int range, so the long literals need their L suffix.
     */
    private boolean onChangeViewModelLastNameInputUserInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLastNameInputUserInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 32, validated: bit 0x100000000, that is 2 to the power 32, gates whether the
     * continue button can be enabled.
     */
    private boolean onChangeViewModelValidated(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelValidated, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 33, the first-name error: bit 0x200000000 leads to setValidationError on
     * mboundView2.
     */
    private boolean onChangeViewModelFirstNameInputInputValidError(androidx.lifecycle.LiveData<java.lang.String> ViewModelFirstNameInputInputValidError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 34, the first-name drawable: bit 0x400000000 sets FirstNameInputText's end
     * drawable.
     */
    private boolean onChangeViewModelFirstNameInputStateDrawable(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelFirstNameInputStateDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 35, the date-of-birth error: bit 0x800000000 leads to setValidationError on
     * dobInputLayout.
     */
    private boolean onChangeViewModelDobInputInputValidError(androidx.lifecycle.LiveData<java.lang.String> ViewModelDobInputInputValidError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 36, the SSN user input: bit 0x1000000000 sets ssnInputText's text.
     */
    private boolean onChangeViewModelSsnInputGroupUserInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSsnInputGroupUserInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 37, the address drawable: bit 0x2000000000 sets addressInputText's end drawable.
     */
    private boolean onChangeViewModelAddressInputStateDrawable(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAddressInputStateDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 38, the middle-name error, the highest field bit at 0x4000000000; it leads to
     * setValidationError on mboundView4, and the next bit, 39, belongs to the view model itself.
     */
    private boolean onChangeViewModelMiddleNameInputInputValidError(androidx.lifecycle.LiveData<java.lang.String> ViewModelMiddleNameInputInputValidError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackView) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                IntakeMySelfViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.continueButtonClick();
                }
            }
        } else {
            // The same mViewModel is read through its IntakeViewModelBase type for the close
            // action.
            IntakeViewModelBase viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.closeWithoutSaving();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing inside the lock means a bit set by onFieldChange while this pass
        // runs lands in the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one model. If it is null, every group still runs on a
        // view-model or full invalidation, registers null, which drops the old observers, and
        // pushes null text and GONE visibilities.
        IntakeMySelfViewModel viewModel = mViewModel;
        Integer ssnDrawableValue = null;
        String ssnValidErrorValue = null;
        String ssnUserInputValue = null;
        Integer middleNameStateDrawableValue = null;
        MutableLiveData<String> middleNameUserInput = null;
        String middleNameUserInputValue = null;
        String middleNameValidErrorValue = null;
        String buttonTextValue = null;
        LiveData loading = null;
        Boolean loadingValue = null;
        // These int defaults equal View.VISIBLE, but each one is assigned inside its group
        // whenever the matching view update runs, because the compute and apply masks are the
        // same.
        int loadingVisibility = 0;
        Integer address2StateDrawableValue = null;
        MutableLiveData<String> address2UserInput = null;
        String address2UserInputValue = null;
        int closeButtonVisibility = 0;
        String phNoValidErrorValue = null;
        String phoneUserInputValue = null;
        Integer phoneValidDrawableValue = null;
        String zipValidErrorValue = null;
        String zipUserInputValue = null;
        Integer zipValidDrawableValue = null;
        int errorSummaryVisibility = 0;
        MutableLiveData firstNameUserInput = null;
        String firstNameUserInputValue = null;
        String firstNameValidErrorValue = null;
        Integer firstNameStateDrawableValue = null;
        String lastNameValidErrorValue = null;
        Integer lastNameStateDrawableValue = null;
        MutableLiveData lastNameUserInput = null;
        String lastNameUserInputValue = null;
        MutableLiveData addressUserInput = null;
        String addressUserInputValue = null;
        String addressValidErrorValue = null;
        Integer addressStateDrawableValue = null;
        Integer dobStateDrawableValue = null;
        // These flags record whether the three CombinedLiveData drawables held null, which decides
        // between 0 and the unboxed value further down.
        boolean dobStateDrawableNull = false;
        String dobDisplayTextValue = null;
        String dobValidErrorValue = null;
        Integer stateStateDrawableValue = null;
        boolean stateStateDrawableNull = false;
        String stateUserInputValue = null;
        String stateValidErrorValue = null;
        String cityValidErrorValue = null;
        String cityUserInputValue = null;
        MutableLiveData cityUserInput = null;
        Integer cityStateDrawableValue = null;
        boolean validatedValue = false;
        Integer genderStateDrawableValue = null;
        boolean genderStateDrawableNull = false;
        String genderDisplayTextValue = null;

        // 0x1ffffffffffL covers bits 0 to 40, so any field change, new view model or full
        // invalidation enters the compute stage.
        if ((dirtyFlags & 0x1ffffffffffL) != 0) {

            // The SSN group mask is bits 7, 13 and 36 plus bits 39 and 40: 0x80 + 0x2000 +
            // 0x1000000000 + 0x18000000000 = 0x19000002080.
            if ((dirtyFlags & 0x19000002080L) != 0) {
                SSNInputField ssnInputGroup = null;
                if (viewModel != null) {
                    // The field object is fetched once and shared by its sub-blocks, each of which
                    // then touches only its own LiveData.
                    ssnInputGroup = viewModel.getSsnInputGroup();
                }
                if ((dirtyFlags & 0x18000000080L) != 0) {
                    LiveData<Integer> ssnDrawable = null;
                    if (ssnInputGroup != null) {
                        ssnDrawable = ssnInputGroup.getSsnDrawable();
                    }
                    // Registering under id 7 makes a later change to this LiveData arrive as
                    // onFieldChange(7), and it replaces whatever was registered under 7 before;
                    // passing null drops the old observer, for example when a new view model has
                    // no SSN group.
                    updateLiveDataRegistration(7, ssnDrawable);
                    if (ssnDrawable != null) {
                        ssnDrawableValue = ssnDrawable.getValue();
                    }
                }
                if ((dirtyFlags & 0x18000002000L) != 0) {
                    LiveData ssnValidError = null;
                    if (ssnInputGroup != null) {
                        ssnValidError = ssnInputGroup.getSsnValidError();
                    }
                    updateLiveDataRegistration(13, ssnValidError);
                    if (ssnValidError != null) {
                        // The raw LiveData is cast to String here; the SSN error text ends up on
                        // ssnInputLayout.
                        ssnValidErrorValue = (String) ssnValidError.getValue();
                    }
                }
                if ((dirtyFlags & 0x19000000000L) != 0) {
                    LiveData ssnUserInput = null;
                    if (ssnInputGroup != null) {
                        ssnUserInput = ssnInputGroup.getUserInput();
                    }
                    updateLiveDataRegistration(36, ssnUserInput);
                    if (ssnUserInput != null) {
                        ssnUserInputValue = (String) ssnUserInput.getValue();
                    }
                }
            }
            // The middle-name mask is bits 8, 24 and 38 with bits 39 and 40: 0x100 + 0x1000000 +
            // 0x4000000000 + 0x18000000000 = 0x1c001000100.
            if ((dirtyFlags & 0x1c001000100L) != 0) {
                UserInputOptionField middleNameInput = null;
                if (viewModel != null) {
                    middleNameInput = viewModel.getMiddleNameInput();
                }
                if ((dirtyFlags & 0x18000000100L) != 0) {
                    LiveData<Integer> middleNameStateDrawable = null;
                    if (middleNameInput != null) {
                        middleNameStateDrawable = middleNameInput.getStateDrawable();
                    }
                    updateLiveDataRegistration(8, middleNameStateDrawable);
                    if (middleNameStateDrawable != null) {
                        middleNameStateDrawableValue = middleNameStateDrawable.getValue();
                    }
                }
                // The LiveData itself goes into the outer variable declared above because the
                // apply stage also passes it to onFocusLost; address2, first name, last name,
                // address and city keep theirs the same way.
                if ((dirtyFlags & 0x18001000000L) != 0) {
                    if (middleNameInput != null) {
                        middleNameUserInput = middleNameInput.getUserInput();
                    }
                    updateLiveDataRegistration(24, middleNameUserInput);
                    if (middleNameUserInput != null) {
                        middleNameUserInputValue = middleNameUserInput.getValue();
                    }
                }
                if ((dirtyFlags & 0x1c000000000L) != 0) {
                    LiveData<String> middleNameValidError = null;
                    if (middleNameInput != null) {
                        middleNameValidError = middleNameInput.getInputValidError();
                    }
                    updateLiveDataRegistration(38, middleNameValidError);
                    if (middleNameValidError != null) {
                        middleNameValidErrorValue = middleNameValidError.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0x18000000001L) != 0) {
                LiveData<String> buttonText = null;
                if (viewModel != null) {
                    buttonText = viewModel.getButtonText();
                }
                // Id 0 is fixed for the button text, matching case 0 in onFieldChange; every
                // registration in this method uses the same pairing of id and LiveData.
                updateLiveDataRegistration(0, buttonText);
                if (buttonText != null) {
                    buttonTextValue = buttonText.getValue();
                }
            }
            if ((dirtyFlags & 0x18000000200L) != 0) {
                if (viewModel != null) {
                    loading = viewModel.getLoading();
                }
                updateLiveDataRegistration(9, loading);
                if (loading != null) {
                    loadingValue = (Boolean) loading.getValue();
                }
                // safeUnbox turns a null Boolean into false. For example, if getLoading holds null
                // or false, loadingUnboxed is false and the progress bar becomes GONE.
                boolean loadingUnboxed = ViewDataBinding.safeUnbox(loadingValue);
                // Sets bit 50 (0x4000000000000L) for true or bit 49 (0x2000000000000L) for false,
                // and only in the local copy; mDirtyFlags never receives bits above 40.
                if ((dirtyFlags & 0x18000000200L) != 0) {
                    if (loadingUnboxed) {
                        dirtyFlags |= 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000L;
                    }
                }
                loadingVisibility = loadingUnboxed ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x18002004000L) != 0) {
                UserInputOptionField address2Input = null;
                if (viewModel != null) {
                    address2Input = viewModel.getAddress2Input();
                }
                if ((dirtyFlags & 0x18000004000L) != 0) {
                    LiveData<Integer> address2StateDrawable = null;
                    if (address2Input != null) {
                        address2StateDrawable = address2Input.getStateDrawable();
                    }
                    updateLiveDataRegistration(14, address2StateDrawable);
                    if (address2StateDrawable != null) {
                        address2StateDrawableValue = address2StateDrawable.getValue();
                    }
                }
                if ((dirtyFlags & 0x18002000000L) != 0) {
                    if (address2Input != null) {
                        address2UserInput = address2Input.getUserInput();
                    }
                    updateLiveDataRegistration(25, address2UserInput);
                    if (address2UserInput != null) {
                        address2UserInputValue = address2UserInput.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0x18000001000L) != 0) {
                LiveData<Boolean> launchEditMode = null;
                if (viewModel != null) {
                    launchEditMode = viewModel.getLaunchEditMode();
                }
                updateLiveDataRegistration(12, launchEditMode);
                boolean launchEditModeUnboxed = ViewDataBinding.safeUnbox(launchEditMode != null ? launchEditMode.getValue() : null);
                if ((dirtyFlags & 0x18000001000L) != 0) {
                    // Bit 42 for true or bit 41 for false goes into the local copy only.
                    dirtyFlags |= launchEditModeUnboxed ? 0x40000000000L : 0x20000000000L;
                }
                // The close button shows only in edit mode; a null or false value hides it.
                closeButtonVisibility = launchEditModeUnboxed ? View.VISIBLE : View.GONE;
            }
            // The phone group mask is bits 1, 20 and 27 with bits 39 and 40: 0x2 + 0x100000 +
            // 0x8000000 + 0x18000000000 = 0x18008100002.
            if ((dirtyFlags & 0x18008100002L) != 0) {
                PhoneInputField phoneInput = null;
                if (viewModel != null) {
                    phoneInput = viewModel.getPhoneInput();
                }
                if ((dirtyFlags & 0x18000000002L) != 0) {
                    LiveData phNoValidError = null;
                    if (phoneInput != null) {
                        phNoValidError = phoneInput.getPhNoValidError();
                    }
                    updateLiveDataRegistration(1, phNoValidError);
                    if (phNoValidError != null) {
                        phNoValidErrorValue = (String) phNoValidError.getValue();
                    }
                }
                if ((dirtyFlags & 0x18000100000L) != 0) {
                    LiveData phoneUserInput = null;
                    if (phoneInput != null) {
                        phoneUserInput = phoneInput.getUserInput();
                    }
                    updateLiveDataRegistration(20, phoneUserInput);
                    if (phoneUserInput != null) {
                        phoneUserInputValue = (String) phoneUserInput.getValue();
                    }
                }
                if ((dirtyFlags & 0x18008000000L) != 0) {
                    LiveData<Integer> phoneValidDrawable = null;
                    if (phoneInput != null) {
                        phoneValidDrawable = phoneInput.getPhoneValidDrawable();
                    }
                    updateLiveDataRegistration(27, phoneValidDrawable);
                    if (phoneValidDrawable != null) {
                        phoneValidDrawableValue = phoneValidDrawable.getValue();
                    }
                }
            }
            // The zip group mask is bits 2, 6 and 17 with bits 39 and 40: 0x4 + 0x40 + 0x20000 +
            // 0x18000000000 = 0x18000020044.
            if ((dirtyFlags & 0x18000020044L) != 0) {
                ZipInputField zipInput = null;
                if (viewModel != null) {
                    zipInput = viewModel.getZipInput();
                }
                if ((dirtyFlags & 0x18000000004L) != 0) {
                    LiveData zipValidError = null;
                    if (zipInput != null) {
                        zipValidError = zipInput.getZipValidError();
                    }
                    updateLiveDataRegistration(2, zipValidError);
                    if (zipValidError != null) {
                        zipValidErrorValue = (String) zipValidError.getValue();
                    }
                }
                if ((dirtyFlags & 0x18000000040L) != 0) {
                    LiveData zipUserInput = null;
                    if (zipInput != null) {
                        zipUserInput = zipInput.getUserInput();
                    }
                    updateLiveDataRegistration(6, zipUserInput);
                    if (zipUserInput != null) {
                        zipUserInputValue = (String) zipUserInput.getValue();
                    }
                }
                if ((dirtyFlags & 0x18000020000L) != 0) {
                    LiveData<Integer> zipValidDrawable = null;
                    if (zipInput != null) {
                        zipValidDrawable = zipInput.getZipValidDrawable();
                    }
                    updateLiveDataRegistration(17, zipValidDrawable);
                    if (zipValidDrawable != null) {
                        zipValidDrawableValue = zipValidDrawable.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0x18000008000L) != 0) {
                LiveData<Boolean> showErrorSummary = null;
                if (viewModel != null) {
                    showErrorSummary = viewModel.getShowErrorSummary();
                }
                updateLiveDataRegistration(15, showErrorSummary);
                // A null LiveData or a null value counts as false, which hides the summary.
                boolean showErrorSummaryUnboxed = ViewDataBinding.safeUnbox(showErrorSummary != null ? showErrorSummary.getValue() : null);
                if ((dirtyFlags & 0x18000008000L) != 0) {
                    // Bit 44 for true or bit 43 for false goes into the local copy only.
                    dirtyFlags |= showErrorSummaryUnboxed ? 0x100000000000L : 0x80000000000L;
                }
                errorSummaryVisibility = showErrorSummaryUnboxed ? View.VISIBLE : View.GONE;
            }
            // The first-name group mask is bits 16, 33 and 34 with bits 39 and 40: 0x10000 +
            // 0x200000000 + 0x400000000 + 0x18000000000 = 0x18600010000.
            if ((dirtyFlags & 0x18600010000L) != 0) {
                UserInputField<String> firstNameInput = null;
                if (viewModel != null) {
                    firstNameInput = viewModel.getFirstNameInput();
                }
                if ((dirtyFlags & 0x18000010000L) != 0) {
                    if (firstNameInput != null) {
                        firstNameUserInput = firstNameInput.getUserInput();
                    }
                    updateLiveDataRegistration(16, firstNameUserInput);
                    if (firstNameUserInput != null) {
                        firstNameUserInputValue = (String) firstNameUserInput.getValue();
                    }
                }
                if ((dirtyFlags & 0x18200000000L) != 0) {
                    LiveData<String> firstNameValidError = null;
                    if (firstNameInput != null) {
                        firstNameValidError = firstNameInput.getInputValidError();
                    }
                    updateLiveDataRegistration(33, firstNameValidError);
                    if (firstNameValidError != null) {
                        firstNameValidErrorValue = firstNameValidError.getValue();
                    }
                }
                if ((dirtyFlags & 0x18400000000L) != 0) {
                    LiveData<Integer> firstNameStateDrawable = null;
                    if (firstNameInput != null) {
                        firstNameStateDrawable = firstNameInput.getStateDrawable();
                    }
                    updateLiveDataRegistration(34, firstNameStateDrawable);
                    if (firstNameStateDrawable != null) {
                        firstNameStateDrawableValue = firstNameStateDrawable.getValue();
                    }
                }
            }
            // The last-name group mask is bits 10, 19 and 31 with bits 39 and 40, giving
            // 0x18080080400.
            if ((dirtyFlags & 0x18080080400L) != 0) {
                UserInputField<String> lastNameInput = null;
                if (viewModel != null) {
                    lastNameInput = viewModel.getLastNameInput();
                }
                if ((dirtyFlags & 0x18000000400L) != 0) {
                    LiveData<String> lastNameValidError = null;
                    if (lastNameInput != null) {
                        lastNameValidError = lastNameInput.getInputValidError();
                    }
                    updateLiveDataRegistration(10, lastNameValidError);
                    if (lastNameValidError != null) {
                        lastNameValidErrorValue = lastNameValidError.getValue();
                    }
                }
                if ((dirtyFlags & 0x18000080000L) != 0) {
                    LiveData<Integer> lastNameStateDrawable = null;
                    if (lastNameInput != null) {
                        lastNameStateDrawable = lastNameInput.getStateDrawable();
                    }
                    updateLiveDataRegistration(19, lastNameStateDrawable);
                    if (lastNameStateDrawable != null) {
                        lastNameStateDrawableValue = lastNameStateDrawable.getValue();
                    }
                }
                if ((dirtyFlags & 0x18080000000L) != 0) {
                    if (lastNameInput != null) {
                        lastNameUserInput = lastNameInput.getUserInput();
                    }
                    updateLiveDataRegistration(31, lastNameUserInput);
                    if (lastNameUserInput != null) {
                        lastNameUserInputValue = (String) lastNameUserInput.getValue();
                    }
                }
            }
            // The address group mask is bits 18, 21 and 37 with bits 39 and 40: 0x40000 + 0x200000
            // + 0x2000000000 + 0x18000000000 = 0x1a000240000.
            if ((dirtyFlags & 0x1a000240000L) != 0) {
                UserInputField<String> addressInput = null;
                if (viewModel != null) {
                    addressInput = viewModel.getAddressInput();
                }
                if ((dirtyFlags & 0x18000040000L) != 0) {
                    if (addressInput != null) {
                        addressUserInput = addressInput.getUserInput();
                    }
                    updateLiveDataRegistration(18, addressUserInput);
                    if (addressUserInput != null) {
                        addressUserInputValue = (String) addressUserInput.getValue();
                    }
                }
                if ((dirtyFlags & 0x18000200000L) != 0) {
                    LiveData<String> addressValidError = null;
                    if (addressInput != null) {
                        addressValidError = addressInput.getInputValidError();
                    }
                    updateLiveDataRegistration(21, addressValidError);
                    if (addressValidError != null) {
                        addressValidErrorValue = addressValidError.getValue();
                    }
                }
                if ((dirtyFlags & 0x1a000000000L) != 0) {
                    LiveData<Integer> addressStateDrawable = null;
                    if (addressInput != null) {
                        addressStateDrawable = addressInput.getStateDrawable();
                    }
                    updateLiveDataRegistration(37, addressStateDrawable);
                    if (addressStateDrawable != null) {
                        addressStateDrawableValue = addressStateDrawable.getValue();
                    }
                }
            }
            // The date-of-birth group mask is bits 22, 26 and 35 with bits 39 and 40, giving
            // 0x18804400000.
            if ((dirtyFlags & 0x18804400000L) != 0) {
                DOBInputField dobInput = null;
                if (viewModel != null) {
                    dobInput = viewModel.getDobInput();
                }
                if ((dirtyFlags & 0x18000400000L) != 0) {
                    LiveData dobStateDrawable = null;
                    if (dobInput != null) {
                        dobStateDrawable = dobInput.getStateDrawable();
                    }
                    updateLiveDataRegistration(22, dobStateDrawable);
                    if (dobStateDrawable != null) {
                        // getStateDrawable returns a raw LiveData here, so the value is cast to
                        // Integer before the null test below.
                        dobStateDrawableValue = (Integer) dobStateDrawable.getValue();
                    }
                    dobStateDrawableNull = dobStateDrawableValue == null;
                    if ((dirtyFlags & 0x18000400000L) != 0) {
                        // Bit 48 marks null and bit 47 non-null, both in the local copy only; the
                        // apply stage uses dobStateDrawableNull rather than these bits.
                        dirtyFlags |= dobStateDrawableNull ? 0x1000000000000L : 0x800000000000L;
                    }
                }
                if ((dirtyFlags & 0x18004000000L) != 0) {
                    LiveData<String> dobDisplayText = null;
                    if (dobInput != null) {
                        dobDisplayText = dobInput.getDisplayText();
                    }
                    updateLiveDataRegistration(26, dobDisplayText);
                    if (dobDisplayText != null) {
                        dobDisplayTextValue = dobDisplayText.getValue();
                    }
                }
                if ((dirtyFlags & 0x18800000000L) != 0) {
                    LiveData<String> dobValidError = null;
                    if (dobInput != null) {
                        dobValidError = dobInput.getInputValidError();
                    }
                    updateLiveDataRegistration(35, dobValidError);
                    if (dobValidError != null) {
                        dobValidErrorValue = dobValidError.getValue();
                    }
                }
            }
            // The state group mask is bits 4, 11 and 28 with bits 39 and 40: 0x10 + 0x800 +
            // 0x10000000 + 0x18000000000 = 0x18010000810.
            if ((dirtyFlags & 0x18010000810L) != 0) {
                DropDownInputField<String> stateInput = null;
                if (viewModel != null) {
                    stateInput = viewModel.getStateInput();
                }
                if ((dirtyFlags & 0x18000000010L) != 0) {
                    LiveData stateStateDrawable = null;
                    if (stateInput != null) {
                        stateStateDrawable = stateInput.getStateDrawable();
                    }
                    updateLiveDataRegistration(4, stateStateDrawable);
                    if (stateStateDrawable != null) {
                        stateStateDrawableValue = (Integer) stateStateDrawable.getValue();
                    }
                    stateStateDrawableNull = stateStateDrawableValue == null;
                    if ((dirtyFlags & 0x18000000010L) != 0) {
                        // Bit 52 marks a null state drawable and bit 51 a non-null one, in the
                        // local copy only.
                        dirtyFlags |= stateStateDrawableNull ? 0x10000000000000L : 0x8000000000000L;
                    }
                }
                if ((dirtyFlags & 0x18000000800L) != 0) {
                    LiveData stateUserInput = null;
                    if (stateInput != null) {
                        stateUserInput = stateInput.getUserInput();
                    }
                    updateLiveDataRegistration(11, stateUserInput);
                    if (stateUserInput != null) {
                        stateUserInputValue = (String) stateUserInput.getValue();
                    }
                }
                if ((dirtyFlags & 0x18010000000L) != 0) {
                    LiveData<String> stateValidError = null;
                    if (stateInput != null) {
                        stateValidError = stateInput.getInputValidError();
                    }
                    updateLiveDataRegistration(28, stateValidError);
                    if (stateValidError != null) {
                        stateValidErrorValue = stateValidError.getValue();
                    }
                }
            }
            // The city group mask is bits 3, 23 and 29 with bits 39 and 40: 0x8 + 0x800000 +
            // 0x20000000 + 0x18000000000 = 0x18020800008.
            if ((dirtyFlags & 0x18020800008L) != 0) {
                UserInputField<String> cityInput = null;
                if (viewModel != null) {
                    cityInput = viewModel.getCityInput();
                }
                if ((dirtyFlags & 0x18000000008L) != 0) {
                    LiveData<Integer> cityStateDrawable = null;
                    if (cityInput != null) {
                        cityStateDrawable = cityInput.getStateDrawable();
                    }
                    updateLiveDataRegistration(3, cityStateDrawable);
                    if (cityStateDrawable != null) {
                        cityStateDrawableValue = cityStateDrawable.getValue();
                    }
                }
                if ((dirtyFlags & 0x18000800000L) != 0) {
                    LiveData<String> cityValidError = null;
                    if (cityInput != null) {
                        cityValidError = cityInput.getInputValidError();
                    }
                    updateLiveDataRegistration(23, cityValidError);
                    if (cityValidError != null) {
                        cityValidErrorValue = cityValidError.getValue();
                    }
                }
                if ((dirtyFlags & 0x18020000000L) != 0) {
                    if (cityInput != null) {
                        cityUserInput = cityInput.getUserInput();
                    }
                    updateLiveDataRegistration(29, cityUserInput);
                    if (cityUserInput != null) {
                        cityUserInputValue = (String) cityUserInput.getValue();
                    }
                }
            }
            // The validated group mask joins bit 32 with loading's bit 9, so a loading change
            // alone also brings the button-enable logic below back into this pass.
            if ((dirtyFlags & 0x18100000200L) != 0) {
                LiveData validated = null;
                if (viewModel != null) {
                    validated = viewModel.getValidated();
                }
                updateLiveDataRegistration(32, validated);
                // A null LiveData or a null value gives false, which later forces the continue
                // button off.
                validatedValue = ViewDataBinding.safeUnbox(validated != null ? (Boolean) validated.getValue() : null);
                if ((dirtyFlags & 0x18100000200L) != 0) {
                    // Bit 54 (0x40000000000000L) for true is the bit the button block below tests;
                    // bit 53 marks false. Both exist only in the local copy.
                    dirtyFlags |= validatedValue ? 0x40000000000000L : 0x20000000000000L;
                }
            }
            // The gender group mask is bits 5 and 30 with bits 39 and 40: 0x20 + 0x40000000 +
            // 0x18000000000 = 0x18040000020.
            if ((dirtyFlags & 0x18040000020L) != 0) {
                DropDownInputField<Gender> genderInput = null;
                if (viewModel != null) {
                    genderInput = viewModel.getGenderInput();
                }
                if ((dirtyFlags & 0x18000000020L) != 0) {
                    LiveData genderStateDrawable = null;
                    if (genderInput != null) {
                        genderStateDrawable = genderInput.getStateDrawable();
                    }
                    updateLiveDataRegistration(5, genderStateDrawable);
                    if (genderStateDrawable != null) {
                        genderStateDrawableValue = (Integer) genderStateDrawable.getValue();
                    }
                    genderStateDrawableNull = genderStateDrawableValue == null;
                    if ((dirtyFlags & 0x18000000020L) != 0) {
                        // Bit 46 marks a null gender drawable and bit 45 a non-null one, in the
                        // local copy only.
                        dirtyFlags |= genderStateDrawableNull ? 0x400000000000L : 0x200000000000L;
                    }
                }
                if ((dirtyFlags & 0x18040000000L) != 0) {
                    LiveData<String> genderDisplayText = null;
                    if (genderInput != null) {
                        genderDisplayText = genderInput.getDisplayText();
                    }
                    updateLiveDataRegistration(30, genderDisplayText);
                    if (genderDisplayText != null) {
                        genderDisplayTextValue = genderDisplayText.getValue();
                    }
                }
            }
        }
        // the continue button is only enabled when validated and not loading
        boolean buttonEnable = false;
        // Entered only when the validated group ran and found true. For example, with validated
        // true and loading true the button ends disabled; with loading false it ends enabled.
        if ((dirtyFlags & 0x40000000000000L) != 0) {
            // The view model is non-null on this path, because a true validated value could only
            // come from its LiveData, so the fallback to the local loading is not reached here.
            LiveData loadingLiveData = viewModel != null ? viewModel.getLoading() : loading;
            // Registers id 9 again with the loading LiveData so that later loading changes keep
            // reaching this binding on this path.
            updateLiveDataRegistration(9, loadingLiveData);
            // If the LiveData is null, the value read in the loading group is used instead, and
            // safeUnbox still turns null into false.
            boolean loadingUnboxed = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : loadingValue);
            if ((dirtyFlags & 0x18000000200L) != 0) {
                if (loadingUnboxed) {
                    dirtyFlags |= 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
            buttonEnable = !loadingUnboxed;
        }
        // Unboxing happens only when the value is non-null. For example, a gender drawable holding
        // null gives 0, and one holding a resource value v gives v; if the group was not dirty, 0
        // is computed but never applied.
        long genderDrawableDirty = dirtyFlags & 0x18000000020L;
        int genderDrawable;
        if (genderDrawableDirty != 0 && !genderStateDrawableNull) {
            genderDrawable = genderStateDrawableValue;
        } else {
            genderDrawable = 0;
        }
        long dobDrawableDirty = dirtyFlags & 0x18000400000L;
        // The same rule as gender for the date-of-birth drawable: null gives 0, so intValue is
        // never called on null.
        int dobDrawable = dobDrawableDirty != 0 && !dobStateDrawableNull ? dobStateDrawableValue.intValue() : 0;
        long stateDrawableDirty = dirtyFlags & 0x18000000010L;
        // The same rule for the state drawable.
        int stateDrawable = stateDrawableDirty != 0 ? (stateStateDrawableNull ? 0 : stateStateDrawableValue.intValue()) : 0;
        long validatedDirty = dirtyFlags & 0x18100000200L;
        // Final gate: the button stays enabled only when validated was re-evaluated in this pass
        // and was true. When validatedDirty is 0 the result is not applied anyway, because
        // setButtonEnable below runs only under that mask.
        if (validatedDirty == 0 || !validatedValue) {
            buttonEnable = false;
        }
        // batch finished
        if ((dirtyFlags & 0x18000010000L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the box already shows the same
            // contents, which ends the round trip started by the first-name text watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.FirstNameInputText, firstNameUserInputValue);
            // The same LiveData the watcher writes into is handed to BindingAdapter.onFocusLost
            // together with the box.
            BindingAdapter.onFocusLost(this.FirstNameInputText, firstNameUserInput);
        }
        if ((dirtyFlags & 0x18400000000L) != 0) {
            // The Integer is passed as it is, null included, unlike the gender, date-of-birth and
            // state drawables, which are unboxed to int with 0 for null.
            BindingAdapter.setEndDrawable(this.FirstNameInputText, firstNameStateDrawableValue);
        }
        // Guarded by bit 40 alone, so watchers and click listeners are attached only after
        // invalidateAll and not on setViewModel. That is enough because every listener resolves
        // mViewModel when it fires. Only the after-change inverse listener is given; the before,
        // on and after text callbacks are null.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.FirstNameInputText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, FirstNameInputTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.address2InputText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, address2InputTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressInputText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressInputTextandroidTextAttrChanged);
            // btnContinue gets the callback with source id 2, which reaches continueButtonClick.
            this.btnContinue.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityInputText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityInputTextandroidTextAttrChanged);
            // closeButton gets the callback with source id 1, which reaches closeWithoutSaving.
            this.closeButton.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameInputText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameInputTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileInputText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileInputTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.primaryMNameInputText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, primaryMNameInputTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ssnInputText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ssnInputTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.stateInputText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, stateInputTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipInputText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, zipInputTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x18002000000L) != 0) {
            // Same text-then-focus pairing as the first-name box, for the second address line.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address2InputText, address2UserInputValue);
            BindingAdapter.onFocusLost(this.address2InputText, address2UserInput);
        }
        if ((dirtyFlags & 0x18000004000L) != 0) {
            BindingAdapter.setEndDrawable(this.address2InputText, address2StateDrawableValue);
        }
        if ((dirtyFlags & 0x18000200000L) != 0) {
            // Errors go to the TextInputLayout that wraps the address box, not to the box itself.
            BindingAdapter.setValidationError(this.addressInputLayout, addressValidErrorValue);
        }
        if ((dirtyFlags & 0x18000040000L) != 0) {
            // Same text-then-focus pairing for the main address box.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressInputText, addressUserInputValue);
            BindingAdapter.onFocusLost(this.addressInputText, addressUserInput);
        }
        if ((dirtyFlags & 0x1a000000000L) != 0) {
            BindingAdapter.setEndDrawable(this.addressInputText, addressStateDrawableValue);
        }
        if ((dirtyFlags & 0x18000000001L) != 0) {
            // The button label comes from getButtonText; a null value clears it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnContinue, buttonTextValue);
        }
        if (validatedDirty != 0) {
            // Runs whenever validated, loading, the view model or a full invalidation is in the
            // pass, so the enabled state tracks both validated and loading.
            BindingAdapter.setButtonEnable(this.btnContinue, buttonEnable);
        }
        if ((dirtyFlags & 0x18000800000L) != 0) {
            BindingAdapter.setValidationError(this.cityInputLayout, cityValidErrorValue);
        }
        if ((dirtyFlags & 0x18020000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityInputText, cityUserInputValue);
            BindingAdapter.onFocusLost(this.cityInputText, cityUserInput);
        }
        if ((dirtyFlags & 0x18000000008L) != 0) {
            BindingAdapter.setEndDrawable(this.cityInputText, cityStateDrawableValue);
        }
        if ((dirtyFlags & 0x18000001000L) != 0) {
            // VISIBLE only when launch edit mode was true, otherwise GONE.
            this.closeButton.setVisibility(closeButtonVisibility);
        }
        if ((dirtyFlags & 0x18800000000L) != 0) {
            BindingAdapter.setValidationError(this.dobInputLayout, dobValidErrorValue);
        }
        if ((dirtyFlags & 0x18004000000L) != 0) {
            // One-way text for the date-of-birth box, taken from the field's display text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dobInputText, dobDisplayTextValue);
        }
        if (dobDrawableDirty != 0) {
            // dobDrawable is 0 when the date-of-birth drawable LiveData held null.
            BindingAdapter.setEndDrawable(this.dobInputText, dobDrawable);
        }
        if ((dirtyFlags & 0x18040000000L) != 0) {
            // One-way text for the gender box, taken from its display text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderInputText, genderDisplayTextValue);
        }
        if (genderDrawableDirty != 0) {
            // genderDrawable is 0 when the gender drawable LiveData held null.
            BindingAdapter.setEndDrawable(this.genderInputText, genderDrawable);
        }
        if ((dirtyFlags & 0x18000008000L) != 0) {
            // The error summary shows only while show error summary is true.
            this.intakeErrorSummary.setVisibility(errorSummaryVisibility);
        }
        if ((dirtyFlags & 0x18080000000L) != 0) {
            // Same text-then-focus pairing for the last-name box.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameInputText, lastNameUserInputValue);
            BindingAdapter.onFocusLost(this.lastNameInputText, lastNameUserInput);
        }
        if ((dirtyFlags & 0x18000080000L) != 0) {
            BindingAdapter.setEndDrawable(this.lastNameInputText, lastNameStateDrawableValue);
        }
        if ((dirtyFlags & 0x18000000002L) != 0) {
            // The phone number error goes to mboundView13, the layout around the mobile box.
            BindingAdapter.setValidationError(this.mboundView13, phNoValidErrorValue);
        }
        if ((dirtyFlags & 0x18200000000L) != 0) {
            // The first-name error goes to mboundView2.
            BindingAdapter.setValidationError(this.mboundView2, firstNameValidErrorValue);
        }
        if ((dirtyFlags & 0x18000000200L) != 0) {
            // mboundView25 is the progress bar and is visible only while loading is true.
            this.mboundView25.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x1c000000000L) != 0) {
            // The middle-name error goes to mboundView4.
            BindingAdapter.setValidationError(this.mboundView4, middleNameValidErrorValue);
        }
        if ((dirtyFlags & 0x18000000400L) != 0) {
            // The last-name error goes to mboundView6.
            BindingAdapter.setValidationError(this.mboundView6, lastNameValidErrorValue);
        }
        if ((dirtyFlags & 0x18000100000L) != 0) {
            // The mobile box gets only its text here; the phone, SSN, state and zip boxes make no
            // onFocusLost call in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileInputText, phoneUserInputValue);
        }
        if ((dirtyFlags & 0x18008000000L) != 0) {
            // The phone box's end drawable comes from the PhoneInputField's own valid-drawable
            // LiveData.
            BindingAdapter.setEndDrawable(this.mobileInputText, phoneValidDrawableValue);
        }
        if ((dirtyFlags & 0x18001000000L) != 0) {
            // Same text-then-focus pairing for the middle-name box.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryMNameInputText, middleNameUserInputValue);
            BindingAdapter.onFocusLost(this.primaryMNameInputText, middleNameUserInput);
        }
        if ((dirtyFlags & 0x18000000100L) != 0) {
            BindingAdapter.setEndDrawable(this.primaryMNameInputText, middleNameStateDrawableValue);
        }
        if ((dirtyFlags & 0x18000002000L) != 0) {
            // The SSN error goes to the layout around the SSN box.
            BindingAdapter.setValidationError(this.ssnInputLayout, ssnValidErrorValue);
        }
        if ((dirtyFlags & 0x19000000000L) != 0) {
            // Mask 0x19000000000L is bit 36 with bits 39 and 40, so the SSN text is refreshed on
            // its own input changes and on any full or view-model refresh.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ssnInputText, ssnUserInputValue);
        }
        if ((dirtyFlags & 0x18000000080L) != 0) {
            BindingAdapter.setEndDrawable(this.ssnInputText, ssnDrawableValue);
        }
        if ((dirtyFlags & 0x18010000000L) != 0) {
            BindingAdapter.setValidationError(this.stateInputLayout, stateValidErrorValue);
        }
        if ((dirtyFlags & 0x18000000800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateInputText, stateUserInputValue);
        }
        if (stateDrawableDirty != 0) {
            // stateDrawable is 0 when the state drawable LiveData held null.
            BindingAdapter.setEndDrawable(this.stateInputText, stateDrawable);
        }
        if ((dirtyFlags & 0x18000000004L) != 0) {
            // The zip error goes to zipInputLayout.
            BindingAdapter.setValidationError(this.zipInputLayout, zipValidErrorValue);
        }
        if ((dirtyFlags & 0x18000000040L) != 0) {
            // The zip box's text comes from the ZipInputField's user input, the same LiveData its
            // watcher writes into.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipInputText, zipUserInputValue);
        }
        if ((dirtyFlags & 0x18000020000L) != 0) {
            // The zip box's end drawable comes from the ZipInputField's valid-drawable LiveData,
            // which is separate from the zip error.
            BindingAdapter.setEndDrawable(this.zipInputText, zipValidDrawableValue);
        }
    }

}
