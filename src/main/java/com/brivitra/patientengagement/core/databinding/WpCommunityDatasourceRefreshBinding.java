/*
 * Binds the views of one layout resource to typed fields. inflate builds the view tree and hands
 * it to bind, which looks up each required child by resource id before constructing the binding,
 * so getRoot and every public field are non-null once an instance exists. The root itself must be
 * a LinearLayout. getRoot returns it and it is also exposed as wpH2gRefreshBanner, so those two
 * are the same object. A layout lacking any of the required ids makes bind throw instead of
 * returning a partial binding.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.ActionButton;

/**
 * A sealed binding for the wp_community_datasource_refresh.xml layout.
 */
public final class WpCommunityDatasourceRefreshBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final ActionButton wpH2gLoadingActionButton;

  @NonNull
  public final LinearLayout wpH2gLoadingBanner;

  @NonNull
  public final TextView wpH2gLoadingBannerTitle;

  @NonNull
  public final ImageView wpH2gLoadingIcon;

  @NonNull
  public final LinearLayout wpH2gMainBanner;

  @NonNull
  public final ActionButton wpH2gRefreshActionButton;

  @NonNull
  public final LinearLayout wpH2gRefreshBanner;

  @NonNull
  public final TextView wpH2gRefreshBannerText;

  @NonNull
  public final TextView wpH2gRefreshBannerTitle;

  @NonNull
  public final ImageView wpH2gRefreshIcon;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private WpCommunityDatasourceRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull ActionButton wpH2gLoadingActionButton, @NonNull LinearLayout wpH2gLoadingBanner,
      @NonNull TextView wpH2gLoadingBannerTitle, @NonNull ImageView wpH2gLoadingIcon,
      @NonNull LinearLayout wpH2gMainBanner, @NonNull ActionButton wpH2gRefreshActionButton,
      @NonNull LinearLayout wpH2gRefreshBanner, @NonNull TextView wpH2gRefreshBannerText,
      @NonNull TextView wpH2gRefreshBannerTitle, @NonNull ImageView wpH2gRefreshIcon) {
    this.rootView = rootView;
    this.wpH2gLoadingActionButton = wpH2gLoadingActionButton;
    this.wpH2gLoadingBanner = wpH2gLoadingBanner;
    this.wpH2gLoadingBannerTitle = wpH2gLoadingBannerTitle;
    this.wpH2gLoadingIcon = wpH2gLoadingIcon;
    this.wpH2gMainBanner = wpH2gMainBanner;
    this.wpH2gRefreshActionButton = wpH2gRefreshActionButton;
    this.wpH2gRefreshBanner = wpH2gRefreshBanner;
    this.wpH2gRefreshBannerText = wpH2gRefreshBannerText;
    this.wpH2gRefreshBannerTitle = wpH2gRefreshBannerTitle;
    this.wpH2gRefreshIcon = wpH2gRefreshIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpCommunityDatasourceRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes are not resolved against
    // any container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpCommunityDatasourceRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout parameters are generated for that container, but
    // attachment is always false here so that adding the view happens only in the step below.
    View root = inflater.inflate(R.layout.wp_community_datasource_refresh, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpCommunityDatasourceRefreshBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A labeled block. Each failed lookup breaks out with id still holding the resource that was
    // being searched for, and control falls to the throw after the block, so only a complete set
    // of views reaches the constructor. Lookups run in a fixed order, so only the first absent id
    // is reported. For example, if both wp_h2g_loading_banner and wp_h2g_refresh_icon are absent,
    // the error names the loading banner.
    missingId: {
      id = R.id.wp_h2g_loading_action_button;
      ActionButton wpH2gLoadingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gLoadingActionButton == null) {
        break missingId;
      }

      id = R.id.wp_h2g_loading_banner;
      LinearLayout wpH2gLoadingBanner = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gLoadingBanner == null) {
        break missingId;
      }

      id = R.id.wp_h2g_loading_banner_title;
      TextView wpH2gLoadingBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gLoadingBannerTitle == null) {
        break missingId;
      }

      id = R.id.wp_h2g_loading_icon;
      ImageView wpH2gLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gLoadingIcon == null) {
        break missingId;
      }

      id = R.id.wp_h2g_main_banner;
      LinearLayout wpH2gMainBanner = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gMainBanner == null) {
        break missingId;
      }

      id = R.id.wp_h2g_refresh_action_button;
      ActionButton wpH2gRefreshActionButton = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gRefreshActionButton == null) {
        break missingId;
      }

      // No lookup here, because this field is the root itself. The cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      LinearLayout wpH2gRefreshBanner = (LinearLayout) rootView;

      id = R.id.wp_h2g_refresh_banner_text;
      TextView wpH2gRefreshBannerText = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gRefreshBannerText == null) {
        break missingId;
      }

      id = R.id.wp_h2g_refresh_banner_title;
      TextView wpH2gRefreshBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gRefreshBannerTitle == null) {
        break missingId;
      }

      id = R.id.wp_h2g_refresh_icon;
      ImageView wpH2gRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gRefreshIcon == null) {
        break missingId;
      }

      return new WpCommunityDatasourceRefreshBinding((LinearLayout) rootView,
          wpH2gLoadingActionButton, wpH2gLoadingBanner, wpH2gLoadingBannerTitle, wpH2gLoadingIcon,
          wpH2gMainBanner, wpH2gRefreshActionButton, wpH2gRefreshBanner, wpH2gRefreshBannerText,
          wpH2gRefreshBannerTitle, wpH2gRefreshIcon);
    }
    // getResourceName turns the id of the failed lookup into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
