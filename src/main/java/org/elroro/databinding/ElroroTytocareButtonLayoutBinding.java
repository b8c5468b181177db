/*
 * Declares the binding contract for the button layout and the static ways to obtain it. Four final
 * view fields are filled once by a subclass constructor. The short bind and inflate overloads add
 * DataBindingUtil's default component, and the long forms cast the result of ViewDataBinding.bind
 * or inflateInternal for this layout to this type.
 */
package org.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.elroro.R;

/**
 * Base binding for elroro_tytocare_button_layout. It declares no variables and only exposes four
 * views.
 */
public abstract class ElroroTytocareButtonLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout constraintLayoutTytoCareContainer;

    @NonNull
    public final ImageView imgTytoCare;

    @NonNull
    public final TextView txtAddTytoDevice;

    @NonNull
    public final RelativeLayout tytoCareIconContainer;

    public ElroroTytocareButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout constraintLayoutTytoCareContainer, ImageView imgTytoCare, TextView txtAddTytoDevice,
        RelativeLayout tytoCareIconContainer) {
        // The superclass keeps the component, root and local field count, while the four views are
        // kept here and can't be reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayoutTytoCareContainer = constraintLayoutTytoCareContainer;
        this.imgTytoCare = imgTytoCare;
        this.txtAddTytoDevice = txtAddTytoDevice;
        this.tytoCareIconContainer = tytoCareIconContainer;
    }

    @NonNull
    public static ElroroTytocareButtonLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ElroroTytocareButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ElroroTytocareButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree already inflated from this layout instead of inflating a new one.
        return (ElroroTytocareButtonLayoutBinding)ViewDataBinding.bind(component, view, R.layout.elroro_tytocare_button_layout);
    }

    @NonNull
    public static ElroroTytocareButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Per LayoutInflater, root supplies layout parameters, and attachToRoot true also adds the
        // new view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ElroroTytocareButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ((ElroroTytocareButtonLayoutBinding)inflateInternal(inflater, R.layout.elroro_tytocare_button_layout, root, attachToRoot, component));
    }

    @NonNull
    @Deprecated
    public static ElroroTytocareButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the view is returned detached, and its XML root layout parameters are
        // not applied until a caller adds it somewhere.
        return ((ElroroTytocareButtonLayoutBinding)inflateInternal(inflater, R.layout.elroro_tytocare_button_layout, null, false, component));
    }
}
