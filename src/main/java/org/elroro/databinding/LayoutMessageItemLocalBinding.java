/*
 * Declares the typed handle for a message item layout. It exposes three TextViews for the message,
 * the name and the time, plus a MessageItemViewModel slot that the subclass fills. Static bind and
 * inflate overloads build an instance. Those without a component argument pass the default
 * component to deprecated overloads, which call the ViewDataBinding helpers with this layout's
 * resource id. Callers set the model through setViewModel, and the subclass then keeps the three
 * texts in step with it.
 */
package org.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.elroro.R;
import org.elroro.services.virtualvisit.video.fragment.viewmodels.MessageItemViewModel;

public abstract class LayoutMessageItemLocalBinding extends androidx.databinding.ViewDataBinding {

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
     * localFieldCount sizes the observable slots in the base class. The subclass passes 1, which
     * is used by the view model.
     */
    public LayoutMessageItemLocalBinding(@Nullable Object bindingComponent,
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
     * Wraps a view that was already inflated from this layout, using the app-wide default
     * component.
     */
    public static LayoutMessageItemLocalBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMessageItemLocalBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutMessageItemLocalBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.layout_message_item_local);
    }

    /**
     * Creates the row with no parent, so it is detached and has no container layout params.
     */
    public static LayoutMessageItemLocalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * root only supplies layout params unless attachToRoot is true, in which case the new row is
     * also added to root.
     */
    @NonNull
    public static LayoutMessageItemLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMessageItemLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here. The layout id decides which binding class the library
        // hands back.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_message_item_local, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutMessageItemLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_message_item_local, null, false, component);
    }

    /**
     * The subclass registers the model as an observable and schedules a rebind, so the texts
     * follow later property changes.
     */
    public abstract void setViewModel(@Nullable MessageItemViewModel viewModel);

    /**
     * Returns the last model stored by setViewModel, or null if none has been set.
     */
    public MessageItemViewModel getViewModel() {
        return mViewModel;
    }
}
