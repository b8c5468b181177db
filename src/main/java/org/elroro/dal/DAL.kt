package org.elroro.dal

import org.elroro.dal.errorHandling.errors.DalNotInitError
import org.elroro.dal.network.HeaderContract
import org.koin.core.module.Module

/**
 * DAL is the interface between the Data Access Layer & the layers above.  The layers above, such as the SDK, init the
 * module themselves, optionally passing a HeaderContract that adds headers to network calls.
 *
 * Koin is used behind the scenes to perform injection & service locator patterns.
 *
 * init creates the service manager & loads this layer's modules, only if that hasn't been done yet.
 * stop clears the external modules & closes the Koin instance.
 * loadModules loads any additional external Koin modules provided.
 * reloadModules reloads any external Koin modules previously loaded.
 * loadModules & reloadModules throw DalNotInitError if init hasn't been called.
 */
object DAL {

    private var serviceManager: DalServiceManager? = null

    fun init(headerContract: HeaderContract? = null, enableLogging: Boolean = false) {
        // An existing manager is kept, so repeated init calls ignore new headerContract and
        // enableLogging values until stop is called.
        serviceManager = serviceManager.let { it ?: DalServiceManager(enableLogging).apply { initModules(headerContract) } }
    }

    fun loadModules(modules: List<Module>) {
        // The lambda throws DalNotInitError itself, so callers get that error instead of
        // IllegalStateException.
        checkNotNull(serviceManager) { throw DalNotInitError() }
        serviceManager?.loadExternalModules(modules)
    }

    @Throws(DalNotInitError::class)
    fun reloadModules() {
        checkNotNull(serviceManager) { throw DalNotInitError() }
        serviceManager?.reloadExternalModules()
    }

    fun stop() {
        serviceManager?.stop()
        // Cleared so a later init builds a new manager and registers the modules again.
        serviceManager = null
    }
}
