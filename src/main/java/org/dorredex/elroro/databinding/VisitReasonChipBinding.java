/*
 * View binding for a layout whose root is a single Chip with no child views; the root itself is
 * the only view it holds.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import org.dorredex.elroro.R;

public final class VisitReasonChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private VisitReasonChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitReasonChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitReasonChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view itself. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.visit_reason_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitReasonChipBinding bind(@NonNull View rootView) {
    // Rejects a null view right away with an exception named for the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the view to be a Chip and throws ClassCastException for any other view
    // type.
    return new VisitReasonChipBinding((Chip) rootView);
  }
}
