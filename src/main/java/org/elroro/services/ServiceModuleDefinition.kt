/*
 * Registers the service types in a Koin module, each delegating construction to its own factory
 * object with the resolving scope and call parameters. Most are factory definitions, so every
 * lookup builds a new instance, while VirtualService and AvailabilityService are singletons shared
 * across lookups. A scope keyed by VirtualVisitActivity.VIRTUAL_VISIT holds definitions whose
 * lifetime is bound to that scope rather than the root.
 */
package org.elroro.services

import org.elroro.HttpRetryImpl
import org.elroro.services.appointment.AppointmentService
import org.elroro.services.availability.AvailabilityService
import org.elroro.services.integrations.IntegrationsService
import org.elroro.services.internalservices.coupon.CouponService
import org.elroro.services.internalservices.insurance.InsuranceService
import org.elroro.services.internalservices.logging.LoggingService
import org.elroro.services.internalservices.schedule.ScheduleService
import org.elroro.services.internalservices.util.PantryService
import org.elroro.services.patient.PatientService
import org.elroro.services.payment.PaymentService
import org.elroro.services.practices.PracticeService
import org.elroro.services.provider.ProviderService
import org.elroro.services.retail.RetailService
import org.elroro.services.virtualvisit.VirtualService
import org.elroro.services.virtualvisit.video.VirtualVisitActivity
import org.koin.core.module.Module

internal object ServiceModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Inside the lambda, this is the resolving Scope and it is the ParametersHolder, matching
        // the factories' (Scope, ParametersHolder) signature.
        module.factory<HttpRetryImpl> { HttpRetryImplFactory.invoke(this, it) }
        module.factory<ScheduleService> { ScheduleServiceFactory.invoke(this, it) }
        module.factory<InsuranceService> { InsuranceServiceFactory.invoke(this, it) }
        module.factory<CouponService> { CouponServiceFactory.invoke(this, it) }
        module.factory<LoggingService> { LoggingServiceFactory.invoke(this, it) }
        module.factory<IntegrationsService> { IntegrationsServiceFactory.invoke(this, it) }
        module.factory<PantryService> { PantryServiceFactory.invoke(this, it) }
        module.factory<PatientService> { PatientServiceFactory.invoke(this, it) }
        module.factory<RetailService> { RetailServiceFactory.invoke(this, it) }
        // single creates one instance on first resolution and reuses it, so state held here
        // persists for the Koin container's lifetime.
        module.single<VirtualService> { VirtualServiceFactory.invoke(this, it) }
        module.single<AvailabilityService> { AvailabilityServiceFactory.invoke(this, it) }
        module.factory<AppointmentService> { AppointmentServiceFactory.invoke(this, it) }
        module.factory<PracticeService> { PracticeServiceFactory.invoke(this, it) }
        module.factory<ProviderService> { ProviderServiceFactory.invoke(this, it) }
        module.factory<PaymentService> { PaymentServiceFactory.invoke(this, it) }
        // VirtualVisitActivityFactory receives the scope DSL to declare definitions resolvable
        // only within a scope opened for that qualifier.
        module.scope(VirtualVisitActivity.VIRTUAL_VISIT) { VirtualVisitActivityFactory.invoke(this) }
    }
}
