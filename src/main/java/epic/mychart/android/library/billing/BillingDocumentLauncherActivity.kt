package epic.mychart.android.library.billing

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brivitra.patientengagement.core.compat.getParcelableArrayListExtraCompat
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.documents.GeneratedBlobResourceWebServiceAPI
import com.brivitra.patientengagement.core.utilities.guard
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import epic.mychart.android.library.R
import epic.mychart.android.library.customactivities.TitledMyChartActivity
import epic.mychart.android.library.customviews.PdfViewerActivity
import epic.mychart.android.library.utilities.AppSessionController
import epic.mychart.android.library.utilities.SessionManager
import com.brivitra.patientengagement.core.mychartweb.Parameter

/**
 * Activity used to fetch bills directly through a deep link. We query the billing document web service
 * and display the returned document in the native PDF viewing activity.
 */
class BillingDocumentLauncherActivity : TitledMyChartActivity() {
    companion object {
        // region Util
        /**
         * Displays an alert to the user to inform them that the document failed to load; confirming it
         * exits the activity.
         */
        private fun BillingDocumentLauncherActivity.showLoadFailedAlert() {
            // Hide the spinner first so it is not left running behind the alert.
            this.hideLoading()
            val message = this.getString(R.string.wp_document_center_load_Failed, SessionManager.getBrandName())

            val alert = AlertUtil.makeAlertFragment(
                this,
                ContextProvider.getThemeForCurrentOrganization(),
                null,
                message,
                true
            )
            // The alert is the last step on failure: confirming it closes this activity rather
            // than retrying.
            alert.addOKButton(this) { _, _ ->
                alert.dismiss()
                this.finish()
            }
            alert.show(this.supportFragmentManager, null)
        }
        // endregion
    }

    // region Properties
    /** The PES ID provided in the query parameters. It is only attached for certain documents, such as dental estimates. */
    private var pesId: String? = null

    /** The loaded document's filename. */
    private var fileName: String? = null

    /** The blob key that was provided to this activity in the query parameters. */
    private lateinit var blobKey: String

    /** The type of document that was provided to this activity in the query parameters. */
    private lateinit var docType: String

    /** The document ID that was provided to this activity in the query parameters. */
    private lateinit var docId: String

    /** The account system that was provided to this activity in the query parameters. */
    private lateinit var billSys: String

    /** The EAR ID that was provided to this activity in the query parameters. */
    private lateinit var earId: String

    /** The root view holding the loading spinner that is part of the default layout. Use [showLoading] or [hideLoading] to manipulate it. */
    private lateinit var loadingView: View
    //endregion

    // region Lifecycle
    override fun prepareData() {
        // Nothing required for this Activity
    }

    override fun getRetainedData(): Any? = null

    override fun isDataLoaded(): Boolean = false

    override fun isDataLoading(): Boolean = false

    override fun loadData() {
        // Load and show the document
        this.loadDocument()
    }

    override fun restoreRetainedData(data: Any?): Boolean = false

    override fun saveState(savedInstanceState: Bundle) {
    }

    override fun getLayoutId(): Int = R.layout.wp_general_fragment_container

    override fun setupViews() {
        this.loadingView = this.findViewById(R.id.Loading_Container)
        this.findViewById<TextView>(R.id.wp_loading_message).setText(R.string.wp_document_loading_title)
        this.showLoading()
    }

    override fun restoreState(savedInstanceState: Bundle) {
        // Nothing required for this Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieve the query parameters with the bill document details from the intent
        val queryParams = this.intent
            ?.getParcelableArrayListExtraCompat("queryparameters", Parameter::class.java)
            ?.filterNotNull()
        if (queryParams != null) {
            queryParams.forEach {
                // Unknown parameter names are ignored. If a name repeats, the last value wins.
                when (it.name) {
                    "fileKey" -> this.blobKey = it.value
                    "fileName" -> this.fileName = it.value
                    "billSys" -> this.billSys = it.value
                    "id" -> this.docId = it.value
                    "type" -> this.docType = it.value
                    "PesId" -> this.pesId = it.value
                    "earId" -> this.earId = it.value
                }
            }
        }

        // We're missing some required query parameter, so finish this activity
        // Note - pesId is not required here because it is only attached for certain documents.
        if (!this::blobKey.isInitialized || !this::docType.isInitialized || !this::docId.isInitialized
            || !this::billSys.isInitialized || !this::earId.isInitialized
        ) {
            // Each of these lateinit properties is read in loadDocument and would throw if unset,
            // so leave before any load can start.
            finish()
            return
        }
        // A parameter that is present but empty or whitespace counts as missing too. pesId is not
        // checked because it is optional.
        val converted = listOf(blobKey, docType, docId, billSys, earId)
        if (converted.any { StringUtils.isNullOrWhiteSpace(it) }) {
            finish()
        }
    }
    // endregion

