/*
 * Concrete binding that pushes eight LiveData values from a ReturnUserProfileViewModel into the
 * profile screen's views and forwards two clicks back to the view model. Changes are recorded as
 * bits in mDirtyFlags: setViewModel sets the view-model bit, invalidateAll sets the
 * initial-binding bit, and each observed LiveData sets its own bit through onFieldChange. A true
 * return from onFieldChange, like the explicit requestRebind calls, leads to a later
 * executeBindings. That pass takes and clears the bits, re-reads only the affected LiveData,
 * re-registers observers in the matching slots and updates only the views those bits cover. Clicks
 * arrive through two OnClickListener objects that call _internalCallbackOnClick with ids 1 and 2.
 */
package org.dorredex.elroro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.dorredex.elroro.BR;
import org.dorredex.elroro.R;

public class FragmentReturnUserProfileBindingImpl extends FragmentReturnUserProfileBinding implements org.dorredex.elroro.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 10–14 of the bindings array for views referenced only by id.
        // mapBindings places each view it finds at the slot listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_container, 10);
        sViewsWithIds.put(R.id.address, 11);
        sViewsWithIds.put(R.id.image_info, 12);
        sViewsWithIds.put(R.id.profile_message, 13);
        sViewsWithIds.put(R.id.phone_label, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView2 through mboundView8 are bound views with no public field, and the number in each
     * name is its slot in the bindings array. For example, mboundView4 is slot 4, which gets both
     * the address2 text and the address2Show visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * mCallback3 (source id 1) goes on phoneContainer and mCallback4 (source id 2) on
     * buttonContinue. Both are created once in the constructor and attached during the first
     * executeBindings.
     */
    private final android.view.View.OnClickListener mCallback3;

    public FragmentReturnUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array: slots 0–9 hold views found through the layout's
        // tags, and slots 10–14 hold the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentReturnUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observer slots, matching the eight LiveData cases in onFieldChange.
        // The casts take the public views from their array slots, for example buttonContinue from
        // slot 9 and patientName from slot 1.
        super(bindingComponent, root, 8
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        // Every view in slots 0–9 has its tag cleared after mapping, so the layout's binding tags
        // do not remain on the views; slots 10–14 are left as they are.
        this.buttonContinue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.patientName.setTag(null);
        this.phoneContainer.setTag(null);
        // Tags the root with this binding so that DataBindingUtil can look the binding up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback4 = new org.dorredex.elroro.generated.callback.OnClickListener(this, 2);
        mCallback3 = new org.dorredex.elroro.generated.callback.OnClickListener(this, 1);
        // Must run after both listeners exist. It sets the 0x200 bit, and the first
        // executeBindings attaches mCallback3 and mCallback4 only when that bit is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x200 alone. Every
                // LiveData block mask in executeBindings includes 0x200 (for example 0x301), so
                // the next pass still refreshes all eight values and the listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads mDirtyFlags under the same lock the writers use; any set bit counts as a pending
        // binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is recognised. For any other id nothing is set and false is returned, and
     * a value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((org.dorredex.elroro.viewmodel.ReturnUserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable org.dorredex.elroro.viewmodel.ReturnUserProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is part of every LiveData mask, so a new view model, or null, makes the
            // next pass re-fetch all eight LiveData and re-register their observers.
            mDirtyFlags |= 0x100L;
        }
        // Listeners of this binding are told about BR.viewModel first; the rebind is then
        // requested so the views catch up.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // case N must name the same LiveData as slot N there. For example, slot 4 is address1 and
        // sets bit 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGenderAndDob((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAddress2Show((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCityStateZip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelAddress1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAddress2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind follows.
        return false;
    }
    private boolean onChangeViewModelUserEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserEmail, int fieldId) {
        // A LiveData change arrives with fieldId BR._all. Only then is bit 0x1 set and true
        // returned, so that a rebind is scheduled; the handlers below follow the same pattern with
        // bits 0x2 through 0x80.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGenderAndDob(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGenderAndDob, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress2Show(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAddress2Show, int fieldId) {
        // Bit 0x4 drives mboundView4's visibility rather than any text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCityStateZip(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCityStateZip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress1(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress2(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared inside the lock. Changes that arrive while views are being
        // updated set fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserEmail = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUserNameLiveData = null;
        java.lang.String viewModelGenderAndDob = null;
        java.lang.Boolean viewModelAddress2ShowGetValue = null;
        java.lang.String viewModelCityStateZip = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAddress2Show = null;
        // mViewModel is read once into a local, so every read below sees the same instance even if
        // setViewModel runs meanwhile.
        org.dorredex.elroro.viewmodel.ReturnUserProfileViewModel viewModel = mViewModel;
        boolean viewModelAddress2ShowBoolean = false;
        int viewModelAddress2ShowViewGONE0VISIBLE = 0;
        java.lang.String viewModelAddress1 = null;
        java.lang.String viewModelAddress2 = null;
        java.lang.String viewModelPhoneNumber = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCityStateZipLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUserEmailLiveData = null;
        java.lang.String viewModelUserName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhoneNumberLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGenderAndDobLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAddress1LiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAddress2LiveData = null;

        // If none of bits 0–9 is set, nothing is read. Every later mask lies within 0x3ff, so no
        // view is touched either.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Mask 0x301 is the userEmail bit 0x1 plus the view-model bit 0x100 plus the initial
            // bit 0x200. Example: if only the phone number changed (0x40), this block is skipped
            // and mboundView6 keeps its text.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getUserEmail()
                        viewModelUserEmailLiveData = viewModel.getUserEmail();
                    }
                    // Runs even with a null LiveData, so the observer in slot 0 always follows the
                    // current view model; with no view model, the slot ends up observing nothing.
                    updateLiveDataRegistration(0, viewModelUserEmailLiveData);


                    // getValue can be null before the LiveData is first set, and setText then
                    // clears the view.
                    if (viewModelUserEmailLiveData != null) {
                        // read viewModel.getUserEmail().getValue()
                        viewModelUserEmail = viewModelUserEmailLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getGenderAndDob()
                        viewModelGenderAndDobLiveData = viewModel.getGenderAndDob();
                    }
                    updateLiveDataRegistration(1, viewModelGenderAndDobLiveData);


                    if (viewModelGenderAndDobLiveData != null) {
                        // read viewModel.getGenderAndDob().getValue()
                        viewModelGenderAndDob = viewModelGenderAndDobLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAddress2Show()
                        viewModelAddress2Show = viewModel.getAddress2Show();
                    }
                    updateLiveDataRegistration(2, viewModelAddress2Show);


                    // safeUnbox turns a missing or null value into false, so mboundView4 is GONE
                    // until address2Show holds true. For example, null becomes false, which gives
                    // View.GONE.
                    if (viewModelAddress2Show != null) {
                        // read viewModel.getAddress2Show().getValue()
                        viewModelAddress2ShowGetValue = viewModelAddress2Show.getValue();
                    }


                    // read ViewModel.getAddress2Show().getValue() == true
                    viewModelAddress2ShowBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAddress2ShowGetValue);
                if((dirtyFlags & 0x304L) != 0) {
                    if(viewModelAddress2ShowBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read ViewModel.getAddress2Show().getValue() == true ? View.VISIBLE : View.GONE
                    viewModelAddress2ShowViewGONE0VISIBLE = ((viewModelAddress2ShowBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCityStateZip()
                        viewModelCityStateZipLiveData = viewModel.getCityStateZip();
                    }
                    updateLiveDataRegistration(3, viewModelCityStateZipLiveData);


                    if (viewModelCityStateZipLiveData != null) {
                        // read viewModel.getCityStateZip().getValue()
                        viewModelCityStateZip = viewModelCityStateZipLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAddress1()
                        viewModelAddress1LiveData = viewModel.getAddress1();
                    }
                    updateLiveDataRegistration(4, viewModelAddress1LiveData);


                    if (viewModelAddress1LiveData != null) {
                        // read viewModel.getAddress1().getValue()
                        viewModelAddress1 = viewModelAddress1LiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAddress2()
                        viewModelAddress2LiveData = viewModel.getAddress2();
                    }
                    updateLiveDataRegistration(5, viewModelAddress2LiveData);


                    if (viewModelAddress2LiveData != null) {
                        // read viewModel.getAddress2().getValue()
                        viewModelAddress2 = viewModelAddress2LiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPhoneNumber()
                        viewModelPhoneNumberLiveData = viewModel.getPhoneNumber();
                    }
                    updateLiveDataRegistration(6, viewModelPhoneNumberLiveData);


                    if (viewModelPhoneNumberLiveData != null) {
                        // read viewModel.getPhoneNumber().getValue()
                        viewModelPhoneNumber = viewModelPhoneNumberLiveData.getValue();
                    }
            }
            // userName feeds the public patientName view rather than an mboundView field.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getUserName()
                        viewModelUserNameLiveData = viewModel.getUserName();
                    }
                    updateLiveDataRegistration(7, viewModelUserNameLiveData);


                    if (viewModelUserNameLiveData != null) {
                        // read viewModel.getUserName().getValue()
                        viewModelUserName = viewModelUserNameLiveData.getValue();
                    }
            }
        }
        // Listeners are attached only on the initial pass (bit 0x200), not when the view model
        // changes. They stay correct because the click handler reads mViewModel at click time.
        if ((dirtyFlags & 0x200L) != 0) {

            this.buttonContinue.setOnClickListener(mCallback4);
            this.phoneContainer.setOnClickListener(mCallback3);
        }
        // Each view update repeats its block's mask, so a view is written only when the value
        // above was just read. For example, dirty bits 0x20 rewrite mboundView4's text but leave
        // its visibility alone.
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelGenderAndDob);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelAddress1);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelAddress2);
        }
        // Visibility uses mask 0x304, independent of the text mask 0x320, so a change in
        // address2Show alone shows or hides mboundView4 without resetting its text.
        if ((dirtyFlags & 0x304L) != 0) {

            this.mboundView4.setVisibility(viewModelAddress2ShowViewGONE0VISIBLE);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelCityStateZip);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelUserEmail);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, viewModelPhoneNumber);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            TextViewBindingAdapter.setText(this.patientName, viewModelUserName);
        }
    }
    /**
     * Entry point for both click listeners. Source id 1 comes from mCallback3 on phoneContainer
     * and calls phoneEdit; id 2 comes from mCallback4 on buttonContinue and calls continueClick.
     * mViewModel is copied to a local once, a click with no view model does nothing, and any other
     * id is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel
        org.dorredex.elroro.viewmodel.ReturnUserProfileViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel.phoneEdit();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.continueClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userEmail
        flag 1 (0x2L): viewModel.genderAndDob
        flag 2 (0x4L): viewModel.address2Show
        flag 3 (0x8L): viewModel.cityStateZip
        flag 4 (0x10L): viewModel.address1
        flag 5 (0x20L): viewModel.address2
        flag 6 (0x40L): viewModel.phoneNumber
        flag 7 (0x80L): viewModel.userName
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): initial binding (listeners)
        flag 10 (0x400L): viewModel.address2Show.getValue() == false, View.GONE
        flag 11 (0x800L): viewModel.address2Show.getValue() == true, View.VISIBLE
    flag mapping end*/
}
