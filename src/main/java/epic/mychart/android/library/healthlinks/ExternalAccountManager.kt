/*
 * Wraps the portal's health link web services. Most calls build a request with portalServiceCall
 * for the current user's context, add parameters, and route the parsed answer or the failure to a
 * caller's callback. Replies that parse but report no success are turned into errors as well.
 * Reading uploads build a WebService against a given server URL instead, so they can run
 * asynchronously in sendReadings or on the calling thread in sendReadingsNow.
 * HealthDataSyncService.getSyncResult then reads the rows they return. The Google client id and
 * secret come from the app manifest's meta-data.
 */
package epic.mychart.android.library.healthlinks

import android.content.Context
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.UserAgentProvider
import com.brivitra.patientengagement.core.webservice.WebProcessorProvider
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat
import com.google.gson.annotations.SerializedName
import epic.mychart.android.library.billing.portalServiceCall
import epic.mychart.android.library.customobjects.ServerError
import epic.mychart.android.library.trackmyhealth.FlowsheetReading
import epic.mychart.android.library.trackmyhealth.FlowsheetReadingExternalSource
import epic.mychart.android.library.trackmyhealth.FlowsheetRowValueType

/**
 * The portal's health link web services: the patient's link and its rows, creating and removing
 * links, the Google code exchange, and sending the readings collected on this device.
 */
object ExternalAccountManager {
    /**
     * loadExternalAccountInfo always passes a non-null ServerError to onError, because serverError
     * builds one even without an exception.
     */
    interface AccountInfoCallback {
        fun onSuccess(externalAccountInfo: ExternalAccountInfo)

        fun onError(serverError: ServerError?)
    }

    /**
     * onFailed carries no detail: a service error and a reply without a refresh token both land
     * there.
     */
    interface LinkCallback {
        fun onLinked(linkResult: LinkResult)

        fun onFailed()
    }

    /**
     * onSucceeded gets the new link id from createLink, or the id that was asked for from
     * removeLink.
     */
    interface LinkResultCallback {
        fun onError(error: ServerError)

        fun onSucceeded(id: String)
    }

    /** Gets the server's answer for each row sent (row type to "Accepted", "Invalid", "Disconnected" or "BadVersion"), or null when it could not be sent. */
    fun interface ReadingsCallback {
        fun onReadingsSent(serverReadings: Map<Int, String>?)
    }

    /**
     * Missing keys leave success false and linkId null, so a reply without Success counts as a
     * failure.
     */
    class LinkResponse {
        @SerializedName("Success") val success = false
        @SerializedName("LinkId") val linkId: String? = null
    }

    /**
     * Null when the reply has no Rows; both send methods turn that into an empty map.
     */
    class SaveReadingsResponse {
        @SerializedName("Rows") val rows: Map<Int, String>? = null
    }

