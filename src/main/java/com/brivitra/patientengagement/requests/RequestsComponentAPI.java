package com.brivitra.patientengagement.requests;

import com.brivitra.patientengagement.core.component.IComponentAPI;

/**
 * The requests component as MyChartManager registers it with the component provider. No other
 * component asks it for anything through the provider.
 */
public class RequestsComponentAPI implements IComponentAPI {
}
