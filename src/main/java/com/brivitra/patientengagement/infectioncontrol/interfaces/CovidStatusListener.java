package com.brivitra.patientengagement.infectioncontrol.interfaces;

import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;

/**
 * The screen that shows the COVID-19 status views: reloads the status (null asks the server again)
 * and opens the page to enter vaccine details.
 */
public interface CovidStatusListener {
    void refreshCovidStatus(CovidStatus covidStatus);

    void onEnterVaccineDetails();
}
