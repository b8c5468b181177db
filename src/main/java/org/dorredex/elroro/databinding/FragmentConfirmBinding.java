/*
 * Declares the data-binding view class for the fragment_confirm layout, with typed handles to its
 * cards, texts, chip group, consent box and confirm button. It also holds a ConfirmationViewModel
 * slot. Creation always goes through ViewDataBinding: the inflate and bind overloads all pass the
 * fragment_confirm layout id to ViewDataBinding's inflateInternal or bind. Overloads without a
 * component argument substitute the default component, so the deprecated overloads are the only
 * ones that take a caller-supplied component. The class is abstract, and setConfirmModel is left
 * to a concrete subclass.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import org.dorredex.elroro.R;
import org.dorredex.elroro.viewmodel.ConfirmationViewModel;

/**
 * Abstract, so the object returned by the static factories is a subclass instance that implements
 * setConfirmModel.
 */
public abstract class FragmentConfirmBinding extends ViewDataBinding {
  public final MaterialButton buttonConfirm;

  public final CheckBox consentCheck;

  public final ImageView imageView;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final TextView informationTitle;

  public final LinearLayout linearLayout1;

  public final CardView patientInfoCard;

  public final TextView patientName;

  public final CardView patientPaymentMethodCard;

  public final CardView patientReasonCard;

  public final TextView paymentMethod;

  public final CardView phoneCard;

  public final TextView phoneReason;

  public final TextView phoneTitle;

  public final TextView phoneType;

  public final ChipGroup reasonChipGroup;

  public final TextView reasonText;

  public final TextView reasonTitle;

  public final TextView reasonTitle1;

  public final TextView terms;

  public final TextView visitReason;

  /**
   * Holds no value until something assigns it, so it starts as null.
   */
  protected ConfirmationViewModel mConfirmModel;

  protected FragmentConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonConfirm, CheckBox consentCheck, ImageView imageView,
      ImageView imageView1, ImageView imageView2, TextView informationTitle,
      LinearLayout linearLayout1, CardView patientInfoCard, TextView patientName,
      CardView patientPaymentMethodCard, CardView patientReasonCard, TextView paymentMethod,
      CardView phoneCard, TextView phoneReason, TextView phoneTitle, TextView phoneType,
      ChipGroup reasonChipGroup, TextView reasonText, TextView reasonTitle, TextView reasonTitle1,
      TextView terms, TextView visitReason) {
    // _bindingComponent, _root and _localFieldCount pass to ViewDataBinding unchanged, before any view field is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirm = buttonConfirm;
    this.consentCheck = consentCheck;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.informationTitle = informationTitle;
    this.linearLayout1 = linearLayout1;
    this.patientInfoCard = patientInfoCard;
    this.patientName = patientName;
    this.patientPaymentMethodCard = patientPaymentMethodCard;
    this.patientReasonCard = patientReasonCard;
    this.paymentMethod = paymentMethod;
    this.phoneCard = phoneCard;
    this.phoneReason = phoneReason;
    this.phoneTitle = phoneTitle;
    this.phoneType = phoneType;
    this.reasonChipGroup = reasonChipGroup;
    this.reasonText = reasonText;
    this.reasonTitle = reasonTitle;
    this.reasonTitle1 = reasonTitle1;
    this.terms = terms;
    this.visitReason = visitReason;
  }

  public static FragmentConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() as the component, so callers never supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes ViewDataBinding.inflateInternal returns a FragmentConfirmBinding for this layout id.
    return (FragmentConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_confirm, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent through the deprecated component overload, which passes null and
   * false for root and attach.
   */
  public static FragmentConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfirmBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null root and attach false, the returned root view has no parent, and the caller must
    // add it to the hierarchy.
    return (FragmentConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_confirm, null, false, component);
  }

  public static FragmentConfirmBinding bind(View view) {
    // Binds an existing view, using DataBindingUtil.getDefaultComponent() as the component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfirmBinding bind(View view, Object component) {
    // The cast assumes the binding that ViewDataBinding.bind returns for fragment_confirm is a
    // FragmentConfirmBinding.
    return (FragmentConfirmBinding)ViewDataBinding.bind(component, view, R.layout.fragment_confirm);
  }

  /**
   * Returns the stored field directly. It is null until mConfirmModel has been assigned.
   */
  public ConfirmationViewModel getConfirmModel() {
    return mConfirmModel;
  }

  /**
   * The subclass supplies the body, which decides how the model reaches mConfirmModel and the
   * layout's bound views.
   */
  public abstract void setConfirmModel(ConfirmationViewModel confirmModel);
}
