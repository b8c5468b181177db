/*
 * Binds calendar_day, a layout made of a single TextView. That root is also its only named view,
 * so DayText and getRoot return the same object and bind needs no child lookup.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorredex.scheduling.R;

public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView DayText;

  private CalendarDayBinding(@NonNull TextView rootView, @NonNull TextView DayText) {
    this.rootView = rootView;
    this.DayText = DayText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    // A null root throws here even though the parameter is marked NonNull. A root that is not a
    // TextView fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // DayText is the root view itself, cast a second time.
    TextView DayText = (TextView) rootView;

    return new CalendarDayBinding((TextView) rootView, DayText);
  }
}
