/*
 * Binds a layout with a NestedScrollView root and a single RecyclerView, mainRecyclerView. Both
 * inflate overloads load fragment_credentials_profile_tab and defer to bind, so a returned object
 * always holds a non-null list view.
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

public final class FragmentCredentialsProfileTabBinding implements ViewBinding {
   private final NestedScrollView rootView;

   public final RecyclerView mainRecyclerView;

   private FragmentCredentialsProfileTabBinding(NestedScrollView rootView, RecyclerView mainRecyclerView) {
      this.rootView = rootView;
      this.mainRecyclerView = mainRecyclerView;
   }

   public NestedScrollView getRoot() {
      return this.rootView;
   }

   /**
    * The lookup searches the children of view for mainRecyclerView. A null result is reported as a
    * NullPointerException with the resource name, and a found view of another class fails the cast
    * instead.
    */
   public static FragmentCredentialsProfileTabBinding bind(View view) {
      int id = R.id.mainRecyclerView;
      RecyclerView mainRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (mainRecyclerView == null) {
         String missingId = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         return new FragmentCredentialsProfileTabBinding((NestedScrollView) view, mainRecyclerView);
      }
   }

   /**
    * Supplies null and false, so the root is created without parent layout parameters and left
    * unattached.
    */
   public static FragmentCredentialsProfileTabBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup) null, false);
   }

   public static FragmentCredentialsProfileTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_credentials_profile_tab, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
