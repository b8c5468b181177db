/*
 * Holds typed references to the views of the virtual visit fragment layout: the root
 * CoordinatorLayout, a progress bar, and four nested bindings for the waiting room, call, chat and
 * TytoCare bottom sheet. It also keeps the TytoCare view model. Every inflate and bind factory
 * goes through ViewDataBinding with the layout id bx_fragment_virtual_visit. Overloads that take
 * no component pass DataBindingUtil's default one. A subclass implements setTytoCareViewModel and
 * decides how the model reaches the nested bindings.
 */
package org.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.elroro.R;
import org.elroro.services.integrations.tytocare.viewmodels.TytoCareViewModel;

public abstract class BxFragmentVirtualVisitBinding extends ViewDataBinding {
  @NonNull
  public final BxLayoutVirtualVisitChatBinding chatLayout;

  @NonNull
  public final BxLayoutVirtualVisitCallBinding conferenceLayout;

  @NonNull
  public final ProgressBar progressBarTytoCare;

  @NonNull
  public final ElroroTytocareBottomsheetBinding tytoCareBottomSheet;

  @NonNull
  public final CoordinatorLayout virtualVisitLayout;

  @NonNull
  public final BxLayoutWaitingRoomBinding waitingRoomLayout;

  /**
   * Stores the model from the last setTytoCareViewModel call, and getTytoCareViewModel returns it.
   * It stays null until a model is set.
   */
  protected TytoCareViewModel mTytoCareViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The remaining arguments are
   * the views and child bindings that the subclass found while scanning the inflated layout.
   */
  public BxFragmentVirtualVisitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BxLayoutVirtualVisitChatBinding chatLayout,
      BxLayoutVirtualVisitCallBinding conferenceLayout, ProgressBar progressBarTytoCare,
      ElroroTytocareBottomsheetBinding tytoCareBottomSheet, CoordinatorLayout virtualVisitLayout,
      BxLayoutWaitingRoomBinding waitingRoomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatLayout = chatLayout;
    this.conferenceLayout = conferenceLayout;
    this.progressBarTytoCare = progressBarTytoCare;
    this.tytoCareBottomSheet = tytoCareBottomSheet;
    this.virtualVisitLayout = virtualVisitLayout;
    this.waitingRoomLayout = waitingRoomLayout;
  }

  /**
   * This is abstract because setting the model has to mark state dirty and schedule a rebind, not
   * only store the reference.
   */
  public abstract void setTytoCareViewModel(@Nullable TytoCareViewModel tytoCareViewModel);

  @Nullable
  public TytoCareViewModel getTytoCareViewModel() {
    return mTytoCareViewModel;
  }

  @NonNull
  public static BxFragmentVirtualVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so callers never pass one themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BxFragmentVirtualVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached
    // anywhere and the caller must add it to a hierarchy.
    return ViewDataBinding.<BxFragmentVirtualVisitBinding>inflateInternal(inflater, R.layout.bx_fragment_virtual_visit, null, false, component);
  }

  @NonNull
  public static BxFragmentVirtualVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BxFragmentVirtualVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root argument supplies layout parameters, and attachToRoot decides whether the new view
    // is added to it.
    return ViewDataBinding.<BxFragmentVirtualVisitBinding>inflateInternal(inflater, R.layout.bx_fragment_virtual_visit, root, attachToRoot, component);
  }

  @NonNull
  public static BxFragmentVirtualVisitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BxFragmentVirtualVisitBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built, so the view passed in should be the root
    // inflated from bx_fragment_virtual_visit.
    return (BxFragmentVirtualVisitBinding)bind(component, view, R.layout.bx_fragment_virtual_visit);
  }
}
