/*
 * Declares the typed binding for the self-intake form layout. It holds final references to the
 * scroll container, error summary, headers, continue and close controls, and the text-input views
 * for name, birth date, gender, SSN, address, city, state, zip and mobile, plus the
 * IntakeMySelfViewModel. The static inflate and bind overloads all resolve to the base class's
 * inflateInternal or bind with R.layout.fragment_myself_intake and cast the result, using
 * DataBindingUtil's default component unless one is passed in. Subclasses provide setViewModel.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dorredex.elroro.R;
import org.dorredex.elroro.helper.ValidateTextInputEditText;
import org.dorredex.elroro.viewmodel.IntakeMySelfViewModel;

public abstract class FragmentMyselfIntakeBinding extends ViewDataBinding {
  /**
   * The first, middle and last name fields and the mobile field have no TextInputLayout reference
   * in this class, unlike most of the other inputs.
   */
  public final TextInputEditText FirstNameInputText;

  public final TextInputLayout address2InputLayout;

  public final TextInputEditText address2InputText;

  public final TextInputLayout addressInputLayout;

  public final TextInputEditText addressInputText;

  public final MaterialButton btnContinue;

  public final TextInputLayout cityInputLayout;

  public final TextInputEditText cityInputText;

  public final ImageView closeButton;

  public final TextView contactHeader;

  public final TextInputLayout dobInputLayout;

  public final TextInputEditText dobInputText;

  public final TextInputLayout genderInputLayout;

  public final TextInputEditText genderInputText;

  public final ConstraintLayout intakeContainer;

  /**
   * A plain TextView that this class never writes to, so setting its text is up to callers.
   */
  public final TextView intakeErrorSummary;

  public final TextInputEditText lastNameInputText;

  /**
   * Typed as ValidateTextInputEditText, like ssnInputText and zipInputText, so callers can reach
   * that class's own methods without a cast.
   */
  public final ValidateTextInputEditText mobileInputText;

  public final NestedScrollView myselfIntakeScroll;

  public final TextView patientInformationHeader;

  public final TextInputEditText primaryMNameInputText;

  public final TextInputLayout ssnInputLayout;

  public final ValidateTextInputEditText ssnInputText;

  public final TextInputLayout stateInputLayout;

  public final TextInputEditText stateInputText;

  public final TextInputLayout zipInputLayout;

  public final ValidateTextInputEditText zipInputText;

  /**
   * Protected so that the concrete binding can assign it; getViewModel returns it as is, which is
   * null until it is set.
   */
  protected IntakeMySelfViewModel mViewModel;

  /**
   * Each of the 27 views is stored exactly as given. _localFieldCount sizes the base class's table
   * of observed fields.
   */
  protected FragmentMyselfIntakeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText FirstNameInputText, TextInputLayout address2InputLayout,
      TextInputEditText address2InputText, TextInputLayout addressInputLayout,
      TextInputEditText addressInputText, MaterialButton btnContinue, TextInputLayout cityInputLayout,
      TextInputEditText cityInputText, ImageView closeButton, TextView contactHeader,
      TextInputLayout dobInputLayout, TextInputEditText dobInputText,
      TextInputLayout genderInputLayout, TextInputEditText genderInputText,
      ConstraintLayout intakeContainer, TextView intakeErrorSummary,
      TextInputEditText lastNameInputText, ValidateTextInputEditText mobileInputText,
      NestedScrollView myselfIntakeScroll, TextView patientInformationHeader,
      TextInputEditText primaryMNameInputText, TextInputLayout ssnInputLayout,
      ValidateTextInputEditText ssnInputText, TextInputLayout stateInputLayout,
      TextInputEditText stateInputText, TextInputLayout zipInputLayout,
      ValidateTextInputEditText zipInputText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.FirstNameInputText = FirstNameInputText;
    this.address2InputLayout = address2InputLayout;
    this.address2InputText = address2InputText;
    this.addressInputLayout = addressInputLayout;
    this.addressInputText = addressInputText;
    this.btnContinue = btnContinue;
    this.cityInputLayout = cityInputLayout;
    this.cityInputText = cityInputText;
    this.closeButton = closeButton;
    this.contactHeader = contactHeader;
    this.dobInputLayout = dobInputLayout;
    this.dobInputText = dobInputText;
    this.genderInputLayout = genderInputLayout;
    this.genderInputText = genderInputText;
    this.intakeContainer = intakeContainer;
    this.intakeErrorSummary = intakeErrorSummary;
    this.lastNameInputText = lastNameInputText;
    this.mobileInputText = mobileInputText;
    this.myselfIntakeScroll = myselfIntakeScroll;
    this.patientInformationHeader = patientInformationHeader;
    this.primaryMNameInputText = primaryMNameInputText;
    this.ssnInputLayout = ssnInputLayout;
    this.ssnInputText = ssnInputText;
    this.stateInputLayout = stateInputLayout;
    this.stateInputText = stateInputText;
    this.zipInputLayout = zipInputLayout;
    this.zipInputText = zipInputText;
  }

  /**
   * Concrete subclasses decide how the view model is stored and rebound; getViewModel reads
   * whatever they put in mViewModel.
   */
  public abstract void setViewModel(IntakeMySelfViewModel viewModel);

  public IntakeMySelfViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. root may be null when attachToRoot is false.
   */
  public static FragmentMyselfIntakeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyselfIntakeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Looks up the binding for R.layout.fragment_myself_intake through the given component. The
    // cast fails if that layout maps to another binding type.
    return (FragmentMyselfIntakeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_myself_intake, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  public static FragmentMyselfIntakeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyselfIntakeBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentMyselfIntakeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_myself_intake, null, false, component);
  }

  public static FragmentMyselfIntakeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyselfIntakeBinding bind(View view, Object component) {
    // The view must be the root of fragment_myself_intake, because bind resolves the binding class
    // from that layout id.
    return (FragmentMyselfIntakeBinding)bind(component, view, R.layout.fragment_myself_intake);
  }
}
