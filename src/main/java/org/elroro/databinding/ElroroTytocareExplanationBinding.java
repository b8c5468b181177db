/*
 * Binds a panel layout that has no variables. It exposes its help container and its link text as
 * public fields for the code that shows the panel. The constructor resolves both views once
 * through mapBindings, and the binding callbacks do nothing.
 */
package org.elroro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.elroro.R;

/** Binding of elroro_tytocare_explanation.xml, a TytoCare sheet panel with no variables: it holds the views the sheet reads. */
public class ElroroTytocareExplanationBinding extends ViewDataBinding {
    /**
     * Slot numbers for the two views. Slot 0 is the root and isn't kept as a field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.constraintLayoutTytoCareHelpContainer, 1);
        sViewsWithIds.put(R.id.txtMoreInfoLink, 2);
    }
    @NonNull
    public final android.view.View constraintLayoutTytoCareHelpContainer;
    @NonNull
    public final android.widget.TextView txtMoreInfoLink;

    public ElroroTytocareExplanationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ElroroTytocareExplanationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields, no observable is tracked and no rebinding is scheduled.
        super(bindingComponent, root, 0);
        // The container is typed only as View, so callers can use just the View API on it without
        // casting.
        this.constraintLayoutTytoCareHelpContainer = (android.view.View) bindings[1];
        this.txtMoreInfoLink = (android.widget.TextView) bindings[2];
        setRootTag(root);
    }

    /**
     * Nothing is ever bound, so these callbacks report no pending work and reject every variable.
     */
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() {}
}
