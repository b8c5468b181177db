/*
 * Callback through which the location dialog reports whether the user agreed.
 */
package org.dorredex.methodistmobile.home.locationPermission

interface LocationPermissionListener {
    fun onPermissionResult(agree: Boolean)
}
