/*
 * Binds the fragment_fad_profile_insurance layout, whose root is a NestedScrollView holding one
 * required RecyclerView. inflate passes the inflated root to bind. bind looks the list up by id
 * and throws a NullPointerException naming it if it is absent; otherwise it builds the binding.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class FragmentFadProfileInsuranceBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final RecyclerView insuranceRecyclerView;

  private FragmentFadProfileInsuranceBinding(NestedScrollView rootView,
      RecyclerView insuranceRecyclerView) {
    this.rootView = rootView;
    this.insuranceRecyclerView = insuranceRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFadProfileInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFadProfileInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which bind casts. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fad_profile_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFadProfileInsuranceBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain if check replaces the labeled block the other bindings
    // use.
    int id = R.id.insurance_recycler_view;
    RecyclerView insuranceRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (insuranceRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout's root is a NestedScrollView.
    return new FragmentFadProfileInsuranceBinding((NestedScrollView) rootView, insuranceRecyclerView);
  }
}
