package com.brivitra.patientengagement.happeningsoon;

import com.brivitra.patientengagement.core.component.IComponentAPI;

/**
 * The happening-soon (a hospital stay's upcoming events) component as MyChartManager registers it with the component provider. No other
 * component asks it for anything through the provider.
 */
public class HappeningSoonComponentAPI implements IComponentAPI {
}
