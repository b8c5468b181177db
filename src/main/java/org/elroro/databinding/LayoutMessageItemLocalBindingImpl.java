/*
 * Keeps the message, name and time TextViews of a message item layout in step with an observable
 * MessageItemViewModel. setViewModel registers the model in local field 0. Later property changes
 * arrive in onFieldChange and each sets its own dirty bit. executeBindings then takes a snapshot
 * of the bits and rewrites only the texts those bits touch. Bits 0x1 (model replaced, or all of
 * its properties changed), 0x2 (time), 0x4 (name), 0x8 (message) and 0x10 (full invalidate) form
 * the shared state between these methods.
 */
package org.elroro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.elroro.BR;
import org.elroro.services.virtualvisit.video.fragment.viewmodels.MessageItemViewModel;

public class LayoutMessageItemLocalBindingImpl extends LayoutMessageItemLocalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No ids are registered, so mapBindings finds the three text views only through the
        // binding tags in the layout.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public LayoutMessageItemLocalBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                             @NonNull View root) {
        // Four slots are mapped: the root at 0 and the text views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutMessageItemLocalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves the single observable slot that setViewModel fills. Slot 3 is the message, 2
        // the name and 1 the time.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags that were used only to locate these views, so the views are left with no
        // tag.
        this.textViewMessage.setTag(null);
        this.textViewName.setTag(null);
        this.textViewTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-invalidate bit. It belongs to every per-text mask below, so one
            // pass after this call rewrites all three texts.
            dirtyFlags = 0x10L;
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
        if (BR.viewModel == variableId) {
            setViewModel((MessageItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MessageItemViewModel ViewModel) {
        // Registering slot 0 ties property changes of the new model to onFieldChange, and the old
        // model in that slot is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 belongs to every text mask, so a new model, or null, refreshes all three texts
            // on the next pass.
            dirtyFlags |= 0x1L;
        }
        // Lets observers of this binding learn that the viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered observable, so any other id returns false and is
                // ignored.
                return onChangeViewModel((MessageItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(MessageItemViewModel ViewModel, int fieldId) {
        // Each property maps to a single bit. For example, BR.name sets 0x4, and the masks 0x4 &
        // 0x15 != 0, 0x4 & 0x19 == 0 and 0x4 & 0x13 == 0 mean only the name text is rewritten.
        // BR._all sets 0x1, which touches all three.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.time) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.name) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.message) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and is handled by the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String textViewMessageMessage = null;
        java.lang.String textViewTimeTime = null;
        // Read once, so all three texts come from the same model even if setViewModel runs
        // meanwhile. With a null model, each selected text is set to null.
        MessageItemViewModel viewModel = mViewModel;
        java.lang.String textViewNameName = null;

        // 0x1f is the union of the five bits. When none are set, no model getter is called.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is 0x10 | 0x08 | 0x01: the message text depends on a full invalidate, on a
            // message change or on the model itself.
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.message
                textViewMessageMessage = ((viewModel != null) ? viewModel.getMessage() : null);
            }
            // 0x15 is 0x10 | 0x04 | 0x01, the bits that affect the name.
            if ((dirtyFlags & 0x15L) != 0) {
                // read viewModel.name
                textViewNameName = ((viewModel != null) ? viewModel.getName() : null);
            }
            // 0x13 is 0x10 | 0x02 | 0x01, the bits that affect the time.
            if ((dirtyFlags & 0x13L) != 0) {
                // read viewModel.time
                textViewTimeTime = ((viewModel != null) ? viewModel.getTime() : null);
            }
        }
        // The same masks guard the writes, so a text whose value was not read keeps its current
        // content instead of being blanked.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.textViewMessage, textViewMessageMessage);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.textViewName, textViewNameName);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.textViewTime, textViewTimeTime);
        }
    }
}
