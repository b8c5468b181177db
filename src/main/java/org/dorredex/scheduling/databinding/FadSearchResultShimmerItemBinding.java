/*
 * Binds a clinic row layout. bind walks eight child lookups in a fixed order and either returns an
 * object holding all of them or throws on the first one missing. The inflate overloads create the
 * view from fad_search_result_shimmer_item and hand it to bind, so both entry points end in the
 * same checks. The root ConstraintLayout is stored twice, as rootView and as clinicContainer.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class FadSearchResultShimmerItemBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final TextView clinicAddress;

   public final TextView clinicAddress2;

   /**
    * Same object as rootView: bind passes the root view for both and does no child lookup for it.
    */
   public final ConstraintLayout clinicContainer;

   public final TextView clinicDistance;

   public final TextView clinicDistance2;

   public final CardView clinicImage;

   public final ConstraintLayout clinicInfor;

   public final TextView clinicName;

   public final TextView clinicPhone;

   public final LinearLayout timeContainer;

   private FadSearchResultShimmerItemBinding(ConstraintLayout rootView, TextView clinicAddress, TextView clinicAddress2,
         ConstraintLayout clinicContainer, TextView clinicDistance, TextView clinicDistance2, CardView clinicImage,
         ConstraintLayout clinicInfor, TextView clinicName, TextView clinicPhone, LinearLayout timeContainer) {
      this.rootView = rootView;
      this.clinicAddress = clinicAddress;
      this.clinicAddress2 = clinicAddress2;
      this.clinicContainer = clinicContainer;
      this.clinicDistance = clinicDistance;
      this.clinicDistance2 = clinicDistance2;
      this.clinicImage = clinicImage;
      this.clinicInfor = clinicInfor;
      this.clinicName = clinicName;
      this.clinicPhone = clinicPhone;
      this.timeContainer = timeContainer;
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Each nested check reassigns id before its lookup, so when a check fails id still holds the
    * identifier of the missing view, and control falls through to the single throw after the
    * nesting. For example, if clinic_address and clinic_address2 resolve but clinic_distance does
    * not, id equals R.id.clinic_distance and the message reports that resource name.
    */
   public static FadSearchResultShimmerItemBinding bind(View view) {
      int id = R.id.clinic_address;
      TextView clinicAddress = (TextView) ViewBindings.findChildViewById(view, id);
      if (clinicAddress != null) {
         id = R.id.clinic_address2;
         TextView clinicAddress2 = (TextView) ViewBindings.findChildViewById(view, id);
         if (clinicAddress2 != null) {
            // The root is taken as the container rather than searched for, because the lookup
            // helper searches the children of view. A root of another type makes this cast throw
            // ClassCastException.
            ConstraintLayout clinicContainer = (ConstraintLayout) view;
            id = R.id.clinic_distance;
            TextView clinicDistance = (TextView) ViewBindings.findChildViewById(view, id);
            if (clinicDistance != null) {
               id = R.id.clinic_distance2;
               TextView clinicDistance2 = (TextView) ViewBindings.findChildViewById(view, id);
               if (clinicDistance2 != null) {
                  id = R.id.clinic_image;
                  CardView clinicImage = (CardView) ViewBindings.findChildViewById(view, id);
                  if (clinicImage != null) {
                     id = R.id.clinic_infor;
                     ConstraintLayout clinicInfor = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                     if (clinicInfor != null) {
                        id = R.id.clinic_name;
                        TextView clinicName = (TextView) ViewBindings.findChildViewById(view, id);
                        if (clinicName != null) {
                           id = R.id.clinic_phone;
                           TextView clinicPhone = (TextView) ViewBindings.findChildViewById(view, id);
                           if (clinicPhone != null) {
                              id = R.id.time_container;
                              LinearLayout timeContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                              if (timeContainer != null) {
                                 return new FadSearchResultShimmerItemBinding(clinicContainer, clinicAddress, clinicAddress2,
                                       clinicContainer, clinicDistance, clinicDistance2, clinicImage, clinicInfor, clinicName,
                                       clinicPhone, timeContainer);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Passes a null parent, so the inflated root gets no layout parameters from a container and is
    * not attached anywhere.
    */
   public static FadSearchResultShimmerItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup) null, false);
   }

   /**
    * Inflates with attachToParent false so parent only supplies layout parameters, then adds the
    * view itself when asked. Passing true with a null parent reaches parent.addView on null and
    * throws.
    */
   public static FadSearchResultShimmerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.fad_search_result_shimmer_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
