/*
 * A view binding for the visit intake layout, holding its close button, pager and step view; bind
 * stops with a NullPointerException naming the first required id it cannot find.
 */
package org.dorredex.elroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.shuhart.stepview.StepView;

import org.dorredex.elroro.R;

public final class FragmentVisitIntakesBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView closeButton;
    public final ViewPager2 intakePager;
    public final StepView stepView;

    private FragmentVisitIntakesBinding(ConstraintLayout rootView,
            ImageView closeButton,
            ViewPager2 intakePager,
            StepView stepView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.intakePager = intakePager;
        this.stepView = stepView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentVisitIntakesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentVisitIntakesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so bind receives the layout's own root and not the parent;
        // parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_visit_intakes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVisitIntakesBinding bind(View rootView) {
        int id;
        // Each lookup that fails breaks out of this labeled block with id still holding the id
        // that failed, which is then used in the message.
        missingId: {
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.intake_pager;
            ViewPager2 intakePager = ViewBindings.findChildViewById(rootView, id);
            if (intakePager == null) {
                break missingId;
            }

            id = R.id.step_view;
            StepView stepView = ViewBindings.findChildViewById(rootView, id);
            if (stepView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout.
            return new FragmentVisitIntakesBinding((ConstraintLayout) rootView, closeButton, intakePager,
                stepView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
