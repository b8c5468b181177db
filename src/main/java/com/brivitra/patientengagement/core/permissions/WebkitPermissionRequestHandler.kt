package com.brivitra.patientengagement.core.permissions

import android.webkit.PermissionRequest
import androidx.appcompat.app.AppCompatActivity

/**
 * A web page's request for device permissions while the system asks the user for them. When the
 * user has answered, [handleResult] grants the page what the app was allowed.
 */
class WebkitPermissionRequestHandler(private val activity: AppCompatActivity, private val request: PermissionRequest) {
    private var handled = false

    /**
     * Grants the page the resources whose permissions the app now holds, or denies the request.
     * Only the first call answers the page.
     */
    fun handleResult() {
        if (handled) return
        handled = true
        PermissionUtil.webkitPermissionRequestGrantAllowedPermissions(activity, request)
    }
}
