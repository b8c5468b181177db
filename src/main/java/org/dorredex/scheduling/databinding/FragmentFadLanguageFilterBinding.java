/*
 * Binds the fragment_fad_language_filter layout to typed fields: a back button, two guidelines, a
 * title and a list. inflate builds the tree and passes its root to bind. bind looks up the five
 * children by id in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. Only a complete pass reaches the private constructor, so every field of a returned binding
 * is non-null.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class FragmentFadLanguageFilterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView backButton;

  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final TextView languageTitle;

  /**
   * The adapter and layout manager are not set here. The caller attaches them after binding.
   */
  public final RecyclerView recyclerView;

  private FragmentFadLanguageFilterBinding(ConstraintLayout rootView, ImageView backButton,
      Guideline guidelineEnd, Guideline guidelineStart, TextView languageTitle,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.languageTitle = languageTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returned as ConstraintLayout, the root type that bind casts to.
    return rootView;
  }

  @NonNull
  public static FragmentFadLanguageFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFadLanguageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root that bind expects.
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_fad_language_filter, parent, false);
    // A true flag needs a non-null parent, because parent is touched only on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFadLanguageFilterBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // A failed lookup breaks out of this block to the error code below, with id still holding that
    // view's id.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.language_title;
      TextView languageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new FragmentFadLanguageFilterBinding((ConstraintLayout) rootView, backButton,
          guidelineEnd, guidelineStart, languageTitle, recyclerView);
    }
    // Reached only through a break. The resource name makes the message readable instead of a raw
    // int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
