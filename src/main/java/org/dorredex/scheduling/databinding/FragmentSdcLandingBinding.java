/*
 * Declares the data-binding contract for fragment_sdc_landing: typed fields for eleven views with
 * ids, plus a protected SDCLandingViewModel slot that subclasses fill through setViewModel. The
 * static inflate and bind methods never construct the class directly. They ask ViewDataBinding to
 * inflate or bind the layout with a binding component and cast the result, so the data-binding
 * library picks the concrete subclass for that layout.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import org.dorredex.scheduling.R;
import org.dorredex.scheduling.samedayclinic.SDCLandingViewModel;

public abstract class FragmentSdcLandingBinding extends ViewDataBinding {
  public final TextView conditionsTitle;

  public final ImageView iconExpandCondition;

  public final TextView introTitle;

  public final RecyclerView recycleClinics;

  public final RecyclerView recycleViewLeft;

  public final RecyclerView recycleViewRight;

  public final ConstraintLayout sdcConditionListContainer;

  public final MaterialCardView sdcConditions;

  public final CardView sdcHeading;

  public final TextView sdcLandingIntro;

  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Holds the last view model assigned through setViewModel. It stays null until one is set, and
   * getViewModel returns it unchanged.
   */
  protected SDCLandingViewModel mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable local fields the
   * subclass tracks. The view arguments are stored unchanged in the public fields.
   */
  protected FragmentSdcLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView conditionsTitle, ImageView iconExpandCondition, TextView introTitle,
      RecyclerView recycleClinics, RecyclerView recycleViewLeft, RecyclerView recycleViewRight,
      ConstraintLayout sdcConditionListContainer, MaterialCardView sdcConditions,
      CardView sdcHeading, TextView sdcLandingIntro, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conditionsTitle = conditionsTitle;
    this.iconExpandCondition = iconExpandCondition;
    this.introTitle = introTitle;
    this.recycleClinics = recycleClinics;
    this.recycleViewLeft = recycleViewLeft;
    this.recycleViewRight = recycleViewRight;
    this.sdcConditionListContainer = sdcConditionListContainer;
    this.sdcConditions = sdcConditions;
    this.sdcHeading = sdcHeading;
    this.sdcLandingIntro = sdcLandingIntro;
    this.shimmerLayout = shimmerLayout;
  }

  public abstract void setViewModel(SDCLandingViewModel viewModel);

  public SDCLandingViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentSdcLandingBinding inflate(LayoutInflater inflater) {
    // Uses the default binding component held by DataBindingUtil, which is null unless one was
    // configured.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSdcLandingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSdcLandingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the layout and returns the binding the library creates for it. Here attachToRoot is
    // passed to the inflation itself, unlike the view-binding classes, which add the view by hand.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sdc_landing, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentSdcLandingBinding inflate(LayoutInflater inflater,
      Object component) {
    // Same as the four-argument form with no parent and no attachment, so the root gets no
    // container layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sdc_landing, null, false, component);
  }

  public static FragmentSdcLandingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSdcLandingBinding bind(View view, Object component) {
    // ViewDataBinding.bind looks up the binding for the fragment_sdc_landing layout id. The cast
    // assumes the view came from that layout.
    return (FragmentSdcLandingBinding)ViewDataBinding.bind(component, view, R.layout.fragment_sdc_landing);
  }
}
