/*
 * Binds the waiting-room layout and keeps its included TytoCare button binding in step with it.
 * The constructor maps 16 slots, with slot 1 filled by the included layout's binding. It then
 * registers that binding as a contained child and requests a first bind. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the child, so the
 * parent's rebind cycle also drives the child. No variables are declared, so the parent itself
 * writes nothing to its views.
 */
package org.elroro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import org.elroro.BR;
import org.elroro.R;

public class BxLayoutWaitingRoomBindingImpl extends BxLayoutWaitingRoomBinding {
    /**
     * One entry per slot, 16 in all, matching the bindings array length.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root in slot 0 includes elroro_tytocare_button_layout, whose binding is placed in
        // slot 1.
        sIncludes.setIncludes(0
                , new String[]{"elroro_tytocare_button_layout"}
                , new int[]{1}
                , new int[]{org.elroro.R.layout.elroro_tytocare_button_layout});
        // View ids fill slots 2 to 15; slot 0 is the root container and slot 1 is the included
        // binding.
        sViewsWithIds.put(R.id.topContents, 2);
        sViewsWithIds.put(R.id.youtubeContainer, 3);
        sViewsWithIds.put(R.id.vimeoContainer, 4);
        sViewsWithIds.put(R.id.transferMessageContainer, 5);
        sViewsWithIds.put(R.id.closeMessage, 6);
        sViewsWithIds.put(R.id.waitTimeMessage, 7);
        sViewsWithIds.put(R.id.estimateTimeLayout, 8);
        sViewsWithIds.put(R.id.estimatedWaitTimeTitle, 9);
        sViewsWithIds.put(R.id.estimatedWaitTime, 10);
        sViewsWithIds.put(R.id.waitTimeProgress, 11);
        sViewsWithIds.put(R.id.textView, 12);
        sViewsWithIds.put(R.id.cancelLink, 13);
        sViewsWithIds.put(R.id.buttonStartChat, 14);
        sViewsWithIds.put(R.id.localVideoView, 15);
    }

    public BxLayoutWaitingRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private BxLayoutWaitingRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for btnTytoCare, which onFieldChange handles
        // as case 0.
        super(bindingComponent, root, 1
                , (ElroroTytocareButtonLayoutBinding) bindings[1]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (org.elroro.services.virtualvisit.video.fragment.uiviews.AutoFitTextureView) bindings[15]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (androidx.media3.ui.PlayerView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ProgressBar) bindings[11]
                , (android.widget.FrameLayout) bindings[3]
        );
        // Registers the child so the changes it reports reach this binding's onFieldChange as
        // local field 0.
        setContainedBinding(this.btnTytoCare);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind of the parent also refreshes the included
        // layout.
        btnTytoCare.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for the parent, even when the parent's own
        // flags are clear.
        if (btnTytoCare.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same lifecycle as this one.
        btnTytoCare.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBtnTytoCare((ElroroTytocareButtonLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBtnTytoCare(ElroroTytocareButtonLayoutBinding btnTytoCare, int fieldId) {
        // Only a whole-binding change (BR._all) raises flag 0; any other field id returns false
        // and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The parent has no expressions of its own, so its flags are simply cleared and the pass
        // consists of running the child's pending bindings.
        ViewDataBinding.executeBindingsOn(btnTytoCare);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): btnTytoCare
        flag 1 (0x2L): null
    flag mapping end*/
}
