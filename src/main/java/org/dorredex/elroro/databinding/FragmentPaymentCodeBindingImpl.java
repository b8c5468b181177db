/*
 * Binds a payment-code entry screen's views to a PaymentCodeViewModel. Nine LiveData values from
 * the model control button enablement, button text, the visibility of the close button, a text
 * view and a progress bar, a validation error, and the text and end icon of the code field.
 * onFieldChange sets one bit per LiveData in the shared mDirtyFlags, while setServiceViewModel and
 * invalidateAll set their own bits. executeBindings later takes and clears all bits and refreshes
 * only the views whose bits are set. Typed text flows back into paymentServiceKey through an
 * inverse listener, and the three buttons reach the model through _internalCallbackOnClick.
 */
package org.dorredex.elroro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dorredex.elroro.BR;
import org.dorredex.elroro.generated.callback.OnClickListener;
import org.dorredex.elroro.helper.BindingAdapter;
import org.dorredex.elroro.viewmodel.IntakeViewModelBase;
import org.dorredex.elroro.viewmodel.PaymentCodeViewModel;

/**
 * Implementing OnClickListener.Listener lets the click listeners built in the constructor route
 * every click to _internalCallbackOnClick.
 */
public class FragmentPaymentCodeBindingImpl extends FragmentPaymentCodeBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both are null, so the layout has no included layouts and no views are located by ID
        // beyond those tagged for binding.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The root and the text view at index 2 have no public fields in the base class, so they are
     * kept here; the text view's visibility follows launchSomeOneElse.
     */
    private final ConstraintLayout mboundView0;
    private final TextView mboundView2;
    /**
     * Each listener is created once in the constructor with a source id (2, 3 and 1 in declaration
     * order) that _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback14;
    /**
     * Runs when the code field's text changes, once executeBindings has attached it through
     * setTextWatcher. Writing into paymentServiceKey makes that LiveData notify, which sets bit
     * 0x8 and hands the same string back to the field in the next pass. Nothing is written if
     * either the model or its LiveData is null.
     */
    private InverseBindingListener visitServiceCodeTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(visitServiceCodeText);

            PaymentCodeViewModel serviceViewModel = mServiceViewModel;
            if (serviceViewModel != null) {
                MutableLiveData<String> serviceViewModelPaymentServiceKey = serviceViewModel.getPaymentServiceKey();
                if (serviceViewModelPaymentServiceKey != null) {
                    serviceViewModelPaymentServiceKey.setValue(text);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x100 stand for LiveData slots 0 to 8, 0x200 for a new view model and 0x400 for
     * a full rebind. The value starts as all ones, so hasPendingBindings reports true until the
     * constructor's invalidateAll replaces it with 0x400. Every access holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    public FragmentPaymentCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Locates the nine tagged views (indices 0 to 8) under root and passes them to the private
        // constructor as an array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentPaymentCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array index fixes each view: 0 is the root, 1 the close icon, 2 the untitled text
        // view, 7 and 8 the two buttons. The 9 given to super is the number of LiveData
        // observation slots, matching cases 0 to 8 in onFieldChange.
        super(bindingComponent, root, 9
                , (MaterialButton) bindings[7]
                , (MaterialButton) bindings[8]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (ProgressBar) bindings[6]
                , (TextInputLayout) bindings[4]
                , (TextInputEditText) bindings[5]
        );
        // Clears the tags mapBindings used to find each view, now that every view is held in a
        // field.
        this.buttonApply.setTag(null);
        this.buttonServiceContinue.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.serviceCostZero.setTag(null);
        this.serviceProgress.setTag(null);
        this.visitServiceCode.setTag(null);
        this.visitServiceCodeText.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 2);
        mCallback16 = new OnClickListener(this, 3);
        mCallback14 = new OnClickListener(this, 1);
        // Schedules the first executeBindings, which reads every value and also attaches the click
        // and text listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x400 alone is enough, because every mask tested in
            // executeBindings includes it, so every block runs.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any update bit is set; executeBindings clears them all at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the serviceViewModel variable is known. Any other id returns false, so the caller
        // can tell it was not applied.
        if (BR.serviceViewModel == variableId) {
            setServiceViewModel((PaymentCodeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setServiceViewModel(PaymentCodeViewModel ServiceViewModel) {
        // The model is stored before the flag is raised, so the next pass reads it. Bit 0x200 is
        // in every LiveData mask, so all nine values are re-read and re-registered against the new
        // model's LiveData.
        this.mServiceViewModel = ServiceViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that the serviceViewModel property changed, then
        // schedules a rebind.
        notifyPropertyChanged(BR.serviceViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 error message, 1
        // launchEditMode, 2 canContinue, 3 paymentServiceKey, 4 inputValid, 5 launchSomeOneElse, 6
        // isLoading, 7 serviceIcon, 8 buttonText. Returning true asks for a rebind, and an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeServiceViewModelErrorMessageLiveData((LiveData<String>) object, fieldId);
            case 1:
                return onChangeServiceViewModelLaunchEditMode((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeServiceViewModelCanContinue((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeServiceViewModelPaymentServiceKey((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeServiceViewModelInputValid((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeServiceViewModelLaunchSomeOneElse((LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeServiceViewModelIsLoading((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeServiceViewModelServiceIcon((LiveData<Integer>) object, fieldId);
            case 8:
                return onChangeServiceViewModelButtonText((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeServiceViewModelErrorMessageLiveData(LiveData<String> ServiceViewModelErrorMessageLiveData, int fieldId) {
        // LiveData changes arrive as BR._all, so any other field id is ignored and returns false;
        // each handler below follows this pattern with its own bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeServiceViewModelLaunchEditMode(LiveData<Boolean> ServiceViewModelLaunchEditMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeServiceViewModelCanContinue(LiveData<Boolean> ServiceViewModelCanContinue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeServiceViewModelPaymentServiceKey(MutableLiveData<String> ServiceViewModelPaymentServiceKey, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeServiceViewModelInputValid(LiveData<Boolean> ServiceViewModelInputValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeServiceViewModelLaunchSomeOneElse(LiveData<Boolean> ServiceViewModelLaunchSomeOneElse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeServiceViewModelIsLoading(MutableLiveData<Boolean> ServiceViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeServiceViewModelServiceIcon(LiveData<Integer> ServiceViewModelServiceIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeServiceViewModelButtonText(LiveData<String> ServiceViewModelButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so an update that arrives while views
        // are being set raises new bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each derived value is used only under the same mask that computes it, so these defaults
        // never reach a view.
        int serviceViewModelLaunchEditModeViewVISIBLEViewGONE = 0;
        java.lang.String serviceViewModelErrorMessageLiveDataGetValue = null;
        java.lang.String serviceViewModelButtonTextGetValue = null;
        int serviceViewModelLaunchSomeOneElseViewVISIBLEViewGONE = 0;
        java.lang.String serviceViewModelPaymentServiceKeyGetValue = null;
        java.lang.Integer serviceViewModelServiceIconGetValue = null;
        boolean serviceViewModelCanContinueGetValue = false;
        boolean serviceViewModelIsLoadingGetValue = false;
        boolean serviceViewModelInputValidGetValue = false;
        int serviceViewModelIsLoadingViewVISIBLEViewINVISIBLE = 0;
        boolean serviceViewModelLaunchEditModeGetValue = false;
        boolean serviceViewModelLaunchSomeOneElseGetValue = false;
        LiveData<String> serviceViewModelErrorMessageLiveData = null;
        LiveData<Boolean> serviceViewModelLaunchEditMode = null;
        LiveData<Boolean> serviceViewModelCanContinue = null;
        LiveData<String> serviceViewModelPaymentServiceKey = null;
        LiveData<Boolean> serviceViewModelInputValid = null;
        LiveData<Boolean> serviceViewModelLaunchSomeOneElse = null;
        LiveData<Boolean> serviceViewModelIsLoading = null;
        LiveData<Integer> serviceViewModelServiceIcon = null;
        LiveData<String> serviceViewModelButtonText = null;
        PaymentCodeViewModel serviceViewModel = mServiceViewModel;

        // 0x7ff covers all eleven update bits; with none set, there is nothing to read.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // For example, a new error message sets only 0x1, so 0x601 matches and only this read
            // block and the setValidationError call below run. 0x200 or 0x400 would run every
            // block.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (serviceViewModel != null) {
                        // read ServiceViewModel.errorMessageLiveData
                        serviceViewModelErrorMessageLiveData = serviceViewModel.getErrorMessageLiveData();
                    }
                    // Observes this LiveData in slot 0 so its changes reach onFieldChange case 0;
                    // passing null, when there is no model, stops observing that slot.
                    updateLiveDataRegistration(0, serviceViewModelErrorMessageLiveData);

                    if (serviceViewModelErrorMessageLiveData != null) {
                        serviceViewModelErrorMessageLiveDataGetValue = serviceViewModelErrorMessageLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (serviceViewModel != null) {
                        // read ServiceViewModel.launchEditMode
                        serviceViewModelLaunchEditMode = serviceViewModel.getLaunchEditMode();
                    }
                    updateLiveDataRegistration(1, serviceViewModelLaunchEditMode);

                    // safeUnbox turns a null Boolean into false, so with no model or no value the
                    // close button is GONE.
                    serviceViewModelLaunchEditModeGetValue = ViewDataBinding.safeUnbox(serviceViewModelLaunchEditMode != null ? serviceViewModelLaunchEditMode.getValue() : null);

                    if((dirtyFlags & 0x602L) != 0) {
                        if(serviceViewModelLaunchEditModeGetValue) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    // read ServiceViewModel.launchEditMode ? View.VISIBLE : View.GONE
                    serviceViewModelLaunchEditModeViewVISIBLEViewGONE = ((serviceViewModelLaunchEditModeGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (serviceViewModel != null) {
                        // read ServiceViewModel.canContinue
                        serviceViewModelCanContinue = serviceViewModel.getCanContinue();
                    }
                    updateLiveDataRegistration(2, serviceViewModelCanContinue);

                    // A null canContinue counts as false, which disables the continue button.
                    serviceViewModelCanContinueGetValue = ViewDataBinding.safeUnbox(serviceViewModelCanContinue != null ? serviceViewModelCanContinue.getValue() : null);
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (serviceViewModel != null) {
                        // read ServiceViewModel.paymentServiceKey
                        serviceViewModelPaymentServiceKey = serviceViewModel.getPaymentServiceKey();
                    }
                    // Slot 3 is the same LiveData the inverse listener writes into, so typing also
                    // lands here.
                    updateLiveDataRegistration(3, serviceViewModelPaymentServiceKey);

                    if (serviceViewModelPaymentServiceKey != null) {
                        serviceViewModelPaymentServiceKeyGetValue = serviceViewModelPaymentServiceKey.getValue();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (serviceViewModel != null) {
                        // read ServiceViewModel.inputValid
                        serviceViewModelInputValid = serviceViewModel.getInputValid();
                    }
                    updateLiveDataRegistration(4, serviceViewModelInputValid);

                    serviceViewModelInputValidGetValue = ViewDataBinding.safeUnbox(serviceViewModelInputValid != null ? serviceViewModelInputValid.getValue() : null);
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (serviceViewModel != null) {
                        // read ServiceViewModel.launchSomeOneElse
                        serviceViewModelLaunchSomeOneElse = serviceViewModel.getLaunchSomeOneElse();
                    }
                    updateLiveDataRegistration(5, serviceViewModelLaunchSomeOneElse);

                    serviceViewModelLaunchSomeOneElseGetValue = ViewDataBinding.safeUnbox(serviceViewModelLaunchSomeOneElse != null ? serviceViewModelLaunchSomeOneElse.getValue() : null);

                    if((dirtyFlags & 0x620L) != 0) {
                        if(serviceViewModelLaunchSomeOneElseGetValue) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read ServiceViewModel.launchSomeOneElse ? View.VISIBLE : View.GONE
                    serviceViewModelLaunchSomeOneElseViewVISIBLEViewGONE = ((serviceViewModelLaunchSomeOneElseGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (serviceViewModel != null) {
                        // read ServiceViewModel.isLoading
                        serviceViewModelIsLoading = serviceViewModel.isLoading();
                    }
                    updateLiveDataRegistration(6, serviceViewModelIsLoading);

                    // A null or false isLoading makes the progress bar INVISIBLE, keeping its
                    // space in the layout, unlike the GONE used for the other two views.
                    serviceViewModelIsLoadingGetValue = ViewDataBinding.safeUnbox(serviceViewModelIsLoading != null ? serviceViewModelIsLoading.getValue() : null);

                    if((dirtyFlags & 0x640L) != 0) {
                        if(serviceViewModelIsLoadingGetValue) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                    // read ServiceViewModel.isLoading ? View.VISIBLE : View.INVISIBLE
                    serviceViewModelIsLoadingViewVISIBLEViewINVISIBLE = ((serviceViewModelIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (serviceViewModel != null) {
                        // read ServiceViewModel.serviceIcon
                        serviceViewModelServiceIcon = serviceViewModel.getServiceIcon();
                    }
                    updateLiveDataRegistration(7, serviceViewModelServiceIcon);

                    if (serviceViewModelServiceIcon != null) {
                        // Left null when the model or its icon LiveData is missing, and
                        // setEndDrawable then receives null.
                        serviceViewModelServiceIconGetValue = serviceViewModelServiceIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (serviceViewModel != null) {
                        // read ServiceViewModel.buttonText
                        serviceViewModelButtonText = serviceViewModel.getButtonText();
                    }
                    updateLiveDataRegistration(8, serviceViewModelButtonText);

                    if (serviceViewModelButtonText != null) {
                        serviceViewModelButtonTextGetValue = serviceViewModelButtonText.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {

            // Runs only after invalidateAll, not after a new model, because the listeners read
            // mServiceViewModel only when they fire.
            this.buttonApply.setOnClickListener(mCallback15);
            this.buttonServiceContinue.setOnClickListener(mCallback16);
            this.closeButton.setOnClickListener(mCallback14);
            // Only the after-change callback is supplied, and that inverse listener pushes each
            // edit into the model.
            TextViewBindingAdapter.setTextWatcher(this.visitServiceCodeText, null, null, null, visitServiceCodeTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // Apply follows inputValid, while continue follows canContinue below.
            BindingAdapter.setButtonEnable(this.buttonApply, serviceViewModelInputValidGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            TextViewBindingAdapter.setText(this.buttonServiceContinue, serviceViewModelButtonTextGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            BindingAdapter.setButtonEnable(this.buttonServiceContinue, serviceViewModelCanContinueGetValue);
            // setVisitCost takes the same canContinue value as the continue button.
            BindingAdapter.setVisitCost(this.serviceCostZero, serviceViewModelCanContinueGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The close button shows only while launchEditMode is true.
            this.closeButton.setVisibility(serviceViewModelLaunchEditModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.mboundView2.setVisibility(serviceViewModelLaunchSomeOneElseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.serviceProgress.setVisibility(serviceViewModelIsLoadingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Receives null when there is no model, no LiveData or no value.
            BindingAdapter.setValidationError(this.visitServiceCode, serviceViewModelErrorMessageLiveDataGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // After an edit, this receives the string the inverse listener just wrote.
            TextViewBindingAdapter.setText(this.visitServiceCodeText, serviceViewModelPaymentServiceKeyGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            BindingAdapter.setEndDrawable(this.visitServiceCodeText, serviceViewModelServiceIconGetValue);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // sourceId is the id given to each OnClickListener in the constructor. Each case reads
        // mServiceViewModel at click time and does nothing when it is null.
        switch (sourceId) {
            case 1: {
                // close button
                IntakeViewModelBase serviceViewModel = mServiceViewModel;
                if (serviceViewModel != null) {
                    serviceViewModel.closeWithoutSaving();
                }
                break;
            }
            case 2: {
                // apply button
                PaymentCodeViewModel serviceViewModel = mServiceViewModel;
                if (serviceViewModel != null) {
                    serviceViewModel.validateServiceCode();
                }
                break;
            }
            case 3: {
                // continue button
                PaymentCodeViewModel serviceViewModel = mServiceViewModel;
                if (serviceViewModel != null) {
                    serviceViewModel.continueButtonClicked();
                }
                break;
            }
        }
    }
}
