/*
 * Holds typed references to the login screen's views: the username and password fields with their
 * input layouts, the remember-username checkbox, the log-in, biometric and passcode buttons, a
 * progress bar, an overlay, and the sign-up and forgot-password texts. inflate builds the tree
 * unattached and passes it to bind. bind looks up sixteen child ids in a fixed order and, at the
 * first one not found, throws NullPointerException naming it. The root ConstraintLayout is exposed
 * as both rootView and container.
 */
package org.dorredex.methodistmobile.mychart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dorredex.methodistmobile.mychart.R;

public final class FragmentMychartLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBiometric;

  @NonNull
  public final MaterialButton btnPasscode;

  /**
   * Same object as rootView; bind takes it from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MaterialButton logIn;

  @NonNull
  public final LinearLayoutCompat loginContainer;

  /**
   * Found under R.id.mychart_password, not an id named after the field.
   */
  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final CheckBox rememberUsername;

  @NonNull
  public final TextInputEditText username;

  /**
   * Typed as plain View, so any view class under R.id.overlay binds without a cast failure.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final CardView preloginCovidHolder;

  @NonNull
  public final LinearLayout secondaryLogin;

  @NonNull
  public final TextView signUp;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputLayout usernameInputLayout;

  private FragmentMychartLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBiometric, @NonNull MaterialButton btnPasscode,
      @NonNull ConstraintLayout container, @NonNull TextView forgotPassword,
      @NonNull ImageView icon, @NonNull ProgressBar loading, @NonNull MaterialButton logIn,
      @NonNull LinearLayoutCompat loginContainer, @NonNull TextInputEditText password,
      @NonNull CheckBox rememberUsername, @NonNull TextInputEditText username,
      @NonNull View overlay, @NonNull CardView preloginCovidHolder,
      @NonNull LinearLayout secondaryLogin, @NonNull TextView signUp,
      @NonNull TextInputLayout passwordInputLayout, @NonNull TextInputLayout usernameInputLayout) {
    this.rootView = rootView;
    this.btnBiometric = btnBiometric;
    this.btnPasscode = btnPasscode;
    this.container = container;
    this.forgotPassword = forgotPassword;
    this.icon = icon;
    this.loading = loading;
    this.logIn = logIn;
    this.loginContainer = loginContainer;
    this.password = password;
    this.rememberUsername = rememberUsername;
    this.username = username;
    this.overlay = overlay;
    this.preloginCovidHolder = preloginCovidHolder;
    this.secondaryLogin = secondaryLogin;
    this.signUp = signUp;
    this.passwordInputLayout = passwordInputLayout;
    this.usernameInputLayout = usernameInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMychartLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mychart_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMychartLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when more than one view is absent. Here
      // btn_biometric is checked first.
      id = R.id.btn_biometric;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment, not with the missing-view error.
      MaterialButton btnBiometric = ViewBindings.findChildViewById(rootView, id);
      if (btnBiometric == null) {
        break missingId;
      }

      id = R.id.btn_passcode;
      MaterialButton btnPasscode = ViewBindings.findChildViewById(rootView, id);
      if (btnPasscode == null) {
        break missingId;
      }

      // Casts the root with no lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, and only if both button lookups above succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.log_in;
      MaterialButton logIn = ViewBindings.findChildViewById(rootView, id);
      if (logIn == null) {
        break missingId;
      }

      id = R.id.login_container;
      LinearLayoutCompat loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      // The ids for the credential fields carry a mychart_ prefix that the field names drop; the
      // same holds for rememberUsername and username below.
      id = R.id.mychart_password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.mychart_remember_username;
      CheckBox rememberUsername = ViewBindings.findChildViewById(rootView, id);
      if (rememberUsername == null) {
        break missingId;
      }

      id = R.id.mychart_username;
      TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.prelogin_covid_holder;
      CardView preloginCovidHolder = ViewBindings.findChildViewById(rootView, id);
      if (preloginCovidHolder == null) {
        break missingId;
      }

      id = R.id.secondary_login;
      LinearLayout secondaryLogin = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLogin == null) {
        break missingId;
      }

      id = R.id.sign_up;
      TextView signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      // The id is upassword_input_layout, with a leading u that the field name passwordInputLayout
      // lacks.
      id = R.id.upassword_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.username_input_layout;
      TextInputLayout usernameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameInputLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null, so no field is left null.
      return new FragmentMychartLoginBinding((ConstraintLayout) rootView, btnBiometric, btnPasscode,
          container, forgotPassword, icon, loading, logIn, loginContainer, password, rememberUsername,
          username, overlay, preloginCovidHolder, secondaryLogin, signUp, passwordInputLayout,
          usernameInputLayout);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
