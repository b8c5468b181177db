/*
 * Connects the network disconnect error dialog layout to a binding object. The static block maps
 * three view ids to slots 1 to 3, and the public constructor collects the views into a four-slot
 * array with the root layout at slot 0. The private constructor then hands slots 3, 2 and 1 to the
 * parent class. There are no variables or observed fields, so a rebind only clears the single
 * dirty bit that invalidateAll sets.
 */
package org.elroro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elroro.R;

public class ElroroNetworkDisconnectErrorDialogBindingImpl extends ElroroNetworkDisconnectErrorDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is a slot in the array that mapBindings returns, and the private constructor
        // reads the same slots back, so changing one here means changing its cast there too.
        sViewsWithIds.put(R.id.txtElroRoNetworkErrorDialogTitle, 1);
        sViewsWithIds.put(R.id.txtElroRoNetworkErrorDialogSubtitle1, 2);
        sViewsWithIds.put(R.id.btnElroRoNetworkErrorDialogOk, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ElroroNetworkDisconnectErrorDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ElroroNetworkDisconnectErrorDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
