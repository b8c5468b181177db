/*
 * A Koin definition that builds AppointmentServiceImpl from the scope's AppointmentContract and
 * VisitServiceContract. The parameters are ignored, and each invocation constructs a new instance.
 */
package org.elroro.services

import org.elroro.services.appointment.AppointmentContract
import org.elroro.services.appointment.AppointmentService
import org.elroro.services.appointment.AppointmentServiceImpl
import org.elroro.services.internalservices.schedule.VisitServiceContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppointmentServiceFactory : Function2<Scope, ParametersHolder, AppointmentService> {
    override fun invoke(scope: Scope, it: ParametersHolder): AppointmentService {
        return AppointmentServiceImpl(scope.get<AppointmentContract>(), scope.get<VisitServiceContract>())
    }
}
