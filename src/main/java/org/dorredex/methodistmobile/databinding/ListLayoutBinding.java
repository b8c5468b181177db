/*
 * Declares typed view fields for a data-binding layout: an icon, two text views, a RecyclerView
 * and a divider inside a ConstraintLayout and a LinearLayout container. The class is abstract. Its
 * static inflate methods ask the data binding framework to inflate
 * fragment_location_cluster_list_bottomsheet and return the concrete subclass mapped to that
 * layout, which fills these fields through the protected constructor.
 */
package org.dorredex.methodistmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.dorredex.methodistmobile.R;

public abstract class ListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  /**
   * _localFieldCount tells the base class how many observable fields to track; subclasses pass
   * view references already resolved from the inflated tree.
   */
  protected ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, LinearLayout container, ConstraintLayout contentLayout,
      TextView titleText, RecyclerView itemList, View divider, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.container = container;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.itemList = itemList;
    this.divider = divider;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_location_cluster_list_bottomsheet, root, attachToRoot, component);
  }
}
