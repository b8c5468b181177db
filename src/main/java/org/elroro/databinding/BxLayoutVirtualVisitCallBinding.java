/*
 * Holds typed references to every view of the call layout, from the video renderer containers,
 * toggle buttons and icons to the message area. It also keeps the TytoCare view model. The
 * fragment binding passes its model here during its own binding pass, whenever flag 4 or flag 5 is
 * set. The inflate and bind factories resolve bx_layout_virtual_visit_call through
 * ViewDataBinding, and the overloads without a component use DataBindingUtil's default one.
 */
package org.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.elroro.R;
import org.elroro.services.integrations.tytocare.viewmodels.TytoCareViewModel;

public abstract class BxLayoutVirtualVisitCallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final AppCompatImageView cameraButtonIcon;

  @NonNull
  public final RelativeLayout cameraConference;

  @NonNull
  public final LinearLayout chatConference;

  @NonNull
  public final AppCompatImageView chatImage;

  @NonNull
  public final LinearLayout constraintLayoutTytoCareButtonConference;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout hangupConference;

  @NonNull
  public final AppCompatImageView hangupImage;

  @NonNull
  public final RelativeLayout imageSwitchCamera;

  /**
   * The toggle fields are typed as ToggleButton, so callers can read and set their checked state
   * without casting.
   */
  @NonNull
  public final ToggleButton imageSwitchCameraButton;

  @NonNull
  public final AppCompatImageView imageSwitchCameraIcon;

  @NonNull
  public final ImageView imageTytoCareConference;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final ProgressBar messageProgressBar;

  @NonNull
  public final AppCompatImageView micButtonIcon;

  @NonNull
  public final RelativeLayout micConference;

  /**
   * This binding adds no children to the two FrameLayout renderer containers. Any content shown in
   * them is placed there from outside.
   */
  @NonNull
  public final FrameLayout patientVideoRenderer;

  @NonNull
  public final LinearLayout providerVideoDisabledMessage;

  @NonNull
  public final TextView providerVideoMessage;

  @NonNull
  public final FrameLayout providerVideoRenderer;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final ToggleButton toggleButtonCamera;

  @NonNull
  public final ToggleButton toggleButtonMic;

  @NonNull
  public final TextView txtAddTytoDeviceConference;

  @NonNull
  public final RelativeLayout tytoCareIconContainerConference;

  /**
   * Holds the model from the last setTytoCareViewModel call. The fragment binding sets it on each
   * full invalidation or model change, and the value may be null.
   */
  protected TytoCareViewModel mTytoCareViewModel;

  /**
   * _localFieldCount sizes the observed-field table in the base class. The views follow in
   * alphabetical order of field name and must be passed in exactly that order, because they are
   * matched by position.
   */
  public BxLayoutVirtualVisitCallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatar, LinearLayout buttonContainer,
      AppCompatImageView cameraButtonIcon, RelativeLayout cameraConference,
      LinearLayout chatConference, AppCompatImageView chatImage,
      LinearLayout constraintLayoutTytoCareButtonConference, ConstraintLayout container,
      LinearLayout hangupConference, AppCompatImageView hangupImage,
      RelativeLayout imageSwitchCamera, ToggleButton imageSwitchCameraButton,
      AppCompatImageView imageSwitchCameraIcon, ImageView imageTytoCareConference,
      LinearLayout messageContainer, ProgressBar messageProgressBar,
      AppCompatImageView micButtonIcon, RelativeLayout micConference,
      FrameLayout patientVideoRenderer, LinearLayout providerVideoDisabledMessage,
      TextView providerVideoMessage, FrameLayout providerVideoRenderer, TextView textViewMessage,
      ToggleButton toggleButtonCamera, ToggleButton toggleButtonMic,
      TextView txtAddTytoDeviceConference, RelativeLayout tytoCareIconContainerConference) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.buttonContainer = buttonContainer;
    this.cameraButtonIcon = cameraButtonIcon;
    this.cameraConference = cameraConference;
    this.chatConference = chatConference;
    this.chatImage = chatImage;
    this.constraintLayoutTytoCareButtonConference = constraintLayoutTytoCareButtonConference;
    this.container = container;
    this.hangupConference = hangupConference;
    this.hangupImage = hangupImage;
    this.imageSwitchCamera = imageSwitchCamera;
    this.imageSwitchCameraButton = imageSwitchCameraButton;
    this.imageSwitchCameraIcon = imageSwitchCameraIcon;
    this.imageTytoCareConference = imageTytoCareConference;
    this.messageContainer = messageContainer;
    this.messageProgressBar = messageProgressBar;
    this.micButtonIcon = micButtonIcon;
    this.micConference = micConference;
    this.patientVideoRenderer = patientVideoRenderer;
    this.providerVideoDisabledMessage = providerVideoDisabledMessage;
    this.providerVideoMessage = providerVideoMessage;
    this.providerVideoRenderer = providerVideoRenderer;
    this.textViewMessage = textViewMessage;
    this.toggleButtonCamera = toggleButtonCamera;
    this.toggleButtonMic = toggleButtonMic;
    this.txtAddTytoDeviceConference = txtAddTytoDeviceConference;
    this.tytoCareIconContainerConference = tytoCareIconContainerConference;
  }

  /**
   * This is abstract so the concrete binding can store the model and schedule a rebind. The
   * fragment binding's executeBindings calls it with the value it holds, including null.
   */
  public abstract void setTytoCareViewModel(@Nullable TytoCareViewModel tytoCareViewModel);

  @Nullable
  public TytoCareViewModel getTytoCareViewModel() {
    // Returns whatever was last set, which is null before the fragment binding's first pass.
    return mTytoCareViewModel;
  }

  @NonNull
  public static BxLayoutVirtualVisitCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BxLayoutVirtualVisitCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false, so the caller must attach the
    // returned root.
    return ViewDataBinding.<BxLayoutVirtualVisitCallBinding>inflateInternal(inflater, R.layout.bx_layout_virtual_visit_call, null, false, component);
  }

  @NonNull
  public static BxLayoutVirtualVisitCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BxLayoutVirtualVisitCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<BxLayoutVirtualVisitCallBinding>inflateInternal(inflater, R.layout.bx_layout_virtual_visit_call, root, attachToRoot, component);
  }

  @NonNull
  public static BxLayoutVirtualVisitCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BxLayoutVirtualVisitCallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, so the view should be the root of a
    // bx_layout_virtual_visit_call layout.
    return (BxLayoutVirtualVisitCallBinding)bind(component, view, R.layout.bx_layout_virtual_visit_call);
  }
}
