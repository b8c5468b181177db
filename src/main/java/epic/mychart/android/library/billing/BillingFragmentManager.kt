package epic.mychart.android.library.billing

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager

/** The web view manager of the billing accounts list page; it behaves as the base manager. */
class BillingFragmentManager : MyChartWebViewFragmentManager()