    /**
     * Null when no application component API is registered; it is passed to portalServiceCall as
     * is.
     */
    private fun userContext(): UserContext? =
        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)?.currentUserContext

    /**
     * A null exception means the reply parsed but reported failure. It becomes a generic exception
     * so that callers always get a ServerError.
     */
    private fun serverError(e: WebServiceFailedException?) = ServerError(e ?: Exception("no answer"))

    /** The app's Google OAuth client, from the manifest's meta-data (a placeholder: Google sign-in is not rebuilt). */
    @JvmStatic
    fun getGoogleClientId(context: Context): String = metaData(context, "epic.mychart.android.library.healthlinks.GOOGLE_CLIENT_ID")

    @JvmStatic
    fun getGoogleClientSecret(context: Context): String = metaData(context, "epic.mychart.android.library.healthlinks.GOOGLE_CLIENT_SECRET")

    /**
     * A missing meta-data bundle or a missing key both give an empty string.
     */
    private fun metaData(context: Context, key: String): String =
        context.packageManager.getApplicationInfo(context.packageName, android.content.pm.PackageManager.GET_META_DATA).metaData?.getString(key) ?: ""

    @JvmStatic
    fun loadExternalAccountInfo(linkedId: String?, source: FlowsheetReadingExternalSource, callback: AccountInfoCallback) {
        val service = portalServiceCall(userContext(), "2024", "HealthLinks/GetAccountInfo", ExternalAccountInfo::class.java)
        // A null id is sent as an empty string rather than left out.
        service.addParameter("LinkId", linkedId ?: "")
        service.addParameter("ExternalSource", source.value)
        // The loaded flag is set before the callback runs, so the receiver already sees isLoaded
        // as true.
        service.setCompleteListener { info -> info.setLoaded(true); callback.onSuccess(info) }
            .setErrorListener { callback.onError(serverError(it)) }.run()
    }

    @JvmStatic
    fun createLink(source: FlowsheetReadingExternalSource, callback: LinkResultCallback) {
        val service = portalServiceCall(userContext(), "2024", "HealthLinks/CreateLink", LinkResponse::class.java)
        service.addParameter("ExternalSource", source.value)
        service.addParameter("DeviceId", epic.mychart.android.library.utilities.DeviceStorage.getDeviceId())
        // Success needs both Success true and a LinkId; otherwise the callback gets a generic
        // error.
        service.setCompleteListener { if (it.success && it.linkId != null) callback.onSucceeded(it.linkId) else callback.onError(serverError(null)) }
            .setErrorListener { callback.onError(serverError(it)) }.run()
    }

    @JvmStatic
    fun removeLink(linkId: String, source: FlowsheetReadingExternalSource, callback: LinkResultCallback?) {
        val service = portalServiceCall(userContext(), "2024", "HealthLinks/RemoveLink", LinkResponse::class.java)
        service.addParameter("LinkId", linkId)
        service.addParameter("ExternalSource", source.value)
        // The callback is optional. On success it receives the id that was passed in, not one
        // taken from the reply.
        service.setCompleteListener { if (it.success) callback?.onSucceeded(linkId) else callback?.onError(serverError(null)) }
            .setErrorListener { callback?.onError(serverError(it)) }.run()
    }

    /** Removes this device's link to the source. */
    @JvmStatic
    fun unlinkDevice(deviceId: String, source: FlowsheetReadingExternalSource, callback: LinkResultCallback?) =
        removeLink(deviceId, source, callback)

    /** Exchanges a Google sign-in code for a refresh token (Google's sign-in is not rebuilt: the server answers for it). */
    @JvmStatic
    fun exchangeAuthCode(context: Context, orgId: String, clientId: String, clientSecret: String, authCode: String, callback: LinkCallback) {
        val service = portalServiceCall(userContext(), "2024", "HealthLinks/ExchangeAuthCode", LinkResult::class.java)
        service.addParameter("OrgId", orgId)
        service.addParameter("ClientId", clientId)
        service.addParameter("AuthCode", authCode)
        // A null or empty refresh token counts as failure, the same as a service error.
        service.setCompleteListener { if (it.refreshToken.isNullOrEmpty()) callback.onFailed() else callback.onLinked(it) }
            .setErrorListener { callback.onFailed() }.run()
    }

    @JvmStatic
    fun saveSourceDetails(linkedId: String, sourceName: String, lastSyncTime: Long) {
        val service = portalServiceCall(userContext(), "2024", "HealthLinks/SaveSourceDetails", LinkResponse::class.java)
        service.addParameter("LinkId", linkedId)
        service.addParameter("SourceName", sourceName)
        service.addParameter("LastSyncTime", lastSyncTime)
        // Runs with no listeners, so neither the result nor a failure reaches the caller.
        service.run()
    }

    /**
     * Builds the SaveReadings request shared by both send paths. The readings map's keys are
     * ignored, because each reading carries its own row id.
     */
    private fun readingsService(serverUrl: String, cprId: String, linkedId: String, readings: Map<*, *>, wifiOnly: Boolean,
                                enabledTypes: String, manual: Boolean, source: FlowsheetReadingExternalSource): WebService<SaveReadingsResponse> {
        val service = WebService<SaveReadingsResponse>(true)
        // serverUrl is joined with no separator added, so it must already end where the versioned
        // path segment begins.
        service.setUrl(serverUrl + "_2024/HealthLinks/SaveReadings")
        service.setUserAgent(UserAgentProvider.getInstance().userAgentString)
        service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON))
        service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, SaveReadingsResponse::class.java, null))
        service.addParameter("CprId", cprId)
        service.addParameter("LinkId", linkedId)
        service.addParameter("WifiOnly", wifiOnly)
        service.addParameter("EnabledTypes", enabledTypes)
        service.addParameter("Manual", manual)
        service.addParameter("ExternalSource", source.value)
        // Values that are not lists, and list entries that are not FlowsheetReading, are dropped.
        // For example, {5: [r1, r2], 7: "x"} sends two readings. A string row sends its
        // stringValue, and every other row sends its numeric value as text.
        service.addParameter("Readings", readings.values.flatMap { (it as? List<*>).orEmpty() }.filterIsInstance<FlowsheetReading>().map {
            mapOf("RowId" to it.rowId, "Time" to it.time, "OrderId" to it.orderId,
                "Value" to if (it.valueType == FlowsheetRowValueType.STRING) it.stringValue else it.value.toString())
        })
        return service
    }

    /** Sends the readings (row type to its readings) for the link; the answer comes on the main thread. */
    @JvmStatic
    fun sendReadings(serverUrl: String, cprId: String, linkedId: String, readings: Map<*, *>, wifiOnly: Boolean, enabledTypes: String,
                     manual: Boolean, source: FlowsheetReadingExternalSource, callback: ReadingsCallback) {
        // Success passes the rows, or an empty map but never null, while an error passes null.
        // getSyncResult reads null as TIMEOUT and an empty map as FAILURE.
        readingsService(serverUrl, cprId, linkedId, readings, wifiOnly, enabledTypes, manual, source)
            .setCompleteListener { callback.onReadingsSent(it.rows ?: emptyMap()) }
            .setErrorListener { callback.onReadingsSent(null) }.run()
    }

    /** Sends the readings on the calling thread, as the background sync job does. */
    @JvmStatic
    fun sendReadingsNow(serverUrl: String, cprId: String, linkedId: String, readings: Map<*, *>, wifiOnly: Boolean, enabledTypes: String,
                        source: FlowsheetReadingExternalSource): Map<Int, String>? =
        try {
            // Manual is always false here. A null reply or null rows gives an empty map, and only
            // a WebServiceFailedException gives null; any other exception reaches the caller.
            readingsService(serverUrl, cprId, linkedId, readings, wifiOnly, enabledTypes, false, source).runSynchronously()?.rows ?: emptyMap()
        } catch (e: WebServiceFailedException) {
            null
        }
}
