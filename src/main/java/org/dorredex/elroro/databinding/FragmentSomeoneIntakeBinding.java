/*
 * Holds typed references to every view in the someone-else intake layout, plus a slot for its
 * IntakeSomeOneViewModel, so a screen can reach the form fields without looking them up by id. The
 * static bind and inflate entry points all funnel into ViewDataBinding. Each passes either a
 * caller-supplied binding component or DataBindingUtil's default one, then casts the result to
 * this type. The view model is exposed through an abstract setter and a getter over the shared
 * mViewModel field, so a concrete subclass decides how a newly set model reaches the views.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dorredex.elroro.R;
import org.dorredex.elroro.helper.ValidateTextInputEditText;
import org.dorredex.elroro.viewmodel.IntakeSomeOneViewModel;

public abstract class FragmentSomeoneIntakeBinding extends ViewDataBinding {
  /**
   * Each view field is public and final and is assigned exactly once in the constructor, so
   * callers can read the views directly but can never swap one out after binding.
   */
  public final TextInputEditText FirstNameInputText;

  public final TextInputLayout YourDobInputLayout;

  public final TextInputEditText YourFirstNameInputText;

  public final TextInputEditText YourlastNameInputText;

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

  public final TextView intakeErrorSummary;

  public final TextInputEditText lastNameInputText;

  /**
   * The fields mobileInputText, pssnInputText, ssnInputText, ymobileInputText, yzipInputText and
   * zipInputText are typed as ValidateTextInputEditText, the only project view type held by this
   * binding.
   */
  public final ValidateTextInputEditText mobileInputText;

  public final NestedScrollView myselfIntakeScroll;

  public final LinearLayout patientContactForm;

  public final TextView patientInformationHeader;

  public final TextView patientName;

  public final LinearLayout primaryContactForm;

  public final CardView primaryInfoCard;

  public final TextInputEditText primaryMNameInputText;

  public final TextView primaryPhone;

  public final TextInputLayout pssnInputLayout;

  public final ValidateTextInputEditText pssnInputText;

  public final TextInputLayout relationInputLayout;

  public final TextInputEditText relationInputText;

  public final TextView sameAsPrimary;

  public final ConstraintLayout sameAsPrimaryContainer;

  public final SwitchMaterial sameAsPrimarySwitch;

  public final SwitchMaterial sameContactSwitch;

  public final TextView sameContactText;

  public final TextView someoneElseTitle;

  public final TextInputLayout ssnInputLayout;

  public final ValidateTextInputEditText ssnInputText;

  public final TextInputLayout stateInputLayout;

  public final TextInputEditText stateInputText;

  public final TextInputLayout yaddress2InputLayout;

  public final TextInputEditText yaddress2InputText;

  public final TextInputLayout yaddressInputLayout;

  public final TextInputEditText yaddressInputText;

  public final TextInputLayout ycityInputLayout;

  public final TextInputEditText ycityInputText;

  public final TextInputEditText ydobInputText;

  public final ValidateTextInputEditText ymobileInputText;

  public final LinearLayout yourContactContainer;

  public final TextInputLayout yourGenderInputLayout;

  public final TextInputEditText yourGenderInputText;

  public final LinearLayout yourInformationContainer;

  public final TextInputEditText yourMNameInputText;

  public final TextInputLayout ystateInputLayout;

  public final TextInputEditText ystateInputText;

  public final TextInputLayout yzipInputLayout;

  public final ValidateTextInputEditText yzipInputText;

  public final TextInputLayout zipInputLayout;

  public final ValidateTextInputEditText zipInputText;

  /**
   * Backing field for getViewModel; nothing in this class assigns it, so it holds null unless a
   * subclass writes it.
   */
  protected IntakeSomeOneViewModel mViewModel;

  /**
   * Parameters arrive in the same order as the fields and are copied one-to-one. Most of them
   * share the TextInputEditText or TextInputLayout types, so two views passed in swapped positions
   * still compile but bind the wrong widgets.
   */
  protected FragmentSomeoneIntakeBinding(Object bindingComponent, View root, int localFieldCount, TextInputEditText firstNameInputText, TextInputLayout yourDobInputLayout, TextInputEditText yourFirstNameInputText, TextInputEditText yourlastNameInputText, TextInputLayout address2InputLayout, TextInputEditText address2InputText, TextInputLayout addressInputLayout, TextInputEditText addressInputText, MaterialButton btnContinue, TextInputLayout cityInputLayout, TextInputEditText cityInputText, ImageView closeButton, TextView contactHeader, TextInputLayout dobInputLayout, TextInputEditText dobInputText, TextInputLayout genderInputLayout, TextInputEditText genderInputText, ConstraintLayout intakeContainer, TextView intakeErrorSummary, TextInputEditText lastNameInputText, ValidateTextInputEditText mobileInputText, NestedScrollView myselfIntakeScroll, LinearLayout patientContactForm, TextView patientInformationHeader, TextView patientName, LinearLayout primaryContactForm, CardView primaryInfoCard, TextInputEditText primaryMNameInputText, TextView primaryPhone, TextInputLayout pssnInputLayout, ValidateTextInputEditText pssnInputText, TextInputLayout relationInputLayout, TextInputEditText relationInputText, TextView sameAsPrimary, ConstraintLayout sameAsPrimaryContainer, SwitchMaterial sameAsPrimarySwitch, SwitchMaterial sameContactSwitch, TextView sameContactText, TextView someoneElseTitle, TextInputLayout ssnInputLayout, ValidateTextInputEditText ssnInputText, TextInputLayout stateInputLayout, TextInputEditText stateInputText, TextInputLayout yaddress2InputLayout, TextInputEditText yaddress2InputText, TextInputLayout yaddressInputLayout, TextInputEditText yaddressInputText, TextInputLayout ycityInputLayout, TextInputEditText ycityInputText, TextInputEditText ydobInputText, ValidateTextInputEditText ymobileInputText, LinearLayout yourContactContainer, TextInputLayout yourGenderInputLayout, TextInputEditText yourGenderInputText, LinearLayout yourInformationContainer, TextInputEditText yourMNameInputText, TextInputLayout ystateInputLayout, TextInputEditText ystateInputText, TextInputLayout yzipInputLayout, ValidateTextInputEditText yzipInputText, TextInputLayout zipInputLayout, ValidateTextInputEditText zipInputText) {
    // Hands the root view and localFieldCount to ViewDataBinding, which uses the count to set up
    // one listener slot per observed field.
    super(bindingComponent, root, localFieldCount);
    // Fields keep their own capitalisation, so FirstNameInputText and YourDobInputLayout start
    // upper-case while the parameters that feed them do not.
    this.FirstNameInputText = firstNameInputText;
    this.YourDobInputLayout = yourDobInputLayout;
    this.YourFirstNameInputText = yourFirstNameInputText;
    this.YourlastNameInputText = yourlastNameInputText;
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
    this.patientContactForm = patientContactForm;
    this.patientInformationHeader = patientInformationHeader;
    this.patientName = patientName;
    this.primaryContactForm = primaryContactForm;
    this.primaryInfoCard = primaryInfoCard;
    this.primaryMNameInputText = primaryMNameInputText;
    this.primaryPhone = primaryPhone;
    this.pssnInputLayout = pssnInputLayout;
    this.pssnInputText = pssnInputText;
    this.relationInputLayout = relationInputLayout;
    this.relationInputText = relationInputText;
    this.sameAsPrimary = sameAsPrimary;
    this.sameAsPrimaryContainer = sameAsPrimaryContainer;
    this.sameAsPrimarySwitch = sameAsPrimarySwitch;
    this.sameContactSwitch = sameContactSwitch;
    this.sameContactText = sameContactText;
    this.someoneElseTitle = someoneElseTitle;
    this.ssnInputLayout = ssnInputLayout;
    this.ssnInputText = ssnInputText;
    this.stateInputLayout = stateInputLayout;
    this.stateInputText = stateInputText;
    this.yaddress2InputLayout = yaddress2InputLayout;
    this.yaddress2InputText = yaddress2InputText;
    this.yaddressInputLayout = yaddressInputLayout;
    this.yaddressInputText = yaddressInputText;
    this.ycityInputLayout = ycityInputLayout;
    this.ycityInputText = ycityInputText;
    this.ydobInputText = ydobInputText;
    this.ymobileInputText = ymobileInputText;
    this.yourContactContainer = yourContactContainer;
    this.yourGenderInputLayout = yourGenderInputLayout;
    this.yourGenderInputText = yourGenderInputText;
    this.yourInformationContainer = yourInformationContainer;
    this.yourMNameInputText = yourMNameInputText;
    this.ystateInputLayout = ystateInputLayout;
    this.ystateInputText = ystateInputText;
    this.yzipInputLayout = yzipInputLayout;
    this.yzipInputText = yzipInputText;
    this.zipInputLayout = zipInputLayout;
    this.zipInputText = zipInputText;
  }

  /**
   * Uses whatever component DataBindingUtil currently holds as its default; the view must be the
   * root of the fragment_someone_intake layout for the lookup to produce this binding.
   */
  public static FragmentSomeoneIntakeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same default-component delegation for inflation; attachToParent decides whether the new
   * hierarchy is added to parent before the binding is returned.
   */
  public static FragmentSomeoneIntakeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract, so a concrete subclass supplies how a new view model is stored and pushed into the
   * bound views.
   */
  public abstract void setViewModel(IntakeSomeOneViewModel viewModel);

  /**
   * Asks ViewDataBinding for the binding of view under the fragment_someone_intake layout id and
   * casts it; if a binding of another class comes back, the cast throws ClassCastException. It is
   * marked deprecated in favour of bind(View).
   */
  @Deprecated
  public static FragmentSomeoneIntakeBinding bind(View view, Object component) {
    return (FragmentSomeoneIntakeBinding)ViewDataBinding.bind(component, view, R.layout.fragment_someone_intake);
  }

  /**
   * Inflates fragment_someone_intake through inflateInternal, so the binding is created and wired
   * during inflation rather than attached to an existing view.
   */
  @Deprecated
  public static FragmentSomeoneIntakeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
    return (FragmentSomeoneIntakeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_someone_intake, parent, attachToParent, component);
  }

  /**
   * Shortcut for inflating without a container. The chain ends in inflateInternal with a null
   * parent and attachToParent false, so the caller must add getRoot() to a container itself.
   */
  public static FragmentSomeoneIntakeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSomeoneIntakeBinding inflate(LayoutInflater inflater, Object component) {
    return (FragmentSomeoneIntakeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_someone_intake, null, false, component);
  }

  /**
   * Returns mViewModel as it stands, which is null when no model has been stored.
   */
  public IntakeSomeOneViewModel getViewModel() {
    return this.mViewModel;
  }
}
