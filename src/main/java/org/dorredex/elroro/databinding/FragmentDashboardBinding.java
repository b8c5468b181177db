/*
 * Declares the view references and factory methods for the fragment_dashboard layout's binding,
 * and leaves the actual value binding to a subclass. Every inflate and bind overload ends in
 * ViewDataBinding using R.layout.fragment_dashboard, and the shorter forms fill in
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the views it is handed.
 * mViewModel holds whatever model a subclass's setViewModel records, for getViewModel to return.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import org.dorredex.elroro.R;
import org.dorredex.elroro.viewmodel.DashboardViewModel;

/**
 * setViewModel has no body here, so callers obtain instances through inflate or bind rather than
 * this constructor.
 */
public abstract class FragmentDashboardBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton buttonMyself;

  @NonNull
  public final MaterialButton buttonSomeoneElse;

  @NonNull
  public final CardView conditions;

  @NonNull
  public final TextView conditionsTitle;

  @NonNull
  public final TextView elroroAnnounce;

  @NonNull
  public final ConstraintLayout elroroAnnouncementContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView iconExpand;

  @NonNull
  public final TextView learnMore;

  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView recycleViewLeft;

  @NonNull
  public final RecyclerView recycleViewRight;

  @NonNull
  public final LinearLayout startVisitContainer;

  @NonNull
  public final TextView waitTime;

  @NonNull
  public final TextView welcomeContent;

  @NonNull
  public final TextView welcomeTitle;

  /**
   * Holds the model a subclass last stored; it is null until one is set, and getViewModel returns
   * it unchanged.
   */
  protected DashboardViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, and each view argument is stored as-is
   * in its matching final field.
   */
  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonMyself, MaterialButton buttonSomeoneElse, CardView conditions,
      TextView conditionsTitle, TextView elroroAnnounce,
      ConstraintLayout elroroAnnouncementContainer, Guideline guideline, ImageView iconClose,
      ImageView iconExpand, TextView learnMore, ConstraintLayout listContainer,
      ProgressBar loadingIndicator, RecyclerView recycleViewLeft, RecyclerView recycleViewRight,
      LinearLayout startVisitContainer, TextView waitTime, TextView welcomeContent,
      TextView welcomeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMyself = buttonMyself;
    this.buttonSomeoneElse = buttonSomeoneElse;
    this.conditions = conditions;
    this.conditionsTitle = conditionsTitle;
    this.elroroAnnounce = elroroAnnounce;
    this.elroroAnnouncementContainer = elroroAnnouncementContainer;
    this.guideline = guideline;
    this.iconClose = iconClose;
    this.iconExpand = iconExpand;
    this.learnMore = learnMore;
    this.listContainer = listContainer;
    this.loadingIndicator = loadingIndicator;
    this.recycleViewLeft = recycleViewLeft;
    this.recycleViewRight = recycleViewRight;
    this.startVisitContainer = startVisitContainer;
    this.waitTime = waitTime;
    this.welcomeContent = welcomeContent;
    this.welcomeTitle = welcomeTitle;
  }

  /**
   * A null model is allowed by the annotation; the subclass decides how the model's values reach
   * the views.
   */
  public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

  @Nullable
  public DashboardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflate(inflater, null, false, default component): the view is created with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the caller's component in place of the default one.
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, using the given component.
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, null, false, component);
  }

  public static FragmentDashboardBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view by R.layout.fragment_dashboard and casts it to
    // this type.
    return (FragmentDashboardBinding)bind(component, view, R.layout.fragment_dashboard);
  }
}
