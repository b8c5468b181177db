/*
 * Declares the binding for the fragment_payment_landing layout: public final references to its
 * eleven views, the PaymentLandingViewModel variable, and static factories that inflate the layout
 * or bind an existing view. The class is abstract, so a subclass fills the view references through
 * the protected constructor and implements setViewModel.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dorredex.elroro.R;
import org.dorredex.elroro.viewmodel.PaymentLandingViewModel;

public abstract class FragmentPaymentLandingBinding extends ViewDataBinding {

    public final ImageView closeButton;
    public final ConstraintLayout creditCardSelect;
    public final TextView creditcardText;
    public final ImageView iconCreditcard;
    public final ImageView iconInsurance;
    public final TextView insuranceCopy;
    public final ConstraintLayout insuranceSelect;
    public final TextView insuranceText;
    public final TextView noInsurance;
    public final NestedScrollView paymentChoiceScroll;
    public final TextView paymentHeader;

    /**
     * Holds the model given to setViewModel and is returned unchanged by getViewModel; it is null
     * until set.
     */
    protected PaymentLandingViewModel mViewModel;

    /**
     * _localFieldCount is passed straight to ViewDataBinding as the number of observable slots the
     * subclass uses.
     */
    protected FragmentPaymentLandingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeButton, ConstraintLayout creditCardSelect, TextView creditcardText, ImageView iconCreditcard, ImageView iconInsurance, TextView insuranceCopy, ConstraintLayout insuranceSelect, TextView insuranceText, TextView noInsurance, NestedScrollView paymentChoiceScroll, TextView paymentHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.creditCardSelect = creditCardSelect;
        this.creditcardText = creditcardText;
        this.iconCreditcard = iconCreditcard;
        this.iconInsurance = iconInsurance;
        this.insuranceCopy = insuranceCopy;
        this.insuranceSelect = insuranceSelect;
        this.insuranceText = insuranceText;
        this.noInsurance = noInsurance;
        this.paymentChoiceScroll = paymentChoiceScroll;
        this.paymentHeader = paymentHeader;
    }

    public abstract void setViewModel(PaymentLandingViewModel viewModel);

    public PaymentLandingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with the default binding component. When attachToRoot is true, the layout is added
     * to root.
     */
    public static FragmentPaymentLandingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPaymentLandingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if inflateInternal produced a binding for this layout.
        return ((FragmentPaymentLandingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_landing, root, attachToRoot, component));
    }

    /**
     * Inflates without a parent and does not attach the result.
     */
    public static FragmentPaymentLandingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPaymentLandingBinding inflate(LayoutInflater inflater, Object component) {
        return ((FragmentPaymentLandingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_landing, null, false, component));
    }

    /**
     * Binds an already inflated view of this layout using the default component.
     */
    public static FragmentPaymentLandingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPaymentLandingBinding bind(View view, Object component) {
        // The layout id lets ViewDataBinding check that the view belongs to
        // fragment_payment_landing before returning its binding.
        return (FragmentPaymentLandingBinding) ViewDataBinding.bind(component, view, R.layout.fragment_payment_landing);
    }
}
