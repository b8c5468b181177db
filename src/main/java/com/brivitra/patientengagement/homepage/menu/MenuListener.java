package com.brivitra.patientengagement.homepage.menu;

import android.content.Context;

import com.brivitra.patientengagement.core.session.IPEPerson;

/**
 * Told of what is picked in the home page menu, and when the menu asks to close.
 */
public interface MenuListener {
    void onMenuItemSelected(Context context, IPEPerson person, HomePageMenuItem menuItem);

    void onMenuCloseRequested();
}
