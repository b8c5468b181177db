/*
 * Binds the button layout that has no variables. The public constructor finds the views once
 * through mapBindings and passes them to the superclass's fields. Every binding callback does
 * nothing, because no data flows into this layout.
 */
package org.elroro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import org.elroro.R;

/** Binding of elroro_tytocare_button_layout.xml, the waiting room's TytoCare button; it has no variables. */
public class ElroroTytocareButtonLayoutBindingImpl extends ElroroTytocareButtonLayoutBinding {
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tytoCareIconContainer, 1);
        sViewsWithIds.put(R.id.imgTytoCare, 2);
        sViewsWithIds.put(R.id.txtAddTytoDevice, 3);
    }

    public ElroroTytocareButtonLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three ids above at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ElroroTytocareButtonLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass's arguments are filled by slot number, not in slot order: 0 is the root
        // LinearLayout, 2 the image, 3 the text and 1 the RelativeLayout. The 0 means nothing is
        // observed.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[3],
            (RelativeLayout) bindings[1]);
        setRootTag(root);
    }

    /**
     * Without variables or observed fields there is never a pending change, so all five callbacks
     * are no-ops.
     */
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() {}
}
