/*
 * Binds the fragment_fad_orthopedic_surgery_prescreen layout to typed fields: close and continue
 * controls, title texts, a constraint Group, an image, a progress bar, a radio group and a skip
 * text. inflate builds the tree and passes its root to bind. bind resolves the nine children by id
 * in a fixed order. The first null lookup ends in a NullPointerException naming that id, so a
 * returned binding always has every field set.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.dorredex.scheduling.R;

public final class FragmentFadOrthopedicSurgeryPrescreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView closeButton;

  public final MaterialButton continueButton;

  public final TextView fadPrescreenSubTitle;

  public final TextView fadPrescreenTitle;

  /**
   * A constraint Group references other views by id, and setting its visibility applies to each
   * view it references.
   */
  public final Group group;

  public final ImageView humanSilhouette;

  public final ProgressBar progressBar;

  /**
   * The individual radio buttons are not bound. Callers read the choice through this group, for
   * example getCheckedRadioButtonId, which returns -1 when none is checked.
   */
  public final RadioGroup radioGroupBodyParts;

  public final TextView skipText;

  /**
   * Arguments arrive in the order bind resolves them, and all are non-null.
   */
  private FragmentFadOrthopedicSurgeryPrescreenBinding(ConstraintLayout rootView,
      ImageView closeButton, MaterialButton continueButton, TextView fadPrescreenSubTitle,
      TextView fadPrescreenTitle, Group group, ImageView humanSilhouette, ProgressBar progressBar,
      RadioGroup radioGroupBodyParts, TextView skipText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.fadPrescreenSubTitle = fadPrescreenSubTitle;
    this.fadPrescreenTitle = fadPrescreenTitle;
    this.group = group;
    this.humanSilhouette = humanSilhouette;
    this.progressBar = progressBar;
    this.radioGroupBodyParts = radioGroupBodyParts;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFadOrthopedicSurgeryPrescreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against a parent and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFadOrthopedicSurgeryPrescreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root, not parent, so bind gets the right tree.
    // attachToParent then attaches it by hand.
    View root = inflater.inflate(R.layout.fragment_fad_orthopedic_surgery_prescreen, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFadOrthopedicSurgeryPrescreenBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code after it, so the
    // constructor runs only when all nine views were found.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.fad_prescreen_sub_title;
      TextView fadPrescreenSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fadPrescreenSubTitle == null) {
        break missingId;
      }

      id = R.id.fad_prescreen_title;
      TextView fadPrescreenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fadPrescreenTitle == null) {
        break missingId;
      }

      // Example: in a layout without R.id.group, the first four lookups succeed and the fifth
      // breaks out, so the message names group rather than a later view.
      id = R.id.group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.human_silhouette;
      ImageView humanSilhouette = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (humanSilhouette == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The cast succeeds for a ProgressBar or any subclass of it.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radio_group_body_parts;
      RadioGroup radioGroupBodyParts = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBodyParts == null) {
        break missingId;
      }

      id = R.id.skip_text;
      TextView skipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentFadOrthopedicSurgeryPrescreenBinding((ConstraintLayout) rootView,
          closeButton, continueButton, fadPrescreenSubTitle, fadPrescreenTitle, group,
          humanSilhouette, progressBar, radioGroupBodyParts, skipText);
    }
    // Reached only through a break, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
