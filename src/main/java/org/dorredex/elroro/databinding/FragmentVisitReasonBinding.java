/*
 * The abstract data-binding base for the visit reason layout. It holds typed references to the
 * layout's views and the VisitReasonViewModel variable, and a subclass supplies
 * setReasonForVisitModel and the binding logic. The static inflate and bind methods pass this
 * layout's resource id to ViewDataBinding, which creates the subclass; the overloads without a
 * component use DataBindingUtil's default component.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dorredex.elroro.R;
import org.dorredex.elroro.viewmodel.VisitReasonViewModel;

public abstract class FragmentVisitReasonBinding extends ViewDataBinding {
    public final MaterialButton buttonNext;
    public final ChipGroup chipGroupReason;
    public final ImageView closeButton;
    public final ScrollView container;
    public final TextInputLayout reasonLayout;
    public final TextView textView3;
    public final TextInputEditText visitReason;

    /**
     * Holds the model last given to setReasonForVisitModel; getReasonForVisitModel returns null
     * until a model has been set.
     */
    protected VisitReasonViewModel mReasonForVisitModel;

    protected FragmentVisitReasonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton buttonNext,
            ChipGroup chipGroupReason,
            ImageView closeButton,
            ScrollView container, TextInputLayout reasonLayout, TextView textView3,
            TextInputEditText visitReason) {
        // _localFieldCount is the number of observable slots the subclass tracks for change
        // notifications.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNext = buttonNext;
        this.chipGroupReason = chipGroupReason;
        this.closeButton = closeButton;
        this.container = container;
        this.reasonLayout = reasonLayout;
        this.textView3 = textView3;
        this.visitReason = visitReason;
    }

    public abstract void setReasonForVisitModel(VisitReasonViewModel viewModel);

    public VisitReasonViewModel getReasonForVisitModel() {
        return mReasonForVisitModel;
    }

    public static FragmentVisitReasonBinding inflate(LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVisitReasonBinding inflate(LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object component) {
        // When attachToRoot is true the inflated view is added to root; the returned binding is
        // always for this layout's root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_visit_reason, root, attachToRoot, component);
    }

    public static FragmentVisitReasonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVisitReasonBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and no attachment, the layout is inflated on its own, and the caller
        // adds it to a view tree.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_visit_reason, null, false, component);
    }

    public static FragmentVisitReasonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVisitReasonBinding bind(View view, Object component) {
        // Binds a view that is already inflated, such as a fragment's view; the view must be the
        // root of this layout.
        return (FragmentVisitReasonBinding) ViewDataBinding.bind(component, view, R.layout.fragment_visit_reason);
    }
}
