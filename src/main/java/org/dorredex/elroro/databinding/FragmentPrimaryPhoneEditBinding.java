/*
 * Declares the phone-edit screen's binding type: public fields for the reachable views, the view
 * model it holds, and static factories that inflate or attach to the fragment_primary_phone_edit
 * layout. A subclass implementing setViewmodel pushes the values into the views.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.dorredex.elroro.R;
import org.dorredex.elroro.helper.ValidateTextInputEditText;
import org.dorredex.elroro.viewmodel.PrimaryPhoneEditViewModel;

public abstract class FragmentPrimaryPhoneEditBinding extends ViewDataBinding {

    public final MaterialButton buttonUpdate;

    public final ImageButton close;

    public final TextView invalidPhoneText;

    public final ValidateTextInputEditText mobileInputText;

    public final TextView updatePhoneTitle;

    /**
     * Assigned through the subclass's setViewmodel and returned by getViewmodel; it is null until
     * a view model is set.
     */
    protected PrimaryPhoneEditViewModel mViewmodel;

    protected FragmentPrimaryPhoneEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton buttonUpdate, ImageButton close, TextView invalidPhoneText,
        ValidateTextInputEditText mobileInputText, TextView updatePhoneTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonUpdate = buttonUpdate;
        this.close = close;
        this.invalidPhoneText = invalidPhoneText;
        this.mobileInputText = mobileInputText;
        this.updatePhoneTitle = updatePhoneTitle;
    }

    public abstract void setViewmodel(PrimaryPhoneEditViewModel viewmodel);

    public PrimaryPhoneEditViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * The overloads without a component use DataBindingUtil.getDefaultComponent(). The returned
     * object is the binding class that ViewDataBinding maps to this layout.
     */
    public static FragmentPrimaryPhoneEditBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPrimaryPhoneEditBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_primary_phone_edit, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    public static FragmentPrimaryPhoneEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPrimaryPhoneEditBinding inflate(LayoutInflater inflater,
        Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_primary_phone_edit, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentPrimaryPhoneEditBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPrimaryPhoneEditBinding bind(View view, Object component) {
        return (FragmentPrimaryPhoneEditBinding) ViewDataBinding.bind(component, view, R.layout.fragment_primary_phone_edit);
    }
}
