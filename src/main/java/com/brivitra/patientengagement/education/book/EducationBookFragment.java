/*
 * Shows one education title as a scrolling page built in code. The title's name is shown at once,
 * and onViewCreated requests the title's elements. When the answer arrives, showElements appends
 * one text row for each point under the name. All inputs come from the fragment arguments that
 * newInstance writes, so they survive the fragment being recreated.
 */
package com.brivitra.patientengagement.education.book;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.education.EducationService;
import com.brivitra.patientengagement.education.models.EducationElement;
import com.brivitra.patientengagement.education.models.EducationElementList;
import com.brivitra.patientengagement.education.models.EducationTitle;

/**
 * One education title opened as a book: its name, then each point to read with how far the
 * patient got.
 */
public class EducationBookFragment extends Fragment
{
    /**
     * These argument keys link newInstance to the reads in onCreateView and onViewCreated; the
     * strings must stay the same on both sides.
     */
    private static final String ARG_CONTEXT = "EducationBookFragment.context";
    private static final String ARG_ELEMENT_ID = "EducationBookFragment.elementId";
    private static final String ARG_TITLE_NAME = "EducationBookFragment.titleName";
    private static final String ARG_ACTIVITY_TITLE = "EducationBookFragment.activityTitle";

    /**
     * Created in onCreateView and filled later by showElements; the title is its first child and
     * the points are added after it.
     */
    private LinearLayout content;

    /**
     * Stores only the element id and display name from the title, so the title object itself is
     * not kept.
     */
    public static EducationBookFragment newInstance(EducationTitle title, PatientContext context, String activityTitle)
    {
        EducationBookFragment fragment = new EducationBookFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CONTEXT, context);
        args.putString(ARG_ELEMENT_ID, title.getElementId());
        args.putString(ARG_TITLE_NAME, title.getDisplayName());
        args.putString(ARG_ACTIVITY_TITLE, activityTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        ScrollView scrollView = new ScrollView(requireContext());
        content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels; at density 3.0 this is round(48.0) = 48 px on every side.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        scrollView.addView(content);
        TextView titleView = new TextView(requireContext());
        // The name shows before any request is made, so the page is never blank while the points
        // load.
        titleView.setText(requireArguments().getString(ARG_TITLE_NAME));
        titleView.setTextSize(20);
        content.addView(titleView);
        return scrollView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        String activityTitle = requireArguments().getString(ARG_ACTIVITY_TITLE);
        // The activity title is changed only when one was passed and the fragment is still
        // attached to an activity.
        if (activityTitle != null && getActivity() != null)
        {
            getActivity().setTitle(activityTitle);
        }
        PatientContext context = requireArguments().getParcelable(ARG_CONTEXT);
        // Without a patient context no request is made, and the page shows only the name.
        if (context == null)
        {
            return;
        }
        // Only a completion listener is attached, so on failure the page keeps just the name.
        EducationService.getInstance().getTitleElements(context, requireArguments().getString(ARG_ELEMENT_ID))
                .setCompleteListener(this::showElements)
                .run();
    }

    private void showElements(EducationElementList elements)
    {
        // The answer can arrive after the view or the context is gone; in that case the rows are
        // not added.
        if (content == null || elements == null || getContext() == null)
        {
            return;
        }
        // The loop walks over plain Objects and casts each to EducationElement, so every item in
        // the list must be one.
        for (Object o : elements.getAllPointElements())
        {
            EducationElement point = (EducationElement) o;
            TextView row = new TextView(getContext());
            row.setText(point.getDisplayName());
            row.setTextSize(16);
            // This top padding is 24 raw pixels and is not scaled by density like the page
            // padding.
            row.setPadding(0, 24, 0, 0);
            content.addView(row);
        }
    }
}
