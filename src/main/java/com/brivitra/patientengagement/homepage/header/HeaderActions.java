package com.brivitra.patientengagement.homepage.header;

import android.content.Context;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.homepage.menu.HomePageMenuItem;

/**
 * What the person selection panel asks of the header that opened it.
 */
public interface HeaderActions {
    void launchMenuItem(Context context, IPEPerson person, HomePageMenuItem menuItem);

    void launchQuickLink(Context context, IPEPerson person, String quickLinkType, String title);

    void switchPerson(IPEPerson person);

    void dismissProxySelection();
}
