/*
 * Declares the typed handle for the QR code layout. It holds three view fields that the subclass
 * constructor fills, a view model slot, and static factories that either wrap an existing view
 * tree or inflate a new one. Each overload without a component argument forwards the default
 * component to a deprecated overload. That overload calls the shared ViewDataBinding helper with
 * this layout's resource id. The concrete subclass decides what setViewModel does with the model
 * it receives.
 */
package org.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.elroro.R;
import org.elroro.services.integrations.tytocare.viewmodels.TytoCareViewModel;

/**
 * Base type for the elroro_tytocare_qr_code layout. It holds the QR image, the scan prompt and
 * the regenerate text, plus the TytoCareViewModel handed to the subclass.
 */
public abstract class ElroroTytocareQrCodeBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView imgTytoCareQRCode;
    @NonNull
    public final TextView txtTytoCareRegenerateCodeOnFailure;
    @NonNull
    public final TextView txtTytoCareScanQRCode;
    // variables
    protected TytoCareViewModel mViewModel;

    /**
     * localFieldCount tells the base class how many observables the subclass may register. The QR
     * subclass passes 0.
     */
    public ElroroTytocareQrCodeBinding(
            @Nullable Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.ImageView imgTytoCareQRCode,
            @NonNull TextView txtTytoCareRegenerateCodeOnFailure,
            @NonNull TextView txtTytoCareScanQRCode) {
        super(bindingComponent, root, localFieldCount);
        this.imgTytoCareQRCode = imgTytoCareQRCode;
        this.txtTytoCareRegenerateCodeOnFailure = txtTytoCareRegenerateCodeOnFailure;
        this.txtTytoCareScanQRCode = txtTytoCareScanQRCode;
    }

    /**
     * Uses the app-wide default component. The view must be the root of an inflated
     * elroro_tytocare_qr_code layout, or the cast fails.
     */
    public static ElroroTytocareQrCodeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ElroroTytocareQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here is what ties the view to this binding type.
        return (ElroroTytocareQrCodeBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.elroro_tytocare_qr_code);
    }

    public static ElroroTytocareQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the new root is created detached and gets no layout params from a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ElroroTytocareQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root only supplies layout params unless attachToRoot is true, in which case the inflated
        // view is also added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ElroroTytocareQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here, either directly or through the delegating ones above.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.elroro_tytocare_qr_code, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ElroroTytocareQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above with a null parent and attachToRoot false.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.elroro_tytocare_qr_code, null, false, component);
    }

    /**
     * Implemented by the subclass. Whether setting the model changes any view depends entirely on
     * that implementation.
     */
    public abstract void setViewModel(@Nullable TytoCareViewModel viewModel);

    /**
     * Returns mViewModel as the subclass last stored it, or null if no model has been set.
     */
    public TytoCareViewModel getViewModel() {
        return mViewModel;
    }
}
