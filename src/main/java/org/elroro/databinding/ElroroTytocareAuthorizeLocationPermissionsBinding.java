/*
 * Declares the binding contract for the location-permission layout and the static ways to get one.
 * Each short overload adds DataBindingUtil.getDefaultComponent() and calls the overload that takes
 * a component. That overload calls ViewDataBinding.bind on an existing view or inflateInternal on
 * the layout id, and casts the result to this type.
 */
package org.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.elroro.R;

/**
 * Base binding type for elroro_tytocare_authorize_location_permissions. It exposes a single text
 * view and declares no variables.
 */
public abstract class ElroroTytocareAuthorizeLocationPermissionsBinding extends ViewDataBinding {

    @NonNull
    public final TextView txtTytoCareAllowPermission;

    public ElroroTytocareAuthorizeLocationPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView txtTytoCareAllowPermission) {
        // The superclass keeps the component, root and local field count, while the text view is
        // kept here and can't be reassigned because the field is final.
        super(_bindingComponent, _root, _localFieldCount);
        this.txtTytoCareAllowPermission = txtTytoCareAllowPermission;
    }

    @NonNull
    public static ElroroTytocareAuthorizeLocationPermissionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ElroroTytocareAuthorizeLocationPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ElroroTytocareAuthorizeLocationPermissionsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree that was already inflated from this layout instead of inflating a new
        // one.
        return (ElroroTytocareAuthorizeLocationPermissionsBinding)ViewDataBinding.bind(component, view, R.layout.elroro_tytocare_authorize_location_permissions);
    }

    @NonNull
    public static ElroroTytocareAuthorizeLocationPermissionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Follows LayoutInflater rules: root supplies layout parameters, and attachToRoot true
        // also adds the new view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ElroroTytocareAuthorizeLocationPermissionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ElroroTytocareAuthorizeLocationPermissionsBinding)inflateInternal(inflater, R.layout.elroro_tytocare_authorize_location_permissions, root, attachToRoot, component));
    }

    @NonNull
    @Deprecated
    public static ElroroTytocareAuthorizeLocationPermissionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the view comes back unattached, and the caller
        // must add it to a hierarchy itself.
        return ((ElroroTytocareAuthorizeLocationPermissionsBinding)inflateInternal(inflater, R.layout.elroro_tytocare_authorize_location_permissions, null, false, component));
    }
}
