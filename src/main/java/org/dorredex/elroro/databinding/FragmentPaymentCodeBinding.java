/*
 * Declares the typed view holder for the fragment_payment_code layout: each public final field is
 * one view from that layout, and mServiceViewModel holds the PaymentCodeViewModel the views
 * display. Every static bind and inflate overload ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with that layout id, then casts to this type, so the object
 * returned is a subclass that implements setServiceViewModel. A caller binds or inflates first and
 * then supplies the model; until then getServiceViewModel returns null.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dorredex.elroro.R;
import org.dorredex.elroro.viewmodel.PaymentCodeViewModel;

public abstract class FragmentPaymentCodeBinding extends ViewDataBinding {

    public final MaterialButton buttonApply;

    public final MaterialButton buttonServiceContinue;

    public final ImageView closeButton;

    public final TextView serviceCostZero;

    public final ProgressBar serviceProgress;

    public final TextInputLayout visitServiceCode;

    public final TextInputEditText visitServiceCodeText;

    /**
     * Set by the subclass's setServiceViewModel and read by getServiceViewModel; null until a
     * model is supplied.
     */
    protected PaymentCodeViewModel mServiceViewModel;

    /**
     * localFieldCount is how many observable values the subclass may register; the seven views are
     * stored as given for direct access by callers.
     */
    protected FragmentPaymentCodeBinding(Object bindingComponent, View view, int localFieldCount, MaterialButton buttonApply, MaterialButton buttonServiceContinue, ImageView closeButton, TextView serviceCostZero, ProgressBar serviceProgress, TextInputLayout visitServiceCode, TextInputEditText visitServiceCodeText) {
        super(bindingComponent, view, localFieldCount);
        this.buttonApply = buttonApply;
        this.buttonServiceContinue = buttonServiceContinue;
        this.closeButton = closeButton;
        this.serviceCostZero = serviceCostZero;
        this.serviceProgress = serviceProgress;
        this.visitServiceCode = visitServiceCode;
        this.visitServiceCodeText = visitServiceCodeText;
    }

    /**
     * Binds an already inflated view against fragment_payment_code with the default binding
     * component.
     */
    public static FragmentPaymentCodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot has LayoutInflater's meaning: when true the inflated tree is added to root.
     */
    public static FragmentPaymentCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public PaymentCodeViewModel getServiceViewModel() {
        return this.mServiceViewModel;
    }

    /**
     * Implementations store the model and ask for a rebind so the views show its values.
     */
    public abstract void setServiceViewModel(PaymentCodeViewModel serviceViewModel);

    @Deprecated
    public static FragmentPaymentCodeBinding bind(View view, Object component) {
        return (FragmentPaymentCodeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_payment_code);
    }

    @Deprecated
    public static FragmentPaymentCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes the binding registered for fragment_payment_code is a subclass of this
        // type.
        return (FragmentPaymentCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_code, root, attachToRoot, component);
    }

    public static FragmentPaymentCodeBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent container, so the new root view is left unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPaymentCodeBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentPaymentCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_code, null, false, component);
    }
}
