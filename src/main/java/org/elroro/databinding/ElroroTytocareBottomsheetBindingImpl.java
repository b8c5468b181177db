/*
 * Concrete binding for the bottom sheet layout. It collects the root frame, the content container,
 * six included child bindings and six identified views into one fourteen-slot array, then forwards
 * invalidation, pending checks, the lifecycle owner and execution to every child. A single long,
 * mDirtyFlags, guarded by synchronized(this), records bits 0 to 5 for child changes, bit 6 for a
 * new viewModel and bit 7 for a full invalidation. executeBindings takes and clears those bits,
 * passes the viewModel to the password, SSID and QR code children only when bit 6 or 7 is set, and
 * then runs each child's pending bindings in a fixed order.
 */
package org.elroro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import org.elroro.BR;
import org.elroro.R;
import org.elroro.services.integrations.tytocare.viewmodels.TytoCareViewModel;

public class ElroroTytocareBottomsheetBindingImpl extends ElroroTytocareBottomsheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots in all; the six layouts are included inside slot 1, and their bindings
        // land in slots 2 to 7 in the order the names are listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1
            , new String[] {"elroro_tytocare_explanation", "elroro_tytocare_authorize_location_permissions", "elroro_tytocare_input_ssid", "elroro_tytocare_input_password", "elroro_tytocare_qr_code", "elroro_tytocare_loading"}
            , new int[] {2, 3, 4, 5, 6, 7}
            , new int[] {R.layout.elroro_tytocare_explanation,
                        R.layout.elroro_tytocare_authorize_location_permissions,
                        R.layout.elroro_tytocare_input_ssid,
                        R.layout.elroro_tytocare_input_password,
                        R.layout.elroro_tytocare_qr_code,
                        R.layout.elroro_tytocare_loading});
        // Slots 8 to 13 are views found by id, while slots 0 and 1 are the tagged root and
        // container, which is why the constructor clears only their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgSwipe, 8);
        sViewsWithIds.put(R.id.txtBottomSheetHeader, 9);
        sViewsWithIds.put(R.id.scrollViewTytoCareContent, 10);
        sViewsWithIds.put(R.id.btnBottomSheet, 11);
        sViewsWithIds.put(R.id.bottomSheetSeparator, 12);
        sViewsWithIds.put(R.id.txtBottomSheetFooterButton, 13);
    }

    public ElroroTytocareBottomsheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ElroroTytocareBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the local field count, one per child binding, matching cases 0 to 5 in
        // onFieldChange. The casts must follow the slot numbers set in the static block; for
        // example, slot 3 is the permission layout.
        super(bindingComponent, root, 6
            , (RelativeLayout) bindings[1]
            , (View) bindings[12]
            , (Button) bindings[11]
            , (View) bindings[8]
            , (NestedScrollView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (FrameLayout) bindings[0]
            , (org.elroro.databinding.ElroroTytocareAuthorizeLocationPermissionsBinding) bindings[3]
            , (org.elroro.databinding.ElroroTytocareExplanationBinding) bindings[2]
            , (org.elroro.databinding.ElroroTytocareInputPasswordBinding) bindings[5]
            , (org.elroro.databinding.ElroroTytocareInputSsidBinding) bindings[4]
            , (org.elroro.databinding.ElroroTytocareLoadingBinding) bindings[7]
            , (org.elroro.databinding.ElroroTytocareQrCodeBinding) bindings[6]
            );
        this.bottomSheetContentContainer.setTag(null);
        this.tytoCareBottomSheetFrameLayout.setTag(null);
        // Registering each child as contained lets the child route its rebind requests through
        // this binding, so parent and children update in one pass.
        setContainedBinding(this.tytoCareContentAllowPermission);
        setContainedBinding(this.tytoCareContentExplanation);
        setContainedBinding(this.tytoCareContentInputPassword);
        setContainedBinding(this.tytoCareContentInputSSID);
        setContainedBinding(this.tytoCareContentLoading);
        setContainedBinding(this.tytoCareContentQRCode);
        setRootTag(root);
        // Sets bit 7, so the first executeBindings passes the current viewModel to the children,
        // even if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Children are invalidated as well, so each redraws everything on its own next pass rather
        // than relying only on this binding's bits.
        tytoCareContentExplanation.invalidateAll();
        tytoCareContentAllowPermission.invalidateAll();
        tytoCareContentInputSSID.invalidateAll();
        tytoCareContentInputPassword.invalidateAll();
        tytoCareContentQRCode.invalidateAll();
        tytoCareContentLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own bits; the first child with work pending ends the search
        // with true.
        if (tytoCareContentExplanation.hasPendingBindings()) {
            return true;
        }
        if (tytoCareContentAllowPermission.hasPendingBindings()) {
            return true;
        }
        if (tytoCareContentInputSSID.hasPendingBindings()) {
            return true;
        }
        if (tytoCareContentInputPassword.hasPendingBindings()) {
            return true;
        }
        if (tytoCareContentQRCode.hasPendingBindings()) {
            return true;
        }
        if (tytoCareContentLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. For example, BR.viewModel sets the model and returns
        // true, while any other id leaves state unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((TytoCareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TytoCareViewModel ViewModel) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells listeners registered on this binding that the viewModel property changed, before
        // the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id belongs to one child binding, with ids 0 to 5 matching dirty bits
        // 0x1 to 0x20; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTytoCareContentAllowPermission((org.elroro.databinding.ElroroTytocareAuthorizeLocationPermissionsBinding) object, fieldId);
            case 1 :
                return onChangeTytoCareContentInputPassword((org.elroro.databinding.ElroroTytocareInputPasswordBinding) object, fieldId);
            case 2 :
                return onChangeTytoCareContentExplanation((org.elroro.databinding.ElroroTytocareExplanationBinding) object, fieldId);
            case 3 :
                return onChangeTytoCareContentInputSSID((org.elroro.databinding.ElroroTytocareInputSsidBinding) object, fieldId);
            case 4 :
                return onChangeTytoCareContentQRCode((org.elroro.databinding.ElroroTytocareQrCodeBinding) object, fieldId);
            case 5 :
                return onChangeTytoCareContentLoading((org.elroro.databinding.ElroroTytocareLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTytoCareContentAllowPermission(org.elroro.databinding.ElroroTytocareAuthorizeLocationPermissionsBinding TytoCareContentAllowPermission, int fieldId) {
        // Only a whole-object change (BR._all) sets this child's bit and reports true; a change to
        // one named property of the child returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTytoCareContentInputPassword(org.elroro.databinding.ElroroTytocareInputPasswordBinding TytoCareContentInputPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTytoCareContentExplanation(org.elroro.databinding.ElroroTytocareExplanationBinding TytoCareContentExplanation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTytoCareContentInputSSID(org.elroro.databinding.ElroroTytocareInputSsidBinding TytoCareContentInputSSID, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTytoCareContentQRCode(org.elroro.databinding.ElroroTytocareQrCodeBinding TytoCareContentQRCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTytoCareContentLoading(org.elroro.databinding.ElroroTytocareLoadingBinding TytoCareContentLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child receives the same owner, so any lifecycle-aware data in the included layouts
        // follows the sheet's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        tytoCareContentExplanation.setLifecycleOwner(lifecycleOwner);
        tytoCareContentAllowPermission.setLifecycleOwner(lifecycleOwner);
        tytoCareContentInputSSID.setLifecycleOwner(lifecycleOwner);
        tytoCareContentInputPassword.setLifecycleOwner(lifecycleOwner);
        tytoCareContentQRCode.setLifecycleOwner(lifecycleOwner);
        tytoCareContentLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a change that arrives during
            // this pass sets a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TytoCareViewModel viewModel = mViewModel;
        // 0xc0 covers bits 6 and 7. After setViewModel the flags hold 0x40 and the model is passed
        // on; after only a child change, for example 0x4, this block is skipped.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.tytoCareContentInputPassword.setViewModel(viewModel);
            this.tytoCareContentInputSSID.setViewModel(viewModel);
            this.tytoCareContentQRCode.setViewModel(viewModel);
        }
        // Children run now, in this fixed order, even if none of this binding's bits were set, and
        // each checks its own pending state.
        ViewDataBinding.executeBindingsOn(tytoCareContentExplanation);
        ViewDataBinding.executeBindingsOn(tytoCareContentAllowPermission);
        ViewDataBinding.executeBindingsOn(tytoCareContentInputSSID);
        ViewDataBinding.executeBindingsOn(tytoCareContentInputPassword);
        ViewDataBinding.executeBindingsOn(tytoCareContentQRCode);
        ViewDataBinding.executeBindingsOn(tytoCareContentLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tytoCareContentAllowPermission
        flag 1 (0x2L): tytoCareContentInputPassword
        flag 2 (0x4L): tytoCareContentExplanation
        flag 3 (0x8L): tytoCareContentInputSSID
        flag 4 (0x10L): tytoCareContentQRCode
        flag 5 (0x20L): tytoCareContentLoading
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
