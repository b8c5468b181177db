package com.brivitra.patientengagement.core.mychartweb.cache

import android.content.Context
import android.util.LruCache
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.utilities.DateUtil
import com.brivitra.patientengagement.core.utilities.GsonUtil

import java.io.File

/*
    Deep cache usage:
      - initCache(cachableResources:List<WebCachableResource>, maxDiscUsage:Long, enabled: Boolean)
          -> sets the cachable resources and the disc limit, and loads unexpired disc cached resources into RAM.
      - setEnabled(enabled:Boolean)
          -> call to disable/re-enable the web/resource deep cache.
      - addCachableSiteForJumpTokenUrl(jumpTokenUrl:String)
          -> adds the part of the jump token URL before "/authentication" to the cachable sites.

      - getResourceFromDeepCache(request: WebResourceRequest?, loadAndCacheLater: Boolean): WebResourceResponse?
          -> call to retrieve a cached WebResourceResponse (or to put a resource for deep cache if it is not already in cache)

      - fullClearRAMAndDisc():
          -> full clears the RAM & disc cache of any data
      - clearRAMResources()
          -> clears the RAM data cache
      - clearDiscResources()
          -> clears disc cache
      - clearCache()
          -> clears cached private records in RAM but not on disc.
 */
internal class WebViewDeepCache private constructor(){

    /**
     * Nothing is served until initCache or setEnabled turns the cache on.
     */
    private var enabled: Boolean = false

    private val cachableSiteUrls: MutableList<String> = mutableListOf()
    private var cachableResources: List<WebCachableResource> = listOf()

    /*
        Deep cache architecture:
        case full cache:
            -> on start:
                -> load all unexpired cached configs and data into RAM
            -> on add:
                -> add all data and config to RAM & disc
            -> on remove:
                -> remove from RAM & disc
        case private cache:
            -> never add to disc
            -> removed by clearCache
        case no cache:
            -> do not add to any cache
    */
    //URL -> Resource Config
    private val webResourceCache: MutableMap<String, WebResourceConfig> = mutableMapOf()
    //GUID -> data
    private val dataResourceCache = object : LruCache<String, String>( ( Runtime.getRuntime().maxMemory() / 1024 ).toInt() / 8 ) {
        override fun sizeOf(key: String, value: String): Int = maxOf(1, value.length * 2 / 1024)
    }

    /**
     * URLs whose response came back as NoCache. Nothing here removes them, so they are never
     * requested through the cache again.
     */
    private val doNotAttemptToLoad = mutableListOf<String>()

    /**
     * 100,000,000 bytes. initCache replaces this value after loadCache runs.
     */
    private var maxDiscUsage: Long = 100000000L
    /**
     * Measured once, from the files already in the cache folder.
     */
    private var currentDiscUsage: Long = calculateCacheDiscSize()

    @Synchronized
    private fun addCachableSite(siteUrl: String) {
        cachableSiteUrls.add(siteUrl)
    }

    private fun addFilesToDiscCache(files: List<File>) {
        files.forEach {
            currentDiscUsage += it.length()
        }
    }

    private fun cacheToDisc(resource: WebResource) {
        val cacheFolder = getCacheFolder()
        if(cacheFolder == null) {
            return
        }

        // Estimates two bytes per character: a 10,000-character body projects 20,000 bytes. The
        // UTF-8 bytes actually written can differ, so the limit is checked again after writing.
        val projectedSize = resource.bodyString.length * 2
        if(currentDiscUsage + projectedSize >= maxDiscUsage) {
            return
        }
        val configFile  = File(cacheFolder, resource.config.guid + ".config")
        val dataFile    = File(cacheFolder, resource.config.guid + ".data")
        try {
            configFile.writeText(resource.config.getJsonString(), Charsets.UTF_8)
            dataFile.writeText(resource.bodyString, Charsets.UTF_8)
        }
        catch (e: Exception) {
            return
        }
        addFilesToDiscCache(listOf(configFile, dataFile))

        // Only the disc files are dropped here. tryCacheResource has already put the entry in RAM,
        // so it can still be served from memory.
        if(currentDiscUsage > maxDiscUsage) {
            removeFileFromDiscCache(configFile)
            removeFileFromDiscCache(dataFile)
        }
    }

    private fun calculateCacheDiscSize(): Long {
        val cacheFolder = getCacheFolder() ?: return 0L
        var fileSize = 0L
        cacheFolder.listFiles()?.forEach {
            fileSize += it.length()
        }
        return fileSize
    }

