/*
 * Assembles the Koin modules the SDK loads and offers shortcuts over them: service getters resolve
 * through Koin, and the bearer token is kept in SecuredPreferences under BEARER_TOKEN_KEY. The
 * modules must be loaded before any getter or token call, because each of these resolves through
 * Koin. setRefreshTokenContract replaces the refresh token choice by adding a fixed definition and
 * reloading that module.
 */
package org.elroro.services

import android.annotation.SuppressLint

import org.elroro.ElroRoSDK
import org.elroro.RefreshTokenContract
import org.elroro.dal.network.RetrofitFactory
import org.elroro.services.internalservices.schedule.VisitServiceContract
import org.elroro.services.practices.PracticeContract
import org.elroro.services.virtualvisit.VirtualVisitContract
import org.elroro.dal.ElroRoKoinComponent
import org.elroro.dal.cache.SecuredPreferences
import org.elroro.logs.Logger
import org.elroro.services.appointment.AppointmentContract
import org.elroro.services.appointment.AppointmentService
import org.elroro.services.availability.AvailabilityContract
import org.elroro.services.availability.AvailabilityService
import org.elroro.services.integrations.IntegrationsContract
import org.elroro.services.internalservices.coupon.CouponContract
import org.elroro.services.internalservices.insurance.InsuranceContract
import org.elroro.services.internalservices.logging.LoggingContract
import org.elroro.services.internalservices.logging.LoggingService
import org.elroro.services.internalservices.schedule.ScheduleContract
import org.elroro.services.internalservices.util.PantryContract
import org.elroro.services.internalservices.util.PantryService
import org.elroro.services.patient.PatientContract
import org.elroro.services.patient.PatientService
import org.elroro.services.payment.PaymentService
import org.elroro.services.practices.PracticeService
import org.elroro.services.provider.ProviderContract
import org.elroro.services.provider.ProviderService
import org.elroro.services.retail.RetailService
import org.elroro.services.virtualvisit.VirtualService
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.module

/**
 * The constructor argument is not kept as a property; only the refreshTokenModule factory captures
 * it. get and inject resolve through the Koin instance that ElroRoKoinComponent supplies.
 */
internal class ServiceManager (refreshTokenContract: RefreshTokenContract? = null) : ElroRoKoinComponent {

    /**
     * It is created once per ServiceManager, so every fallback to the default, from the factory or
     * from setRefreshTokenContract, gives this same object.
     */
    internal val defaultRefreshTokenContract = DefaultRefreshTokenContract()

    /**
     * It is resolved lazily on first use, so SecuredPreferences must be registered in a loaded
     * module before authToken, signIn or signOut run.
     */
    private val securedPreferences: SecuredPreferences by inject()


    /**
    Supplies the RefreshTokenContract: one passed as a parameter, else the one given to the constructor,
    else the default one.
     */
    private val refreshTokenModule = module {
        // A factory runs this lambda on every lookup. For example, get with parametersOf(custom)
        // returns custom, and a plain get with no constructor argument returns
        // defaultRefreshTokenContract.
        factory<RefreshTokenContract> { parametersHolder: ParametersHolder ->
            parametersHolder.getOrNull<RefreshTokenContract>() ?: refreshTokenContract ?: defaultRefreshTokenContract
        }
    }

