package epic.mychart.android.library.billing

import android.net.Uri
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.webservice.UrlProvider
import com.brivitra.patientengagement.core.webservice.UserAgentProvider
import com.brivitra.patientengagement.core.webservice.WebProcessorProvider
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat
import com.brivitra.patientengagement.core.webservice.annotation.TokenType
import com.brivitra.patientengagement.core.webservice.annotation.UrlType
import epic.mychart.android.library.utilities.SessionManager

/**
 * A JSON POST to the portal's mobile web services of the user's organisation ("<host>_<version>/<path>"),
 * signed with the user's session token (the signed-in user's where no patient's context is given, as
 * for the account holder), its answer read into [responseClass].
 */
fun <T> portalServiceCall(userContext: UserContext?, version: String, path: String, responseClass: Class<T>): WebService<T> {
    val service = WebService<T>(true)
    val user = userContext?.user ?: SessionManager.getUser()
    var host = user?.getWebServiceUrl(UrlType.Interconnect)
    if (StringUtils.isNullOrWhiteSpace(host)) {
        host = UrlProvider.getInstance().getUrlString(UrlType.Interconnect)
    }
    service.setUrl(Uri.Builder().encodedPath(host + "_" + version).appendEncodedPath(path).build().toString())
    service.setUserAgent(UserAgentProvider.getInstance().userAgentString)
    user?.let { service.setAuthorization("MyChart " + it.getToken(TokenType.MyChart)) }
    service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON))
    service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, responseClass, userContext))
    return service
}
