/*
 * Holds typed references to a layout whose root is a ConstraintLayout containing one TextView with
 * id list_specialty. Callers either inflate the layout through inflate, which delegates to bind,
 * or call bind on a view they already inflated. bind resolves the child once and stores it, so
 * later code reads the field instead of searching the tree again.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class FadProfileSpecialtyListBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final TextView listSpecialty;

   private FadProfileSpecialtyListBinding(ConstraintLayout rootView, TextView listSpecialty) {
      this.rootView = rootView;
      this.listSpecialty = listSpecialty;
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Fails fast with a NullPointerException naming the full resource name when list_specialty is
    * absent. It casts the passed view itself to ConstraintLayout, so view must be the layout's
    * root.
    */
   public static FadProfileSpecialtyListBinding bind(View view) {
      int id = R.id.list_specialty;
      TextView listSpecialty = (TextView) ViewBindings.findChildViewById(view, id);
      if (listSpecialty == null) {
         String missingId = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         return new FadProfileSpecialtyListBinding((ConstraintLayout) view, listSpecialty);
      }
   }

   public static FadProfileSpecialtyListBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup) null, false);
   }

   public static FadProfileSpecialtyListBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.fad_profile_specialty_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
