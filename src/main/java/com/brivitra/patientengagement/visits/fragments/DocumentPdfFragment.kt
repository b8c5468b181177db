/*
 * Fetches a generated document by its id and displays the PDF bytes in a child PdfFragment. When
 * the first response has no inline data, a second request fetches the bytes with the blob ticket.
 * After display, it marks the document as viewed and, for encounter contexts, invalidates a
 * feature badge. A save menu item appears only when the MyChartRef component API is registered;
 * saving goes through that API and then writes the bytes to the URI the user picked. Load errors
 * go to a parent IServerErrorHandler when one exists; otherwise the fragment shows a toast and
 * triggers a back press.
 */
package com.brivitra.patientengagement.visits.fragments

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.deeplink.IRemoteOrganizationSupport
import com.brivitra.patientengagement.core.pdfviewer.PdfFragment
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.utilities.AuditUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.ToastUtil
import com.brivitra.patientengagement.core.utilities.UiUtil
import com.brivitra.patientengagement.core.utilities.documents.GeneratedAttachmentWebServiceAPI
import com.brivitra.patientengagement.core.utilities.documents.GeneratedBlobResourceWebServiceAPI
import com.brivitra.patientengagement.core.utilities.documents.models.Attachment
import com.brivitra.patientengagement.core.utilities.documents.models.DocumentResponse
import com.brivitra.patientengagement.core.utilities.file.FileUtil
import com.brivitra.patientengagement.core.utilities.file.IOnDownloadFileListener
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import com.brivitra.patientengagement.visits.VisitDocumentApi
import com.brivitra.patientengagement.visits.models.IServerErrorHandler
import java.io.FileNotFoundException

/**
 * Implementing IOnDownloadFileListener lets the MyChartRef API report the save outcome through
 * onSuccess, onFailure and onNoClicked.
 */
class DocumentPdfFragment : Fragment(), IOnDownloadFileListener, IRemoteOrganizationSupport {
    private var patientContext: PatientContext? = null
    private var errorHandler: IServerErrorHandler? = null
    private var attachment: Attachment? = null
    private var dcsId: String? = ""
    private var orgId: String? = ""
    private var pdfFragment: PdfFragment? = null
    private var documentTitle: String? = ""
    private var activityTitle: String? = ""
    private var pdfData: ByteArray? = null
    private var hasOrganization: Boolean = false
    private var loadingView: View? = null
    /**
     * The Activity Result API requires registration before the fragment is started. A property
     * initializer runs at construction time, which is early enough.
     */
    private val saveFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
        this.onSaveFileResult(
            result
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A hosting fragment that handles load errors (the bedside after-visit summary) hears of them.
        errorHandler = parentFragment as? IServerErrorHandler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        patientContext = requireArguments().getParcelable("KEY_PATIENT_CONTEXT")
        dcsId = requireArguments().getString("KEY_DCS_ID")
        orgId = requireArguments().getString("KEY_ORG_ID")
        // This is true only when orgId has non-whitespace text. For example, BedsideAvsFragment
        // passes null, which gives false.
        hasOrganization = !(StringUtils.isNullOrWhiteSpace(orgId))
        documentTitle = requireArguments().getString("KEY_DOCUMENT_TITLE")
        activityTitle = requireArguments().getString("KEY_ACTIVITY_TITLE")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(com.brivitra.patientengagement.visits.R.layout.avs_pdf_fragment, container, false)
        loadingView = rootView.findViewById(com.brivitra.patientengagement.visits.R.id.wp_avs_pdf_fragment_loadingview)
        loadingView?.visibility = View.VISIBLE
        // This call is needed for onCreateOptionsMenu and onOptionsItemSelected to be invoked at
        // all.
        setHasOptionsMenu(true)
        // The request starts every time the view is created. Its outcome arrives in
        // onDocumentResponse or onDocumentRequestFailed.
        GeneratedAttachmentWebServiceAPI.getApi().requestDocument(
            patientContext,
            dcsId,
            orgId,
            hasOrganization,
            true,
            true
        ).setCompleteListener { this.onDocumentResponse(it) }
            .setErrorListener { this.onDocumentRequestFailed(it) }.run()
        return rootView
    }

    private fun onDocumentRequestFailed(e: WebServiceFailedException?) {
        onLoadError()
    }

