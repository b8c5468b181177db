/*
 * Wraps the fragment_office_locations_profile_tab layout, whose root is a NestedScrollView, and
 * exposes its one required child, the RecyclerView with id recycler_view. The inflate overloads
 * inflate the layout and pass the root to bind. bind looks up that child and either returns a
 * binding holding both views or throws a NullPointerException naming the missing id.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class FragmentOfficeLocationsProfileTabBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final RecyclerView recyclerView;

  private FragmentOfficeLocationsProfileTabBinding(NestedScrollView rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentOfficeLocationsProfileTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOfficeLocationsProfileTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root itself. When attachment is
    // requested it happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_office_locations_profile_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOfficeLocationsProfileTabBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentOfficeLocationsProfileTabBinding((NestedScrollView) rootView, recyclerView);
    }
    // Only reached through the break, so id here is always R.id.recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
