package com.brivitra.patientengagement.mydocuments;

import com.brivitra.patientengagement.core.component.IComponentAPI;

/**
 * The documents component as MyChartManager registers it with the component provider. No other
 * component asks it for anything through the provider.
 */
public class MyDocumentsComponentAPI implements IComponentAPI {
}
