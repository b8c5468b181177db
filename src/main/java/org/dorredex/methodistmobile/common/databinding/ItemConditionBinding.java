/*
 * Binds the item_condition layout, a LinearLayout root with one TextView, text_symptom. inflate
 * builds it unattached and optionally adds it to the parent. bind then finds the child and throws
 * a NullPointerException naming the id if it is missing.
 */
package org.dorredex.methodistmobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.methodistmobile.common.R;

public final class ItemConditionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textSymptom;

  private ItemConditionBinding(LinearLayout rootView, TextView textSymptom) {
    this.rootView = rootView;
    this.textSymptom = textSymptom;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemConditionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root for bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemConditionBinding bind(View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.text_symptom;
      TextView textSymptom = ViewBindings.findChildViewById(rootView, id);
      if (textSymptom == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemConditionBinding((LinearLayout) rootView, textSymptom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
