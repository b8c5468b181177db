/*
 * Binds the reconnection dialog layout. It finds the root and four views by id in the inflated
 * tree and passes them to the base constructor. There are no variables or observables, and
 * executeBindings only clears the dirty flag that the constructor's invalidateAll set.
 */
package org.elroro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.elroro.R;

public class LayoutReconnectionDialogBindingImpl extends LayoutReconnectionDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are slots in the array that mapBindings returns. The constructor reads them
        // back in reverse order to match the base constructor's parameters.
        sViewsWithIds.put(R.id.txtElroRoReconnectingDialogTitle, 1);
        sViewsWithIds.put(R.id.txtElroRoReconnectingDialogMessage, 2);
        sViewsWithIds.put(R.id.spinnerElroRoNetworkReconnection, 3);
        sViewsWithIds.put(R.id.btnElroRoReconnectingDialogCancelLink, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * All bits start set, so the binding counts as dirty until the constructor's invalidateAll
     * replaces the value.
     */
    private long dirtyFlags = -1L;

    public LayoutReconnectionDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                               @NonNull View root) {
        // Five slots are mapped: the root at 0 and the four ids above at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutReconnectionDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots. Slot 4 is the cancel link, 3 the spinner, 2 the message and 1 the
        // title.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used here. It keeps hasPendingBindings true until the next pass
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions exist, so the pass consists only of resetting the flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
