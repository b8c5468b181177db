/*
 * Gives typed access to the four required children of the fragment_fad_suggestion layout and its
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which checks each child id
 * in order and only then constructs the binding. A missing id ends bind with a
 * NullPointerException naming the first absent view.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import org.dorredex.scheduling.R;

public final class FragmentFadSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a TextView here, while another layout binds the same back_button id as an ImageView.
   * Ids are shared across layouts, so the view type each layout declares decides the cast.
   */
  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RecyclerView typeAheadList;

  private FragmentFadSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backButton, @NonNull TextView noResultText,
      @NonNull CircularProgressIndicator progress, @NonNull RecyclerView typeAheadList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.noResultText = noResultText;
    this.progress = progress;
    this.typeAheadList = typeAheadList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFadSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFadSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent needs a non-null parent for the addView
    // call that follows.
    View root = inflater.inflate(R.layout.fragment_fad_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFadSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it naming the missing view for the message
    // below.
    missingId: {
      id = R.id.back_button;
      TextView backButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.no_result_text;
      TextView noResultText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.type_ahead_list;
      RecyclerView typeAheadList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (typeAheadList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found, so a root of
      // another type throws ClassCastException here.
      return new FragmentFadSuggestionBinding((ConstraintLayout) rootView, backButton,
          noResultText, progress, typeAheadList);
    }
    // The numeric id is turned into its resource name so that the exception identifies which view
    // the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
