package org.elroro.dal

import android.annotation.SuppressLint
import okhttp3.Request
import org.elroro.ElroRoSDK
import org.elroro.dal.network.HeaderContract
import org.elroro.dal.network.HttpClientFactory
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Class that does the work behind the DAL object.
 *
 * @param enableLogging Passed to HttpClientFactory when creating the OkHttpClient
 */
internal class DalServiceManager(val enableLogging: Boolean = false) : ElroRoKoinComponent {
    private val externalModules = mutableListOf<Module>()

    private val networkModule: Module = module { single { HttpClientFactory.getClient(enableLogging) } }

    @SuppressLint("ConstantLocale")
    private val parsingModule: Module = module(moduleDeclaration = DalServiceManagerParsingModule)

    /**
     * This is a getter, so each read builds a new list, and initModules can insert into it without
     * touching shared state.
     */
    private val coreModules: MutableList<Module>
        get() = mutableListOf(networkModule, parsingModule)

    /**
     * Creates a module containing the HeaderContract that callers can use to add headers into network calls.
     *
     * @param headerContract Null if none specified
     * @return Koin module that provides the header contract
     */
    fun createHeaderModule(headerContract: HeaderContract?) = module {
        single<HeaderContract> {
            //If no headerContract is provided, a contract that adds no headers is used so that
            //a contract is always available for injection in service classes & such
            headerContract ?: object : HeaderContract {
                override fun setupHeaders(builder: Request.Builder) {}
            }
        }
    }

    fun initModules(headerContract: HeaderContract? = null) {
        // The header module goes in front, giving the order header, network, parsing.
        val modules = coreModules.apply { add(0, createHeaderModule(headerContract)) }
        ElroRoSDK.koinApplication.modules(modules)
    }

    fun loadExternalModules(modules: List<Module>) {
        val koin = getKoin()
        // Every list passed in is remembered, duplicates included, so reload and stop act on all
        // external modules loaded so far.
        this.externalModules.addAll(modules)
        koin.loadModules(modules)
    }

    fun reloadExternalModules() {
        val koin = getKoin()
        // The same remembered list is unloaded and then loaded, so its definitions are registered
        // afresh.
        koin.unloadModules(this.externalModules)
        koin.loadModules(externalModules)
    }

    fun stop() {
        val koin = getKoin()
        externalModules.clear()
        // This closes the whole Koin instance held by ElroRoSDK, not only this layer's modules.
        koin.close()
    }
}
