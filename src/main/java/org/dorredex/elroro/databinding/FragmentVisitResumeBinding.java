/*
 * Base binding for the visit-resume layout. It exposes the two guidelines and the progress bar as
 * final fields and holds the bindable view model. Its static inflate and bind entry points all end
 * in ViewDataBinding.inflateInternal or bind for R.layout.fragment_visit_resume, and they return
 * the concrete binding, such as FragmentVisitResumeBindingImpl, which supplies setViewModel.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dorredex.elroro.R;
import org.dorredex.elroro.viewmodel.VisitResumeViewModel;

public abstract class FragmentVisitResumeBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Written by the subclass's setViewModel, and null until a model has been set.
   */
  @Bindable
  protected VisitResumeViewModel mViewModel;

  protected FragmentVisitResumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineEnd, Guideline guidelineStart, ProgressBar loadingIndicator) {
    // _localFieldCount is the number of LiveData slots the subclass observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.loadingIndicator = loadingIndicator;
  }

  public abstract void setViewModel(@Nullable VisitResumeViewModel viewModel);

  @Nullable
  public VisitResumeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVisitResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default-component overloads pass DataBindingUtil's default component to the overloads
    // that take one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVisitResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVisitResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<FragmentVisitResumeBinding>inflateInternal(inflater, R.layout.fragment_visit_resume, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVisitResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view.
    return ViewDataBinding.<FragmentVisitResumeBinding>inflateInternal(inflater, R.layout.fragment_visit_resume, null, false, component);
  }

  public static FragmentVisitResumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVisitResumeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_visit_resume layout.
    return (FragmentVisitResumeBinding) bind(component, view, R.layout.fragment_visit_resume);
  }
}
