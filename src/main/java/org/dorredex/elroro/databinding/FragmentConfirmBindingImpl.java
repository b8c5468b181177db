/*
 * Binds a ConfirmationViewModel to the confirmation screen. Each LiveData the model exposes is
 * observed, and a change sets one bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits, re-reads only the LiveData whose bits are set, and writes the
 * values into the views' text, visibility, clickability and checked state. The consent checkbox
 * also works the other way: an inverse listener writes its checked state back into consentChecked.
 * The confirm button is enabled only when consent is true and loading is not.
 */
package org.dorredex.elroro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import org.dorredex.elroro.BR;
import org.dorredex.elroro.helper.BindingAdapter;
import org.dorredex.elroro.viewmodel.ConfirmationViewModel;

/**
 * The superclass receives the views it exposes, and the six mboundView fields keep the remaining
 * bound views; sViewsWithIds covers views that have an id but no binding expression.
 */
public class FragmentConfirmBindingImpl extends FragmentConfirmBinding  {

    /**
     * There are no included layouts, so mapBindings has nothing to expand from other layout files.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 17–27 of the bindings array; the lower slots hold the bound views,
     * whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each slot number here must match the bindings[] index read in the private constructor:
        // for example, slot 17 is cast to a TextView and slot 21 to a ChipGroup, so changing one
        // side alone causes a wrong cast.
        sViewsWithIds.put(org.dorredex.elroro.R.id.information_title, 17);
        sViewsWithIds.put(org.dorredex.elroro.R.id.phone_type, 18);
        sViewsWithIds.put(org.dorredex.elroro.R.id.reason_title1, 19);
        sViewsWithIds.put(org.dorredex.elroro.R.id.patient_reason_card, 20);
        sViewsWithIds.put(org.dorredex.elroro.R.id.reason_chip_group, 21);
        sViewsWithIds.put(org.dorredex.elroro.R.id.imageView1, 22);
        sViewsWithIds.put(org.dorredex.elroro.R.id.reason_title, 23);
        sViewsWithIds.put(org.dorredex.elroro.R.id.patient_payment_method_card, 24);
        sViewsWithIds.put(org.dorredex.elroro.R.id.imageView2, 25);
        sViewsWithIds.put(org.dorredex.elroro.R.id.linearLayout1, 26);
        sViewsWithIds.put(org.dorredex.elroro.R.id.terms, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Progress indicator from slot 16; its visibility follows loading (VISIBLE only when loading
     * is true).
     */
    @NonNull
    private final com.google.android.material.progressindicator.CircularProgressIndicator mboundView16;
    /**
     * TextView from slot 3 that shows patientDOBandGender.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * TextView from slot 4 that shows patientStreetAddress.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * TextView from slot 5 that shows patientCityStateZip.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * TextView from slot 6 that shows patientPhone and is visible only while canEditDemographics
     * is true.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // Inverse Binding Event Handlers
    private InverseBindingListener consentCheckandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the checkbox's checked state changes and copies that state into
        // viewModel.consentChecked. The model is read from mConfirmModel at call time, so the
        // listener follows later setConfirmModel calls without being re-installed.
        @Override
        public void onChange() {
            // Inverse of viewModel.consentChecked
            boolean viewModelConsentCheckedInChecked = consentCheck.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ConfirmationViewModel viewModel = mConfirmModel;
            // viewModel.consentChecked
            androidx.lifecycle.MutableLiveData<Boolean> viewModelConsentChecked = null;

            // With no model bound, the toggle is not stored anywhere, and any later rebind that
            // covers the checkbox sets it back to unchecked, because a missing model unboxes to
            // false.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // The LiveData is fetched from the current model on each change, so a model
                // swapped in after the listener was installed still receives the value.
                viewModelConsentChecked = viewModel.getConsentChecked();

                if (viewModelConsentChecked != null) {
                    // setValue must run on the main thread, which is where a view listener fires.
                    // It notifies this binding's own observer for local field 7, which sets bit
                    // 0x80. The resulting rebind re-applies the checked state and recomputes the
                    // confirm button's enabled state.
                    viewModelConsentChecked.setValue(((boolean) (viewModelConsentCheckedInChecked)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills an array of 28 slots (0–27), placing each view by
     * its binding tag or by its id in sViewsWithIds.
     */
    public FragmentConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * The 11 passed up is the number of observed local fields. It matches ids 0–10, which are
     * handled in onFieldChange and registered in executeBindings, so adding an observed LiveData
     * means raising it.
     */
    private FragmentConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.chip.ChipGroup) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags mapBindings used to find each bound view, so the views' tags are free
        // for other use.
        this.buttonConfirm.setTag(null);
        this.consentCheck.setTag(null);
        this.imageView.setTag(null);
        // The root ConstraintLayout (slot 0) and the other mboundView views are kept in this
        // class's own fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView16 = (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.patientInfoCard.setTag(null);
        this.patientName.setTag(null);
        this.paymentMethod.setTag(null);
        this.phoneCard.setTag(null);
        this.phoneReason.setTag(null);
        this.phoneTitle.setTag(null);
        this.reasonText.setTag(null);
        this.visitReason.setTag(null);
        // Attaches this binding to the root view, so the binding can later be found from that
        // view.
        setRootTag(root);
        // Schedules the first executeBindings with bit 0x1000 set. Until setConfirmModel supplies
        // a model, every text is null and every Boolean reads as false: phoneCard and phoneTitle
        // are VISIBLE, imageView and mboundView6 are GONE, and the button is disabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The pending bits are replaced rather than ORed. This is enough because 0x1000 is
                // in every mask tested in executeBindings, so all values are recomputed anyway,
                // and only this bit installs the checkbox listener.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is needed because bits are set from LiveData callbacks and setters while
        // executeBindings reads and clears them.
        synchronized(this) {
            // Returns true for any bit still set, meaning a change has arrived that has not yet
            // reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.confirmModel is accepted; any other id leaves the binding unchanged and returns
        // false. A null variable for this id is passed on as-is and unbinds the model.
        boolean variableSet = true;
        if (BR.confirmModel == variableId) {
            setConfirmModel((org.dorredex.elroro.viewmodel.ConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfirmModel(@Nullable org.dorredex.elroro.viewmodel.ConfirmationViewModel ConfirmModel) {
        this.mConfirmModel = ConfirmModel;
        synchronized(this) {
            // Bit 0x800 is part of every mask. A new model, including null, therefore makes every
            // LiveData be re-read and re-registered against that model.
            mDirtyFlags |= 0x800L;
        }
        // Notifies observers of this binding's confirmModel property; the rebind is only scheduled
        // here, and the views change when executeBindings runs.
        notifyPropertyChanged(BR.confirmModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the one given to updateLiveDataRegistration. Ids 0–10 map to bits
        // 0x1 through 0x400, as listed in the flag mapping, and each handler returns true when a
        // rebind is needed. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeConfirmModelCanEditDemographics((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeConfirmModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeConfirmModelPatientDOBandGender((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeConfirmModelPatientPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeConfirmModelUserInputReasonString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeConfirmModelPaymentType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeConfirmModelPatientCityStateZip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeConfirmModelConsentChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeConfirmModelPaymentInfo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeConfirmModelPatientStreetAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeConfirmModelPatientName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfirmModelCanEditDemographics(androidx.lifecycle.MutableLiveData<Boolean> ConfirmModelCanEditDemographics, int fieldId) {
        // Each handler marks its bit only when fieldId is BR._all, the id for a whole-value
        // change; any other fieldId returns false and requests nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds both the progress indicator and, through mask 0x1882, the confirm button's
     * enabled state.
     */
    private boolean onChangeConfirmModelLoading(androidx.lifecycle.MutableLiveData<Boolean> ConfirmModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmModelPatientDOBandGender(androidx.lifecycle.MutableLiveData<java.lang.String> ConfirmModelPatientDOBandGender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmModelPatientPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ConfirmModelPatientPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmModelUserInputReasonString(androidx.lifecycle.MutableLiveData<java.lang.String> ConfirmModelUserInputReasonString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmModelPaymentType(androidx.lifecycle.MutableLiveData<java.lang.String> ConfirmModelPaymentType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmModelPatientCityStateZip(androidx.lifecycle.MutableLiveData<java.lang.String> ConfirmModelPatientCityStateZip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives both the checkbox's checked state and, through mask 0x1882, the confirm
     * button.
     */
    private boolean onChangeConfirmModelConsentChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ConfirmModelConsentChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmModelPaymentInfo(androidx.lifecycle.MutableLiveData<java.lang.String> ConfirmModelPaymentInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmModelPatientStreetAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ConfirmModelPatientStreetAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 affects only the patientName text.
     */
    private boolean onChangeConfirmModelPatientName(androidx.lifecycle.MutableLiveData<java.lang.String> ConfirmModelPatientName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Work happens in two phases. Values are computed first, then applied to views, and each
        // step is guarded by the mask of the bits it depends on, so a single change touches only
        // its own views.
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0. A value that is not recomputed in this pass
        // keeps its default, but each one is written to a view only under a mask that also
        // recomputes it.
        androidx.lifecycle.LiveData<java.lang.String> viewModelPatientCityStateZip = null;
        java.lang.String viewModelPatientCityStateZipGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPaymentType = null;
        java.lang.String viewModelPaymentTypeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanEditDemographics = null;
        java.lang.Boolean viewModelCanEditDemographicsGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCanEditDemographicsGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPatientDOBandGender = null;
        java.lang.String viewModelPatientDOBandGenderGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
        int viewModelCanEditDemographicsViewGONEViewVISIBLE = 0;
        // The model is read once, so the whole pass uses a single model even if setConfirmModel
        // runs meanwhile.
        org.dorredex.elroro.viewmodel.ConfirmationViewModel viewModel = mConfirmModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCanEditDemographicsViewVISIBLEViewGONE = 0;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUserInputReasonString = null;
        java.lang.String viewModelUserInputReasonStringGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPatientPhone = null;
        java.lang.String viewModelPatientPhoneGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPaymentInfo = null;
        java.lang.String viewModelPaymentInfoGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPatientStreetAddress = null;
        java.lang.String viewModelPatientStreetAddressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPatientName = null;
        java.lang.String viewModelPatientNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConsentChecked = null;
        java.lang.Boolean viewModelConsentCheckedGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelConsentChecked = false;
        boolean notViewModelLoading = false;
        boolean viewModelConsentCheckedAndNotLoading = false;

        // 0x1fff covers bits 0–12; when none are set, no LiveData is read at all.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1801 combines canEditDemographics (0x1), a new model (0x800) and a full invalidate
            // (0x1000). The same pattern gives 0x1802 for loading, 0x1804 for patientDOBandGender,
            // and so on up to 0x1c00 for patientName.
            if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.canEditDemographics
                        viewModelCanEditDemographics = viewModel.getCanEditDemographics();
                    }
                    // Registration runs even when the LiveData is null. Field 0 therefore always
                    // follows the current model's LiveData rather than one from an earlier model.
                    updateLiveDataRegistration(0, viewModelCanEditDemographics);


                    if (viewModelCanEditDemographics != null) {
                        // read viewModel.canEditDemographics.getValue()
                        viewModelCanEditDemographicsGetValue = viewModelCanEditDemographics.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canEditDemographics.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCanEditDemographicsGetValue = ViewDataBinding.safeUnbox(viewModelCanEditDemographicsGetValue);
                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // counts as not editable.
                if((dirtyFlags & 0x1801L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelCanEditDemographicsGetValue) {
                            dirtyFlags |= 0x54000L;
                    }
                    else {
                            dirtyFlags |= 0x2a000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canEditDemographics.getValue()) ? View.GONE : View.VISIBLE
                    viewModelCanEditDemographicsViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCanEditDemographicsGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canEditDemographics.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCanEditDemographicsViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCanEditDemographicsGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Registers field 1 against the current loading LiveData; its changes come
                    // back through onFieldChange as id 1.
                    updateLiveDataRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                if((dirtyFlags & 0x1802L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Plain text fields follow one pattern: fetch the LiveData, register it under its id,
            // and read its value. A null LiveData leaves the value null.
            if ((dirtyFlags & 0x1804L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.patientDOBandGender
                        viewModelPatientDOBandGender = viewModel.getPatientDOBandGender();
                    }
                    updateLiveDataRegistration(2, viewModelPatientDOBandGender);


                    if (viewModelPatientDOBandGender != null) {
                        // read viewModel.patientDOBandGender.getValue()
                        viewModelPatientDOBandGenderGetValue = viewModelPatientDOBandGender.getValue();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.patientPhone
                        viewModelPatientPhone = viewModel.getPatientPhone();
                    }
                    updateLiveDataRegistration(3, viewModelPatientPhone);


                    if (viewModelPatientPhone != null) {
                        // read viewModel.patientPhone.getValue()
                        viewModelPatientPhoneGetValue = viewModelPatientPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.userInputReasonString
                        viewModelUserInputReasonString = viewModel.getUserInputReasonString();
                    }
                    updateLiveDataRegistration(4, viewModelUserInputReasonString);


                    if (viewModelUserInputReasonString != null) {
                        // read viewModel.userInputReasonString.getValue()
                        viewModelUserInputReasonStringGetValue = viewModelUserInputReasonString.getValue();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.paymentType
                        viewModelPaymentType = viewModel.getPaymentType();
                    }
                    updateLiveDataRegistration(5, viewModelPaymentType);


                    if (viewModelPaymentType != null) {
                        // read viewModel.paymentType.getValue()
                        viewModelPaymentTypeGetValue = viewModelPaymentType.getValue();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.patientCityStateZip
                        viewModelPatientCityStateZip = viewModel.getPatientCityStateZip();
                    }
                    updateLiveDataRegistration(6, viewModelPatientCityStateZip);


                    if (viewModelPatientCityStateZip != null) {
                        // read viewModel.patientCityStateZip.getValue()
                        viewModelPatientCityStateZipGetValue = viewModelPatientCityStateZip.getValue();
                    }
            }
            // Mask 0x1882 includes loading (0x2) as well as consent (0x80), because the button
            // depends on both. A loading change alone therefore still re-reads consent and
            // supplies the ternary's first input.
            if ((dirtyFlags & 0x1882L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.consentChecked
                        viewModelConsentChecked = viewModel.getConsentChecked();
                    }
                    updateLiveDataRegistration(7, viewModelConsentChecked);


                    if (viewModelConsentChecked != null) {
                        // read viewModel.consentChecked.getValue()
                        viewModelConsentCheckedGetValue = viewModelConsentChecked.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.consentChecked.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelConsentChecked = ViewDataBinding.safeUnbox(viewModelConsentCheckedGetValue);
                if((dirtyFlags & 0x1882L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelConsentChecked) {
                            // Consent true sets 0x400000, which makes the next block read loading;
                            // consent false skips that read.
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.paymentInfo
                        viewModelPaymentInfo = viewModel.getPaymentInfo();
                    }
                    updateLiveDataRegistration(8, viewModelPaymentInfo);


                    if (viewModelPaymentInfo != null) {
                        // read viewModel.paymentInfo.getValue()
                        viewModelPaymentInfoGetValue = viewModelPaymentInfo.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.patientStreetAddress
                        viewModelPatientStreetAddress = viewModel.getPatientStreetAddress();
                    }
                    updateLiveDataRegistration(9, viewModelPatientStreetAddress);


                    if (viewModelPatientStreetAddress != null) {
                        // read viewModel.patientStreetAddress.getValue()
                        viewModelPatientStreetAddressGetValue = viewModelPatientStreetAddress.getValue();
                    }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.patientName
                        viewModelPatientName = viewModel.getPatientName();
                    }
                    updateLiveDataRegistration(10, viewModelPatientName);


                    if (viewModelPatientName != null) {
                        // read viewModel.patientName.getValue()
                        viewModelPatientNameGetValue = viewModelPatientName.getValue();
                    }
            }
        }
        // loading is only read again here when consent is checked
        if ((dirtyFlags & 0x400000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Registers field 1 again for the same loading LiveData that the 0x1802 block may
                // already have registered.
                updateLiveDataRegistration(1, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            if((dirtyFlags & 0x1802L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                notViewModelLoading = !androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue;
        }

        // The button state is consent AND NOT loading. Consent true with loading false gives true;
        // consent true with loading true gives false. Consent true with loading null also gives
        // true, because null unboxes to false. Consent false gives false without reading loading.
        if ((dirtyFlags & 0x1882L) != 0) {

                // read viewModel.consentChecked ? !viewModel.loading : false
                viewModelConsentCheckedAndNotLoading = ((androidxDatabindingViewDataBindingSafeUnboxViewModelConsentChecked) ? (notViewModelLoading) : (false));
        }
        if ((dirtyFlags & 0x1882L) != 0) {

            // Applied on any change to consent, loading or the model, and on a full invalidate.
            BindingAdapter.setButtonEnable(this.buttonConfirm, viewModelConsentCheckedAndNotLoading);
        }
        // Mask 0x1880 leaves out loading, so the checkbox is set again only when consent itself,
        // the model, or everything has changed.
        if ((dirtyFlags & 0x1880L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.consentCheck, androidxDatabindingViewDataBindingSafeUnboxViewModelConsentChecked);
        }
        if ((dirtyFlags & 0x1000L) != 0) {

            // Only bit 0x1000 installs the listener: once from the constructor's invalidateAll and
            // again on any later invalidateAll, but not on setConfirmModel.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.consentCheck, null, consentCheckandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // canEditDemographics true makes imageView and mboundView6 VISIBLE, makes
            // patientInfoCard clickable, and hides phoneCard and phoneTitle. False gives the
            // reverse visibilities and a non-clickable card.
            this.imageView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelCanEditDemographicsViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelCanEditDemographicsViewVISIBLEViewGONE);
            this.patientInfoCard.setClickable(androidxDatabindingViewDataBindingSafeUnboxViewModelCanEditDemographicsGetValue);
            this.phoneCard.setVisibility(viewModelCanEditDemographicsViewGONEViewVISIBLE);
            this.phoneTitle.setVisibility(viewModelCanEditDemographicsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // The indicator is VISIBLE only while loading is true; false or null hides it.
            this.mboundView16.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPatientDOBandGenderGetValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPatientStreetAddressGetValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPatientCityStateZipGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // Bit 0x8 feeds the phone number into two views, mboundView6 and phoneReason.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPatientPhoneGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneReason, viewModelPatientPhoneGetValue);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientName, viewModelPatientNameGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentMethod, viewModelPaymentTypeGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            // reasonText follows userInputReasonString (bit 0x10).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonText, viewModelUserInputReasonStringGetValue);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // visitReason follows paymentInfo (bit 0x100), not userInputReasonString.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.visitReason, viewModelPaymentInfoGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.canEditDemographics
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.patientDOBandGender
        flag 3 (0x8L): viewModel.patientPhone
        flag 4 (0x10L): viewModel.userInputReasonString
        flag 5 (0x20L): viewModel.paymentType
        flag 6 (0x40L): viewModel.patientCityStateZip
        flag 7 (0x80L): viewModel.consentChecked
        flag 8 (0x100L): viewModel.paymentInfo
        flag 9 (0x200L): viewModel.patientStreetAddress
        flag 10 (0x400L): viewModel.patientName
        flag 11 (0x800L): confirmModel
    flag mapping end*/
}
