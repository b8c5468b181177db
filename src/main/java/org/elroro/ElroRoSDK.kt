/*
 * Sets up and fronts the SDK as a singleton: init builds a private Koin application, turns on
 * Timber debug logging for any non-prod environment, hands the header contract to DAL, then
 * creates the ServiceManager, builds the User-Agent string, reads the domain and API key from
 * resources and loads the manager's DAL modules. From then on every outgoing request passes
 * through headerContract, which stamps fixed headers, a fresh correlation id and, unless the
 * request carries the no-auth marker, a bearer token. signIn passes the token on and refreshes the
 * email regex from remote configs; signOut also clears video call statistics. The service getters
 * and most methods only work after init.
 */
package org.elroro

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.UUID
import java.util.regex.PatternSyntaxException
import kotlin.UninitializedPropertyAccessException
import okhttp3.Request
import org.elroro.dal.DAL
import org.elroro.dal.DataObserver
import org.elroro.dal.errorHandling.errors.DalNotInitError
import org.elroro.dal.exts.observeOnMain
import org.elroro.dal.network.HeaderContract
import org.elroro.logs.Logger
import org.elroro.services.ServiceManager
import org.elroro.services.appointment.AppointmentService
import org.elroro.services.availability.AvailabilityService
import org.elroro.services.internalservices.util.models.ValidationConfigs
import org.elroro.services.models.CustomizationOptions
import org.elroro.services.models.ElroRoStatus
import org.elroro.services.patient.PatientService
import org.elroro.services.payment.PaymentService
import org.elroro.services.practices.PracticeService
import org.elroro.services.provider.ProviderService
import org.elroro.services.retail.RetailService
import org.elroro.services.virtualvisit.VirtualService
import org.elroro.services.virtualvisit.video.models.VideoCallStatistics
import org.elroro.util.EmailValidator
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import timber.log.Timber

object ElroRoSDK {

    /**
     * Set once in createUserAgentHeader during init and read by headerContract on each request.
     */
    private lateinit var userAgent: String

    /**
     * Stays null until init or setEnvironment sets it; the environment getter throws while it is
     * null.
     */
    private var currentEnvironment: Environment? = null

    internal lateinit var domain: String
    internal lateinit var apiKey: String
    internal lateinit var hostAppName: String
    internal lateinit var hostAppVersionName: String
    internal lateinit var hostAppPackageName: String

    internal const val NO_AUTH_HEADER_KEY = "noAuthHeader"
    /**
     * The value does not matter: headerContract only checks whether a header named
     * NO_AUTH_HEADER_KEY is present.
     */
    internal const val NO_AUTH_HEADER = "$NO_AUTH_HEADER_KEY: true"
    internal lateinit var serviceManager: ServiceManager
    internal lateinit var koinApplication: KoinApplication
    /**
     * Passing null to setCustomizationOptions resets this to a fresh default instance rather than
     * storing null.
     */
    internal var customizationOptions: CustomizationOptions = CustomizationOptions()

    fun init(context: Context, environment: Environment, refreshTokenContract: RefreshTokenContract? = null) {
        // koinApplication builds a Koin instance that is kept here instead of being started
        // globally, so lookups go through koinApplication.koin, as in clearUserData and
        // getValidationConfigs.
        ElroRoSDK.koinApplication = org.koin.dsl.koinApplication {
            androidLogger(Level.NONE)
            androidContext(context)
        }

        // Any environment whose isProd is false counts as debug; the flag controls both the Timber
        // tree and DAL's debug mode.
        val isDebug = !environment.isProd
        if (isDebug) {
            Timber.plant(Timber.DebugTree())
        }
        // headerContract reads domain, apiKey and userAgent on each request, and those are only
        // set inside initElroRo below, so no request may go out before init returns.
        DAL.init(headerContract, isDebug)

        // Inside initElroRo, serviceManager must exist before loadEnvironment, which asks it for
        // the DAL modules.
        initElroRo(context, environment, refreshTokenContract)
    }

    /**
     * Before init, the lateinit serviceManager access throws UninitializedPropertyAccessException.
     * After sign-in, the validation configs are fetched asynchronously, so the email regex changes
     * some time after this returns.
     */
    fun signIn(token: String) {
        serviceManager.signIn(token)
        getValidationConfigs()
    }

    /**
     * Calling this before init makes the serviceManager access throw
     * UninitializedPropertyAccessException, which is caught, so the call does nothing.
     */
    fun signOut() {
        try {
            serviceManager.signOut()
            clearUserData()
        } catch(e: UninitializedPropertyAccessException){
            return
        }
    }

    /**
     * Before init this throws a plain Exception from checkInitialized; after init it replaces the
     * current environment and then calls DAL.reloadModules.
     */
    @Throws(Exception::class, DalNotInitError::class)
    fun setEnvironment(environment: Environment) {
        checkInitialized()
        currentEnvironment = environment
        DAL.reloadModules()
    }

    fun setCustomizationOptions(customizationOptions: CustomizationOptions?) {
        ElroRoSDK.customizationOptions = customizationOptions
            ?: CustomizationOptions()
    }

    // Optional. Overrides the domain read from resources during init.
    fun setDomain(domain: String){ this.domain = domain }

