/*
 * Declares the typed binding for the insurance layout. It holds final references to the layout's
 * button, header and text-input views plus the InsuranceViewModel, and offers static inflate and
 * bind entry points. Each entry point ends in the base class's inflateInternal or bind with
 * R.layout.fragment_insurance, using either the component passed in or DataBindingUtil's default
 * component, and casts the result to this type. Subclasses supply setViewModel, and getViewModel
 * returns whatever they store in mViewModel.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dorredex.elroro.R;
import org.dorredex.elroro.viewmodel.InsuranceViewModel;

public abstract class FragmentInsuranceBinding extends ViewDataBinding {
  public final MaterialButton btnContinue;

  public final ImageView closeButton;

  public final TextView insuranceHeader;

  public final TextInputLayout insuranceInputLayout;

  public final TextInputEditText insuranceInputText;

  public final TextInputLayout insuranceMemberId;

  public final LinearLayout insurancePrimaryContainer;

  public final TextInputLayout insurancePrimaryDob;

  public final TextInputEditText insurancePrimaryDobText;

  public final TextInputLayout insurancePrimaryFirst;

  public final TextInputEditText insurancePrimaryFirstText;

  public final TextInputLayout insurancePrimaryLast;

  public final TextInputEditText insurancePrimaryLastText;

  public final TextInputEditText visitInsuranceMemberText;

  /**
   * Protected so that the concrete binding can assign it. It stays null until a subclass assigns
   * it.
   */
  protected InsuranceViewModel mViewModel;

  /**
   * The view arguments are stored unchanged; _localFieldCount goes to the base class and sizes its
   * table of observed fields.
   */
  protected FragmentInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnContinue, ImageView closeButton, TextView insuranceHeader,
      TextInputLayout insuranceInputLayout, TextInputEditText insuranceInputText,
      TextInputLayout insuranceMemberId, LinearLayout insurancePrimaryContainer,
      TextInputLayout insurancePrimaryDob, TextInputEditText insurancePrimaryDobText,
      TextInputLayout insurancePrimaryFirst, TextInputEditText insurancePrimaryFirstText,
      TextInputLayout insurancePrimaryLast, TextInputEditText insurancePrimaryLastText,
      TextInputEditText visitInsuranceMemberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.closeButton = closeButton;
    this.insuranceHeader = insuranceHeader;
    this.insuranceInputLayout = insuranceInputLayout;
    this.insuranceInputText = insuranceInputText;
    this.insuranceMemberId = insuranceMemberId;
    this.insurancePrimaryContainer = insurancePrimaryContainer;
    this.insurancePrimaryDob = insurancePrimaryDob;
    this.insurancePrimaryDobText = insurancePrimaryDobText;
    this.insurancePrimaryFirst = insurancePrimaryFirst;
    this.insurancePrimaryFirstText = insurancePrimaryFirstText;
    this.insurancePrimaryLast = insurancePrimaryLast;
    this.insurancePrimaryLastText = insurancePrimaryLastText;
    this.visitInsuranceMemberText = visitInsuranceMemberText;
  }

  public abstract void setViewModel(InsuranceViewModel viewModel);

  public InsuranceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters
   * and the view is not added to it.
   */
  public static FragmentInsuranceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInsuranceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes that the binding inflateInternal finds for this layout id is of this type.
    return (FragmentInsuranceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_insurance, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is not attached to anything.
   */
  public static FragmentInsuranceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInsuranceBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentInsuranceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_insurance, null, false, component);
  }

  /**
   * Binds an already inflated view from this layout, using the default component.
   */
  public static FragmentInsuranceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInsuranceBinding bind(View view, Object component) {
    // The view must be the root of fragment_insurance for the lookup by layout id to return this
    // type.
    return (FragmentInsuranceBinding)bind(component, view, R.layout.fragment_insurance);
  }
}
