/*
 * The screen's states: Loading is one shared object, Completed carries the refinements and Error
 * carries a message.
 */
package org.dorredex.scheduling.fad.refinement

import org.dorredex.scheduling.model.Extension

sealed class OrthopedicSurgeryPreScreenStatus {
    object Loading : OrthopedicSurgeryPreScreenStatus()
    data class Completed(val refinement: Extension.Refinements) : OrthopedicSurgeryPreScreenStatus()
    data class Error(val errorMessage: String) : OrthopedicSurgeryPreScreenStatus()
}
