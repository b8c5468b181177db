/*
 * Declares validate, returning a MissingInformationError or null.
 */
package org.elroro.services.patient.models

import org.elroro.services.errors.MissingInformationError

interface Patient {
    fun validate(): MissingInformationError?
}
