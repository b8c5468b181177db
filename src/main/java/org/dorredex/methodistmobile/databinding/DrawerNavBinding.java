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
import androidx.viewbinding.a;
import androidx.viewbinding.b;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.dorredex.elroro.R;

/**
 * Binding for a DrawerLayout root. The root holds a bottom bar, a navigation view, a toolbar, and
 * cards with header and footer text and icons. All twenty-one view fields are required.
 */
public final class DrawerNavBinding implements a {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  /**
   * This is the same object as the root. bind casts rootView and does not look it up.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final CardView cardProfile;

  @NonNull
  public final CardView cardAppointments;

  @NonNull
  public final CardView cardBilling;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final CardView cardSettings;

  @NonNull
  public final CardView cardHelp;

  @NonNull
  public final TextView footerTitle;

  /**
   * Unlike BottomNavTextBinding, this contentLayout is a child found by id, not the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView cardMenuOne;

  @NonNull
  public final CardView cardMenuTwo;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final CardView cardMenuThree;

  @NonNull
  public final CardView cardMenuFour;

  @NonNull
  public final CardView cardMenuFive;

  @NonNull
  public final CardView cardMenuSix;

  /**
   * The appcompat Toolbar widget is held directly here, not wrapped in a ToolbarBinding as in
   * TabbedPagerBinding.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final CardView cardFooter;

  private DrawerNavBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull DrawerLayout drawer,
      @NonNull CardView cardProfile, @NonNull CardView cardAppointments,
      @NonNull CardView cardBilling, @NonNull TextView headerTitle, @NonNull ImageView headerIcon,
      @NonNull CardView cardSettings, @NonNull CardView cardHelp, @NonNull TextView footerTitle,
      @NonNull ConstraintLayout contentLayout, @NonNull CardView cardMenuOne,
      @NonNull CardView cardMenuTwo, @NonNull NavigationView navigationView,
      @NonNull CardView cardMenuThree, @NonNull CardView cardMenuFour,
      @NonNull CardView cardMenuFive, @NonNull CardView cardMenuSix, @NonNull Toolbar toolbar,
      @NonNull ImageView footerIcon, @NonNull CardView cardFooter) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.drawer = drawer;
    this.cardProfile = cardProfile;
    this.cardAppointments = cardAppointments;
    this.cardBilling = cardBilling;
    this.headerTitle = headerTitle;
    this.headerIcon = headerIcon;
    this.cardSettings = cardSettings;
    this.cardHelp = cardHelp;
    this.footerTitle = footerTitle;
    this.contentLayout = contentLayout;
    this.cardMenuOne = cardMenuOne;
    this.cardMenuTwo = cardMenuTwo;
    this.navigationView = navigationView;
    this.cardMenuThree = cardMenuThree;
    this.cardMenuFour = cardMenuFour;
    this.cardMenuFive = cardMenuFive;
    this.cardMenuSix = cardMenuSix;
    this.toolbar = toolbar;
    this.footerIcon = footerIcon;
    this.cardFooter = cardFooter;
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
    // Inflation never attaches. The addView below does that and requires a non-null parent.
    View root = inflater.inflate(2131558436, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerNavBinding bind(@NonNull View rootView) {
    // Twenty ids are looked up in this fixed order. The first lookup that returns null ends the
    // block and is the one named in the exception, even if later views are also missing.
    int id;
    missingId: {
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = (BottomNavigationView) b.a(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      // This is a cast, not a lookup. A root that is not a DrawerLayout throws ClassCastException
      // here instead of the missing-id error.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.card_profile;
      CardView cardProfile = (CardView) b.a(rootView, id);
      if (cardProfile == null) {
        break missingId;
      }

      id = R.id.card_appointments;
      CardView cardAppointments = (CardView) b.a(rootView, id);
      if (cardAppointments == null) {
        break missingId;
      }

      id = R.id.card_billing;
      CardView cardBilling = (CardView) b.a(rootView, id);
      if (cardBilling == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = (TextView) b.a(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ImageView headerIcon = (ImageView) b.a(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.card_settings;
      CardView cardSettings = (CardView) b.a(rootView, id);
      if (cardSettings == null) {
        break missingId;
      }

      id = R.id.card_help;
      CardView cardHelp = (CardView) b.a(rootView, id);
      if (cardHelp == null) {
        break missingId;
      }

      id = R.id.footer_title;
      TextView footerTitle = (TextView) b.a(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) b.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.card_menu_one;
      CardView cardMenuOne = (CardView) b.a(rootView, id);
      if (cardMenuOne == null) {
        break missingId;
      }

      id = R.id.card_menu_two;
      CardView cardMenuTwo = (CardView) b.a(rootView, id);
      if (cardMenuTwo == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = (NavigationView) b.a(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.card_menu_three;
      CardView cardMenuThree = (CardView) b.a(rootView, id);
      if (cardMenuThree == null) {
        break missingId;
      }

      id = R.id.card_menu_four;
      CardView cardMenuFour = (CardView) b.a(rootView, id);
      if (cardMenuFour == null) {
        break missingId;
      }

      id = R.id.card_menu_five;
      CardView cardMenuFive = (CardView) b.a(rootView, id);
      if (cardMenuFive == null) {
        break missingId;
      }

      id = R.id.card_menu_six;
      CardView cardMenuSix = (CardView) b.a(rootView, id);
      if (cardMenuSix == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) b.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.footer_icon;
      ImageView footerIcon = (ImageView) b.a(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.card_footer;
      CardView cardFooter = (CardView) b.a(rootView, id);
      if (cardFooter == null) {
        break missingId;
      }

      // The order must match the constructor's parameter list. Most arguments are CardView, so
      // swapping two of them still compiles but binds the wrong cards to the fields.
      return new DrawerNavBinding((DrawerLayout) rootView, bottomNav, drawer, cardProfile,
          cardAppointments, cardBilling, headerTitle, headerIcon, cardSettings, cardHelp,
          footerTitle, contentLayout, cardMenuOne, cardMenuTwo, navigationView, cardMenuThree,
          cardMenuFour, cardMenuFive, cardMenuSix, toolbar, footerIcon, cardFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