    @Synchronized
    private fun cleanPrivateCache() {
        // Keys are collected first so the map is not changed while it is being iterated.
        val removeGuids = mutableListOf<String>()
        webResourceCache.entries.forEach {
            val (key, value) = it
            if(value.cacheType == CacheType.PrivateRAMOnly)
            {
                removeGuids.add(key)
            }
        }
        removeGuids.forEach {
            val config = webResourceCache[it]
            webResourceCache.remove(it)
            config?.guid?.let { guid ->
                dataResourceCache.remove(guid)
            }
        }
    }

    /**
     * Only files are deleted. The URL configs stay in RAM, so data still in the LruCache can still
     * be served.
     */
    @Synchronized
    private fun clearAllDisc() {
        val cacheFolder = getCacheFolder() ?: return
        cacheFolder.listFiles()?.forEach {
            removeFileFromDiscCache(it)
        }
    }

    private fun getAppContext(): Context? {
        val appComponentApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
        return appComponentApi?.getAppContext()
    }

    private fun getCacheFolder(): File? {
        val appContext = getAppContext()
        if(appContext == null) {
            return null
        }

        // Kept under filesDir rather than the system cache directory. mkdirs runs on every call so
        // the folder always exists.
        val cacheDirectory = File(appContext.filesDir, "WebCache")
        cacheDirectory.mkdirs()
        return cacheDirectory
    }

    /**
     * NoCache is never served. PrivateRAMOnly is served when it has no expiration or the
     * expiration is still ahead. FullCache needs an expiration that is still ahead.
     */
    @Synchronized
    private fun getCachedResponse(request: WebResourceRequest): WebResourceResponse? {
        val cachedConfig = webResourceCache[request.url.toString()]
        if(cachedConfig == null) {
            return null
        }
        when(cachedConfig.cacheType) {
            CacheType.NoCache -> {
                return null
            }
            CacheType.PrivateRAMOnly -> {
                val expiration = cachedConfig.cacheExpiration
                if(expiration != null) {
                    if(DateUtil.isDateInPast(expiration)) {
                        return null
                    }
                }
            }
            CacheType.FullCache -> {
                val expiration = cachedConfig.cacheExpiration
                if(expiration == null)
                {
                    return null
                }
                if(DateUtil.isDateInPast(expiration))
                {
                    return null
                }
            }
            else -> {
                //no expiration check
            }
        }
        val cachedData = dataResourceCache[cachedConfig.guid]
        // Blank data counts as missing. The lookup falls back to the disc file and puts that data
        // back into the LruCache.
        if(cachedData != null && !cachedData.isBlank()) {
            return cachedConfig.getResponse(cachedData)
        }
        else {
            val dataFile = File(getCacheFolder(), cachedConfig.guid + ".data")
            if (dataFile.exists()) {
                val fileData = dataFile.readText(Charsets.UTF_8)
                if (!fileData.isNullOrBlank()) {
                    dataResourceCache.put(cachedConfig.guid, fileData)
                    return cachedConfig.getResponse(fileData)
                }
            }
        }
        //not available, not cached
        return null
    }

    @Synchronized
    private fun isCachableRequest(webResourceRequest: WebResourceRequest): Boolean {
        if(doNotAttemptToLoad.contains(webResourceRequest.url.toString())) {
            return false
        }

        var hasCachableUrl = false
        cachableSiteUrls.forEach {
            // A case-insensitive match anywhere in the URL, not only at the start.
            if(webResourceRequest.url.toString().contains(it, true)) {
                hasCachableUrl = true
            }
        }
        if(!hasCachableUrl) {
            return false
        }
        else
        {
            var matchesCachableResource = false
            cachableResources.forEach {
                // The URL must also match at least one configured cachable resource.
                if(it.matchesRequest(webResourceRequest)) {
                    matchesCachableResource = true
                }
            }
            return matchesCachableResource
        }
    }

    /**
     * Loads only entries whose expiration is still ahead. A config without its data file is
     * deleted, and an expired pair is deleted together.
     */
    @Synchronized
    private fun loadCache() {
        val cacheFolder = getCacheFolder() ?: return

        val files = cacheFolder.listFiles()
        val configFiles = files?.filter { it.name.endsWith(".config") } ?: return

        for(file in configFiles) {
            val config: WebResourceConfig? = try {
                val configJson = file.readText(Charsets.UTF_8)
                GsonUtil.getGson().fromJson(configJson, WebResourceConfig::class.java)
            }
            catch (e: Exception) {
                null
            }
            if(config == null) {
                removeFileFromDiscCache(file)
                continue
            }
            val dataFile = File(cacheFolder, config.guid + ".data")
            var dataResult: String? = null
            if(!dataFile.exists())
            {
                //data does not exist, remove config file and add no data
                removeFileFromDiscCache(file)
                continue
            }
            else {
                dataResult = dataFile.readText(Charsets.UTF_8)
            }
            val expiration = config.cacheExpiration
            if(expiration == null || DateUtil.isDateInPast(expiration)) {
                //invalid request, remove from disc
                removeFileFromDiscCache(file)
                removeFileFromDiscCache(dataFile)
                continue
            }

            // When two configs name the same URL, whichever file is read last wins.
            webResourceCache[config.forRequestUrl] = config
            dataResourceCache.put(config.guid, dataResult)
        }
    }

