/*
 * Binds the button sandbox layout's views to typed fields, so callers reach them without looking
 * each one up. A caller gets an instance either from inflate, which inflates the layout and then
 * binds it, or from bind, which takes a root that is already inflated. bind finds all fourteen
 * child views by id and throws a NullPointerException naming the first one that is absent. When
 * all are found, it hands them with the root to the private constructor, so every field of a built
 * binding is non-null.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

/**
 * The view binding of wp_core_button_sandbox.xml (the button sandbox developer screen), in the form
 * that the view binding generator gives.
 */
public final class WpCoreButtonSandboxBinding implements ViewBinding {
  /**
   * The layout's root, reached through getRoot; bind casts the root it is given to FrameLayout, so
   * the layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoreButton actionStripButton;

  @NonNull
  public final SwitchCompat disabledSwitch;

  @NonNull
  public final CoreButton floatingButton;

  @NonNull
  public final SwitchCompat iconSwitch;

  @NonNull
  public final CoreButton linkButton;

  @NonNull
  public final SwitchCompat loadingSwitch;

  @NonNull
  public final CoreButton matchButtonOne;

  @NonNull
  public final CoreButton matchButtonTwo;

  @NonNull
  public final SwitchCompat orientationSwitch;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CoreButton shortcutButton;

  @NonNull
  public final CoreButton standardButton;

  @NonNull
  public final CoreButton wrapButtonOne;

  @NonNull
  public final CoreButton wrapButtonTwo;

  private WpCoreButtonSandboxBinding(@NonNull FrameLayout rootView,
      @NonNull CoreButton actionStripButton,
      @NonNull SwitchCompat disabledSwitch,
      @NonNull CoreButton floatingButton,
      @NonNull SwitchCompat iconSwitch,
      @NonNull CoreButton linkButton,
      @NonNull SwitchCompat loadingSwitch,
      @NonNull CoreButton matchButtonOne,
      @NonNull CoreButton matchButtonTwo,
      @NonNull SwitchCompat orientationSwitch,
      @NonNull ScrollView scrollView,
      @NonNull CoreButton shortcutButton,
      @NonNull CoreButton standardButton,
      @NonNull CoreButton wrapButtonOne,
      @NonNull CoreButton wrapButtonTwo) {
    this.rootView = rootView;
    this.actionStripButton = actionStripButton;
    this.disabledSwitch = disabledSwitch;
    this.floatingButton = floatingButton;
    this.iconSwitch = iconSwitch;
    this.linkButton = linkButton;
    this.loadingSwitch = loadingSwitch;
    this.matchButtonOne = matchButtonOne;
    this.matchButtonTwo = matchButtonTwo;
    this.orientationSwitch = orientationSwitch;
    this.scrollView = scrollView;
    this.shortcutButton = shortcutButton;
    this.standardButton = standardButton;
    this.wrapButtonOne = wrapButtonOne;
    this.wrapButtonTwo = wrapButtonTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: passing attachToParent true needs a non-null parent, because parent.addView is
   * called on it.
   */
  @NonNull
  public static WpCoreButtonSandboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root rather than
    // parent. Passing parent still lets the inflater give the root layout params that fit parent,
    // even though the root isn't attached yet.
    View root = inflater.inflate(R.layout.wp_core_button_sandbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in field order. Any failed lookup breaks out of the labeled block to the
   * error code, and only the path where every view was found reaches the return.
   */
  @NonNull
  public static WpCoreButtonSandboxBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    missingId: {
      id = R.id.actionStripButton;
      CoreButton actionStripButton = ViewBindings.findChildViewById(rootView, id);
      if (actionStripButton == null) {
        break missingId;
      }

      id = R.id.disabledSwitch;
      SwitchCompat disabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disabledSwitch == null) {
        break missingId;
      }

      id = R.id.floatingButton;
      CoreButton floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.iconSwitch;
      SwitchCompat iconSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iconSwitch == null) {
        break missingId;
      }

      id = R.id.linkButton;
      CoreButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.loadingSwitch;
      SwitchCompat loadingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loadingSwitch == null) {
        break missingId;
      }

      id = R.id.matchButtonOne;
      CoreButton matchButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (matchButtonOne == null) {
        break missingId;
      }

      id = R.id.matchButtonTwo;
      CoreButton matchButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (matchButtonTwo == null) {
        break missingId;
      }

      id = R.id.orientationSwitch;
      SwitchCompat orientationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (orientationSwitch == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shortcutButton;
      CoreButton shortcutButton = ViewBindings.findChildViewById(rootView, id);
      if (shortcutButton == null) {
        break missingId;
      }

      id = R.id.standardButton;
      CoreButton standardButton = ViewBindings.findChildViewById(rootView, id);
      if (standardButton == null) {
        break missingId;
      }

      id = R.id.wrapButtonOne;
      CoreButton wrapButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (wrapButtonOne == null) {
        break missingId;
      }

      id = R.id.wrapButtonTwo;
      CoreButton wrapButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (wrapButtonTwo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root isn't a FrameLayout.
      return new WpCoreButtonSandboxBinding((FrameLayout) rootView, actionStripButton, disabledSwitch, floatingButton, iconSwitch, linkButton, loadingSwitch, matchButtonOne, matchButtonTwo, orientationSwitch, scrollView, shortcutButton, standardButton, wrapButtonOne, wrapButtonTwo);
    }
    // getResourceName turns the numeric id into its full name for the message, of the form
    // package:id/linkButton when linkButton is the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
