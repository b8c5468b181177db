package com.brivitra.patientengagement.questionnaires;

import com.brivitra.patientengagement.core.component.IComponentAPI;

/**
 * The questionnaires component as MyChartManager registers it with the component provider. No other
 * component asks it for anything through the provider.
 */
public class QuestionnairesComponentAPI implements IComponentAPI {
}
