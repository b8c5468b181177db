package com.brivitra.patientengagement.preventivecare;

import com.brivitra.patientengagement.core.component.IComponentAPI;

/**
 * The preventive care component as MyChartManager registers it with the component provider. No other
 * component asks it for anything through the provider.
 */
public class PreventiveCareComponentAPI implements IComponentAPI {
}
