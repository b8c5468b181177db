/*
 * Declares the typed handle for the remote variant of a message item layout. It holds three
 * TextViews for the message, the name and the time, and a MessageItemViewModel slot that the
 * subclass keeps. The bind and inflate overloads without a component argument supply the default
 * component and delegate to deprecated overloads. These call ViewDataBinding with this layout's
 * resource id. The resulting object is cast or returned as this type.
 */
package org.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.elroro.R;
import org.elroro.services.virtualvisit.video.fragment.viewmodels.MessageItemViewModel;

public abstract class LayoutMessageItemRemoteBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView textViewMessage;
    @NonNull
    public final android.widget.TextView textViewName;
    @NonNull
    public final android.widget.TextView textViewTime;
    // variables
    protected MessageItemViewModel mViewModel;

    /**
     * localFieldCount sizes the observable slots in the base class. The remote subclass passes 1,
     * used by the view model.
     */
    public LayoutMessageItemRemoteBinding(@Nullable Object bindingComponent,
                                          @NonNull View root, int localFieldCount,
                                          @NonNull android.widget.TextView textViewMessage,
                                          @NonNull android.widget.TextView textViewName,
                                          @NonNull android.widget.TextView textViewTime) {
        super(bindingComponent, root, localFieldCount);
        this.textViewMessage = textViewMessage;
        this.textViewName = textViewName;
        this.textViewTime = textViewTime;
    }

    /**
     * For a view already inflated from this layout. The default component is filled in before
     * delegating.
     */
    public static LayoutMessageItemRemoteBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMessageItemRemoteBinding bind(@NonNull View view, @Nullable Object component) {
        // A view from a different layout produces a binding of another type, and this cast then
        // throws.
        return (LayoutMessageItemRemoteBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.layout_message_item_remote);
    }

    /**
     * No parent is passed, so the row is created detached and without container layout params.
     */
    public static LayoutMessageItemRemoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root is consulted only for layout params. With true, the row is
     * also added to it.
     */
    @NonNull
    public static LayoutMessageItemRemoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMessageItemRemoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot, @Nullable Object component) {
        // Final step of every inflate overload. The layout id determines the binding class that is
        // returned.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_message_item_remote, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutMessageItemRemoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_message_item_remote, null, false, component);
    }

    /**
     * The subclass registers the model for change notification and requests a rebind.
     */
    public abstract void setViewModel(@Nullable MessageItemViewModel viewModel);

    /**
     * Holds whatever setViewModel last stored. It is null until a model is set.
     */
    public MessageItemViewModel getViewModel() {
        return mViewModel;
    }
}