    /**
    The contracts are registered as `singles`.
     */
    private val contractModule = module {
        // Each single is built on its first lookup and reused while the module stays loaded. The
        // Logger needs LoggingService to be resolvable at that moment.
        single<Logger> { LoggerDefinition(this, it) }
        single<PatientContract> { PatientContractDefinition(this, it) }
        single<ProviderContract> { ProviderContractDefinition(this, it) }
        single<PaymentContract> { PaymentContractDefinition(this, it) }
        single<IntegrationsContract>  { IntegrationsContractDefinition(this, it) }
        single<AppointmentContract> { AppointmentContractDefinition(this, it) }
        single<CouponContract> { CouponContractDefinition(this, it) }
        single<LoggingContract> { LoggingContractDefinition(this, it) }
        single<PantryContract> { PantryContractDefinition(this, it) }
        single<ScheduleContract> { ScheduleContractDefinition(this, it) }
        single<AvailabilityContract> { AvailabilityContractDefinition(this, it) }
        single<InsuranceContract> { InsuranceContractDefinition(this, it) }
        // These three use RetrofitFactory.createInstance directly and, like Coupon, Insurance and
        // Integrations, target virtualVisitUrl. Patient, Provider, Appointment, Logging, Pantry,
        // Schedule and Availability use fhirOrchUrl.
        single<VirtualVisitContract> { RetrofitFactory.createInstance<VirtualVisitContract>(ElroRoSDK.environment.virtualVisitUrl) }
        single<VisitServiceContract> { RetrofitFactory.createInstance<VisitServiceContract>(ElroRoSDK.environment.virtualVisitUrl) }
        single<PracticeContract> { RetrofitFactory.createInstance<PracticeContract>(ElroRoSDK.environment.virtualVisitUrl) }
    }

    /*
    * DI instances for service calls.
    */
    private val serviceModule = module(moduleDeclaration = ServiceModuleDefinition)

    private val uiModule = module(moduleDeclaration = UiModuleDefinition)

    /**
     * The refreshTokenModule is listed before the contract module.
     */
    val modules: List<Module>
        get() = listOf(refreshTokenModule, utilModule, contractModule, serviceModule, viewModelModule, uiModule)

    /**
     * Each read asks Koin anew. Whether the same service comes back depends on how its type is
     * declared in the loaded modules, and a read throws if there is no definition.
     */
    val providerService: ProviderService
        get() {
            return get()
        }

    val availabilityService: AvailabilityService
        get() {
            return get()
        }

    val paymentService: PaymentService
        get() {
            return get()
        }

    val patientService: PatientService
        get() {
            return get()
        }

    val practiceService: PracticeService
        get() {
            return get()
        }

    val virtualVisitService: VirtualService
        get() {
            return get()
        }

    val appointmentService: AppointmentService
        get() {
            return get()
        }

    val pantryService: PantryService
        get() {
            return get()
        }

    val retailService: RetailService
        get() {
            return get()
        }

    /**
     * It reads the stored token with an empty default. signOut writes that same value, so after
     * signing out this reads as if no token had ever been stored.
     */
    val authToken: String
        get() {
            return securedPreferences.getString(BEARER_TOKEN_KEY, "")
        }

    fun signIn(token: String) {
        securedPreferences.putString(BEARER_TOKEN_KEY, token)
    }

    fun signOut() {
        securedPreferences.putString(BEARER_TOKEN_KEY, "")
    }

    /**
     * Accepts a RefreshTokenContract and registers it in the refresh token module,
     * falling back to the default contract when none is given, then reloads that module.
     */
    fun setRefreshTokenContract(refreshTokenContract: RefreshTokenContract?) {
        // This adds a definition to the same module object that holds the factory above. The
        // lambda captures the argument, and a null argument makes it return
        // defaultRefreshTokenContract.
        refreshTokenModule.single<RefreshTokenContract> { refreshTokenContract ?: defaultRefreshTokenContract }
        // Reload the module
        getKoin().unloadModules(listOf(refreshTokenModule))
        // Unloading first drops what Koin holds for this module, including instances it has
        // already created, so this load registers the definitions the module has now.
        getKoin().loadModules(listOf(refreshTokenModule))
    }

    companion object {

        internal const val SHARED_PREF_KEY = "elroRoSharedPrefKey" // Preference Key

        /*
         * Key of the stored Bearer token. Use getString() from SecuredPrefs for fetching this value.
         */
        internal const val BEARER_TOKEN_KEY = "elroRoBearerTokenKey"
    }
}
