/*
 * Binds a layout whose NestedScrollView root holds one TextView, interest_text. inflate loads
 * fragment_clinical_interests_profile_tab and passes the result to bind, which either returns the
 * pair of root and text view or throws.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class FragmentClinicalInterestsProfileTabBinding implements ViewBinding {
   private final NestedScrollView rootView;

   public final TextView interestText;

   private FragmentClinicalInterestsProfileTabBinding(NestedScrollView rootView, TextView interestText) {
      this.rootView = rootView;
      this.interestText = interestText;
   }

   public NestedScrollView getRoot() {
      return this.rootView;
   }

   /**
    * Throws a NullPointerException carrying the full resource name of interest_text when the
    * lookup returns null. Otherwise it casts view to NestedScrollView, so view must be the
    * layout's root.
    */
   public static FragmentClinicalInterestsProfileTabBinding bind(View view) {
      int id = R.id.interest_text;
      TextView interestText = (TextView) ViewBindings.findChildViewById(view, id);
      if (interestText == null) {
         String missingId = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         return new FragmentClinicalInterestsProfileTabBinding((NestedScrollView) view, interestText);
      }
   }

   public static FragmentClinicalInterestsProfileTabBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup) null, false);
   }

   /**
    * When attachToParent is true, parent must be non-null, since the view is added through
    * parent.addView after inflation.
    */
   public static FragmentClinicalInterestsProfileTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_clinical_interests_profile_tab, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
