package com.brivitra.patientengagement.careteam;

import com.brivitra.patientengagement.core.component.IComponentAPI;

/**
 * The care team (providers and their bios) component as MyChartManager registers it with the component provider. No other
 * component asks it for anything through the provider.
 */
public class CareTeamComponentAPI implements IComponentAPI {
}
