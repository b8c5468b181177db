/*
 * Binds the dashboard layout to a DashboardViewModel. It maps the layout's views into a 19-slot
 * array, hands them to the base binding, and on each rebind copies the wait-time and welcome-title
 * LiveData values into two TextViews. A bit mask in mDirtyFlags, guarded by synchronizing on this,
 * records what changed: setViewModel, invalidateAll and the LiveData callbacks routed through
 * onFieldChange set bits, and executeBindings reads and clears them to decide which views to
 * refresh. The wait-time value also drives that view's visibility, so the view is hidden whenever
 * the value is null.
 */
package org.dorredex.elroro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.dorredex.elroro.BR;
import org.dorredex.elroro.R;

public class FragmentDashboardBindingImpl extends FragmentDashboardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root. Slots 1 and 2 are
     * not listed; they hold the two TextViews whose text executeBindings sets.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.elroro_announcement_container, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.icon_close, 5);
        sViewsWithIds.put(R.id.elroro_announce, 6);
        sViewsWithIds.put(R.id.welcome_content, 7);
        sViewsWithIds.put(R.id.learn_more, 8);
        sViewsWithIds.put(R.id.conditions, 9);
        sViewsWithIds.put(R.id.conditions_title, 10);
        sViewsWithIds.put(R.id.list_container, 11);
        sViewsWithIds.put(R.id.recycle_view_left, 12);
        sViewsWithIds.put(R.id.recycle_view_right, 13);
        sViewsWithIds.put(R.id.icon_expand, 14);
        sViewsWithIds.put(R.id.loading_indicator, 15);
        sViewsWithIds.put(R.id.start_visit_container, 16);
        sViewsWithIds.put(R.id.button_myself, 17);
        sViewsWithIds.put(R.id.button_someone_else, 18);
    }

    private final ConstraintLayout mboundView0;

    /**
     * The bits are 0x1 for a wait-time LiveData change, 0x2 for a welcome-title LiveData change,
     * 0x4 for a replaced view model and 0x8 for a full invalidation. Starting at -1 sets every bit
     * until the constructor's invalidateAll narrows the mask to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentDashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed here is the number of observed local fields, matching ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These views were located through their layout tags, which are cleared now that the
        // references are held.
        this.mboundView0.setTag(null);
        this.waitTime.setTag(null);
        this.welcomeTitle.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to refresh both TextViews, because 0x8 falls inside
        // both masks, 0xd and 0xe.
        invalidateAll();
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
        // Only the viewModel id is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller can tell it was not applied.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((org.dorredex.elroro.viewmodel.DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(org.dorredex.elroro.viewmodel.DashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new view model causes both LiveData fields to
            // be read again and their observers to be re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with the full-refresh bit,
                // which already covers every field.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the wait-time LiveData and field 1 is the welcome-title
                // LiveData, the same slots passed to updateLiveDataRegistration.
                return onChangeViewModelWaitTimeText((androidx.lifecycle.LiveData<android.text.SpannableString>) object, fieldId);
            case 1 :
                return onChangeViewModelWelcomeTitleText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWaitTimeText(androidx.lifecycle.LiveData<android.text.SpannableString> ViewModelWaitTimeText, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1; any other field id returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWelcomeTitleText(androidx.lifecycle.LiveData<java.lang.String> ViewModelWelcomeTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so that flags set by another thread while the views
            // update are kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelWelcomeTitleTextGetValue = null;
        org.dorredex.elroro.viewmodel.DashboardViewModel viewModel = mViewModel;
        android.text.SpannableString viewModelWaitTimeTextGetValue = null;
        androidx.lifecycle.LiveData<android.text.SpannableString> viewModelWaitTimeText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWelcomeTitleText = null;
        int viewModelWaitTimeTextGetValueInt8 = 0;
        boolean viewModelWaitTimeTextGetValueBoolean = false;

        // 0xd covers bits 0x1, 0x4 and 0x8: a wait-time change, a new view model or a full
        // invalidation. A title-only change (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.waitTimeText
                    viewModelWaitTimeText = viewModel.getWaitTimeText();
                }
                // Passing null, as happens when the view model is null, drops any observer held on
                // slot 0. A non-null LiveData is observed, so its changes reach onFieldChange.
                updateLiveDataRegistration(0, viewModelWaitTimeText);

                if (viewModelWaitTimeText != null) {
                    // read viewModel.waitTimeText.value
                    viewModelWaitTimeTextGetValue = viewModelWaitTimeText.getValue();
                }

                // read (viewModel.waitTimeText.value) == (null)
                viewModelWaitTimeTextGetValueBoolean = (viewModelWaitTimeTextGetValue) == (null);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelWaitTimeTextGetValueBoolean) {
                        // These bits record which branch of the null check was taken, and only in
                        // the local copy.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read (viewModel.waitTimeText.value) == (null) ? View.GONE : View.VISIBLE
                viewModelWaitTimeTextGetValueInt8 = ((viewModelWaitTimeTextGetValueBoolean) ? (8) : (0));
        }
        // 0xe covers 0x2, 0x4 and 0x8, so a wait-time-only change (0x1) leaves the title
        // untouched.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.welcomeTitleText
                    viewModelWelcomeTitleText = viewModel.getWelcomeTitleText();
                }
                updateLiveDataRegistration(1, viewModelWelcomeTitleText);

                if (viewModelWelcomeTitleText != null) {
                    // read viewModel.welcomeTitleText.value
                    viewModelWelcomeTitleTextGetValue = viewModelWelcomeTitleText.getValue();
                }
        }
        // Views are written only after all reads, using the same masks, so each TextView is
        // touched only when its inputs could have changed.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waitTime, viewModelWaitTimeTextGetValue);
            this.waitTime.setVisibility(viewModelWaitTimeTextGetValueInt8);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.welcomeTitle, viewModelWelcomeTitleTextGetValue);
        }
    }
}
