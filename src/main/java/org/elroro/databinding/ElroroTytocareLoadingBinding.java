/*
 * Abstract base for the loading layout's binding. It holds the progress bar that a subclass's
 * constructor resolves and passes in, along with the root and its local field count.
 */
package org.elroro.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of elroro_tytocare_loading.xml: the progress shown while the pairing code is fetched. */
public abstract class ElroroTytocareLoadingBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBarTytoCare;

    /**
     * Passes the root and the field count up and keeps the progress bar as given.
     */
    protected ElroroTytocareLoadingBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                                           @NonNull ProgressBar progressBarTytoCare) {
        super(bindingComponent, root, localFieldCount);
        this.progressBarTytoCare = progressBarTytoCare;
    }
}
