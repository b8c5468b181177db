package com.brivitra.patientengagement.continuingcare;

import com.brivitra.patientengagement.core.component.IComponentAPI;

/**
 * The continuing care component as MyChartManager registers it with the component provider. No other
 * component asks it for anything through the provider.
 */
public class ContinuingCareComponentAPI implements IComponentAPI {
}
