package org.dorredex.methodistmobile.mychart

/**
 * A success and failure pair for a MyChart login attempt. Neither method carries result details.
 */
interface MyChartLoginCallbacks {
    fun onSuccess()
    fun onFailure()
}