    /**
     * @param webResourceRequest request to check and if cache does not have it, load and cache it
     * @param loadAndCacheLater if we don't have the resource in cache, load and cache it asynchronously instead of synchronously
     * @return a WebResourceResponse containing the payload data of this request if it is in cache or was loaded synchronously, or null if not available
     */
    private fun processRequest(webResourceRequest: WebResourceRequest?, loadAndCacheLater: Boolean = false): WebResourceResponse? {
        //Checks if non-null and cachable
        if(webResourceRequest == null || !isCachableRequest(webResourceRequest)) {
            return null
        }

        val cachedResource = getCachedResponse(webResourceRequest)
        if(cachedResource != null) {
            return cachedResource
        }

        if(loadAndCacheLater) {
            // Returns null now. The loaded resource is cached later on the loader thread, so a
            // later request can hit the cache.
            WebResourceLoader.loadResourceAsync(webResourceRequest) { loadedResource ->
                if (loadedResource != null) {
                    tryCacheResource(loadedResource)
                }
            }
        }
        else {
            val loadedResource = WebResourceLoader.loadResource(webResourceRequest)
            if(loadedResource != null) {
                tryCacheResource(loadedResource)
                // Reading back through getCachedResponse applies the cache-type rules, so a
                // NoCache result yields null.
                return getCachedResponse(webResourceRequest)
            }
        }
        return null
    }

    private fun removeFileFromDiscCache(file: File) {
        // The length is read before deleting, so the usage counter stays in step with what was on
        // disc.
        currentDiscUsage -= file.length()
        file.delete()
    }

    @Synchronized
    private fun tryCacheResource(toBeCached: WebResource) {
        val cacheType = toBeCached.config.cacheType
        if(cacheType == CacheType.NoCache) {
            doNotAttemptToLoad.add(toBeCached.config.forRequestUrl)
            return
        }

        webResourceCache[toBeCached.config.forRequestUrl] = toBeCached.config
        dataResourceCache.put(toBeCached.config.guid, toBeCached.bodyString)

        when(cacheType) {
            CacheType.FullCache -> {
                cacheToDisc(toBeCached)
            }
            //only full cache resources are written to disc
            else -> {
                return
            }
        }
    }

    internal companion object {
        private val instance = WebViewDeepCache()

        @JvmStatic
        fun addCachableSiteForJumpTokenUrl(jumpTokenUrl: String?) {
            if(jumpTokenUrl == null || jumpTokenUrl.isBlank()) {
                return
            }

            // Keeps everything before the first "/authentication". A URL without that segment adds
            // no site.
            val stopIndex = jumpTokenUrl.indexOf("/authentication")
            if(stopIndex == -1) {
                return
            }
            instance.addCachableSite(jumpTokenUrl.substring(0, stopIndex))
        }

        @JvmStatic
        fun clearCache() {
            instance.cleanPrivateCache()
        }

        @JvmStatic
        fun clearDiscResources() {
            instance.clearAllDisc()
        }

        @JvmStatic
        fun clearRAMResources() {
            // Only the data is evicted. Configs remain, so a later hit reloads the data from its
            // disc file.
            instance.dataResourceCache.evictAll()
        }

        @JvmStatic
        fun fullClearRAMAndDisc() {
            synchronized(instance) {
                instance.webResourceCache.clear()
                instance.dataResourceCache.evictAll()
                instance.clearAllDisc()
            }
        }

        @JvmStatic
        fun getResourceFromDeepCache(request: WebResourceRequest?, loadAndCacheLater: Boolean = false): WebResourceResponse? {
            if(!instance.enabled) {
                return null
            }
            return instance.processRequest(request, loadAndCacheLater)
        }

        @JvmStatic
        fun initCache(cachableResources: List<WebCachableResource>, maxDiscUsage: Long = 100000000L, enabled: Boolean = true) {
            setEnabled(enabled)
            instance.cachableResources = cachableResources
            instance.loadCache()
            // Set after loadCache. Loading only reads and deletes files, so the limit isn't needed
            // until later writes.
            instance.maxDiscUsage = maxDiscUsage
        }

        @JvmStatic
        fun setEnabled(enabled: Boolean) {
            instance.enabled = enabled
        }
    }
}
