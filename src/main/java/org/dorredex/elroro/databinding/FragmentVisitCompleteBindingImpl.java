/*
 * Binds the visit-feedback screen's views to a VisitFeedbackViewModel in both directions. LiveData
 * values fill the comment field, the follow-up checkbox, the rating text and the rating's end
 * drawable. Edits to the checkbox and the comment text are written back into the model's
 * MutableLiveData through two inverse listeners. Each observed LiveData reports changes through
 * onFieldChange, which sets one bit in the shared mDirtyFlags mask; executeBindings then takes and
 * clears that mask under a lock and refreshes only the views whose bits are set. Taps on the two
 * buttons reach the model's submit methods through numbered click callbacks.
 */
package org.dorredex.elroro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dorredex.elroro.BR;
import org.dorredex.elroro.R;
import org.dorredex.elroro.generated.callback.OnClickListener;
import org.dorredex.elroro.helper.BindingAdapter;
import org.dorredex.elroro.viewmodel.DropDownInputField;
import org.dorredex.elroro.viewmodel.VisitFeedbackViewModel;
import org.dorredex.methodistmobile.common.livedata.CombinedLiveData;

public class FragmentVisitCompleteBindingImpl extends FragmentVisitCompleteBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 14 hold views that have ids but no binding expressions, so
        // ViewDataBinding.mapBindings stores them at the indexes the private constructor reads;
        // slots 0 to 6 are the views that carry bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_feedback, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.after_visit_notes, 9);
        sViewsWithIds.put(R.id.share_title, 10);
        sViewsWithIds.put(R.id.get_informed, 11);
        sViewsWithIds.put(R.id.recommend_vuc, 12);
        sViewsWithIds.put(R.id.rateInputLayout, 13);
        sViewsWithIds.put(R.id.how_we_did, 14);
    }
    /**
     * Each OnClickListener carries the source id it was built with (2 for this one and 1 for
     * mCallback12), and _internalCallbackOnClick picks the model method by that id.
     */
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback12;
    private final ConstraintLayout mboundView0;
    private final CheckBox mboundView1;
    /**
     * Runs when the user toggles the checkbox and copies the new checked state into wantToFollow;
     * it does nothing if no model is set or the model has no wantToFollow LiveData.
     */
    private InverseBindingListener mboundView1androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getWantToFollow()
            //         is viewModel.getWantToFollow().setValue((isChecked))
            boolean isChecked = mboundView1.isChecked();
            // localize variables for thread safety
            // viewModel
            VisitFeedbackViewModel viewModel = mViewModel;
            // viewModel.getWantToFollow()
            MutableLiveData<Boolean> viewModelWantToFollow = null;
            // viewModel.getWantToFollow().setValue((isChecked))
            boolean viewModelWantToFollowJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelWantToFollow = viewModel.getWantToFollow();

                viewModelWantToFollowJavaLangObjectNull = (viewModelWantToFollow) != (null);
                if (viewModelWantToFollowJavaLangObjectNull) {




                    viewModelWantToFollow.setValue((((isChecked) ? (true) : (false))));
                }
            }
        }
    };
    /**
     * Runs after each text change in visitComments and stores the current text in patientComments,
     * with the same null guards as the checkbox listener.
     */
    private InverseBindingListener visitCommentsandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPatientComments()
            //         is viewModel.getPatientComments().setValue((visitCommentsandroidText))
            String visitCommentsandroidText = TextViewBindingAdapter.getTextString(visitComments);
            // localize variables for thread safety
            // viewModel.getPatientComments()
            MutableLiveData<String> viewModelPatientComments = null;
            // viewModel.getPatientComments().setValue((visitCommentsandroidText))
            boolean viewModelPatientCommentsJavaLangObjectNull = false;
            // viewModel
            VisitFeedbackViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPatientComments = viewModel.getPatientComments();

                viewModelPatientCommentsJavaLangObjectNull = (viewModelPatientComments) != (null);
                if (viewModelPatientCommentsJavaLangObjectNull) {




                    viewModelPatientComments.setValue(((String) (visitCommentsandroidText)));
                }
            }
        }
    };

    public FragmentVisitCompleteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 15-slot array, one slot for each index
        // used by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentVisitCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData slots, ids 0 to 4 in onFieldChange; each
        // bindings index passed here must match the view type the superclass parameter expects.
        super(bindingComponent, root, 5
            , (TextView) bindings[9]
            , (MaterialButton) bindings[5]
            , (MaterialButton) bindings[6]
            , (TextInputLayout) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextInputLayout) bindings[13]
            , (TextInputEditText) bindings[2]
            , (TextView) bindings[12]
            , (NestedScrollView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextInputEditText) bindings[4]
            );
        // The layout-time tags that let mapBindings find these views are cleared once the views
        // have been captured.
        this.buttonHome.setTag(null);
        this.buttonMychart.setTag(null);
        this.commentLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.rateInputText.setTag(null);
        this.visitComments.setTag(null);
        // Links the root view to this binding so the data binding library can look the binding up
        // from the view later.
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 2);
        mCallback12 = new OnClickListener(this, 1);
        // Schedules the first full bind; the listeners in executeBindings are installed only by a
        // pass that has bit 0x40 set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x40 is flag 6, and every group mask in
                // executeBindings includes it (for example 0x40 & 0x61 = 0x40), so one full pass
                // refreshes every view and also installs the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including flags still left over from a change that has not been bound
            // yet, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id other than viewModel, which tells the caller that this
        // layout does not declare that variable.
        if (BR.viewModel == variableId) {
            setViewModel((VisitFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(VisitFeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 5 (0x20) is part of every view group mask (0x61, 0x62, 0x64, 0x68, 0x70), so
            // changing the model refreshes all model-driven views; it is not in 0x40, so the
            // listeners are not installed again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n sets bit 1 << n
        // (slot 3 sets 0x8); a true return makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPatientComments((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserInputMaxCharError((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRateInputStateDrawable((CombinedLiveData<String, Boolean, Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelWantToFollow((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelRateInputDisplayText((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPatientComments(MutableLiveData<String> ViewModelPatientComments, int fieldId) {
        // LiveData observers report changes as BR._all, so every LiveData update marks its slot
        // dirty; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserInputMaxCharError(LiveData<Boolean> ViewModelUserInputMaxCharError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRateInputStateDrawable(CombinedLiveData<String, Boolean, Integer> ViewModelRateInputStateDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWantToFollow(MutableLiveData<Boolean> ViewModelWantToFollow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRateInputDisplayText(LiveData<String> ViewModelRateInputDisplayText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and reset inside the lock, so a change that arrives while this pass
        // runs sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRateInputStateDrawableInt = 0;
        DropDownInputField<Integer> viewModelRateInput = null;
        String viewModelRateInputDisplayTextGetValue = null;
        Boolean viewModelUserInputMaxCharErrorGetValue = null;
        boolean viewModelUserInputMaxCharErrorGetValueBoolean = false;
        boolean viewModelWantToFollowGetValueBoolean = false;
        VisitFeedbackViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelUserInputMaxCharError = null;
        LiveData viewModelRateInputStateDrawable = null;
        Integer viewModelRateInputStateDrawableGetValue = null;
        String viewModelPatientCommentsGetValue = null;
        Boolean viewModelWantToFollowGetValue = null;
        LiveData<String> viewModelRateInputDisplayText = null;
        MutableLiveData<Boolean> viewModelWantToFollow = null;
        boolean viewModelRateInputStateDrawableGetValueJavaLangObjectNull = false;
        MutableLiveData<String> viewModelPatientComments = null;

        // 0x7f covers flags 0 to 6; flags 7 and 8 are set only on the local copy further down.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 = patientComments (0x1) | viewModel (0x20) | full refresh (0x40); each later
            // group follows the same pattern with its own LiveData bit.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel.getPatientComments()
                    viewModelPatientComments = null;
                if (viewModel != null) {
                    // read viewModel.getPatientComments()
                    viewModelPatientComments = viewModel.getPatientComments();
                }
                // Moves slot 0 to the current model's LiveData, or stops observing when it is
                // null, so a replaced model's old LiveData no longer marks this binding dirty.
                updateLiveDataRegistration(0, viewModelPatientComments);


                if (viewModelPatientComments != null) {
                    // read viewModel.getPatientComments().getValue()
                    viewModelPatientCommentsGetValue = viewModelPatientComments.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.getUserInputMaxCharError()
                    viewModelUserInputMaxCharError = null;
                if (viewModel != null) {
                    // read viewModel.getUserInputMaxCharError()
                    viewModelUserInputMaxCharError = viewModel.getUserInputMaxCharError();
                }
                updateLiveDataRegistration(1, viewModelUserInputMaxCharError);


                if (viewModelUserInputMaxCharError != null) {
                    // read viewModel.getUserInputMaxCharError().getValue()
                    viewModelUserInputMaxCharErrorGetValue = viewModelUserInputMaxCharError.getValue();
                }


                // read safeUnbox(viewModel.getUserInputMaxCharError().getValue())
                viewModelUserInputMaxCharErrorGetValueBoolean = ViewDataBinding.safeUnbox(viewModelUserInputMaxCharErrorGetValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel.getWantToFollow()
                    viewModelWantToFollow = null;
                if (viewModel != null) {
                    // read viewModel.getWantToFollow()
                    viewModelWantToFollow = viewModel.getWantToFollow();
                }
                updateLiveDataRegistration(3, viewModelWantToFollow);


                if (viewModelWantToFollow != null) {
                    // read viewModel.getWantToFollow().getValue()
                    viewModelWantToFollowGetValue = viewModelWantToFollow.getValue();
                }


                // read safeUnbox(viewModel.getWantToFollow().getValue())
                viewModelWantToFollowGetValueBoolean = ViewDataBinding.safeUnbox(viewModelWantToFollowGetValue);
            }
            // 0x74 is the union of the stateDrawable (0x64) and displayText (0x70) groups, so
            // getRateInput is read once for both.
            if ((dirtyFlags & 0x74L) != 0) {

                    // read viewModel.getRateInput()
                    viewModelRateInput = null;
                if (viewModel != null) {
                    // read viewModel.getRateInput()
                    viewModelRateInput = viewModel.getRateInput();
                }


                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModelRateInput != null) {
                            // read viewModel.getRateInput().getStateDrawable()
                            viewModelRateInputStateDrawable = viewModelRateInput.getStateDrawable();
                        }
                        updateLiveDataRegistration(2, viewModelRateInputStateDrawable);


                        if (viewModelRateInputStateDrawable != null) {
                            // read viewModel.getRateInput().getStateDrawable().getValue()
                            viewModelRateInputStateDrawableGetValue = (Integer) viewModelRateInputStateDrawable.getValue();
                        }


                        // read (viewModel.getRateInput().getStateDrawable().getValue()) == (null)
                        viewModelRateInputStateDrawableGetValueJavaLangObjectNull = ((viewModelRateInputStateDrawableGetValue) == (null));
                        // Flag 8 (0x100) records a null drawable value and flag 7 (0x80) a
                        // non-null one, and only on the local copy of the mask.
                        if((dirtyFlags & 0x64L) != 0) {
                            if(viewModelRateInputStateDrawableGetValueJavaLangObjectNull) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        // read viewModel.getRateInput().getDisplayText()
                        viewModelRateInputDisplayText = null;
                    if (viewModelRateInput != null) {
                        // read viewModel.getRateInput().getDisplayText()
                        viewModelRateInputDisplayText = viewModelRateInput.getDisplayText();
                    }
                    updateLiveDataRegistration(4, viewModelRateInputDisplayText);


                    if (viewModelRateInputDisplayText != null) {
                        // read viewModel.getRateInput().getDisplayText().getValue()
                        viewModelRateInputDisplayTextGetValue = viewModelRateInputDisplayText.getValue();
                    }
                }
            }
        }
        // A null drawable value becomes 0; for example getValue() == null gives 0 and getValue()
        // == 5 gives 5, and that int is passed to setEndDrawable.
        if ((dirtyFlags & 0x64L) != 0) {

                // read (viewModel.getRateInput().getStateDrawable().getValue() == null) ? (0) : (viewModel.getRateInput().getStateDrawable().getValue())
                viewModelRateInputStateDrawableInt = ((viewModelRateInputStateDrawableGetValueJavaLangObjectNull) ? (0) : (viewModelRateInputStateDrawableGetValue.intValue()));
        }

        // Listeners are attached only on a full refresh, because they read mViewModel when an
        // event fires and so keep working after the model changes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonHome.setOnClickListener(mCallback12);
            this.buttonMychart.setOnClickListener(mCallback13);
            // Only the inverse listener is passed, so checkbox changes are reported to data
            // binding and no other change callback is attached.
            CompoundButtonBindingAdapter.setListeners(this.mboundView1,
                    null
                    , mboundView1androidCheckedAttrChanged);
            // All three TextWatcher callbacks are null, so only the inverse listener reacts to
            // typing.
            TextViewBindingAdapter.setTextWatcher(this.visitComments,
                    null, // beforeTextChanged
                    null, // onTextChanged
                    null, // afterTextChanged
                        visitCommentsandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            BindingAdapter.setMaxCharLimitError(this.commentLayout, viewModelUserInputMaxCharErrorGetValueBoolean);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // CompoundButtonBindingAdapter.setChecked does nothing when the state is already
            // equal, so a value that came from the inverse listener does not trigger it again.
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModelWantToFollowGetValueBoolean);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // TextViewBindingAdapter.setText skips text that is already equal, so rebinding does
            // not reset the cursor while the user types.
            TextViewBindingAdapter.setText(this.rateInputText, viewModelRateInputDisplayTextGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

                BindingAdapter.setEndDrawable(this.rateInputText, viewModelRateInputStateDrawableInt);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Same equality skip as above; this stops the comment text listener and this binding
            // from feeding each other in a loop.
            TextViewBindingAdapter.setText(this.visitComments, viewModelPatientCommentsGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId 1 is buttonHome's callback and 2 is buttonMychart's; with no model set, a tap
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                VisitFeedbackViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submitFeedBackAndGoHome();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                VisitFeedbackViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submitFeedbackAndGoMyChart();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.patientComments
        flag 1 (0x2L): viewModel.userInputMaxCharError
        flag 2 (0x4L): viewModel.rateInput.stateDrawable
        flag 3 (0x8L): viewModel.wantToFollow
        flag 4 (0x10L): viewModel.rateInput.displayText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.rateInput.stateDrawable.getValue() != null
        flag 8 (0x100L): viewModel.rateInput.stateDrawable.getValue() == null
    flag mapping end*/
}
