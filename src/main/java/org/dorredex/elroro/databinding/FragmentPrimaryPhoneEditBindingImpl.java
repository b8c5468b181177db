/*
 * Binds a phone-number edit screen to a PrimaryPhoneEditViewModel in both directions. Six LiveData
 * values, three of them reached through the view model's phoneInput object, set the input text,
 * its end drawable, the validation error, the button's text and enabled state, and the
 * invalid-number message. Text typed into mobileInputText is written back into
 * phoneInput.userInput. Each change sets bits in mDirtyFlags and requests a rebind;
 * executeBindings takes and clears the bits and updates only the affected views. A click on the
 * update button calls saveUpdatedPhoneNumber on whichever view model is set at that moment.
 */
package org.dorredex.elroro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.dorredex.elroro.R;
import org.dorredex.elroro.helper.BindingAdapter;

public class FragmentPrimaryPhoneEditBindingImpl extends FragmentPrimaryPhoneEditBinding implements org.dorredex.elroro.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only close (slot 5) and updatePhoneTitle (slot 6) are found by resource id. Slots 0 to 4
     * carry bindings and are found by their tags, which the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 5);
        sViewsWithIds.put(R.id.update_phone_title, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The root layout and the TextInputLayout in slot 2 are not exposed by the superclass; slot 2
     * receives phNoValidError.
     */
    private final com.google.android.material.textfield.TextInputLayout mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    // Inverse Binding Event Handlers
    private InverseBindingListener mobileInputTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.phoneInput.userInput
            //         is viewmodel.phoneInput.userInput.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mobileInputText);
            // localize variables for thread safety
            // viewmodel.phoneInput.userInput
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelPhoneInputUserInput = null;
            // viewmodel.phoneInput.userInput != null
            boolean viewmodelPhoneInputUserInputJavaLangObjectNull = false;
            // viewmodel.phoneInput
            org.dorredex.elroro.viewmodel.PhoneInputField viewmodelPhoneInput = null;
            // viewmodel
            org.dorredex.elroro.viewmodel.PrimaryPhoneEditViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.phoneInput != null
            boolean viewmodelPhoneInputJavaLangObjectNull = false;



            // Each link is null-checked, so an edit made while the view model, phoneInput or
            // userInput is null is dropped instead of throwing.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelPhoneInput = viewmodel.getPhoneInput();

                viewmodelPhoneInputJavaLangObjectNull = (viewmodelPhoneInput) != (null);
                if (viewmodelPhoneInputJavaLangObjectNull) {


                    viewmodelPhoneInputUserInput = viewmodelPhoneInput.getUserInput();

                    viewmodelPhoneInputUserInputJavaLangObjectNull = (viewmodelPhoneInputUserInput) != (null);
                    if (viewmodelPhoneInputUserInputJavaLangObjectNull) {




                        // setValue updates the LiveData at once and must run on the main thread,
                        // which is where text watchers are called.
                        viewmodelPhoneInputUserInput.setValue(callbackArg_0);
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPrimaryPhoneEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array, using sViewsWithIds for slots 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPrimaryPhoneEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed LiveData slots, one for each case of onFieldChange. The view
        // arguments follow the superclass parameter order.
        super(bindingComponent, root, 6
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (org.dorredex.elroro.helper.ValidateTextInputEditText) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // The tags used to find bound views are cleared. close and updatePhoneTitle were found by
        // id and are not touched.
        this.buttonUpdate.setTag(null);
        this.invalidPhoneText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mobileInputText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new org.dorredex.elroro.generated.callback.OnClickListener(this, 1);
        // Sets the flags to 0x80, so the first pass attaches the click listener and text watcher
        // and reads every value. With no view model yet, setButtonEnable receives false, the
        // message is GONE and the texts get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 phoneValidDrawable, 0x2 phoneButtonText, 0x4 validated, 0x8
                // showInvalidPhoneMessage, 0x10 phNoValidError, 0x20 userInput, 0x40 view model
                // replaced, 0x80 everything. 0x80 also installs the listener and watcher, which no
                // other bit does.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The id is BR.viewmodel in lower case, not the BR.viewModel used by the payment binding.
        // Passing the other id returns false and binds nothing.
        if (org.dorredex.elroro.BR.viewmodel == variableId) {
            setViewmodel((org.dorredex.elroro.viewmodel.PrimaryPhoneEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(org.dorredex.elroro.viewmodel.PrimaryPhoneEditViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x40 re-reads phoneInput and all six LiveData from the new view model. It does
            // not reinstall the click listener or the text watcher, which both look up mViewmodel
            // when they fire.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(org.dorredex.elroro.BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the slot ids given to updateLiveDataRegistration, which are not in read
        // order: slots 4 and 5 are read together with slot 0 through phoneInput.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPhoneInputPhoneValidDrawable((LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewmodelPhoneButtonText((LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelValidated((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelShowInvalidPhoneMessage((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewmodelPhoneInputPhNoValidError((MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelPhoneInputUserInput((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelPhoneInputPhoneValidDrawable(LiveData<java.lang.Integer> ViewmodelPhoneInputPhoneValidDrawable, int fieldId) {
        // Each handler sets its own bit only for BR._all, the id that LiveData changes report, and
        // returns true so a rebind is scheduled.
        if (fieldId == org.dorredex.elroro.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPhoneButtonText(LiveData<java.lang.String> ViewmodelPhoneButtonText, int fieldId) {
        if (fieldId == org.dorredex.elroro.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelValidated(MutableLiveData<java.lang.Boolean> ViewmodelValidated, int fieldId) {
        if (fieldId == org.dorredex.elroro.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowInvalidPhoneMessage(MutableLiveData<java.lang.Boolean> ViewmodelShowInvalidPhoneMessage, int fieldId) {
        if (fieldId == org.dorredex.elroro.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPhoneInputPhNoValidError(MutableLiveData<java.lang.String> ViewmodelPhoneInputPhNoValidError, int fieldId) {
        if (fieldId == org.dorredex.elroro.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPhoneInputUserInput(MutableLiveData<java.lang.String> ViewmodelPhoneInputUserInput, int fieldId) {
        // Typing also reaches this handler through the inverse listener's setValue, so bit 0x20 is
        // set on every keystroke.
        if (fieldId == org.dorredex.elroro.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags under the lock lets changes made during this pass set fresh bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Integer> viewmodelPhoneInputPhoneValidDrawable = null;
        java.lang.Integer viewmodelPhoneInputPhoneValidDrawableGetValue = null;
        java.lang.String viewmodelPhoneInputPhNoValidErrorGetValue = null;
        java.lang.String viewmodelPhoneInputUserInputGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelPhoneButtonText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelPhoneInputPhNoValidError = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelValidated = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelShowInvalidPhoneMessage = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelPhoneInputUserInput = null;
        java.lang.String viewmodelPhoneButtonTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelValidated = null;
        int viewmodelShowInvalidPhoneMessageViewVISIBLEViewGONE = 0;
        org.dorredex.elroro.viewmodel.PhoneInputField viewmodelPhoneInput = null;
        java.lang.Boolean viewmodelShowInvalidPhoneMessageGetValue = null;
        // The view model is read once per pass, so every branch uses the same instance.
        org.dorredex.elroro.viewmodel.PrimaryPhoneEditViewModel viewmodel = mViewmodel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelShowInvalidPhoneMessage = null;
        java.lang.Boolean viewmodelValidatedGetValue = null;

        // 0xff covers all eight bits. phoneInput is read under 0xf1, the union of its three
        // children's masks, so it is fetched once whenever the drawable, the error or the user
        // input needs refreshing.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xf1L) != 0) {

                    // phoneInput is read with a plain getter and is not observed. If the view
                    // model swaps in a new phoneInput object, the views see it only after
                    // setViewmodel or invalidateAll.
                    if (viewmodel != null) {
                        // read viewmodel.phoneInput
                        viewmodelPhoneInput = viewmodel.getPhoneInput();
                    }


                // Example: a drawable change sets 0x1. Masks 0xf1 and 0xc1 match and 0xd0 and 0xe0
                // do not, so only the end drawable is re-read and rewritten.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewmodelPhoneInput != null) {
                            // read viewmodel.phoneInput.phoneValidDrawable
                            viewmodelPhoneInputPhoneValidDrawable = viewmodelPhoneInput.getPhoneValidDrawable();
                        }
                        // Registering null clears the previous observer, so a replaced phoneInput
                        // stops updating these views.
                        updateLiveDataRegistration(0, viewmodelPhoneInputPhoneValidDrawable);


                        if (viewmodelPhoneInputPhoneValidDrawable != null) {
                            // read viewmodel.phoneInput.phoneValidDrawable.getValue()
                            viewmodelPhoneInputPhoneValidDrawableGetValue = viewmodelPhoneInputPhoneValidDrawable.getValue();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewmodelPhoneInput != null) {
                            // read viewmodel.phoneInput.phNoValidError
                            viewmodelPhoneInputPhNoValidError = viewmodelPhoneInput.getPhNoValidError();
                        }
                        updateLiveDataRegistration(4, viewmodelPhoneInputPhNoValidError);


                        if (viewmodelPhoneInputPhNoValidError != null) {
                            // read viewmodel.phoneInput.phNoValidError.getValue()
                            viewmodelPhoneInputPhNoValidErrorGetValue = viewmodelPhoneInputPhNoValidError.getValue();
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewmodelPhoneInput != null) {
                            // read viewmodel.phoneInput.userInput
                            viewmodelPhoneInputUserInput = viewmodelPhoneInput.getUserInput();
                        }
                        updateLiveDataRegistration(5, viewmodelPhoneInputUserInput);


                        if (viewmodelPhoneInputUserInput != null) {
                            // read viewmodel.phoneInput.userInput.getValue()
                            viewmodelPhoneInputUserInputGetValue = viewmodelPhoneInputUserInput.getValue();
                        }
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.phoneButtonText
                        viewmodelPhoneButtonText = viewmodel.getPhoneButtonText();
                    }
                    updateLiveDataRegistration(1, viewmodelPhoneButtonText);


                    if (viewmodelPhoneButtonText != null) {
                        // read viewmodel.phoneButtonText.getValue()
                        viewmodelPhoneButtonTextGetValue = viewmodelPhoneButtonText.getValue();
                    }
            }
            // validated is unboxed with safeUnbox, so a null LiveData or a null value passes false
            // to setButtonEnable.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.validated
                        viewmodelValidated = viewmodel.getValidated();
                    }
                    updateLiveDataRegistration(2, viewmodelValidated);


                    if (viewmodelValidated != null) {
                        // read viewmodel.validated.getValue()
                        viewmodelValidatedGetValue = viewmodelValidated.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.validated.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelValidated = ViewDataBinding.safeUnbox(viewmodelValidatedGetValue);
            }
            // A null or false showInvalidPhoneMessage leaves the invalid-number text GONE.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.showInvalidPhoneMessage
                        viewmodelShowInvalidPhoneMessage = viewmodel.getShowInvalidPhoneMessage();
                    }
                    updateLiveDataRegistration(3, viewmodelShowInvalidPhoneMessage);


                    if (viewmodelShowInvalidPhoneMessage != null) {
                        // read viewmodel.showInvalidPhoneMessage.getValue()
                        viewmodelShowInvalidPhoneMessageGetValue = viewmodelShowInvalidPhoneMessage.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.showInvalidPhoneMessage.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelShowInvalidPhoneMessage = ViewDataBinding.safeUnbox(viewmodelShowInvalidPhoneMessageGetValue);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelShowInvalidPhoneMessage) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.showInvalidPhoneMessage.getValue()) ? View.VISIBLE : View.GONE
                    viewmodelShowInvalidPhoneMessageViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelShowInvalidPhoneMessage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each write runs only under the same mask that computed its value above.
        if ((dirtyFlags & 0xc4L) != 0) {

            BindingAdapter.setButtonEnable(this.buttonUpdate, androidxDatabindingViewDataBindingSafeUnboxViewmodelValidated);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.buttonUpdate, viewmodelPhoneButtonTextGetValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            this.buttonUpdate.setOnClickListener(mCallback5);
            // Only the after-change listener is given; the three nulls mean no before-change or
            // on-change events are reported. The watcher is installed only on a full rebind.
            TextViewBindingAdapter.setTextWatcher(this.mobileInputText, null, null, null, mobileInputTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.invalidPhoneText.setVisibility(viewmodelShowInvalidPhoneMessageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // phNoValidError may be null and is passed to setValidationError unchanged.
            BindingAdapter.setValidationError(this.mboundView2, viewmodelPhoneInputPhNoValidErrorGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The typed text comes back here after the inverse listener stores it. setText skips
            // the write when the field already shows the same contents, which is what ends the
            // loop.
            TextViewBindingAdapter.setText(this.mobileInputText, viewmodelPhoneInputUserInputGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The drawable value is an Integer that may be null, and it is passed on without
            // unboxing.
            BindingAdapter.setEndDrawable(this.mobileInputText, viewmodelPhoneInputPhoneValidDrawableGetValue);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        org.dorredex.elroro.viewmodel.PrimaryPhoneEditViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // sourceId is ignored because this binding has one click listener. With no view model set,
        // the click does nothing.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {




            viewmodel.saveUpdatedPhoneNumber();
        }
    }
}