    // region Document loading
    /**
     * Load the document for the properties stored with this activity
     */
    private fun loadDocument() {
        // Store a reference to self in a local variable for use in the listeners
        val self = this

        // Prepare the web service and set completion listeners
        val context = ContextProvider
            .get()
            .getContext(
                SessionManager.getWebServer(),
                SessionManager.getUser(),
                SessionManager.getSelectedPatientAccess()
            )
        val documentService = BillingDocumentServiceFactory.create()
        val webService = documentService.fetchDocument(
            context,
            this.blobKey,
            this.docType,
            this.docId,
            this.billSys,
            this.earId,
            this.pesId,
            true
        )
        // The checks run in this order: format first, then inline bytes, then blob key. A null or
        // non-PDF format fails even if data was returned. The format is compared
        // case-insensitively, so "PDF" passes.
        webService.setCompleteListener { response ->
            val format = response.documentFormat?.lowercase()

            // Handle the error case where we did not get a PDF
            if (format != "pdf") {
                self.handleFailure(null)
                return@setCompleteListener
            }

            // Handle the case where we got the raw document bytes directly
            val bytes = response.documentData
            // Inline bytes take priority. The blob key is only used when no bytes came back.
            if (bytes != null) {
                showPdf(bytes, response.decryptedDocumentId)
                return@setCompleteListener
            }

            // Handle the case where we got a key to download the PDF with
            if (!StringUtils.isNullOrWhiteSpace(response.blobKey)) {
                // A second request reuses the same context. Its error is reported without the
                // exception, the same as the other non-service failures.
                val blobService = GeneratedBlobResourceWebServiceAPI
                    .getApi()
                    .getBlobResource(context, response.blobKey, null)

                blobService
                    .setCompleteListener { data -> self.showPdf(data, response.decryptedDocumentId) }
                    .setErrorListener { _ -> self.handleFailure(null) }
                    .run()
                return@setCompleteListener
            }

            // This is the default error case: we didn't have the bytes directly and we didn't have a key to download them.
            self.handleFailure(null)
        }
        // Only this path passes the service exception to handleFailure. Every other failure passes
        // null.
        webService.setErrorListener { e ->
            self.handleFailure(e)
        }
        webService.run()
    }

    /**
     * Handle the case where we receive an error while loading the document
     */
    private fun handleFailure(error: WebServiceFailedException?) {
        // Skip the alert once this activity is finishing or destroyed, since there is no longer a
        // screen to show it on.
        guard(!this.isFinishing && !this.isDestroyed)?.let { return }

        this.showLoadFailedAlert()
    }

    /**
     * Use the provided bytes to render and load a PDF doc in the [PdfViewerActivity]
     */
    private fun showPdf(data: ByteArray, decryptedDocId: String?) {
        // If _this_ activity is being destroyed, abort the rest of the load step
        guard(!this.isFinishing && !this.isDestroyed)?.let { return }

        // Override the title to be specific to the kind of bill document we loaded
        val title = when (this.docType) {
            "1" -> this.getString(R.string.wp_billing_document_statement_title)
            "2" -> {
                // For docType "2", a non-blank pesId selects the dental estimate title instead of
                // the letter title.
                if (StringUtils.isNullOrWhiteSpace(this.pesId)) {
                    this.getString(R.string.wp_billing_document_letter_title)
                } else {
                    this.getString(R.string.wp_billing_document_dental_estimate_title)
                }
            }
            "3" -> {
                // The receipt title includes the decrypted ID only when it is non-blank. Otherwise
                // a generic receipt title is used.
                if (!StringUtils.isNullOrWhiteSpace(decryptedDocId)) {
                    this.getString(R.string.wp_billing_document_receipt_title, decryptedDocId)
                } else {
                    this.getString(R.string.wp_billing_document_receipt_default_title)
                }
            }
            else -> this.getString(R.string.wp_billing_document_default_title)
        }

        // Put up the PDF in the new activity, and clean this one up
        this.hideLoading()
        this.startActivity(
            PdfViewerActivity.createIntent(
                this.baseContext,
                data,
                title,
                true,
                true,
                ""
            )
        )
        // Set the title and finish after starting the viewer, so this activity does not stay in
        // the back stack under the PDF.
        this.setTitle(title)
        AppSessionController.update("")

        this.finish()
    }
    // endregion

    // region View Customization
    private fun hideLoading() {
        // loadingView is assigned in setupViews, so calling this or showLoading before then
        // throws.
        this.loadingView.visibility = View.GONE
    }

    private fun showLoading() {
        this.loadingView.visibility = View.VISIBLE
    }
    // endregion
}
