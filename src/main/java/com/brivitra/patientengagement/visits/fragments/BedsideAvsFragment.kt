/*
 * Loads the visit details for the encounter passed in its arguments, then shows that visit's first
 * document in a child DocumentPdfFragment. newInstance writes the arguments, onCreate reads them,
 * and onCreateView shows the loading view and starts the request. When the request completes,
 * onVisitLoaded hides the loading view and swaps in the child. A failed request, a missing context
 * or document id, or a failure reported by the child all end in onLoadError, which shows a toast
 * and asks the component host to close this fragment.
 */
package com.brivitra.patientengagement.visits.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import com.brivitra.patientengagement.visits.R
import com.brivitra.patientengagement.visits.VisitDocumentApi
import com.brivitra.patientengagement.visits.models.IServerErrorHandler
import com.brivitra.patientengagement.visits.models.VisitDetailsResponse

/**
 * Because this fragment implements IServerErrorHandler, a child DocumentPdfFragment finds it as
 * its parent in onAttach and sends its load failures here.
 */
class BedsideAvsFragment: Fragment(), IServerErrorHandler {

    private var encounterContext: EncounterContext? = null
    private var loadingView: View? = null
    private var showHeader: Boolean = true
    private var activityTitle: String? = ""
    private var webViewFragment: MyChartWebViewFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones newInstance writes. A missing encounter context yields
        // null, which onVisitLoaded treats as a load error.
        encounterContext = requireArguments().getParcelable("ENCOUNTER_CONTEXT")
        showHeader = requireArguments().getBoolean("SHOW_HEADER")
        activityTitle = requireArguments().getString("ACTIVITY_TITLE")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.bedside_avs_activity_fragment, container, false)

        loadingView = rootView.findViewById(R.id.wp_bedside_avs_loadingview)
        loadingView!!.visibility = View.VISIBLE

        // If no Application component API is registered, the request still goes out, with an empty
        // application id.
        val api = ComponentAPIProvider.getComponentAPIProvider()
            .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
        val appId = api?.getApplicationId() ?: ""
        // Each call to onCreateView issues a new request. Its listeners route the outcome to
        // onVisitLoaded or onVisitLoadFailed.
        VisitDocumentApi.getApi().getVisitDetails(encounterContext, appId, true)
            .setCompleteListener { this.onVisitLoaded(it) }
            .setErrorListener { this.onVisitLoadFailed(it) }.run()
        return rootView
    }

    /**
     * A parent fragment takes precedence over the activity. When neither is an IComponentHost,
     * onLoadError only shows the toast.
     */
    private fun findComponentHost(): IComponentHost? {
        return if (parentFragment is IComponentHost)
            parentFragment as IComponentHost
        else if (activity is IComponentHost)
            activity as IComponentHost
        else
            null
    }

    /**
     * Shows the visit's after-visit document in a child DocumentPdfFragment, which reports its load
     * failures back here; a visit without a document is a load failure.
     */
    private fun onVisitLoaded(visit: VisitDetailsResponse) {
        // The response can arrive after this fragment has been detached. Returning here avoids
        // using childFragmentManager, which throws when the fragment is not attached.
        if (!isAdded) {
            return
        }
        loadingView?.visibility = View.GONE
        val context = encounterContext
        // Only the first id is used. For example, ["A", "B"] shows A, while an empty list gives
        // null and takes the error path.
        val dcsId = visit.documentIds.firstOrNull()
        if (context == null || dcsId == null) {
            onLoadError()
            return
        }
        // No organization id is passed, so the child's hasOrganization is false. A missing visit
        // title becomes an empty string.
        val document = DocumentPdfFragment.newInstance(context, dcsId, null, visit.visitTitle ?: "", activityTitle)
        // The callback may run after the state has been saved. A plain commit would throw in that
        // case, while commitAllowingStateLoss does not.
        childFragmentManager.beginTransaction().replace(R.id.wp_bedside_avs_document, document).commitAllowingStateLoss()
    }

    private fun onVisitLoadFailed(exception: WebServiceFailedException?) {
        onLoadError()
    }

    override fun onResume() {
        if (webViewFragment != null) {
            webViewFragment!!.reload()
        }
        super.onResume()
    }

    /**
     * This runs both for this fragment's own failures and for failures forwarded by the child
     * document fragment.
     */
    override fun onLoadError() {
        if (activity != null) {
            Toast.makeText(activity, R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show()
        }
        //Tell the component host that we failed to load the component, so that they can close us.
        val host = findComponentHost()
        host?.handleWebServiceTaskFailedAndClose(null)
    }

    companion object {
        /**
         * The three values go into the argument bundle, so they survive fragment recreation and
         * are read back in onCreate.
         */
        fun newInstance(encounterContext: EncounterContext, showHeader: Boolean, activityTitle: String?): BedsideAvsFragment{
            val bundle = Bundle()
            bundle.putParcelable("ENCOUNTER_CONTEXT", encounterContext)
            bundle.putBoolean("SHOW_HEADER", showHeader)
            bundle.putString("ACTIVITY_TITLE", activityTitle)
            val fragment = BedsideAvsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
