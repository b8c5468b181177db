package epic.mychart.android.library.medications

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager

/**
 * The manager of the medications web page ("medslist"); the page is handled as any portal page.
 */
class MedicationsWebManager : MyChartWebViewFragmentManager()
