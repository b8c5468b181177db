package org.elroro.exts

import org.elroro.services.appointment.models.Identifier
import org.elroro.services.patient.models.PatientDemographics

/**
 * Returns a copy whose identifiers hold only an identifier for [ehrSystem].
 */
fun PatientDemographics.withEhrSystem(ehrSystem: String) = copy(identifiers = mutableListOf(Identifier(system = ehrSystem)))
