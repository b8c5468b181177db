/*
 * Wraps a view that is itself a Toolbar. There is no inflate, so callers pass an existing view to
 * bind.
 */
package org.dorredex.methodistmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    private final Toolbar root;

    private ToolbarBinding(@NonNull Toolbar root, @NonNull Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not checked at runtime, so null is rejected explicitly, with
        // the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup happens: the root is cast to Toolbar and stored as both root and
        // toolbar. A view that is not a Toolbar throws ClassCastException.
        Toolbar toolbar = (Toolbar) rootView;
        return new ToolbarBinding(toolbar, toolbar);
    }
}
