package com.brivitra.patientengagement.shareeverywhere;

import com.brivitra.patientengagement.core.component.IComponentAPI;

/**
 * The share-everywhere component as MyChartManager registers it with the component provider. No other
 * component asks it for anything through the provider.
 */
public class ShareEverywhereComponentAPI implements IComponentAPI {
}
