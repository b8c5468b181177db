/*
 * Shows the patient's medications as a plain native list. The factory hands out a
 * MedicationsListFragment. Once its view exists, the fragment requests the medications list
 * through CustomAsyncTask, has each entry parsed from XML into a Medication, and adds one TextView
 * per medication to a scrolling column. An error or an empty list shows a single line of fallback
 * text instead.
 */
package epic.mychart.android.library.medications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import epic.mychart.android.library.R
import epic.mychart.android.library.custominterfaces.XmlParsable
import epic.mychart.android.library.customobjects.PhonebookList
import epic.mychart.android.library.customobjects.ServerError
import epic.mychart.android.library.utilities.AsyncTaskCallback
import epic.mychart.android.library.utilities.CustomAsyncTask
import epic.mychart.android.library.utilities.JsonParser
import org.xmlpull.v1.XmlPullParser

/**
 * Makes the native medications screen, used when the portal's web medications page is not
 * available to the patient.
 */
object MedicationsFragmentFactory {
    @JvmStatic
    fun createFragment(): Fragment = MedicationsListFragment()
}

/** One of the patient's medications: its name and how to take it. */
class Medication : XmlParsable {
    var name = ""
    var instructions = ""

    override fun parseXml(parser: XmlPullParser, startTag: String) {
        var event = parser.next()
        // Reads events until the parser leaves startTag. Only name and instructions elements are
        // kept, matched without regard to case, and other elements are passed over.
        while (JsonParser.isInsideTag(parser, event, startTag)) {
            if (event == XmlPullParser.START_TAG) {
                when (JsonParser.getElementName(parser).lowercase()) {
                    "name" -> name = parser.nextText().trim()
                    "instructions" -> instructions = parser.nextText().trim()
                }
            }
            event = parser.next()
        }
    }
}

/** The patient's medications from the portal's list service, one to a line, or a note that there are none. */
class MedicationsListFragment : Fragment() {
    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CustomAsyncTask(object : AsyncTaskCallback<PhonebookList<Medication>> {
            // Name and instructions are joined on a new line; a medication with empty instructions
            // shows its name alone, since trim drops the trailing line break.
            override fun onSuccess(result: PhonebookList<Medication>) = show(result.items.map { "${it.name}\n${it.instructions}".trim() })
            override fun onError(error: ServerError?) {
                // isAdded is checked before getString, which needs the fragment to be attached.
                if (isAdded) show(listOf(getString(R.string.wp_generic_data_cannot_be_loaded_message)))
            }
        }).executeListRequest("medications", null, Medication::class.java, "Medication")
    }

    private fun show(lines: List<String>) {
        // The result can arrive after the fragment is detached; without this check requireContext
        // would throw.
        if (!isAdded) return
        list.removeAllViews()
        (lines.ifEmpty { listOf(getString(R.string.wp_medications_empty)) }).forEach {
            list.addView(TextView(requireContext()).apply { text = it; setPadding(32, 24, 32, 24) })
        }
    }
}
