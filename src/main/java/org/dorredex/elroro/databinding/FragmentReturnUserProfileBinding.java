/*
 * Abstract data-binding class for the fragment_return_user_profile layout. It keeps final
 * references to eight of the layout's views, holds the bindable ReturnUserProfileViewModel, and
 * offers static inflate and bind factories. Each factory without a component argument forwards to
 * its counterpart with DataBindingUtil.getDefaultComponent(). Those counterparts hand the layout
 * id to ViewDataBinding, and the concrete subclass it builds is cast to this type. Setting the
 * view model is left to the subclass, which writes the mViewModel field that getViewModel reads
 * back.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.dorredex.elroro.R;
import org.dorredex.elroro.viewmodel.ReturnUserProfileViewModel;

public abstract class FragmentReturnUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout address;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final TextView patientName;

  @NonNull
  public final CardView phoneContainer;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final CardView profileContainer;

  @NonNull
  public final TextView profileMessage;

  @Bindable
  protected ReturnUserProfileViewModel mViewModel;

  protected FragmentReturnUserProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout address, MaterialButton buttonContinue, ImageView imageInfo,
      TextView patientName, CardView phoneContainer, TextView phoneLabel, CardView profileContainer,
      TextView profileMessage) {
    // _localFieldCount sizes the table of observed objects kept by ViewDataBinding; the subclass
    // passes 8, one slot per LiveData it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.buttonContinue = buttonContinue;
    this.imageInfo = imageInfo;
    this.patientName = patientName;
    this.phoneContainer = phoneContainer;
    this.phoneLabel = phoneLabel;
    this.profileContainer = profileContainer;
    this.profileMessage = profileMessage;
  }

  /**
   * Implementations store the value in mViewModel and schedule a rebind; null is accepted and
   * leaves every bound text view empty.
   */
  public abstract void setViewModel(@Nullable ReturnUserProfileViewModel viewModel);

  @Nullable
  public ReturnUserProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReturnUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking an explicit binding component.
   * It might be preferred to use {@link #inflate(LayoutInflater,
   * ViewGroup, boolean)} which uses the default component.
   *
   * @param component Binding component.
   */
  @Nullable
  @Deprecated
  public static FragmentReturnUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding subclass ViewDataBinding builds, so the cast holds for
    // fragment_return_user_profile.
    return (FragmentReturnUserProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_return_user_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReturnUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the two-argument component variant below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking an explicit binding component.
   * It might be preferred to use {@link #inflate(LayoutInflater
   * )} which uses the default component.
   *
   * @param component Binding component.
   */
  @Nullable
  @Deprecated
  public static FragmentReturnUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root's XML layout parameters are not applied until the
    // caller adds the view to a container.
    return (FragmentReturnUserProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_return_user_profile, null, false, component);
  }

  @NonNull
  public static FragmentReturnUserProfileBinding bind(@NonNull View view) {
    // Wraps an already-inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking an explicit binding component.
   * It might be preferred to use {@link #bind(View)} which uses the default component.
   *
   * @param component Binding component.
   */
  @Nullable
  @Deprecated
  public static FragmentReturnUserProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from fragment_return_user_profile, because ViewDataBinding.bind builds
    // the binding for that layout id.
    return (FragmentReturnUserProfileBinding)ViewDataBinding.bind(component, view, R.layout.fragment_return_user_profile);
  }
}
