/*
 * View binding for the fragment_service_offline layout, with no data expressions. inflate creates
 * the view tree, and bind looks up five child views by id, failing at once when one is absent. The
 * resulting object only holds the ConstraintLayout root and those five views; nothing is observed
 * or updated afterwards.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.dorredex.elroro.R;

public final class FragmentServiceOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final ImageView imgOffline;

  @NonNull
  public final TextView offlineContent;

  @NonNull
  public final TextView offlineTitle;

  @NonNull
  public final MaterialButton sameDayClinic;

  private FragmentServiceOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonClose, @NonNull ImageView imgOffline,
      @NonNull TextView offlineContent, @NonNull TextView offlineTitle,
      @NonNull MaterialButton sameDayClinic) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.imgOffline = imgOffline;
    this.offlineContent = offlineContent;
    this.offlineTitle = offlineTitle;
    this.sameDayClinic = sameDayClinic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so parent only supplies layout parameters, then adds the view
    // itself. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_service_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceOfflineBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, so when the block is left early it names the view
    // that was not found.
    int id;
    // The labeled block gives a single error exit: any missing view breaks out to the exception
    // below, and the method returns only when all five views are found.
    missingId: {
      id = R.id.button_close;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.img_offline;
      ImageView imgOffline = ViewBindings.findChildViewById(rootView, id);
      if (imgOffline == null) {
        break missingId;
      }

      id = R.id.offline_content;
      TextView offlineContent = ViewBindings.findChildViewById(rootView, id);
      if (offlineContent == null) {
        break missingId;
      }

      id = R.id.offline_title;
      TextView offlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (offlineTitle == null) {
        break missingId;
      }

      id = R.id.same_day_clinic;
      MaterialButton sameDayClinic = ViewBindings.findChildViewById(rootView, id);
      if (sameDayClinic == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentServiceOfflineBinding((ConstraintLayout) rootView, buttonClose, imgOffline,
          offlineContent, offlineTitle, sameDayClinic);
    }
    // getResourceName gives the full resource name of the missing id, in package:type/entry form,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
