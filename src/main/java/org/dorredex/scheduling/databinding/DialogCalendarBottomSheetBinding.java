/*
 * Gives typed access to dialog_calendar_bottom_sheet, a LinearLayout root containing a calendar
 * view from the kizitonwose calendar library, a close ImageView and a ConstraintLayout header.
 * bind finds the three children by id in the order ResultCalendar, dialog_close, dialog_header. It
 * reports the first one missing by resource name. rootLayoutCL is not searched for; it is the root
 * itself, so it and getRoot refer to the same LinearLayout.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendar.view.CalendarView;

import org.dorredex.scheduling.R;

public final class DialogCalendarBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView ResultCalendar;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final ConstraintLayout dialogHeader;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout rootLayoutCL;

  private DialogCalendarBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView ResultCalendar, @NonNull ImageView dialogClose,
      @NonNull ConstraintLayout dialogHeader, @NonNull LinearLayout rootLayoutCL) {
    this.rootView = rootView;
    this.ResultCalendar = ResultCalendar;
    this.dialogClose = dialogClose;
    this.dialogHeader = dialogHeader;
    this.rootLayoutCL = rootLayoutCL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the view unattached. parent supplies layout params, and addView below
    // attaches the view only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_calendar_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBottomSheetBinding bind(@NonNull View rootView) {
    @NonNull CalendarView ResultCalendar;
    @NonNull ImageView dialogClose;
    @NonNull ConstraintLayout dialogHeader;
    @NonNull LinearLayout rootLayoutCL;

    // id is overwritten before each search. With dialog_close and dialog_header both absent, the
    // block exits on dialog_close and that is the name reported.
    int id;
    // On a missing view, break out with its id to report it.
    missingId: {
      id = R.id.ResultCalendar;
      ResultCalendar = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (ResultCalendar == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      dialogClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      dialogHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      // rootLayoutCL is the root view itself, so no search is made for it. The cast fails the same
      // way as the constructor argument's cast if the root is not a LinearLayout.
      rootLayoutCL = (LinearLayout) rootView;

      return new DialogCalendarBottomSheetBinding((LinearLayout) rootView, ResultCalendar,
          dialogClose, dialogHeader, rootLayoutCL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