    // Optional. Overrides the api key read from resources during init.
    fun setApiKey(apiKey: String){ this.apiKey = apiKey }

    fun setRefreshTokenContract(refreshTokenContract: RefreshTokenContract?){
        serviceManager.setRefreshTokenContract(refreshTokenContract)
    }

    internal fun clearUserData(){
        // VideoCallStatistics is the only user data cleared here, resolved from the SDK's own Koin
        // instance.
        koinApplication.koin.get<VideoCallStatistics>().clear()
    }

    private fun initElroRo(context: Context, environment: Environment, refreshTokenContract: RefreshTokenContract? = null) {
        serviceManager = ServiceManager(refreshTokenContract)
        userAgent = createUserAgentHeader(context)
        initConfig(context)
        loadEnvironment(environment)
    }

    private fun loadEnvironment(environment: Environment) {
        currentEnvironment = environment
        DAL.loadModules(serviceManager.modules)
    }

    /**
     * Runs during init, so any earlier setDomain or setApiKey value is overwritten; those
     * overrides only hold if called after init.
     */
    private fun initConfig(context: Context){
        domain = context.getString(R.string.elroro_domain)
        apiKey = context.getString(R.string.elroro_api_key)
    }

    /**
     * Fills the three hostApp fields as side effects and returns a pipe-separated string; for
     * example, label "Clinic", version "2.3" on Android 13 (API 33) gives "Clinic
     * Mobile|2.3|Android|13(33)|AndroidSDK|9.1.0". A lookup failure puts placeholder text in the
     * string instead of throwing.
     */
    private fun createUserAgentHeader(context: Context): String {
        hostAppName = try {
            context.packageManager.getApplicationLabel(
                    context.packageManager.getApplicationInfo(context.applicationInfo.packageName, 0)
            ).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            "name not found"
        }

        hostAppVersionName = try {
            // versionName can be null, which gets its own fallback text, separate from the
            // missing-package case.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "version name not found"
        } catch (e: PackageManager.NameNotFoundException) {
            "package not found"
        }

        hostAppPackageName = context.applicationInfo.packageName ?: "package name not found"

        return "$hostAppName Mobile|$hostAppVersionName|Android|${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT})|AndroidSDK|9.1.0"
    }

    internal val headerContract = object : HeaderContract {
        override fun setupHeaders(builder: Request.Builder) {
            builder.apply {
                addHeader("domain", domain)
                addHeader("x-api-key", apiKey)
                addHeader("product", "healthconnect-android")
                addHeader("User-Agent", userAgent)
                // A new UUID is generated on every call, so each request gets its own correlation
                // id.
                addHeader("Correlation-Id", UUID.randomUUID().toString())

                // Always send the token unless the no-auth header flag is present
                if (this.build().header(NO_AUTH_HEADER_KEY) == null) {
                    val token = serviceManager.authToken
                    if (token.isNotBlank()) {
                        addHeader("Authorization", "Bearer $token")
                    }
                } else {
                    removeHeader(NO_AUTH_HEADER_KEY)
                }
            }
        }
    }

    fun getElroRoStatus(): DataObserver<ElroRoStatus>{
        return serviceManager.pantryService.getElroRoStatus()
    }

    @Throws(Exception::class)
    private fun checkInitialized() {
        // Only serviceManager is checked, through Kotlin's lateinit isInitialized reflection.
        if (!::serviceManager.isInitialized) {
            throw Exception("SDK has not been initialized")
        }
    }

    internal fun getValidationConfigs(){
        // Results arrive on the main thread. A valid pattern replaces EmailValidator's regex; an
        // invalid one is logged and the previous regex stays. Stream errors are only logged.
        serviceManager.pantryService.getValidationConfigs()
            .observeOnMain()
            .subscribe({ validationConfigs: ValidationConfigs ->
                try{
                    val regex = validationConfigs.emailValidationRegex.toRegex()
                    EmailValidator.EMAIL_REGEX_FROM_CONFIG = regex
                } catch (e: PatternSyntaxException) {
                    koinApplication.koin.get<Logger>().e(this, "Failed to parse email validation regex from Pantry: ${validationConfigs.emailValidationRegex}")
                }
            }, { throwable: Throwable -> koinApplication.koin.get<Logger>().e(this, throwable) })
    }

    /**
     * These service getters require init.
     */
    val practiceService: PracticeService
        get() = serviceManager.practiceService

    val providerService: ProviderService
        get() = serviceManager.providerService

    val patientService: PatientService
        get() = serviceManager.patientService

    val appointmentService: AppointmentService
        get() = serviceManager.appointmentService

    val retailService: RetailService
        get() = serviceManager.retailService

    /**
     * Throws if init has not run, and also if no environment has been set.
     */
    val environment: Environment
        get() {
            checkInitialized()
            return currentEnvironment ?: throw Exception("Environment has not been initialized")
        }

    /**
     * Like the other service getters, this throws UninitializedPropertyAccessException rather than
     * checkInitialized's Exception when called before init.
     */
    val virtualService: VirtualService
        get() = serviceManager.virtualVisitService

    val availabilityService: AvailabilityService
        get() = serviceManager.availabilityService

    val paymentService: PaymentService
        get() = serviceManager.paymentService
}
