/*
 * Resolves this module's layout resources to generated binding classes. A static table turns each
 * R.layout id into a local constant from 1 to 13. getDataBinder switches on that constant, checks
 * that the root view's tag is exactly "layout/<layout name>_0", and builds the matching
 * BindingImpl. getLayoutId maps in the other direction, from a tag string to a layout resource id,
 * and convertBrIdToString turns a numeric id into a property name. collectDependencies names two
 * further mappers alongside this one.
 */
package org.dorredex.elroro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dorredex.elroro.databinding.FragmentConfirmBindingImpl;
import org.dorredex.elroro.databinding.FragmentDashboardBindingImpl;
import org.dorredex.elroro.databinding.FragmentInsuranceBindingImpl;
import org.dorredex.elroro.databinding.FragmentMyselfIntakeBindingImpl;
import org.dorredex.elroro.databinding.FragmentPaymentCardBindingImpl;
import org.dorredex.elroro.databinding.FragmentPaymentCodeBindingImpl;
import org.dorredex.elroro.databinding.FragmentPaymentLandingBindingImpl;
import org.dorredex.elroro.databinding.FragmentPrimaryPhoneEditBindingImpl;
import org.dorredex.elroro.databinding.FragmentReturnUserProfileBindingImpl;
import org.dorredex.elroro.databinding.FragmentSomeoneIntakeBindingImpl;
import org.dorredex.elroro.databinding.FragmentVisitCompleteBindingImpl;
import org.dorredex.elroro.databinding.FragmentVisitReasonBindingImpl;
import org.dorredex.elroro.databinding.FragmentVisitResumeBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder therefore reads 0 as "layout not handled here".
   */
  private static final int LAYOUT_FRAGMENTCONFIRM = 1;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 2;

  private static final int LAYOUT_FRAGMENTINSURANCE = 3;

  private static final int LAYOUT_FRAGMENTMYSELFINTAKE = 4;

  private static final int LAYOUT_FRAGMENTPAYMENTCARD = 5;

  private static final int LAYOUT_FRAGMENTPAYMENTCODE = 6;

  private static final int LAYOUT_FRAGMENTPAYMENTLANDING = 7;

  private static final int LAYOUT_FRAGMENTPRIMARYPHONEEDIT = 8;

  private static final int LAYOUT_FRAGMENTRETURNUSERPROFILE = 9;

  private static final int LAYOUT_FRAGMENTSOMEONEINTAKE = 10;

  private static final int LAYOUT_FRAGMENTVISITCOMPLETE = 11;

  private static final int LAYOUT_FRAGMENTVISITREASON = 12;

  private static final int LAYOUT_FRAGMENTVISITRESUME = 13;

  /**
   * The initial capacity of 13 equals the number of layouts registered below; the array can still
   * grow past it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Runs once when the class loads. Adding a layout needs three matching entries: an entry here,
    // a case in getDataBinder, and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm, LAYOUT_FRAGMENTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_insurance, LAYOUT_FRAGMENTINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_myself_intake, LAYOUT_FRAGMENTMYSELFINTAKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_card, LAYOUT_FRAGMENTPAYMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_code, LAYOUT_FRAGMENTPAYMENTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_landing, LAYOUT_FRAGMENTPAYMENTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_primary_phone_edit, LAYOUT_FRAGMENTPRIMARYPHONEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_return_user_profile, LAYOUT_FRAGMENTRETURNUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_someone_intake, LAYOUT_FRAGMENTSOMEONEINTAKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_visit_complete, LAYOUT_FRAGMENTVISITCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_visit_reason, LAYOUT_FRAGMENTVISITREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_visit_resume, LAYOUT_FRAGMENTVISITRESUME);
  }

  /**
   * Returns a fresh list on each call. It holds the base adapters mapper and the org.elroro
   * mapper, in that order, and is sized for exactly those two.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new org.elroro.DataBinderMapperImpl());
    return result;
  }

  /**
   * Takes a single root view. For example, R.layout.fragment_confirm looks up to 1, so the tag
   * must equal "layout/fragment_confirm_0" and a FragmentConfirmBindingImpl is returned. A layout
   * missing from the table yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unregistered resource ids come back as 0, so they skip the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts. A null tag fails with RuntimeException here,
      // before any case is chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCONFIRM: {
          // Calling equals on the literal means a tag that is not a String, or is a different
          // string, is simply unequal. That case reaches the IllegalArgumentException below.
          if ("layout/fragment_confirm_0".equals(tag)) {
            return new FragmentConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARD: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSURANCE: {
          if ("layout/fragment_insurance_0".equals(tag)) {
            return new FragmentInsuranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insurance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSELFINTAKE: {
          if ("layout/fragment_myself_intake_0".equals(tag)) {
            return new FragmentMyselfIntakeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myself_intake is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTCARD: {
          if ("layout/fragment_payment_card_0".equals(tag)) {
            return new FragmentPaymentCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTCODE: {
          if ("layout/fragment_payment_code_0".equals(tag)) {
            return new FragmentPaymentCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTLANDING: {
          if ("layout/fragment_payment_landing_0".equals(tag)) {
            return new FragmentPaymentLandingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIMARYPHONEEDIT: {
          if ("layout/fragment_primary_phone_edit_0".equals(tag)) {
            return new FragmentPrimaryPhoneEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_primary_phone_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRETURNUSERPROFILE: {
          if ("layout/fragment_return_user_profile_0".equals(tag)) {
            return new FragmentReturnUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_return_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOMEONEINTAKE: {
          if ("layout/fragment_someone_intake_0".equals(tag)) {
            return new FragmentSomeoneIntakeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_someone_intake is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVISITCOMPLETE: {
          if ("layout/fragment_visit_complete_0".equals(tag)) {
            return new FragmentVisitCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_visit_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVISITREASON: {
          if ("layout/fragment_visit_reason_0".equals(tag)) {
            return new FragmentVisitReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_visit_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVISITRESUME: {
          if ("layout/fragment_visit_resume_0".equals(tag)) {
            return new FragmentVisitResumeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_visit_resume is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unregistered layouts. Every registered constant either returns a binding or
    // throws inside its case.
    return null;
  }

  /**
   * Maps a tag string to its layout resource id. A null tag or an unknown tag both give 0. For
   * example, "layout/fragment_dashboard_0" gives R.layout.fragment_dashboard.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the Integer only after the null check, so a missing key cannot throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored under localId in InnerBrLookup. SparseArray.get yields null when no
   * entry has that id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Multi-view variant. A null or empty array returns null. For a registered layout, the first
   * view must carry a tag or a RuntimeException is thrown. No case builds a binding here, so every
   * other path also returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The nested holder class is initialized on its first access, so this table is only built when
   * convertBrIdToString first runs. It holds 11 entries, with ids 0 through 10.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "confirmModel");
      sKeys.put(2, "message");
      sKeys.put(3, "name");
      sKeys.put(4, "reasonForVisitModel");
      sKeys.put(5, "remoteMessage");
      sKeys.put(6, "serviceViewModel");
      sKeys.put(7, "time");
      sKeys.put(8, "tytoCareViewModel");
      sKeys.put(9, "viewModel");
      sKeys.put(10, "viewmodel");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder compares against; values are the layout
   * resource ids. As a nested holder, it is filled on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/fragment_confirm_0", R.layout.fragment_confirm);
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_insurance_0", R.layout.fragment_insurance);
      sKeys.put("layout/fragment_myself_intake_0", R.layout.fragment_myself_intake);
      sKeys.put("layout/fragment_payment_card_0", R.layout.fragment_payment_card);
      sKeys.put("layout/fragment_payment_code_0", R.layout.fragment_payment_code);
      sKeys.put("layout/fragment_payment_landing_0", R.layout.fragment_payment_landing);
      sKeys.put("layout/fragment_primary_phone_edit_0", R.layout.fragment_primary_phone_edit);
      sKeys.put("layout/fragment_return_user_profile_0", R.layout.fragment_return_user_profile);
      sKeys.put("layout/fragment_someone_intake_0", R.layout.fragment_someone_intake);
      sKeys.put("layout/fragment_visit_complete_0", R.layout.fragment_visit_complete);
      sKeys.put("layout/fragment_visit_reason_0", R.layout.fragment_visit_reason);
      sKeys.put("layout/fragment_visit_resume_0", R.layout.fragment_visit_resume);
    }
  }
}
