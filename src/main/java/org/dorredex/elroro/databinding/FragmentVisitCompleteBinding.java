/*
 * Gives typed access to the visit-complete feedback layout, with its rating and comment fields,
 * buttons and text, along with a VisitFeedbackViewModel slot. Binding and inflation go through
 * ViewDataBinding with the fragment_visit_complete layout id, using either the supplied component
 * or DataBindingUtil's default one. The model is read from the shared mViewModel field, while the
 * abstract setViewModel leaves storing it to a concrete subclass.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dorredex.elroro.R;
import org.dorredex.elroro.viewmodel.VisitFeedbackViewModel;

public abstract class FragmentVisitCompleteBinding extends ViewDataBinding {
  public final TextView afterVisitNotes;

  public final MaterialButton buttonHome;

  public final MaterialButton buttonMychart;

  public final TextInputLayout commentLayout;

  public final TextView getInformed;

  public final TextView howWeDid;

  public final TextInputLayout rateInputLayout;

  public final TextInputEditText rateInputText;

  public final TextView recommendVuc;

  public final NestedScrollView scrollFeedback;

  public final TextView shareTitle;

  public final TextView title;

  public final TextInputEditText visitComments;

  /**
   * Never assigned in this class, so getViewModel returns null unless a subclass stores a model
   * here.
   */
  protected VisitFeedbackViewModel mViewModel;

  /**
   * Views are copied one-to-one in parameter order. rateInputText and visitComments share the
   * TextInputEditText type, rateInputLayout and commentLayout share TextInputLayout, and six
   * parameters are plain TextViews. Swapping any of these still compiles but wires the wrong
   * field.
   */
  protected FragmentVisitCompleteBinding(Object bindingComponent, View root, int localFieldCount, TextView afterVisitNotes, MaterialButton buttonHome, MaterialButton buttonMychart, TextInputLayout commentLayout, TextView getInformed, TextView howWeDid, TextInputLayout rateInputLayout, TextInputEditText rateInputText, TextView recommendVuc, NestedScrollView scrollFeedback, TextView shareTitle, TextView title, TextInputEditText visitComments) {
    super(bindingComponent, root, localFieldCount);
    this.afterVisitNotes = afterVisitNotes;
    this.buttonHome = buttonHome;
    this.buttonMychart = buttonMychart;
    this.commentLayout = commentLayout;
    this.getInformed = getInformed;
    this.howWeDid = howWeDid;
    this.rateInputLayout = rateInputLayout;
    this.rateInputText = rateInputText;
    this.recommendVuc = recommendVuc;
    this.scrollFeedback = scrollFeedback;
    this.shareTitle = shareTitle;
    this.title = title;
    this.visitComments = visitComments;
  }

  public static FragmentVisitCompleteBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVisitCompleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract, so how a newly set feedback model is stored and reflected in the views is decided by
   * the implementing subclass.
   */
  public abstract void setViewModel(VisitFeedbackViewModel viewModel);

  /**
   * Returns the binding ViewDataBinding associates with view for fragment_visit_complete, cast to
   * this class; it is marked deprecated in favour of bind(View).
   */
  @Deprecated
  public static FragmentVisitCompleteBinding bind(View view, Object component) {
    return (FragmentVisitCompleteBinding)ViewDataBinding.bind(component, view, R.layout.fragment_visit_complete);
  }

  /**
   * Inflation goes through inflateInternal, so the binding is created as the layout is inflated,
   * and attachToParent controls whether the result is added to parent.
   */
  @Deprecated
  public static FragmentVisitCompleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
    return (FragmentVisitCompleteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_visit_complete, parent, attachToParent, component);
  }

  /**
   * Delegates through inflate(inflater, component) to inflateInternal with a null parent and
   * attachToParent false, so the returned root is detached.
   */
  public static FragmentVisitCompleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVisitCompleteBinding inflate(LayoutInflater inflater, Object component) {
    return (FragmentVisitCompleteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_visit_complete, null, false, component);
  }

  /**
   * Returns the current feedback model, possibly null.
   */
  public VisitFeedbackViewModel getViewModel() {
    return this.mViewModel;
  }
}
