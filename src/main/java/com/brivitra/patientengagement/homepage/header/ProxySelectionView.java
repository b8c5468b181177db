package com.brivitra.patientengagement.homepage.header;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.homepage.menu.webservice.MenusLiveModel;

import java.util.List;

/**
 * The panel that slides down from the home page header to switch between the people the user may
 * act for: one row per person, the current one in bold. Picking a row switches the header to them.
 */
public class ProxySelectionView extends LinearLayout {

    private final HeaderActions _headerActions;

    public ProxySelectionView(Context context, UserContext userContext, IPEPerson currentPerson, MenusLiveModel menu, HeaderActions headerActions) {
        super(context);
        _headerActions = headerActions;
        setOrientation(VERTICAL);
        List<IPEPerson> persons = userContext != null ? userContext.getPersonList() : null;
        if (persons == null) {
            return;
        }
        // A background of its own, so the names read over the header's welcome text under them.
        setBackgroundColor(userContext.getOrganization().getTheme().getBrandedColor(context, IPETheme.BrandedColor.BACKGROUND_COLOR));
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        for (final IPEPerson person : persons) {
            TextView row = new TextView(context);
            row.setText(person.getNickname());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            row.setTextColor(person.getColor(context));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            boolean current = currentPerson != null && person.getIdentifier().equals(currentPerson.getIdentifier());
            row.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
            row.setSelected(current);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    _headerActions.switchPerson(person);
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Moves accessibility focus to the first person once the panel has slid in. */
    public void onShown() {
        if (getChildCount() > 0) {
            getChildAt(0).sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }
}
