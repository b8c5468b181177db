/*
 * Holds typed references to every view of the drawer_nav layout: a DrawerLayout root containing a
 * toolbar, a navigation view, a bottom navigation bar, header and footer text and icons, and a set
 * of CardView entries. bind looks up each child by id in a fixed order and throws at the first one
 * missing. The instance therefore exists only with all 21 public fields filled. Several field
 * names differ from the ids they are bound from, so check the lookup in bind before assuming which
 * card a field refers to.
 */
package org.dorredex.methodistmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.dorredex.elroro.R;

public final class DrawerNavBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final CardView mychartLink;

  @NonNull
  public final CardView vucLink;

  @NonNull
  public final CardView fadLink;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final CardView sdcLink;

  @NonNull
  public final CardView imagingAppointmentLink;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView existingPatientsLink;

  @NonNull
  public final CardView newPatientsLink;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final CardView locationLink;

  @NonNull
  public final CardView orthoClinicLink;

  @NonNull
  public final CardView eventsAndSeminarLink;

  @NonNull
  public final CardView onHealthBlogLink;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final CardView mammogramAppointmentLink;

  /**
   * Takes 22 arguments: the root first, then the 21 fields in declaration order. rootView and
   * drawer receive the same DrawerLayout.
   */
  private DrawerNavBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull DrawerLayout drawer,
      @NonNull CardView mychartLink, @NonNull CardView vucLink,
      @NonNull CardView fadLink, @NonNull TextView headerTitle, @NonNull ImageView headerIcon,
      @NonNull CardView sdcLink, @NonNull CardView imagingAppointmentLink, @NonNull TextView footerTitle,
      @NonNull ConstraintLayout contentLayout, @NonNull CardView existingPatientsLink,
      @NonNull CardView newPatientsLink, @NonNull NavigationView navigationView,
      @NonNull CardView locationLink, @NonNull CardView orthoClinicLink,
      @NonNull CardView eventsAndSeminarLink, @NonNull CardView onHealthBlogLink, @NonNull Toolbar toolbar,
      @NonNull ImageView footerIcon, @NonNull CardView mammogramAppointmentLink) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.drawer = drawer;
    this.mychartLink = mychartLink;
    this.vucLink = vucLink;
    this.fadLink = fadLink;
    this.headerTitle = headerTitle;
    this.headerIcon = headerIcon;
    this.sdcLink = sdcLink;
    this.imagingAppointmentLink = imagingAppointmentLink;
    this.footerTitle = footerTitle;
    this.contentLayout = contentLayout;
    this.existingPatientsLink = existingPatientsLink;
    this.newPatientsLink = newPatientsLink;
    this.navigationView = navigationView;
    this.locationLink = locationLink;
    this.orthoClinicLink = orthoClinicLink;
    this.eventsAndSeminarLink = eventsAndSeminarLink;
    this.onHealthBlogLink = onHealthBlogLink;
    this.toolbar = toolbar;
    this.footerIcon = footerIcon;
    this.mammogramAppointmentLink = mammogramAppointmentLink;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view and lets parent supply only layout
    // parameters. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.drawer_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerNavBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the first missing view in this
    // order. Lookups run from bottom_nav to card_footer, so only the earliest absent id is ever
    // reported.
    missingId: {
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      // drawer is the root itself, cast and not looked up. A root that is not a DrawerLayout
      // throws ClassCastException here before any card is checked.
      DrawerLayout drawer = (DrawerLayout) rootView;

      // The CardView fields are bound from ids named differently from the fields. This one comes
      // from card_profile, and the next ones come from card_appointments, card_billing,
      // card_settings and card_help.
      id = R.id.card_profile;
      CardView mychartLink = ViewBindings.findChildViewById(rootView, id);
      if (mychartLink == null) {
        break missingId;
      }

      id = R.id.card_appointments;
      CardView vucLink = ViewBindings.findChildViewById(rootView, id);
      if (vucLink == null) {
        break missingId;
      }

      id = R.id.card_billing;
      CardView fadLink = ViewBindings.findChildViewById(rootView, id);
      if (fadLink == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.card_settings;
      CardView sdcLink = ViewBindings.findChildViewById(rootView, id);
      if (sdcLink == null) {
        break missingId;
      }

      id = R.id.card_help;
      CardView imagingAppointmentLink = ViewBindings.findChildViewById(rootView, id);
      if (imagingAppointmentLink == null) {
        break missingId;
      }

      id = R.id.footer_title;
      TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      // In this layout contentLayout is a child looked up by id, not the root as in
      // BottomNavTextBinding.
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // card_menu_one through card_menu_six fill the six CardView fields that run from
      // existingPatientsLink onward in declaration order. The navigationView lookup sits between
      // the second and third of them.
      id = R.id.card_menu_one;
      CardView existingPatientsLink = ViewBindings.findChildViewById(rootView, id);
      if (existingPatientsLink == null) {
        break missingId;
      }

      id = R.id.card_menu_two;
      CardView newPatientsLink = ViewBindings.findChildViewById(rootView, id);
      if (newPatientsLink == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.card_menu_three;
      CardView locationLink = ViewBindings.findChildViewById(rootView, id);
      if (locationLink == null) {
        break missingId;
      }

      id = R.id.card_menu_four;
      CardView orthoClinicLink = ViewBindings.findChildViewById(rootView, id);
      if (orthoClinicLink == null) {
        break missingId;
      }

      id = R.id.card_menu_five;
      CardView eventsAndSeminarLink = ViewBindings.findChildViewById(rootView, id);
      if (eventsAndSeminarLink == null) {
        break missingId;
      }

      id = R.id.card_menu_six;
      CardView onHealthBlogLink = ViewBindings.findChildViewById(rootView, id);
      if (onHealthBlogLink == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with this id that is not an androidx Toolbar fails
      // with ClassCastException at this assignment, not with the missing-view error.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.footer_icon;
      ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      // card_footer is bound to mammogramAppointmentLink, the last field.
      id = R.id.card_footer;
      CardView mammogramAppointmentLink = ViewBindings.findChildViewById(rootView, id);
      if (mammogramAppointmentLink == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Two CardView fields swapped
      // here would still compile but point at the wrong cards.
      return new DrawerNavBinding((DrawerLayout) rootView, bottomNav, drawer, mychartLink,
          vucLink, fadLink, headerTitle, headerIcon, sdcLink, imagingAppointmentLink,
          footerTitle, contentLayout, existingPatientsLink, newPatientsLink, navigationView, locationLink,
          orthoClinicLink, eventsAndSeminarLink, onHealthBlogLink, toolbar, footerIcon, mammogramAppointmentLink);
    }
    // getResourceName returns the full package:type/entry name, so a missing toolbar produces a
    // message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
