/*
 * Binds a payment-choice screen to a PaymentLandingViewModel. Four LiveData values from the view
 * model drive the close button's visibility, one text view's visibility and two texts, and three
 * clicks are passed back to the view model. A change reaches the views in two steps. First,
 * setViewModel, invalidateAll or a LiveData change only sets bits in mDirtyFlags and requests a
 * rebind. Then executeBindings takes and clears those bits, re-reads just the values whose bits
 * are set, re-registers their observers and writes them to the views. The click listeners read
 * mViewModel only when a click happens, so they are installed once and still work after the view
 * model is replaced.
 */
package org.dorredex.elroro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import org.dorredex.elroro.BR;
import org.dorredex.elroro.R;
import org.dorredex.elroro.viewmodel.IntakeViewModelBase;
import org.dorredex.elroro.viewmodel.PaymentLandingViewModel;

public class FragmentPaymentLandingBindingImpl extends FragmentPaymentLandingBinding implements org.dorredex.elroro.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with no binding expression are found by resource id: each id maps to its slot in the
     * bindings array, here slots 7 to 12 of 13. Bound views in slots 0 to 6 are found by their
     * binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payment_header, 7);
        sViewsWithIds.put(R.id.icon_insurance, 8);
        sViewsWithIds.put(R.id.insurance_text, 9);
        sViewsWithIds.put(R.id.insurance_copy, 10);
        sViewsWithIds.put(R.id.icon_creditcard, 11);
        sViewsWithIds.put(R.id.creditcard_text, 12);
    }
    // views
    private final android.widget.TextView mboundView2;
    /**
     * Slots 2 and 3 are bound but not exposed by the superclass, so they are kept here. Slot 2's
     * visibility follows launchSomeOneElse and slot 3 shows landingTextLiveData.
     */
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Each listener carries a source id that _internalCallbackOnClick switches on: mCallback17 has
     * id 1 (close button), mCallback18 has id 2 (insurance) and mCallback19 has id 3 (credit
     * card).
     */
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback18;

    public FragmentPaymentLandingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 13-slot array from the inflated layout, using sViewsWithIds for
        // slots 7 to 12; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentLandingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots, matching the four cases of onFieldChange and
        // the registration ids 0 to 3. The view arguments follow the superclass parameter order,
        // not slot order.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[7]
            );
        // Clearing the tags that mapBindings used to find the bound views gives the views' tag
        // back. setRootTag then stores this binding on the root so it can be looked up from that
        // view.
        this.closeButton.setTag(null);
        this.creditCardSelect.setTag(null);
        this.insuranceSelect.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.noInsurance.setTag(null);
        this.paymentChoiceScroll.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new org.dorredex.elroro.generated.callback.OnClickListener(this, 1);
        mCallback19 = new org.dorredex.elroro.generated.callback.OnClickListener(this, 3);
        mCallback18 = new org.dorredex.elroro.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial flags with just 0x20. Because 0x20 is in every mask, the
        // first pass installs the listeners and reads all four LiveData values even with no view
        // model set; the views then get GONE and null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 selfPayTextLiveData, 0x2 launchEditMode, 0x4 launchSomeOneElse, 0x8
                // landingTextLiveData, 0x10 view model replaced, 0x20 everything. Assigning rather
                // than OR-ing is enough because 0x20 already covers the work of every other bit.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and again whenever a
            // change marks a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is handled; any other id returns false and changes nothing.
        // A value of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((PaymentLandingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PaymentLandingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read and re-register all four LiveData from the new
            // view model, but it does not reinstall the listeners. A null view model is accepted:
            // the observers are dropped and the views fall back to GONE and null text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so each case maps one
        // observed LiveData to its dirty bit. Returning true asks ViewDataBinding to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelfPayTextLiveData((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLaunchEditMode((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLaunchSomeOneElse((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLandingTextLiveData((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelfPayTextLiveData(LiveData<String> ViewModelSelfPayTextLiveData, int fieldId) {
        // LiveData changes arrive with BR._all, so any change sets bit 0x1; other field ids are
        // ignored and return false. The three handlers below follow the same rule for their own
        // bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLaunchEditMode(LiveData<Boolean> ViewModelLaunchEditMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLaunchSomeOneElse(LiveData<Boolean> ViewModelLaunchSomeOneElse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLandingTextLiveData(LiveData<String> ViewModelLandingTextLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that lands while the views
        // are being updated sets a fresh bit and is handled by the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelfPayTextLiveDataGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLaunchEditModeGetValue = false;
        int viewModelLaunchEditModeViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelLaunchEditModeGetValue = null;
        LiveData<String> viewModelLandingTextLiveData = null;
        java.lang.String viewModelLandingTextLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLaunchSomeOneElse = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLaunchSomeOneElseGetValue = false;
        java.lang.Boolean viewModelLaunchSomeOneElseGetValue = null;
        int viewModelLaunchSomeOneElseViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSelfPayTextLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLaunchEditMode = null;
        // mViewModel is read once, so every branch of this pass works on the same object even if
        // setViewModel runs meanwhile.
        org.dorredex.elroro.viewmodel.PaymentLandingViewModel viewModel = mViewModel;

        // 0x3f covers all six bits, and each inner mask joins one LiveData bit with 0x10 and 0x20.
        // Example: a launchEditMode change sets 0x2, which matches only 0x32, so only the close
        // button's visibility is recomputed and written.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selfPayTextLiveData
                        viewModelSelfPayTextLiveData = viewModel.getSelfPayTextLiveData();
                    }
                    // Registration runs on every matching pass, even with null, so slot 0 always
                    // observes the current view model's LiveData. A null clears the old observer,
                    // so a replaced view model no longer drives this text.
                    updateLiveDataRegistration(0, viewModelSelfPayTextLiveData);


                    if (viewModelSelfPayTextLiveData != null) {
                        // read viewModel.selfPayTextLiveData.getValue()
                        viewModelSelfPayTextLiveDataGetValue = viewModelSelfPayTextLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.launchEditMode
                        viewModelLaunchEditMode = viewModel.getLaunchEditMode();
                    }
                    updateLiveDataRegistration(1, viewModelLaunchEditMode);


                    // A missing LiveData or a null value unboxes to false through safeUnbox, so
                    // the close button stays GONE until launchEditMode holds true.
                    if (viewModelLaunchEditMode != null) {
                        // read viewModel.launchEditMode.getValue()
                        viewModelLaunchEditModeGetValue = viewModelLaunchEditMode.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.launchEditMode.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLaunchEditModeGetValue = ViewDataBinding.safeUnbox(viewModelLaunchEditModeGetValue);
                if((dirtyFlags & 0x32L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelLaunchEditModeGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.launchEditMode.getValue()) ? View.VISIBLE : View.GONE
                    viewModelLaunchEditModeViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLaunchEditModeGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.launchSomeOneElse
                        viewModelLaunchSomeOneElse = viewModel.getLaunchSomeOneElse();
                    }
                    updateLiveDataRegistration(2, viewModelLaunchSomeOneElse);


                    // Same rule as launchEditMode: a null or false value leaves slot 2 GONE.
                    if (viewModelLaunchSomeOneElse != null) {
                        // read viewModel.launchSomeOneElse.getValue()
                        viewModelLaunchSomeOneElseGetValue = viewModelLaunchSomeOneElse.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.launchSomeOneElse.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLaunchSomeOneElseGetValue = ViewDataBinding.safeUnbox(viewModelLaunchSomeOneElseGetValue);
                if((dirtyFlags & 0x34L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelLaunchSomeOneElseGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.launchSomeOneElse.getValue()) ? View.VISIBLE : View.GONE
                    viewModelLaunchSomeOneElseViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLaunchSomeOneElseGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.landingTextLiveData
                        viewModelLandingTextLiveData = viewModel.getLandingTextLiveData();
                    }
                    updateLiveDataRegistration(3, viewModelLandingTextLiveData);


                    if (viewModelLandingTextLiveData != null) {
                        // read viewModel.landingTextLiveData.getValue()
                        viewModelLandingTextLiveDataGetValue = viewModelLandingTextLiveData.getValue();
                    }
            }
        }
        // Only a full rebind attaches the listeners. They stay valid when the view model changes
        // because they look up mViewModel at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.closeButton.setOnClickListener(mCallback17);
            this.creditCardSelect.setOnClickListener(mCallback19);
            this.insuranceSelect.setOnClickListener(mCallback18);
        }
        // Each view is written only under the same mask that computed its value above, so no view
        // receives a value that was not read in this pass.
        if ((dirtyFlags & 0x32L) != 0) {

            this.closeButton.setVisibility(viewModelLaunchEditModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView2.setVisibility(viewModelLaunchSomeOneElseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text has the same
            // contents, and a null value clears it.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelLandingTextLiveDataGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // noInsurance shows selfPayTextLiveData and is refreshed under 0x31.
            TextViewBindingAdapter.setText(this.noInsurance, viewModelSelfPayTextLiveDataGetValue);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor. With no view model set, a
        // click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                IntakeViewModelBase viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.closeWithoutSaving();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                PaymentLandingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.insuranceClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                PaymentLandingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.creditCardClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
