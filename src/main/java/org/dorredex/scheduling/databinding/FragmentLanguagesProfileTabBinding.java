/*
 * Binds the fragment_languages_profile_tab layout, a NestedScrollView root with one required
 * TextView child. inflate builds the tree and passes it to bind, which looks up language_text and
 * throws a NullPointerException naming it if it is absent.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class FragmentLanguagesProfileTabBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, not ConstraintLayout, so getRoot returns the scroll container
   * directly.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView languageText;

  private FragmentLanguagesProfileTabBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView languageText) {
    this.rootView = rootView;
    this.languageText = languageText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguagesProfileTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguagesProfileTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent needs a non-null parent for the addView
    // call below.
    View root = inflater.inflate(R.layout.fragment_languages_profile_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguagesProfileTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.language_text;
      TextView languageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentLanguagesProfileTabBinding((NestedScrollView) rootView, languageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
