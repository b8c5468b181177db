/*
 * Declares the binding contract for the bottom sheet layout. It holds final references to its
 * views and to six child bindings for the included content layouts, plus one viewModel variable
 * and static bind and inflate entry points. A subclass passes every view through the constructor
 * and implements setViewModel, which stores into mViewModel, the field that getViewModel reads.
 * The short factory overloads add the default component from DataBindingUtil and delegate to the
 * overload that takes a component, which casts the result of ViewDataBinding.bind or
 * inflateInternal to this type.
 */
package org.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.elroro.R;
import org.elroro.services.integrations.tytocare.viewmodels.TytoCareViewModel;

/**
 * Base binding for elroro_tytocare_bottomsheet. It exposes the included content layouts as child
 * bindings, plus one viewModel variable.
 */
public abstract class ElroroTytocareBottomsheetBinding extends ViewDataBinding {

    /**
     * Parent of the six included content layouts; the subclass fills it from slot 1 of its binding
     * array.
     */
    @NonNull
    public final RelativeLayout bottomSheetContentContainer;

    @NonNull
    public final View bottomSheetSeparator;

    @NonNull
    public final Button btnBottomSheet;

    /**
     * Typed as View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View imgSwipe;

    @NonNull
    public final NestedScrollView scrollViewTytoCareContent;

    @NonNull
    public final TextView txtBottomSheetFooterButton;

    @NonNull
    public final TextView txtBottomSheetHeader;

    /**
     * Root of the layout; the subclass takes it from slot 0.
     */
    @NonNull
    public final FrameLayout tytoCareBottomSheetFrameLayout;

    /**
     * Each child binding owns the views of one included layout, and the subclass invalidates,
     * rebinds and sets a lifecycle owner on all six together with this binding.
     */
    @NonNull
    public final ElroroTytocareAuthorizeLocationPermissionsBinding tytoCareContentAllowPermission;

    @NonNull
    public final ElroroTytocareExplanationBinding tytoCareContentExplanation;

    @NonNull
    public final ElroroTytocareInputPasswordBinding tytoCareContentInputPassword;

    @NonNull
    public final ElroroTytocareInputSsidBinding tytoCareContentInputSSID;

    @NonNull
    public final ElroroTytocareLoadingBinding tytoCareContentLoading;

    @NonNull
    public final ElroroTytocareQrCodeBinding tytoCareContentQRCode;

    /**
     * Stays null until setViewModel runs; it is protected so the subclass can write it and read it
     * during executeBindings.
     */
    protected TytoCareViewModel mViewModel;

    public ElroroTytocareBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout bottomSheetContentContainer, View bottomSheetSeparator, Button btnBottomSheet, View imgSwipe,
        NestedScrollView scrollViewTytoCareContent, TextView txtBottomSheetFooterButton,
        TextView txtBottomSheetHeader, FrameLayout tytoCareBottomSheetFrameLayout,
        ElroroTytocareAuthorizeLocationPermissionsBinding tytoCareContentAllowPermission,
        ElroroTytocareExplanationBinding tytoCareContentExplanation,
        ElroroTytocareInputPasswordBinding tytoCareContentInputPassword,
        ElroroTytocareInputSsidBinding tytoCareContentInputSSID,
        ElroroTytocareLoadingBinding tytoCareContentLoading,
        ElroroTytocareQrCodeBinding tytoCareContentQRCode) {
        // The local field count comes from the subclass, which passes 6, one per child binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetContentContainer = bottomSheetContentContainer;
        this.bottomSheetSeparator = bottomSheetSeparator;
        this.btnBottomSheet = btnBottomSheet;
        this.imgSwipe = imgSwipe;
        this.scrollViewTytoCareContent = scrollViewTytoCareContent;
        this.txtBottomSheetFooterButton = txtBottomSheetFooterButton;
        this.txtBottomSheetHeader = txtBottomSheetHeader;
        this.tytoCareBottomSheetFrameLayout = tytoCareBottomSheetFrameLayout;
        this.tytoCareContentAllowPermission = tytoCareContentAllowPermission;
        this.tytoCareContentExplanation = tytoCareContentExplanation;
        this.tytoCareContentInputPassword = tytoCareContentInputPassword;
        this.tytoCareContentInputSSID = tytoCareContentInputSSID;
        this.tytoCareContentLoading = tytoCareContentLoading;
        this.tytoCareContentQRCode = tytoCareContentQRCode;
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable TytoCareViewModel viewModel);
    @Nullable
    public TytoCareViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ElroroTytocareBottomsheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ElroroTytocareBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ElroroTytocareBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to views already inflated from this layout rather than creating new ones.
        return (ElroroTytocareBottomsheetBinding)ViewDataBinding.bind(component, view, R.layout.elroro_tytocare_bottomsheet);
    }

    @NonNull
    public static ElroroTytocareBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ElroroTytocareBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ((ElroroTytocareBottomsheetBinding)inflateInternal(inflater, R.layout.elroro_tytocare_bottomsheet, root, attachToRoot, component));
    }

    @NonNull
    @Deprecated
    public static ElroroTytocareBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is returned unattached and any root layout parameters
        // from the XML are not applied.
        return ((ElroroTytocareBottomsheetBinding)inflateInternal(inflater, R.layout.elroro_tytocare_bottomsheet, null, false, component));
    }
}
