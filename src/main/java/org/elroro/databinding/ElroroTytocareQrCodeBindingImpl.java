/*
 * Concrete binding for the QR code layout. It finds the root and three views by id in the inflated
 * tree, hands the three views to the base constructor, and accepts a view model through
 * setVariable. No view reads from the model here, so executeBindings only clears the pending flag
 * that the constructor's invalidateAll set.
 */
package org.elroro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.elroro.BR;
import org.elroro.R;
import org.elroro.services.integrations.tytocare.viewmodels.TytoCareViewModel;

public class ElroroTytocareQrCodeBindingImpl extends ElroroTytocareQrCodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is an index into the array that mapBindings returns. The constructor below
        // reads slots 1 to 3 in the parameter order the base constructor expects.
        sViewsWithIds.put(R.id.txtTytoCareScanQRCode, 1);
        sViewsWithIds.put(R.id.imgTytoCareQRCode, 2);
        sViewsWithIds.put(R.id.txtTytoCareRegenerateCodeOnFailure, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ElroroTytocareQrCodeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                            @NonNull View root) {
        // Four slots are mapped: the root at 0 plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ElroroTytocareQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered here: 2 is the image, 3 the regenerate text and 1 the scan prompt.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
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
            // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
            dirtyFlags = 0x2L;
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
        // Only the viewModel variable id is accepted, and the cast throws if the object is of
        // another type. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((TytoCareViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TytoCareViewModel ViewModel) {
        // Stores the reference and nothing else. No flag is raised and no rebind is requested,
        // because executeBindings reads nothing from the model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
