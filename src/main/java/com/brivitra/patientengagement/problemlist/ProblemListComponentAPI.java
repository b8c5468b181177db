package com.brivitra.patientengagement.problemlist;

import com.brivitra.patientengagement.core.component.IComponentAPI;

/**
 * The problem list component as MyChartManager registers it with the component provider. No other
 * component asks it for anything through the provider.
 */
public class ProblemListComponentAPI implements IComponentAPI {
}
