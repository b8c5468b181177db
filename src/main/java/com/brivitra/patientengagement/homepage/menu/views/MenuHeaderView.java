/*
 * Binds a section heading: on first bind it looks up its title text and header background
 * children, then fills the title from a HeaderTextSource and tints the background with the
 * person's color. The lookup waits until bind, so the inflated layout must already hold both IDs
 * by then. A null title reference marks that the lookup has not happened yet.
 */
package com.brivitra.patientengagement.homepage.menu.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.homepage.R;

public class MenuHeaderView extends LinearLayout {

    private TextView titleText;
    private View contentHeader;

    /**
     * Interface which returns text to display for section heading
     */
    public interface HeaderTextSource {
        CharSequence getDisplayText();
    }

    public MenuHeaderView(Context context) {
        super(context);
    }

    public MenuHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        titleText = findViewById(R.id.wp_menu_header_text);
        contentHeader = findViewById(R.id.wp_content_header);
    }

    public void bind(HeaderTextSource headerTextSource, IPEPerson person) {
        if (titleText == null) {
            initViews();
        }

        int accountColor = person.getColor(getContext());
        // Keeps the person's RGB but forces alpha to 76 of 255, about 30% opacity; an opaque red
        // 0xFFFF0000 becomes 0x4CFF0000.
        contentHeader.setBackgroundColor(Color.argb(76, Color.red(accountColor), Color.green(accountColor),  Color.blue(accountColor)));
        titleText.setText(headerTextSource.getDisplayText());
        titleText.setTextColor(titleText.getContext().getResources().getColor(R.color.wp_Black));
        // Reads back the text just set, so the spoken description wraps the heading in the
        // group-label string.
        titleText.setContentDescription(titleText.getContext().getResources().getString(R.string.wp_homepage_accessibility_menu_group, titleText.getText()));
    }
}
