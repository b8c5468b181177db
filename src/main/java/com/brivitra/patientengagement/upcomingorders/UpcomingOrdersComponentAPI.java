package com.brivitra.patientengagement.upcomingorders;

import com.brivitra.patientengagement.core.component.IComponentAPI;

/**
 * The upcoming orders component as MyChartManager registers it with the component provider. No other
 * component asks it for anything through the provider.
 */
public class UpcomingOrdersComponentAPI implements IComponentAPI {
}
