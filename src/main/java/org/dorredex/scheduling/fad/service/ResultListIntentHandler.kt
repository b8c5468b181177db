/*
 * Callbacks the result list uses to open a URL, SDC or VUC.
 */
package org.dorredex.scheduling.fad.service

interface ResultListIntentHandler {

    fun openUrl(url: String)

    fun openSDC()

    fun openVUC()
}
