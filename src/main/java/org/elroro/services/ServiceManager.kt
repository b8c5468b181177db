package org.elroro.services

import android.annotation.SuppressLint

import org.elroro.RefreshTokenContract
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
 * Owns the Koin modules for the SDK's contracts, services and helpers. The optional
 * refreshTokenContract is only a fallback, used when no contract is passed at lookup time.
 */
internal class ServiceManager (refreshTokenContract: RefreshTokenContract? = null) : ElroRoKoinComponent {

    /**
     * Built eagerly so the refresh-token lookup always has a last fallback, even when the
     * constructor gets null.
     */
    private val defaultRefreshTokenContract = DefaultRefreshTokenContract()

    private val securedPreferences: SecuredPreferences by inject()


    /**
    Supplies the RefreshTokenContract: one passed as a parameter, else the one given to the constructor,
    else the default one.
     */
    private val refreshTokenModule = module {
        // A factory rather than a single, so each lookup re-runs the fallback chain and a
        // parameter passed to get() is honoured every time.
        factory<RefreshTokenContract>(override = true) { parametersHolder: ParametersHolder ->
            parametersHolder.getOrNull<RefreshTokenContract>() ?: refreshTokenContract ?: defaultRefreshTokenContract
        }
    }

    /**
    The contracts are registered as `singles`.
     */
    private val contractModule = module {
        // Logger is built from LoggingService, which lives in serviceModule. Singles are created
        // on first get(), so this only works once both modules are loaded.
        single<Logger>(override = true) { LoggerDefinition(this, it) }
        single<PatientContract>(override = true) { PatientContractDefinition(this, it) }
        single<ProviderContract>(override = true) { ProviderContractDefinition(this, it) }
        single<PaymentContract>(override = true) { PaymentContractDefinition(this, it) }
        single<IntegrationsContract> (override = true) { IntegrationsContractDefinition(this, it) }
        single<AppointmentContract>(override = true) { AppointmentContractDefinition(this, it) }
        single<CouponContract>(override = true) { CouponContractDefinition(this, it) }
        single<LoggingContract>(override = true) { LoggingContractDefinition(this, it) }
        single<PantryContract>(override = true) { PantryContractDefinition(this, it) }
        single<ScheduleContract>(override = true) { ScheduleContractDefinition(this, it) }
        single<AvailabilityContract>(override = true) { AvailabilityContractDefinition(this, it) }
        single<InsuranceContract>(override = true) { InsuranceContractDefinition(this, it) }
    }

    /*
    * DI instances for service calls.
    */
    @SuppressLint("VisibleForTests")
    private val serviceModule = module {
        // PatientService pulls in availability, coupon, insurance and virtual services. Each of
        // those is resolved, and created if needed, the first time PatientService is requested.
        single<PatientService>(override = true) {
            PatientServiceImpl(
                patientContract = get(),
                availabilityService = get(),
                couponService = get(),
                insuranceService = get(),
                logger = get(),
                storage = get(),
                virtualAppointmentService = get())
        }

        single<ProviderService>(override = true) {
            ProviderServiceImpl(get())
        }

        single<VirtualService>(override = true) {
            VirtualServiceImpl(
                virtualVisitContract = get(),
                logger = get(),
                storage = get(),
                providerService = get()
            )
        }

        single<AppointmentService>(override = true) {
            AppointmentServiceImpl(
                apptContract = get(),
                logger = get(),
                storage = get(),
                virtualAppointmentService = get()
            )
        }
        single<PaymentService>(override = true) {
            PaymentServiceImpl(
                paymentContract = get(),
                logger = get()
            )
        }

        single<PantryService>(override = true) {
            PantryServiceImpl(pantryContract = get(), logger = get())
        }

        single<LoggingService>(override = true) {
            LoggingServiceImpl(loggingContract = get())
        }

        single<IntegrationsService>(override = true) {
            IntegrationsServiceImpl(integrationsContract = get(), virtualVisitService = get())
        }

        single<PracticeService>(override = true) {
            PracticeServiceImpl(storage = get(), patientService = get(), providerService = get())
        }

        single<CouponService>(override = true) {
            CouponServiceImpl(couponContract = get())
        }

        single<AvailabilityService>(override = true) {
            AvailabilityServiceImpl(virtualService = get(), availabilityContract = get())
        }

        single<InsuranceService>(override = true) {
            InsuranceImpl(insuranceContract = get())
        }

        single<RetailService> {
            RetailServiceImpl()
        }
    }

    @SuppressLint("VisibleForTests")
    private val viewModelModule = module {
        // These definitions have no override flag, unlike the contract and service modules.
        single<ViewModelFactory> {
            ViewModelFactory(get())
        }
        single<PatientSearch> {
            PatientSearch(get())
        }

        //Visit Summary
        single<VisitViewModelHelper> {
            // CancellationReasonsUseCase is declared further down this module. That is fine
            // because resolution happens on first get(), not at declaration.
            VisitViewModelHelper(
                cancellationReasonsUseCase = get()
            )
        }

        //Provider Search
        single<ProviderSearch> {
            ProviderSearch(get())
        }

        single<PatientCheckoutStorage> {
            PatientCheckoutStorage(get())
        }

        single<IImageLoader> {
            ImageLoader(get())
        }

        single<IImageLoaderListener> {
            ImageLoaderListener()
        }

        single<CancellationReasonsUseCase> {
            CancellationReasonsUseCase(get(), get())
        }
    }

    @SuppressLint("UnsafeOptInUsageError", "VisibleForTests")
    private val uiModule = module {
        single(override = true) {
            TaskScheduler()
        }
    }

    private val utilModule = module {
        single(override = true) {
            CurrencyFormatter()
        }

        single(override = true) {
            PhoneNumberFormatter()
        }

        single(override = true) {
            DateFormatHelper()
        }
    }

    /**
     * The refreshTokenModule is listed before the contract module.
     */
    val modules: List<Module>
        get() = listOf(refreshTokenModule, utilModule, contractModule, serviceModule, viewModelModule, uiModule)

    /**
     * Each getter asks Koin on every access. Because the definitions are singles, repeated calls
     * return the same instance once it has been created.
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

    val authToken: String
        get() {
            // Returns an empty string both before any signIn and after signOut. Callers cannot
            // tell these two cases apart.
            return securedPreferences.getString(BEARER_TOKEN_KEY, "")
        }

    fun signIn(token: String) {
        // Overwrites any token stored earlier under the same key.
        securedPreferences.putString(BEARER_TOKEN_KEY, token)
    }

    fun signOut() {
        // Writes an empty string instead of removing the key.
        securedPreferences.putString(BEARER_TOKEN_KEY, "")
    }

    /**
     * Accepts a RefreshTokenContract and registers it in the refresh token module,
     * falling back to the default contract when none is given, then reloads that module.
     */
    fun setRefreshTokenContract(refreshTokenContract: RefreshTokenContract?) {
        // Replaces the factory with a single on the same module object. From now on, parameters
        // passed to get() are ignored and the constructor contract is no longer a fallback.
        // Passing null selects the default contract.
        refreshTokenModule.single<RefreshTokenContract>(override = true) { refreshTokenContract ?: defaultRefreshTokenContract }
        // Reload the module
        getKoin().unloadModules(listOf(refreshTokenModule))
        // Unloading and then reloading makes Koin register the replaced definition. Any
        // RefreshTokenContract already handed out stays with its holder.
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
