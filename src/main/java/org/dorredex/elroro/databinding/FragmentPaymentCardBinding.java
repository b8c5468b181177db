/*
 * Declares the typed view holder for the fragment_payment_card layout: each public final field is
 * one view from that layout, and mViewModel holds the PaymentCreditCardViewModel the views
 * display. Every static bind and inflate overload ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with that layout id, then casts the result to this type, so the
 * object returned is a subclass that implements setViewModel. A caller first binds or inflates,
 * then passes in the view model; until then getViewModel returns null.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.view.CardMultilineWidget;

import org.dorredex.elroro.R;
import org.dorredex.elroro.viewmodel.PaymentCreditCardViewModel;

public abstract class FragmentPaymentCardBinding extends ViewDataBinding {

    public final MaterialButton buttonAddCard;

    public final TextView cardCost;

    public final TextView cardError;

    public final TextView cardLabel;

    public final CardMultilineWidget cardMultilineWidget;

    public final TextInputEditText ccName;

    public final TextInputLayout ccNameLayout;

    public final TextView chargeExplain;

    public final ImageView closeButton;

    /**
     * Set by the subclass's setViewModel and read by getViewModel; null until a model is supplied.
     */
    protected PaymentCreditCardViewModel mViewModel;

    /**
     * localFieldCount is how many observable values the subclass may register for change
     * callbacks; the view arguments are stored as given so callers can reach each view directly.
     */
    protected FragmentPaymentCardBinding(Object bindingComponent, View view, int localFieldCount, MaterialButton buttonAddCard, TextView cardCost, TextView cardError, TextView cardLabel, CardMultilineWidget cardMultilineWidget, TextInputEditText ccName, TextInputLayout ccNameLayout, TextView chargeExplain, ImageView closeButton) {
        super(bindingComponent, view, localFieldCount);
        this.buttonAddCard = buttonAddCard;
        this.cardCost = cardCost;
        this.cardError = cardError;
        this.cardLabel = cardLabel;
        this.cardMultilineWidget = cardMultilineWidget;
        this.ccName = ccName;
        this.ccNameLayout = ccNameLayout;
        this.chargeExplain = chargeExplain;
        this.closeButton = closeButton;
    }

    /**
     * Binds an already inflated view against fragment_payment_card using the default binding
     * component.
     */
    public static FragmentPaymentCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot has LayoutInflater's meaning: when true the inflated tree is added to root.
     */
    public static FragmentPaymentCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public PaymentCreditCardViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Implementations store the model and ask for a rebind so the views take up its values.
     */
    public abstract void setViewModel(PaymentCreditCardViewModel viewModel);

    @Deprecated
    public static FragmentPaymentCardBinding bind(View view, Object component) {
        return (FragmentPaymentCardBinding) ViewDataBinding.bind(component, view, R.layout.fragment_payment_card);
    }

    @Deprecated
    public static FragmentPaymentCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentPaymentCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_card, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the new root is not attached to any container.
     */
    public static FragmentPaymentCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPaymentCardBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentPaymentCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_card, null, false, component);
    }
}
