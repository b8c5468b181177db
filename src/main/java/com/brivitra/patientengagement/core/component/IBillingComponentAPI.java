/*
 * Declares what other components can ask of the billing component. Billing and estimates each have
 * an access check, fragment getters with and without a specific PatientContext, and a builder for
 * fragment arguments. The overloads without a PatientContext name no patient in the call.
 */
package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.os.Bundle;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.PatientContext;

import java.util.List;

/**
 * Opens billing and estimates.
 */
public interface IBillingComponentAPI extends IComponentAPI {
    ComponentAccessResult hasAccessForBilling(PatientContext patientContext);

    ComponentAccessResult hasAccessForEstimates(PatientContext patientContext);

    /**
     * Returns a web view fragment for billing.
     */
    MyChartWebViewFragment getBillingFragment(Context context);

    MyChartWebViewFragment getBillingFragment(Context context, PatientContext specificPatientContext);

    MyChartWebViewFragment getEstimatesFragment(Context context);

    MyChartWebViewFragment getEstimatesFragment(Context context, PatientContext specificPatientContext);

    /**
     * Returns only the arguments Bundle, so the caller can create the fragment itself.
     */
    Bundle getFragmentArgumentsForBilling(Context context, String defaultDaysFilter, List<String> accountIDsToQuery);

    Bundle getFragmentArgumentsForBilling(Context context, String defaultDaysFilter, PatientContext specificPatientContext, List<String> accountIDsToQuery);

    /**
     * The estimates builder always takes a PatientContext, unlike the billing builder above.
     */
    Bundle getFragmentArgumentsForEstimates(Context context, String daysToFilter, PatientContext patientContext, List<String> visitsToFilter);
}
