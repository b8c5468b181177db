/*
 * Declares, for data binding, the passcode screen's views: ten digit keys, backspace, four pin
 * dots, cancel and biometric buttons, a progress bar and an overlay, together with the bound
 * PinEntryViewModel. A subclass supplies setViewModel and the binding logic. The static inflate
 * methods pass the layout id to ViewDataBinding.inflateInternal; DataBinderMapperImpl maps this
 * layout to FragmentMychartPasscodeBindingImpl.
 */
package org.dorredex.methodistmobile.mychart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.dorredex.methodistmobile.mychart.R;
import org.dorredex.methodistmobile.mychart.fragment.PinEntryViewModel;

public abstract class FragmentMychartPasscodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backspace;

  @NonNull
  public final ImageView biometric;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final TextView eight;

  @NonNull
  public final TextView five;

  @NonNull
  public final TextView four;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView nine;

  @NonNull
  public final TextView one;

  @NonNull
  public final View overlay;

  /**
   * The four dots run left to right as pinDot1 to pinDot4. The subclass fills dot n once the
   * entered digits reach length n.
   */
  @NonNull
  public final ImageView pinDot1;

  @NonNull
  public final ImageView pinDot2;

  @NonNull
  public final ImageView pinDot3;

  @NonNull
  public final ImageView pinDot4;

  @NonNull
  public final View passcodeLine;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView seven;

  @NonNull
  public final TextView six;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView three;

  @NonNull
  public final TextView two;

  @NonNull
  public final TextView zero;

  /**
   * Written by the subclass's setViewModel and read at bind time; it may be null.
   */
  @Bindable
  protected PinEntryViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * FragmentMychartPasscodeBindingImpl passes 1, for the digits LiveData.
   */
  protected FragmentMychartPasscodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backspace, ImageView biometric, MaterialButton btnCancel, TextView eight, TextView five,
      TextView four, Guideline leftGuide, ProgressBar loading, TextView nine, TextView one, View overlay,
      ImageView pinDot1, ImageView pinDot2, ImageView pinDot3, ImageView pinDot4, View passcodeLine,
      Guideline rightGuide, TextView seven, TextView six, TextView textView4, TextView three, TextView two,
      TextView zero) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backspace = backspace;
    this.biometric = biometric;
    this.btnCancel = btnCancel;
    this.eight = eight;
    this.five = five;
    this.four = four;
    this.leftGuide = leftGuide;
    this.loading = loading;
    this.nine = nine;
    this.one = one;
    this.overlay = overlay;
    this.pinDot1 = pinDot1;
    this.pinDot2 = pinDot2;
    this.pinDot3 = pinDot3;
    this.pinDot4 = pinDot4;
    this.passcodeLine = passcodeLine;
    this.rightGuide = rightGuide;
    this.seven = seven;
    this.six = six;
    this.textView4 = textView4;
    this.three = three;
    this.two = two;
    this.zero = zero;
  }

  /**
   * Null is accepted; the subclass then binds all four dots as empty.
   */
  public abstract void setViewModel(@Nullable PinEntryViewModel viewModel);

  @NonNull
  public static FragmentMychartPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set in DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMychartPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds when the mapper builds FragmentMychartPasscodeBindingImpl for this layout. A
    // root tag that does not match the layout throws IllegalArgumentException inside the mapper
    // instead.
    return (FragmentMychartPasscodeBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_mychart_passcode, root, attachToRoot, component);
  }
}
