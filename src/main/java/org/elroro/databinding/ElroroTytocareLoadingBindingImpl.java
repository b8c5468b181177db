/*
 * Binds a loading layout that has no variables. It maps the root ConstraintLayout and one
 * ProgressBar out of the inflated view tree and never writes to either view. The dirty flag only
 * records whether a binding pass is owed, and executeBindings just clears it.
 */
package org.elroro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.elroro.R;

public class ElroroTytocareLoadingBindingImpl extends ElroroTytocareLoadingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 of the array that mapBindings returns receives the progress bar, found by its id.
        // Slot 0 is always the root.
        sViewsWithIds.put(R.id.progressBarTytoCare, 1);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, so the binding counts as dirty until invalidateAll replaces the
     * value.
     */
    private long dirtyFlags = -1L;

    public ElroroTytocareLoadingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                             @NonNull View root) {
        // Two slots are mapped, for the root and the single id registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ElroroTytocareLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, so onFieldChange has nothing
        // to react to.
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this layout uses. Any nonzero value makes hasPendingBindings
            // report true until executeBindings runs.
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
        // With no expressions to evaluate, a pass only resets the flag to 0.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
