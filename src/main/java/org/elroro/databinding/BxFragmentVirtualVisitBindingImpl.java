/*
 * Maps the inflated fragment layout onto the binding fields, wires the four included layouts in as
 * child bindings, and pushes the TytoCare view model into two of them. Shared state lives in
 * mDirtyFlags, a bit set read and written under synchronized(this). The setter and the child
 * change callbacks set bits, requestRebind schedules a pass, and executeBindings takes and clears
 * the bits. It then forwards the model when bit 4 or bit 5 is set, and runs pending bindings on
 * each child. invalidateAll, setLifecycleOwner and hasPendingBindings each pass on to all four
 * children.
 */
package org.elroro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import org.elroro.BR;
import org.elroro.R;
import org.elroro.services.integrations.tytocare.viewmodels.TytoCareViewModel;

public class BxFragmentVirtualVisitBindingImpl extends BxFragmentVirtualVisitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots: index 0 is the root, 1 to 4 are the included layouts, and 5 is the
        // progress bar. The private constructor reads the bindings array at exactly these indices.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // All includes sit under slot 0, the root. The tag names, slot indices and layout ids are
        // parallel arrays matched by position, so reordering one without the others mismatches the
        // casts in the constructor.
        sIncludes.setIncludes(0, 
            new String[] {"bx_layout_waiting_room", "bx_layout_virtual_visit_call", "bx_layout_virtual_visit_chat", "elroro_tytocare_bottomsheet"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.bx_layout_waiting_room, R.layout.bx_layout_virtual_visit_call,
                R.layout.bx_layout_virtual_visit_chat, R.layout.elroro_tytocare_bottomsheet});
        sViewsWithIds = new SparseIntArray();
        // The progress bar is found by its resource id rather than by a binding tag, and it lands
        // in slot 5.
        sViewsWithIds.put(R.id.progressBarTytoCare, 5);
    }

    public BxFragmentVirtualVisitBindingImpl(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings scans the root once and returns the six-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BxFragmentVirtualVisitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local fields are the four child bindings, and they match localFieldId cases 0 to 3
        // in onFieldChange.
        super(bindingComponent, root, 4
            , (BxLayoutVirtualVisitChatBinding) bindings[3]
            , (BxLayoutVirtualVisitCallBinding) bindings[2]
            , (ProgressBar) bindings[5]
            , (ElroroTytocareBottomsheetBinding) bindings[4]
            , (CoordinatorLayout) bindings[0]
            , (BxLayoutWaitingRoomBinding) bindings[1]
            );
        // Registers each child as contained in this binding, so this binding drives the child's
        // rebinds.
        setContainedBinding(this.chatLayout);
        setContainedBinding(this.conferenceLayout);
        setContainedBinding(this.tytoCareBottomSheet);
        // Clears the tag that mapBindings used to locate the root view.
        this.virtualVisitLayout.setTag(null);
        setContainedBinding(this.waitingRoomLayout);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first binding pass forwards the model
        // to the children even if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts at all ones, but this call from the constructor replaces it
                // with 0x20, which is flag 5. That value alone passes the 0x30 test in
                // executeBindings (0x20 & 0x30 = 0x20), so a full invalidation forwards the model
                // even when no setter ran.
                mDirtyFlags = 0x20L;
        }
        waitingRoomLayout.invalidateAll();
        conferenceLayout.invalidateAll();
        chatLayout.invalidateAll();
        tytoCareBottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first, then each child in turn, and returns true at the
        // first one with work pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (waitingRoomLayout.hasPendingBindings()) {
            return true;
        }
        if (conferenceLayout.hasPendingBindings()) {
            return true;
        }
        if (chatLayout.hasPendingBindings()) {
            return true;
        }
        if (tytoCareBottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the TytoCare model id is accepted. Any other id returns false and changes nothing.
        if (BR.tytoCareViewModel == variableId) {
            setTytoCareViewModel((TytoCareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTytoCareViewModel(@Nullable TytoCareViewModel TytoCareViewModel) {
        // No updateRegistration is made for the model. Changes inside it set no bits here, and
        // only replacing the model does.
        this.mTytoCareViewModel = TytoCareViewModel;
        synchronized(this) {
            // Sets flag 4, which makes the next executeBindings hand the new model to the call
            // layout and the bottom sheet.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.tytoCareViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        waitingRoomLayout.setLifecycleOwner(lifecycleOwner);
        conferenceLayout.setLifecycleOwner(lifecycleOwner);
        chatLayout.setLifecycleOwner(lifecycleOwner);
        tytoCareBottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId names one child binding: 0 is the call layout, 1 the chat, 2 the
        // bottom sheet and 3 the waiting room. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeConferenceLayout((BxLayoutVirtualVisitCallBinding) object, fieldId);
            case 1 :
                return onChangeChatLayout((BxLayoutVirtualVisitChatBinding) object, fieldId);
            case 2 :
                return onChangeTytoCareBottomSheet((ElroroTytocareBottomsheetBinding) object, fieldId);
            case 3 :
                return onChangeWaitingRoomLayout((BxLayoutWaitingRoomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConferenceLayout(BxLayoutVirtualVisitCallBinding ConferenceLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets a bit, and any other field id is reported as
        // unhandled. executeBindings never tests bits 0 to 3 directly, so they only make the dirty
        // set non-zero.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatLayout(BxLayoutVirtualVisitChatBinding ChatLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTytoCareBottomSheet(ElroroTytocareBottomsheetBinding TytoCareBottomSheet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWaitingRoomLayout(BxLayoutWaitingRoomBinding WaitingRoomLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so a setter that runs during the pass
            // sets new bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TytoCareViewModel tytoCareViewModel = mTytoCareViewModel;
        // 0x30 covers flag 4 (new model) and flag 5 (full invalidation). For example, after
        // setTytoCareViewModel the dirty set is 0x10, and 0x10 & 0x30 is non-zero, so both
        // children receive the model, even a null one.
        if ((dirtyFlags & 0x30L) != 0) {
            // The call layout takes the model through setTytoCareViewModel, and the bottom sheet
            // takes it through setViewModel.
            this.conferenceLayout.setTytoCareViewModel(tytoCareViewModel);
            this.tytoCareBottomSheet.setViewModel(tytoCareViewModel);
        }
        // Children run after the model has been pushed, so they bind the new value in this same
        // pass.
        executeBindingsOn(waitingRoomLayout);
        executeBindingsOn(conferenceLayout);
        executeBindingsOn(chatLayout);
        executeBindingsOn(tytoCareBottomSheet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conferenceLayout
        flag 1 (0x2L): chatLayout
        flag 2 (0x4L): tytoCareBottomSheet
        flag 3 (0x8L): waitingRoomLayout
        flag 4 (0x10L): tytoCareViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
