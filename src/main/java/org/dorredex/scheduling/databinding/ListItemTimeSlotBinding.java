/*
 * Binds the list_item_time_slot row, whose only required child is a button. The inflate overloads
 * build the layout and pass its root to bind, which checks for time_slot_btn and returns an object
 * exposing that button and the LinearLayout root.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.dorredex.scheduling.R;

public final class ListItemTimeSlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in every instance, because bind is the only path to the constructor and it stops when
   * the button is absent.
   */
  @NonNull
  public final MaterialButton timeSlotBtn;

  private ListItemTimeSlotBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton timeSlotBtn) {
    this.rootView = rootView;
    this.timeSlotBtn = timeSlotBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately through addView, and a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_time_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTimeSlotBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // With a single lookup, a break here can only mean time_slot_btn was absent, so the error
    // always names that ID.
    missingId: {
      id = R.id.time_slot_btn;
      MaterialButton timeSlotBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (timeSlotBtn == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the button has
      // been found.
      return new ListItemTimeSlotBinding((LinearLayout) rootView, timeSlotBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
