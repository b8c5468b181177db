/*
 * Declares the typed handle for a reconnection dialog layout with a title, a message, a progress
 * spinner and a text view used as a cancel link. It holds no variables, so there is no
 * setViewModel or getter. Callers only reach the views through the public fields. Static bind and
 * inflate overloads either wrap an existing view tree or inflate a new one. Those without a
 * component argument pass the default component to deprecated overloads that call ViewDataBinding
 * with this layout's resource id.
 */
package org.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.elroro.R;

public abstract class LayoutReconnectionDialogBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final TextView btnElroRoReconnectingDialogCancelLink;
    @NonNull
    public final ProgressBar spinnerElroRoNetworkReconnection;
    @NonNull
    public final TextView txtElroRoReconnectingDialogMessage;
    @NonNull
    public final TextView txtElroRoReconnectingDialogTitle;

    /**
     * localFieldCount sizes the base class's observable slots. The subclass passes 0 because
     * nothing is observed.
     */
    public LayoutReconnectionDialogBinding(@Nullable Object bindingComponent,
                                           @NonNull View root, int localFieldCount,
                                           @NonNull TextView btnElroRoReconnectingDialogCancelLink,
                                           @NonNull ProgressBar spinnerElroRoNetworkReconnection,
                                           @NonNull TextView txtElroRoReconnectingDialogMessage,
                                           @NonNull TextView txtElroRoReconnectingDialogTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnElroRoReconnectingDialogCancelLink = btnElroRoReconnectingDialogCancelLink;
        this.spinnerElroRoNetworkReconnection = spinnerElroRoNetworkReconnection;
        this.txtElroRoReconnectingDialogMessage = txtElroRoReconnectingDialogMessage;
        this.txtElroRoReconnectingDialogTitle = txtElroRoReconnectingDialogTitle;
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static LayoutReconnectionDialogBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutReconnectionDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // If the view does not come from this layout, the returned binding is of another type and
        // the cast throws.
        return (LayoutReconnectionDialogBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.layout_reconnection_dialog);
    }

    /**
     * Creates the dialog content with no parent, detached and without container layout params.
     */
    public static LayoutReconnectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout params. When attachToRoot is true, the inflated view is also added to
     * root.
     */
    @NonNull
    public static LayoutReconnectionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutReconnectionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here. The layout id determines the binding class that is
        // created.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_reconnection_dialog, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutReconnectionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the overload above with a null parent and attachToRoot false.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_reconnection_dialog, null, false, component);
    }
}
