/*
 * Concrete binding for fragment_sdc_landing. Its constructor maps the inflated tree into a
 * sixteen-slot array, passes the eleven id-bearing views to the parent's fields and keeps the root
 * and a LinearLayout privately. It also wraps up to three further views in
 * SdcClinicShimmerItemBinding. mDirtyFlags drives the rebind cycle: invalidateAll sets a bit and
 * requests a rebind, hasPendingBindings reports any set bit, and executeBindings only clears the
 * flags without touching any view.
 */
package org.dorredex.scheduling.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.dorredex.scheduling.BR;
import org.dorredex.scheduling.R;

public class FragmentSdcLandingBindingImpl extends FragmentSdcLandingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 4 have no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sdc_heading, 5);
        sViewsWithIds.put(R.id.intro_title, 6);
        sViewsWithIds.put(R.id.sdc_landing_intro, 7);
        sViewsWithIds.put(R.id.sdc_conditions, 8);
        sViewsWithIds.put(R.id.conditions_title, 9);
        sViewsWithIds.put(R.id.sdc_condition_list_container, 10);
        sViewsWithIds.put(R.id.recycle_view_left, 11);
        sViewsWithIds.put(R.id.recycle_view_right, 12);
        sViewsWithIds.put(R.id.icon_expand_condition, 13);
        sViewsWithIds.put(R.id.shimmer_layout, 14);
        sViewsWithIds.put(R.id.recycle_clinics, 15);
    }
    private final NestedScrollView mboundView0;
    private final LinearLayout mboundView1;
    private final SdcClinicShimmerItemBinding mboundView11;
    private final SdcClinicShimmerItemBinding mboundView12;
    private final SdcClinicShimmerItemBinding mboundView13;

    public FragmentSdcLandingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the slot count, indices 0 through 15. The highest slot, 15, belongs to
        // recycle_clinics.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSdcLandingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared, so no observable is tracked. Each cast takes the slot
        // assigned in sViewsWithIds; for example, slot 9 is conditions_title and slot 13 is
        // icon_expand_condition.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[14]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slots 2 to 4 may be null. In that case the matching shimmer binding stays null instead
        // of binding a missing view.
        Object childViewBinding = bindings[2];
        this.mboundView11 = childViewBinding != null ? SdcClinicShimmerItemBinding.bind((View) childViewBinding) : null;
        childViewBinding = bindings[3];
        this.mboundView12 = childViewBinding != null ? SdcClinicShimmerItemBinding.bind((View) childViewBinding) : null;
        childViewBinding = bindings[4];
        this.mboundView13 = childViewBinding != null ? SdcClinicShimmerItemBinding.bind((View) childViewBinding) : null;
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets. Any non-zero value counts as pending.
                mDirtyFlags = 0x2L;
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
            // Returns false for any variable id other than BR.viewModel, so the caller can tell
            // this layout does not declare that variable.
            if (BR.viewModel == variableId) {
                setViewModel((org.dorredex.scheduling.samedayclinic.SDCLandingViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(org.dorredex.scheduling.samedayclinic.SDCLandingViewModel ViewModel) {
        // Only stores the model. No dirty bit is set and no rebind is requested, which matches
        // executeBindings reading nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no local observable fields exist whose changes could require a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. After it, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs after the super constructor returns but before the constructor body.
     * invalidateAll then replaces the all-ones value with 0x2, so a finished instance starts with
     * 0x2 pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
