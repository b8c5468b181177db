/*
 * Resolves PatientContract from the Koin scope, passes it to PatientServiceImpl and exposes the
 * result only as the PatientService type.
 */
package org.elroro.services

import org.elroro.services.patient.PatientContract
import org.elroro.services.patient.PatientService
import org.elroro.services.patient.PatientServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PatientServiceFactory : Function2<Scope, ParametersHolder, PatientService> {
    override fun invoke(scope: Scope, it: ParametersHolder) : PatientService {
        // The declared return type keeps PatientServiceImpl out of callers' view.
        return PatientServiceImpl(scope.get<PatientContract>())
    }
}
