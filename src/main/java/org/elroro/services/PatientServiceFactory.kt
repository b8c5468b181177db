package org.elroro.services

import org.elroro.services.patient.PatientContract
import org.elroro.services.patient.PatientService
import org.elroro.services.patient.PatientServiceImpl
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

internal object PatientServiceFactory : Function2<Scope, a, PatientService> {
    override fun invoke(factory: Scope, it: a) : PatientService {
        // Declared to return PatientService, so callers see PatientServiceImpl only through that
        // interface.
        return PatientServiceImpl(factory.j(PatientContract::class, null, null) as PatientContract)
    }
}
