package com.brivitra.patientengagement.core.model

import android.content.Context
import android.os.Build
import android.util.Log
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import java.io.Serializable

/**
 * What the user can report about a failure: the organization, the server's answer, and the
 * device and app. Without a failure it holds the device and app alone.
 */
class ReportableIssue() : Serializable {
    var orgID: String? = null
        private set
    var orgName: String? = null
        private set
    /** The HTTP status of the failed answer, -1 when there was none. */
    var statusCode: Int = -1
        private set
    var url: String? = null
        private set
    val deviceModel: String = Build.MODEL ?: ""
    val osVersion: String = Build.VERSION.RELEASE ?: ""
    val appVersion: String = appVersionName()
    val appID: String = ComponentAPIProvider.getComponentAPIProvider()
        .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)?.applicationId ?: ""

    constructor(phonebookEntry: IAuthenticationComponentAPI.IPhonebookEntry?, exception: WebServiceFailedException?, context: Context?) : this() {
        orgID = phonebookEntry?.orgId
        orgName = phonebookEntry?.organizationName
        statusCode = exception?.statusCode ?: -1
        url = exception?.url
    }

    /**
     * Logs the issue, so that it can be found with the device's log when the user reports it.
     */
    fun prepareAndSend() {
        Log.w("ReportableIssue", "org=$orgID ($orgName) status=$statusCode url=$url device=$deviceModel android=$osVersion app=$appID $appVersion")
    }

    private companion object {
        fun appVersionName(): String {
            val app = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)?.getAppContext() ?: return ""
            return try {
                app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
            } catch (e: Exception) {
                ""
            }
        }
    }
}
