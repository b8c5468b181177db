/*
 * Holds the three text views of a local message row and the MessageItemViewModel that feeds them.
 * The inflate and bind factories resolve bx_layout_message_item_local through ViewDataBinding and
 * use DataBindingUtil's default component when none is given. The subclass implements setViewModel
 * and the observation of the model.
 */
package org.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.elroro.R;
import org.elroro.services.virtualvisit.video.fragment.viewmodels.MessageItemViewModel;

public abstract class BxLayoutMessageItemLocalBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTime;

  /**
   * Stores the model from the last setViewModel call, and getViewModel returns it. It is null
   * until a model is set.
   */
  protected MessageItemViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The three text views come
   * from the subclass's scan of the layout.
   */
  public BxLayoutMessageItemLocalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textViewMessage, TextView textViewName, TextView textViewTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewMessage = textViewMessage;
    this.textViewName = textViewName;
    this.textViewTime = textViewTime;
  }

  /**
   * This is abstract because setting the model also registers it for change notifications and
   * marks state dirty.
   */
  public abstract void setViewModel(@Nullable MessageItemViewModel viewModel);

  @Nullable
  public MessageItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BxLayoutMessageItemLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BxLayoutMessageItemLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false, so the caller adds the row to a
    // list or container itself.
    return ViewDataBinding.<BxLayoutMessageItemLocalBinding>inflateInternal(inflater, R.layout.bx_layout_message_item_local, null, false, component);
  }

  @NonNull
  public static BxLayoutMessageItemLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BxLayoutMessageItemLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root argument supplies layout parameters, and attachToRoot decides whether the row is
    // added to it immediately.
    return ViewDataBinding.<BxLayoutMessageItemLocalBinding>inflateInternal(inflater, R.layout.bx_layout_message_item_local, root, attachToRoot, component);
  }

  @NonNull
  public static BxLayoutMessageItemLocalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BxLayoutMessageItemLocalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built, so the view should be the root of a
    // bx_layout_message_item_local layout.
    return (BxLayoutMessageItemLocalBinding)bind(component, view, R.layout.bx_layout_message_item_local);
  }
}
