/*
 * Binds the visit-reason screen to a VisitReasonViewModel and keeps the two in step. mDirtyFlags
 * holds one bit for each of six observed LiveData values (0x1 to 0x20), one bit for replacing the
 * model (0x40) and one for a full refresh (0x80). LiveData changes reach onFieldChange, and model
 * swaps go through setReasonForVisitModel; both set bits and request a rebind. executeBindings
 * then reads and writes only the views whose masks match. Typed text flows back into
 * userInputReasonString through the inverse listener, and the close and next buttons reach the
 * model through _internalCallbackOnClick.
 */
package org.dorredex.elroro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import org.dorredex.elroro.BR;
import org.dorredex.elroro.R;
import org.dorredex.elroro.generated.callback.OnClickListener;

public class FragmentVisitReasonBindingImpl extends FragmentVisitReasonBinding implements org.dorredex.elroro.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout IDs of views that have no binding expression to their slots in the bindings
     * array. Those slots are 6 to 8, after the six bound views in slots 0 to 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.chip_group_reason, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The TextView in slot 2, whose visibility follows launchSomeOneElse.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback9;
    /**
     * Runs after the text field's content changes and writes the current text into
     * userInputReasonString. It reads mReasonForVisitModel at the moment of the change, so it
     * keeps working after the model is swapped. It does nothing when the model or its LiveData is
     * null, so text typed before a model is set is not stored anywhere.
     */
    private InverseBindingListener visitReasonandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of reasonForVisitModel.userInputReasonString.getValue()
            //         is reasonForVisitModel.userInputReasonString.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(visitReason);
            // reasonForVisitModel != null
            boolean reasonForVisitModelUserInputReasonStringJavaLangObjectNull = false;
            // reasonForVisitModel.userInputReasonString
            androidx.lifecycle.MutableLiveData<java.lang.String> reasonForVisitModelUserInputReasonString = null;
            // reasonForVisitModel
            org.dorredex.elroro.viewmodel.VisitReasonViewModel reasonForVisitModel = mReasonForVisitModel;



            // The local copy of the field is checked, so a model set to null between the check and
            // the call cannot cause a NullPointerException here.
            reasonForVisitModelUserInputReasonStringJavaLangObjectNull = (reasonForVisitModel) != (null);
            if (reasonForVisitModelUserInputReasonStringJavaLangObjectNull) {


                reasonForVisitModelUserInputReasonString = reasonForVisitModel.getUserInputReasonString();

                // The getter may return null, and in that case the write is skipped.
                if (reasonForVisitModelUserInputReasonString != null) {
                    // write reasonForVisitModel.userInputReasonString
                    reasonForVisitModelUserInputReasonString.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills a 9-slot array. Slots 0 to 5 are bound views
     * found by their layout tags, and slots 6 to 8 are the ID-only views listed in sViewsWithIds.
     */
    public FragmentVisitReasonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentVisitReasonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData slots this binding can observe, matching the indices 0
        // to 5 used with updateLiveDataRegistration and onFieldChange. Each cast takes a view from
        // its slot, for example bindings[5] is the next button and bindings[1] the close button.
        super(bindingComponent, root, 6
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.chip.ChipGroup) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ScrollView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            );
        // Clears the layout tags that mapBindings used to locate these views, now that they are
        // held in fields.
        this.buttonNext.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.reasonLayout.setTag(null);
        this.visitReason.setTag(null);
        // Attaches this binding to the root view so that lookups of the binding from that view
        // find this instance.
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        // Source id 1 (mCallback8) is set on the close button and source id 2 (mCallback9) on the
        // next button. _internalCallbackOnClick switches on these ids, so they must stay in step
        // with it.
        mCallback9 = new OnClickListener(this, 2);
        // Sets only the 0x80 bit. Every mask in executeBindings includes 0x80, so the first pass
        // reads all values and also installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the field's all-ones starting value with
                // the single full-refresh bit. That one bit is enough to refresh every view.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it now, so several changes made before the
        // next frame are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock every writer of mDirtyFlags uses; any set bit means a pass is
        // still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id this layout does not declare, so callers can tell the
     * variable was not applied. An object of the wrong type fails with ClassCastException at the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.reasonForVisitModel == variableId) {
            setReasonForVisitModel((org.dorredex.elroro.viewmodel.VisitReasonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReasonForVisitModel(@Nullable org.dorredex.elroro.viewmodel.VisitReasonViewModel ReasonForVisitModel) {
        // The field is assigned before the flag is raised, so the next pass sees the new model.
        // Bit 0x40 is part of all six read masks, so every LiveData is re-read and re-registered
        // against the new model, and observers on the old model's values are dropped.
        this.mReasonForVisitModel = ReasonForVisitModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Informs listeners registered on this binding that the reasonForVisitModel property
        // changed.
        notifyPropertyChanged(BR.reasonForVisitModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot a LiveData was registered under, and slot n maps to dirty bit 1 <<
     * n (slot 3 to 0x8, for example). A true result tells the caller a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReasonForVisitModelLaunchSomeOneElse((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeReasonForVisitModelUserInputReasonString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeReasonForVisitModelLaunchEditMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeReasonForVisitModelValidated((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeReasonForVisitModelButtonText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeReasonForVisitModelUserInputMaxCharError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // A slot outside 0 to 5 is not observed by this binding, so no rebind is requested.
        return false;
    }
    /**
     * Marks a change only for BR._all, the id a LiveData change arrives with, and ignores other
     * field ids. The five handlers below follow the same pattern and differ only in their bit
     * (0x2, 0x4, 0x8, 0x10, 0x20).
     */
    private boolean onChangeReasonForVisitModelLaunchSomeOneElse(androidx.lifecycle.LiveData<java.lang.Boolean> ReasonForVisitModelLaunchSomeOneElse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReasonForVisitModelUserInputReasonString(androidx.lifecycle.MutableLiveData<java.lang.String> ReasonForVisitModelUserInputReasonString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReasonForVisitModelLaunchEditMode(androidx.lifecycle.LiveData<java.lang.Boolean> ReasonForVisitModelLaunchEditMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReasonForVisitModelValidated(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ReasonForVisitModelValidated, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReasonForVisitModelButtonText(androidx.lifecycle.LiveData<java.lang.String> ReasonForVisitModelButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReasonForVisitModelUserInputMaxCharError(androidx.lifecycle.LiveData<java.lang.Boolean> ReasonForVisitModelUserInputMaxCharError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // therefore sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // reasonForVisitModel.launchSomeOneElse
        androidx.lifecycle.LiveData<java.lang.Boolean> reasonForVisitModelLaunchSomeOneElse = null;
        // reasonForVisitModel.launchSomeOneElse.getValue()
        java.lang.Boolean reasonForVisitModelLaunchSomeOneElseGetValue = null;
        // Holds View.VISIBLE or View.GONE, and is only applied when the 0xc1 block below has
        // computed it.
        int reasonForVisitModelLaunchSomeOneElseBooleanViewVISIBLEInt0ViewGONEInt8 = 0;
        int reasonForVisitModelLaunchEditModeBooleanViewVISIBLEInt0ViewGONEInt8 = 0;
        // reasonForVisitModel.launchEditMode
        androidx.lifecycle.LiveData<java.lang.Boolean> reasonForVisitModelLaunchEditMode = null;
        boolean reasonForVisitModelLaunchEditModeGetValue = false;
        // reasonForVisitModel.validated.getValue()
        java.lang.Boolean reasonForVisitModelValidatedGetValue = null;
        boolean reasonForVisitModelValidatedGetValue1 = false;
        // reasonForVisitModel
        org.dorredex.elroro.viewmodel.VisitReasonViewModel reasonForVisitModel = mReasonForVisitModel;
        // reasonForVisitModel.userInputMaxCharError.getValue()
        boolean reasonForVisitModelUserInputMaxCharErrorGetValue = false;
        boolean reasonForVisitModelLaunchSomeOneElseGetValue1 = false;
        // reasonForVisitModel.validated
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> reasonForVisitModelValidated1 = null;
        java.lang.String reasonForVisitModelButtonTextGetValue = null;
        // reasonForVisitModel.userInputReasonString.getValue()
        java.lang.String reasonForVisitModelUserInputReasonStringGetValue1 = null;
        // reasonForVisitModel.userInputReasonString
        androidx.lifecycle.MutableLiveData<java.lang.String> reasonForVisitModelUserInputReasonString = null;
        // reasonForVisitModel.launchEditMode.getValue()
        java.lang.Boolean reasonForVisitModelLaunchEditModeGetValue1 = null;
        // reasonForVisitModel.userInputMaxCharError
        androidx.lifecycle.LiveData<java.lang.Boolean> reasonForVisitModelUserInputMaxCharError = null;
        // reasonForVisitModel.buttonText
        androidx.lifecycle.LiveData<java.lang.String> reasonForVisitModelButtonText = null;
        java.lang.Boolean reasonForVisitModelUserInputMaxCharErrorGetValue1 = null;

        // 0xff covers all eight bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0xffL) != 0) {

                // Each read mask combines full refresh (0x80), model replaced (0x40) and one
                // LiveData bit: 0xc1 is 0x80 | 0x40 | 0x1. A change that touches only buttonText
                // sets 0x10, so only the 0xd0 blocks run and the other views are left alone.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (reasonForVisitModel != null) {
                            // read reasonForVisitModel.launchSomeOneElse
                            reasonForVisitModelLaunchSomeOneElse = reasonForVisitModel.getLaunchSomeOneElse();
                        }
                        // Moves the slot-0 observer to the current LiveData, or removes it when
                        // the model or getter gives null. This is why the call sits outside the
                        // null check.
                        updateLiveDataRegistration(0, reasonForVisitModelLaunchSomeOneElse);


                        // A missing LiveData leaves the value null, and it becomes false further
                        // down.
                        if (reasonForVisitModelLaunchSomeOneElse != null) {
                            // read reasonForVisitModel.launchSomeOneElse.getValue()
                            reasonForVisitModelLaunchSomeOneElseGetValue = reasonForVisitModelLaunchSomeOneElse.getValue();
                        }
                }
                // Same read-and-register pattern for slot 1, the reason text.
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (reasonForVisitModel != null) {
                            // read reasonForVisitModel.userInputReasonString
                            reasonForVisitModelUserInputReasonString = reasonForVisitModel.getUserInputReasonString();
                        }
                        updateLiveDataRegistration(1, reasonForVisitModelUserInputReasonString);


                        if (reasonForVisitModelUserInputReasonString != null) {
                            // read reasonForVisitModel.userInputReasonString.getValue()
                            reasonForVisitModelUserInputReasonStringGetValue1 = reasonForVisitModelUserInputReasonString.getValue();
                        }
                }
                // Slot 2, edit mode, which drives the close button's visibility.
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (reasonForVisitModel != null) {
                            // read reasonForVisitModel.launchEditMode
                            reasonForVisitModelLaunchEditMode = reasonForVisitModel.getLaunchEditMode();
                        }
                        updateLiveDataRegistration(2, reasonForVisitModelLaunchEditMode);


                        if (reasonForVisitModelLaunchEditMode != null) {
                            // read reasonForVisitModel.launchEditMode.getValue()
                            reasonForVisitModelLaunchEditModeGetValue1 = reasonForVisitModelLaunchEditMode.getValue();
                        }
                }
                // Slot 3, validated, which drives whether the next button is enabled.
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (reasonForVisitModel != null) {
                            // read reasonForVisitModel.validated
                            reasonForVisitModelValidated1 = reasonForVisitModel.getValidated();
                        }
                        updateLiveDataRegistration(3, reasonForVisitModelValidated1);


                        if (reasonForVisitModelValidated1 != null) {
                            // read reasonForVisitModel.validated.getValue()
                            reasonForVisitModelValidatedGetValue = reasonForVisitModelValidated1.getValue();
                        }
                }
                // Slot 4, the next button's label.
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (reasonForVisitModel != null) {
                            // read reasonForVisitModel.buttonText
                            reasonForVisitModelButtonText = reasonForVisitModel.getButtonText();
                        }
                        updateLiveDataRegistration(4, reasonForVisitModelButtonText);


                        if (reasonForVisitModelButtonText != null) {
                            // read reasonForVisitModel.buttonText.getValue()
                            reasonForVisitModelButtonTextGetValue = reasonForVisitModelButtonText.getValue();
                        }
                }
                // Slot 5, the max-length error flag shown on the input layout.
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (reasonForVisitModel != null) {
                            // read reasonForVisitModel.userInputMaxCharError
                            reasonForVisitModelUserInputMaxCharError = reasonForVisitModel.getUserInputMaxCharError();
                        }
                        updateLiveDataRegistration(5, reasonForVisitModelUserInputMaxCharError);


                        if (reasonForVisitModelUserInputMaxCharError != null) {
                            // read reasonForVisitModel.userInputMaxCharError.getValue()
                            reasonForVisitModelUserInputMaxCharErrorGetValue1 = reasonForVisitModelUserInputMaxCharError.getValue();
                        }
                }
        }
        // Derived values are computed only when their source was re-read, so unchanged views keep
        // their last state.
        if ((dirtyFlags & 0xc1L) != 0) {

                // safeUnbox turns null into false, so a missing model or value hides mboundView2.
                // A value of true gives View.VISIBLE and false gives View.GONE.
                reasonForVisitModelLaunchSomeOneElseGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(reasonForVisitModelLaunchSomeOneElseGetValue);
                if (reasonForVisitModelLaunchSomeOneElseGetValue1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }

                // read reasonForVisitModel.launchSomeOneElse.getValue() ? View.VISIBLE : View.GONE
                reasonForVisitModelLaunchSomeOneElseBooleanViewVISIBLEInt0ViewGONEInt8 = ((reasonForVisitModelLaunchSomeOneElseGetValue1) ? (View.VISIBLE) : (View.GONE));
        }
        // Edit mode true shows the close button. False or null gives View.GONE, which also removes
        // it from the layout.
        if ((dirtyFlags & 0xc4L) != 0) {


                // read reasonForVisitModel.launchEditMode.getValue()
                reasonForVisitModelLaunchEditModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(reasonForVisitModelLaunchEditModeGetValue1);
                if (reasonForVisitModelLaunchEditModeGetValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                // read reasonForVisitModel.launchEditMode.getValue() ? View.VISIBLE : View.GONE
                reasonForVisitModelLaunchEditModeBooleanViewVISIBLEInt0ViewGONEInt8 = ((reasonForVisitModelLaunchEditModeGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        // A null error value becomes false before it is passed to setMaxCharLimitError.
        if ((dirtyFlags & 0xe0L) != 0) {


                // read reasonForVisitModel.userInputMaxCharError.getValue()
                reasonForVisitModelUserInputMaxCharErrorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(reasonForVisitModelUserInputMaxCharErrorGetValue1);
        }
        // A null validated value becomes false before it is passed to setButtonEnable.
        if ((dirtyFlags & 0xc8L) != 0) {


                // read reasonForVisitModel.validated.getValue()
                reasonForVisitModelValidatedGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(reasonForVisitModelValidatedGetValue);
        }
        // Only a full refresh sets 0x80, so the click listeners and the text watcher are installed
        // once and not on every model change. The listeners read mReasonForVisitModel when they
        // fire, so they do not need to be reattached.
        if ((dirtyFlags & 0x80L) != 0) {

            this.buttonNext.setOnClickListener(mCallback9);
            this.closeButton.setOnClickListener(mCallback8);
            // The only non-null argument is the after-change listener, so onChange runs after each
            // edit of the text field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.visitReason, null, null, null, this.visitReasonandroidTextAttrChanged);
        }
        // Writes the label only when buttonText or the model changed; a null value is passed on to
        // setText as null.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonNext, reasonForVisitModelButtonTextGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            org.dorredex.elroro.helper.BindingAdapter.setButtonEnable(this.buttonNext, reasonForVisitModelValidatedGetValue1);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.closeButton.setVisibility(reasonForVisitModelLaunchEditModeBooleanViewVISIBLEInt0ViewGONEInt8);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView2.setVisibility(reasonForVisitModelLaunchSomeOneElseBooleanViewVISIBLEInt0ViewGONEInt8);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            org.dorredex.elroro.helper.BindingAdapter.setMaxCharLimitError(this.reasonLayout, reasonForVisitModelUserInputMaxCharErrorGetValue);
        }
        // The text is set from the model only when slot 1 or the model changed. The setText
        // adapter skips text equal to what the field shows, so echoing the user's own typing back
        // from userInputReasonString does not reset the field or loop.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.visitReason, reasonForVisitModelUserInputReasonStringGetValue1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // reasonForVisitModel != null
        boolean reasonForVisitModelJavaLangObjectNull = false;
        // reasonForVisitModel
        org.dorredex.elroro.viewmodel.VisitReasonViewModel reasonForVisitModel = mReasonForVisitModel;

        // sourceId comes from the OnClickListener built in the constructor: 1 is the close button
        // and 2 is the next button. A click when no model is set does nothing.
        switch(sourceId) {
            case 1: {
                // ORing with the initial false leaves just the null check on the local copy of the
                // model.
                reasonForVisitModelJavaLangObjectNull = (reasonForVisitModelJavaLangObjectNull) | ((reasonForVisitModel) != (null));
                if (reasonForVisitModelJavaLangObjectNull) {
                    reasonForVisitModel.closeWithoutSaving();
                }
                break;
            }
            case 2: {
                // Same null guard before the next button's action is forwarded to the model.
                reasonForVisitModelJavaLangObjectNull = (reasonForVisitModelJavaLangObjectNull) | ((reasonForVisitModel) != (null));
                if (reasonForVisitModelJavaLangObjectNull) {
                    reasonForVisitModel.continueButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reasonForVisitModel.launchSomeOneElse
        flag 1 (0x2L): reasonForVisitModel.userInputReasonString
        flag 2 (0x4L): reasonForVisitModel.launchEditMode
        flag 3 (0x8L): reasonForVisitModel.validated
        flag 4 (0x10L): reasonForVisitModel.buttonText
        flag 5 (0x20L): reasonForVisitModel.userInputMaxCharError
        flag 6 (0x40L): reasonForVisitModel
        flag 7 (0x80L): null
    flag mapping end*/
}
