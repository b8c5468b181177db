/*
 * Declares typed references to the title, subtitle and OK text views of
 * elroro_network_disconnect_error_dialog, plus the static methods that inflate or bind that
 * layout. Overloads without a component delegate to deprecated twins using DataBindingUtil's
 * default component. Those twins cast ViewDataBinding's result to this type.
 */
package org.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.elroro.R;

/**
 * Holds the three text views of elroro_network_disconnect_error_dialog. The OK control is typed
 * as a TextView, not a Button.
 */
public abstract class ElroroNetworkDisconnectErrorDialogBinding extends ViewDataBinding {
    public final TextView btnElroRoNetworkErrorDialogOk;
    public final TextView txtElroRoNetworkErrorDialogSubtitle1;
    public final TextView txtElroRoNetworkErrorDialogTitle;

    /**
     * Stores views already located by a subclass; the three fields are final and never change
     * afterwards.
     */
    public ElroroNetworkDisconnectErrorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView btnElroRoNetworkErrorDialogOk
            , TextView txtElroRoNetworkErrorDialogSubtitle1
            , TextView txtElroRoNetworkErrorDialogTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnElroRoNetworkErrorDialogOk = btnElroRoNetworkErrorDialogOk;
        this.txtElroRoNetworkErrorDialogSubtitle1 = txtElroRoNetworkErrorDialogSubtitle1;
        this.txtElroRoNetworkErrorDialogTitle = txtElroRoNetworkErrorDialogTitle;
    }

    /**
     * Inflates without a parent, using the default component.
     */
    public static ElroroNetworkDisconnectErrorDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ElroroNetworkDisconnectErrorDialogBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent and no attachment, the caller must place the returned root itself.
        return (ElroroNetworkDisconnectErrorDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.elroro_network_disconnect_error_dialog, null, false, component);
    }

    public static ElroroNetworkDisconnectErrorDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                                     boolean attachToRoot) {
        // A non-null root supplies layout params, and attachToRoot decides whether the new view is
        // also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ElroroNetworkDisconnectErrorDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                                     boolean attachToRoot, Object component) {
        return (ElroroNetworkDisconnectErrorDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.elroro_network_disconnect_error_dialog, root, attachToRoot, component);
    }

    public static ElroroNetworkDisconnectErrorDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ElroroNetworkDisconnectErrorDialogBinding bind(View view, Object component) {
        // The view must come from elroro_network_disconnect_error_dialog for the cast to hold.
        return (ElroroNetworkDisconnectErrorDialogBinding) ViewDataBinding.bind(component, view, R.layout.elroro_network_disconnect_error_dialog);
    }
}
