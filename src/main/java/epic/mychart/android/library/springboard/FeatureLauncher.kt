/*
 * Requests a custom feature's link from the server, sending the feature's ID and type, its context
 * parameters and the organization, and hands the response or error to the caller's listener.
 */
package epic.mychart.android.library.springboard

import android.app.Activity
import com.brivitra.patientengagement.core.extensibility.interfaces.IExtensibilityWebServiceListener
import com.brivitra.patientengagement.core.extensibility.models.GetExtensibleLinkResponse
import com.brivitra.patientengagement.core.model.IOrganizationInfo
import epic.mychart.android.library.billing.portalServiceCall
import epic.mychart.android.library.utilities.SessionManager

/** Asks the server for the link of a custom feature and hands it to a listener. */
object FeatureLauncher {

    @JvmStatic
    fun launch(activity: Activity, feature: CustomFeature, listener: IExtensibilityWebServiceListener,
               parameters: List<ContextParameter>?, organizationInfo: IOrganizationInfo?) {
        val service = portalServiceCall(SessionManager.getUserContext(), "2019", "Extensibility/GetExtensibleLink", GetExtensibleLinkResponse::class.java)
        service.addParameter("FeatureID", feature.id)
        service.addParameter("FeatureType", feature.type.name)
        // A null list is sent as an empty one, so the parameter is always present.
        service.addParameter("ContextParameters", parameters ?: emptyList<ContextParameter>())
        // OrgID is added only when both the organization info and its ID are non-null.
        organizationInfo?.organizationID?.let { service.addParameter("OrgID", it) }
        // A response that arrives after the activity has begun finishing is dropped, while errors
        // reach the listener whatever the activity's state.
        service.setCompleteListener { response -> if (!activity.isFinishing) listener.onWebServiceComplete(response) }
            .setErrorListener { error -> listener.onWebServiceError(error) }
            .run()
    }
}
