/*
 * Callback that ZipPredictionAdapter invokes with the tapped zip string.
 */
package org.dorredex.scheduling.fad

interface ZipSelectHandler {
    fun zipSelected(selected: String): Unit
}
