/*
 * Keeps the password field and the view model's Wi-Fi password in step both ways, without using
 * the generated binding pass. A TextWatcher pushes each edit into setWifiPassword. setViewModel
 * copies the model's value into the field when the two differ. setVariable sends BR.viewModel to
 * setViewModel, so layouts that set variables by id reach the same path.
 */
package org.elroro.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.elroro.BR;
import org.elroro.R;
import org.elroro.services.integrations.tytocare.viewmodels.TytoCareViewModel;

/** Binding of elroro_tytocare_input_password.xml: its field edits the Wi-Fi password of the view model (two-way). */
public class ElroroTytocareInputPasswordBinding extends ViewDataBinding {
    /**
     * Slot numbers for the editable field and the label. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.editTextTytoCarePassword, 1);
        sViewsWithIds.put(R.id.txtTytoCareConnectToTheNetwork, 2);
    }
    @NonNull
    public final EditText editTextTytoCarePassword;
    @NonNull
    public final TextView txtTytoCareConnectToTheNetwork;
    /**
     * Stays null until setViewModel is called. While it is null the watcher drops edits, so text
     * typed before binding is not stored in any model.
     */
    @Nullable
    protected TytoCareViewModel mViewModel;

    public ElroroTytocareInputPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ElroroTytocareInputPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.editTextTytoCarePassword = (EditText) bindings[1];
        this.txtTytoCareConnectToTheNetwork = (TextView) bindings[2];
        // Registered once in the constructor and kept for the binding's whole life. The view model
        // it writes to is read from mViewModel on each edit, so swapping models needs no new
        // listener.
        this.editTextTytoCarePassword.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Also runs after the setText in setViewModel. mViewModel is already assigned by then,
            // so the model receives the same value back.
            @Override public void afterTextChanged(Editable s) {
                if (mViewModel != null) mViewModel.setWifiPassword(s.toString());
            }
        });
        setRootTag(root);
    }

    /**
     * The model is assigned before setText, so the watcher fires at once with the new model.
     * Example: model "abc" and field "ab" gives setText("abc"), then setWifiPassword("abc"). Equal
     * values skip setText, so neither the text nor the cursor is reset. Passing null keeps the
     * shown text but stops storing edits.
     */
    public void setViewModel(@Nullable TytoCareViewModel viewModel) {
        mViewModel = viewModel;
        if (viewModel != null && !viewModel.getWifiPassword().contentEquals(editTextTytoCarePassword.getText())) editTextTytoCarePassword.setText(viewModel.getWifiPassword());
    }

    /**
     * The field is synced directly in setViewModel and the watcher, so there is never a pending
     * binding and executeBindings does nothing.
     */
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() {}

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id is declined with false. A value under BR.viewModel that isn't a
        // TytoCareViewModel fails with ClassCastException in the cast below.
        if (variableId != BR.viewModel) return false;
        setViewModel((TytoCareViewModel) variable);
        return true;
    }
}