    override fun onSuccess() {
        // An audit entry is written only when a document id is present. The id is recorded under
        // the "DCS" mnemonic.
        if (StringUtils.isNullOrEmpty(dcsId)) {
            return
        } else {
            val entry = AuditUtil.createEntry(AuditUtil.E1MEntryType.DOCUMENT_DETAILS_DOWNLOADED)
            entry.addMnemonic("DCS", dcsId)
            AuditUtil.writeEntryToE1M(entry)
        }
    }

    override fun onFailure() {
        ToastUtil.makeText(activity, R.string.wp_file_download_failed, Toast.LENGTH_SHORT).show()
    }

    override fun onNoClicked() {
        //No-op
    }

    override fun supportsH2GLaunchContext(): Boolean {
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val componentAPI: IMyChartRefComponentAPI? =
            ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
        // The findItem check keeps the save item from being inflated a second time when the menu
        // already contains it.
        if ((componentAPI != null) && (menu.findItem(com.brivitra.patientengagement.visits.R.id.wp_save_menu_item) == null)) {
            inflater.inflate(com.brivitra.patientengagement.visits.R.menu.wp_save_menu_option, menu)
            val organizationTheme = ContextProvider.getThemeForCurrentOrganization()
            UiUtil.applyThemeToMenuItems(context, menu, organizationTheme)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val myChartRefApi = ComponentAPIProvider.getComponentAPIProvider()
            .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
        // Save is handled only while the MyChartRef API is registered. Any other item falls
        // through to the default handling.
        if ((myChartRefApi != null) && (item.itemId == com.brivitra.patientengagement.visits.R.id.wp_save_menu_item)) {
            downloadPdf()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onDocumentResponse(document: DocumentResponse) {
        // Inline data takes priority. Without it, the blob ticket triggers a second download, and
        // with neither the load fails. The non-null assertions assume the response always carries
        // an attachment.
        attachment = document.attachment
        if (attachment!!.data != null) {
            pdfData = attachment!!.data
            showPdf()
        } else {
            val blobResourceTicket = attachment!!.blobResourceTicket
            if (blobResourceTicket != null) {
                GeneratedBlobResourceWebServiceAPI.getApi()
                    .getBlobResource(patientContext, blobResourceTicket, orgId)
                    .setCompleteListener { this.onBlobDownloaded(it) }
                    .setErrorListener { this.onBlobDownloadFailed(it) }.run()
            } else {
                onLoadError()
            }
        }
    }

    private fun onBlobDownloaded(pdfBytes: ByteArray) {
        pdfData = pdfBytes
        showPdf()
    }

    private fun onBlobDownloadFailed(exception: WebServiceFailedException?) {
        onLoadError()
    }

    private fun showPdf() {
        loadingView?.visibility = View.GONE
        // Both values are set together before showPdf runs, whether they come from inline data or
        // from the blob download.
        if ((attachment != null) && (pdfData != null)) {
            // Marking the document as viewed happens before the PdfFragment is built, so it is
            // sent even if building the fragment later throws.
            requestDocumentAccess(attachment!!.dcsID)
            val documentTitle = pdfTitle
            try {
                pdfFragment =
                    PdfFragment.newInstance(requireContext(), pdfData, documentTitle, true)
                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(com.brivitra.patientengagement.visits.R.id.wp_avs_pdf_fragment, pdfFragment!!)
                transaction.commit()
                // The badge is invalidated only after the child transaction has been committed
                // without an exception.
                invalidateBadge()
            } catch (e: Exception) {
                // This path notifies only a parent handler. Without one, the exception is
                // swallowed and nothing is shown.
                errorHandler?.onLoadError()
            }
        }
    }

    private fun onLoadError() {
        if (errorHandler != null) {
            errorHandler!!.onLoadError()
        } else {
            val activity = this.activity
            if (activity != null) {
                Toast.makeText(activity, com.brivitra.patientengagement.visits.R.string.wp_generic_servererror, Toast.LENGTH_SHORT)
                    .show()
                // Dispatching a back press closes the screen when no parent handler exists to do
                // it.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * This returns the passed document title when it has text, otherwise the attachment label,
     * otherwise null. For example, a title of "" with the label "Summary" gives "Summary".
     */
    private val displayTitle: String?
        get() {
            if (!StringUtils.isNullOrWhiteSpace(documentTitle)) {
                return documentTitle
            }
            if ((attachment != null) && !(StringUtils.isNullOrWhiteSpace(attachment!!.getLabel()))) {
                return attachment!!.getLabel()
            } else {
                return null
            }
        }

    private val pdfTitle: String?
        get() {
            // The activity title wins whenever it has non-whitespace text. For example,
            // activityTitle "Visit" with documentTitle "AVS" gives "Visit".
            return if (StringUtils.isNullOrWhiteSpace(activityTitle)) displayTitle else activityTitle
        }

    /**
     * The application id is empty when the API is missing. The encounter identifiers stay empty
     * unless the patient context is an EncounterContext. The request runs without listeners, so
     * its outcome is ignored.
     */
    private fun requestDocumentAccess(dcsID: String?) {
        val applicationApi = ComponentAPIProvider.getComponentAPIProvider()
            .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
        val applicationID: String
        applicationID = if (applicationApi != null) {
            applicationApi.getApplicationId() ?: ""
        } else {
            ""
        }
        if (dcsID != null) {
            var csn = ""
            var universalId = ""
            if (patientContext is EncounterContext) {
                csn = (patientContext as EncounterContext).getEncounter()?.getIdentifier()
                    ?: ""
                universalId = (patientContext as EncounterContext).getEncounter()
                    ?.getUniversalIdentifier() ?: ""
            }
            VisitDocumentApi.getApi().markDocumentAsViewed(patientContext, applicationID, dcsID, csn, universalId).run()
        }
    }

    private fun invalidateBadge() {
        // Only encounter contexts have a badge to invalidate. If the MyChartNow API is absent,
        // nothing happens.
        if (patientContext is EncounterContext) {
            val api = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI::class.java)
            api?.invalidateFeatureBadge(
                requireContext(),
                patientContext as EncounterContext,
                "WB_AVS"
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The change is forwarded so the retained PdfFragment can adjust to the new configuration.
        if (pdfFragment != null) {
            pdfFragment!!.onRetainedConfigurationChange()
        }
    }

    private fun downloadPdf() {
        // Saving is possible only after the PDF bytes have loaded and while the fragment is
        // attached. The API receives displayTitle rather than pdfTitle, so the activity title is
        // never passed here.
        if ((this.activity != null) && (attachment != null) && (pdfData != null)) {
            val componentApi = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
            componentApi?.tryDownloadFileWithPermissionCheck(
                this.activity,
                saveFileLauncher,
                displayTitle,
                PDF_FILETYPE,
                pdfData,
                this
            )
        }
    }

    private fun onSaveFileResult(result: ActivityResult?) {
        // A cancelled or failed picker result does nothing. Only RESULT_OK with a non-null URI
        // leads to a write.
        if (result!!.resultCode == Activity.RESULT_OK) {
            val resultIntent = result.data
            if (resultIntent != null) {
                val fileUri = resultIntent.data
                if (fileUri != null) {
                    val context = this.activity
                    if (context != null && pdfData != null) {
                        try {
                            // The URI is opened in write mode, "w". A FileNotFoundException from
                            // opening it shows the failure toast instead of the saved toast.
                            FileUtil.writeDataToFile(
                                context.applicationContext.contentResolver.openFileDescriptor(
                                    fileUri,
                                    "w"
                                ), pdfData
                            )
                            ToastUtil.makeText(context, R.string.wp_file_download_saved, Toast.LENGTH_SHORT).show()
                        } catch (e: FileNotFoundException) {
                            ToastUtil.makeText(context, R.string.wp_file_download_failed, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val PDF_FILETYPE = "pdf"

        /**
         * The arguments are stored under the keys that onCreate reads back. The document id is
         * non-null, while the organization id and activity title may be null.
         */
        fun newInstance(
            context: PatientContext?,
            dcsID: String,
            orgId: String?,
            documentTitle: String,
            activityTitle: String?
        ): DocumentPdfFragment {
            val bundle = Bundle()
            bundle.putParcelable("KEY_PATIENT_CONTEXT", context)
            bundle.putString("KEY_DCS_ID", dcsID)
            bundle.putString("KEY_ORG_ID", orgId)
            bundle.putString("KEY_DOCUMENT_TITLE", documentTitle)
            bundle.putString("KEY_ACTIVITY_TITLE", activityTitle)

            val fragment = DocumentPdfFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
