/*
 * Collects the month-header views of calendar_day_title_container under a ConstraintLayout root.
 * These are back and forward ImageViews, a month title TextView and a LinearLayout for the
 * week-day titles. inflate creates the tree and passes the root to bind; a caller that already
 * owns the inflated view can call bind directly. bind searches for the four children in a fixed
 * order and builds the binding only when every one is found.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class CalendarDayTitleContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView monthBack;

  @NonNull
  public final ImageView monthForward;

  @NonNull
  public final TextView monthTitle;

  /**
   * Only this container is bound; the views inside it are not referenced by this binding.
   */
  @NonNull
  public final LinearLayout weekDayTitleContainer;

  private CalendarDayTitleContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView monthBack, @NonNull ImageView monthForward,
      @NonNull TextView monthTitle, @NonNull LinearLayout weekDayTitleContainer) {
    this.rootView = rootView;
    this.monthBack = monthBack;
    this.monthForward = monthForward;
    this.monthTitle = monthTitle;
    this.weekDayTitleContainer = weekDayTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayTitleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayTitleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; parent only provides layout params, and addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.calendar_day_title_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayTitleContainerBinding bind(@NonNull View rootView) {
    @NonNull ImageView monthBack;
    @NonNull ImageView monthForward;
    @NonNull TextView monthTitle;
    @NonNull LinearLayout weekDayTitleContainer;

    // The lookups run month_back, month_forward, month_title, then week_day_title_container. If
    // month_title and week_day_title_container are both missing, id still holds month_title when
    // the block exits, so the exception names month_title.
    int id;
    // On a missing view, break out with its id to report it.
    missingId: {
      id = R.id.month_back;
      monthBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (monthBack == null) {
        break missingId;
      }

      id = R.id.month_forward;
      monthForward = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (monthForward == null) {
        break missingId;
      }

      id = R.id.month_title;
      monthTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.week_day_title_container;
      weekDayTitleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (weekDayTitleContainer == null) {
        break missingId;
      }

      // This point is reached only when all four lookups returned views, so every public field is
      // non-null.
      return new CalendarDayTitleContainerBinding((ConstraintLayout) rootView, monthBack,
          monthForward, monthTitle, weekDayTitleContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
