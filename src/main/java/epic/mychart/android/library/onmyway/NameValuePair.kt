package epic.mychart.android.library.onmyway

import com.brivitra.patientengagement.core.mychartweb.Parameter

/** A name and value sent to the on-my-way web page as a query parameter. */
class NameValuePair(name: String, value: String) : Parameter(name, value)
