package com.brivitra.patientengagement.core.mychartweb.cache

import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceRequest
import com.brivitra.patientengagement.core.okhttp.OkHttpClientSingleton
import com.brivitra.patientengagement.core.utilities.DateUtil
import okhttp3.Request
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Handles web requests via OkHttp
 */
internal class WebResourceLoader {
    internal companion object {
        private val isLoadingAsyncResources = LockBoolean(false)
        private val loadAsyncQueue = mutableMapOf<WebResourceRequest, (WebResource?) -> Unit>()
        private var lastAsyncRequest = Date()
        /**
         * Queued loads start only after this many milliseconds pass with no new loadResourceAsync
         * call, and each new call restarts the wait.
         */
        private const val ASYNC_RESOURCE_WAIT_TIME_MILLIS = 2000

        private fun canLoadAsyncResources(): Boolean {
            synchronized(lastAsyncRequest) {
                val diff = ( Date() ).time - lastAsyncRequest.time
                // Strictly greater: with the last request at time t, a check at t+2000 returns
                // false and one at t+2001 returns true.
                return diff > ASYNC_RESOURCE_WAIT_TIME_MILLIS
            }
        }

        /**
         * Drains the queue one request at a time on a single worker thread, so callbacks run on
         * that thread, not the main thread. The busy flag is cleared on the main thread once the
         * queue is empty, or a new worker started if a request came in meanwhile.
         */
        private fun startLoadingQueue() {
            val executor = Executors.newSingleThreadExecutor()
            val handler = Handler(Looper.getMainLooper())
            executor.execute {
                var hasRequest = true
                while (hasRequest) {
                    val nextRequestAsyncTask = synchronized(loadAsyncQueue) {
                        // mutableMapOf keeps insertion order, so the oldest pending request goes
                        // first.
                        loadAsyncQueue.keys.firstOrNull()
                    }
                    if(nextRequestAsyncTask != null) {
                        //wait for cooldown
                        while (!canLoadAsyncResources()) {
                            Thread.sleep(100)
                        }
                        // The network call runs outside the queue lock so loadResourceAsync can
                        // keep adding requests meanwhile.
                        val resource = loadResource(nextRequestAsyncTask)

                        synchronized(loadAsyncQueue) {
                            // The callback gets null when the load failed, and it runs before the
                            // entry is removed.
                            loadAsyncQueue[nextRequestAsyncTask]?.invoke(resource)
                            loadAsyncQueue.remove(nextRequestAsyncTask)
                        }
                    }
                    else {
                        hasRequest = false
                    }
                }
                handler.post {
                    synchronized(isLoadingAsyncResources) {
                        // A request queued after the worker found the queue empty saw the flag still
                        // set, so it starts the next worker here.
                        isLoadingAsyncResources.lock = synchronized(loadAsyncQueue) { loadAsyncQueue.isNotEmpty() }
                        if (isLoadingAsyncResources.lock) {
                            startLoadingQueue()
                        }
                    }
                }
            }
        }

        /**
         * Synchronously load a resource
         * @param request request
         * @return WebResource containing the web resource and related info
         *  null if failed to load
         */
        fun loadResource(request: WebResourceRequest): WebResource? {
            // Blocks the calling thread. Error HTTP statuses still produce a resource carrying
            // that code.
            val client = OkHttpClientSingleton.getClient()
            val okHttpRequestBuilder = Request.Builder()
                .url(request.url.toString())

            //set request headers
            request.requestHeaders.forEach {
                val (fieldName, headerValue) = it
                okHttpRequestBuilder.addHeader(fieldName, headerValue)
            }
            val okHttpRequest = okHttpRequestBuilder.build()
            try {
                //actually run the request
                val res = client.newCall(okHttpRequest).execute()
                //get response data
                val responseBodyBytes =  res.body

                if(responseBodyBytes != null)
                {
                    val contentType = responseBodyBytes.contentType()
                    if(contentType != null) {
                        //pull out necessary fields
                        val mimeType = contentType.toString()
                        // Always reported as utf-8, whatever charset the content type names.
                        val encoding = "utf-8"
                        // associate keeps only the last value of a repeated header name.
                        val headers = res.headers.associate { (k,v) -> k to v}
                        val loadDate = Calendar.getInstance()
                        loadDate.time = (Date())
                        val loadedDate = DateUtil.getServerDateFormatFromDateTimeWithTimeZone(loadDate.time)
                        val responseCode = res.code
                        val reason = res.message
                        val webResourceConfig = WebResourceConfig(
                            request.url.toString(),
                            mimeType,
                            encoding,
                            responseCode,
                            reason,
                            headers,
                            UUID.randomUUID().toString(),
                            loadedDate)
                        //Convert our web body data to string, this is the actual content we are after.
                        val bodyString = responseBodyBytes.string()

                        return WebResource(webResourceConfig, bodyString)
                    }
                }
            }
            catch (e : Exception) {
            }
            // Reached when there is no body, no content type, or any exception.
            return null
        }

        /**
         * Asynchronously load a resource
         * @param request request
         */
        fun loadResourceAsync(request: WebResourceRequest, onLoadedResource: (WebResource?) -> Unit) {
            synchronized(loadAsyncQueue) {
                // Queuing the same request again replaces its pending callback.
                loadAsyncQueue[request] = onLoadedResource
            }
            synchronized(lastAsyncRequest) {
                lastAsyncRequest = Date()
            }

            // Starts a worker only if none is running, so there is at most one queue drain at a
            // time.
            synchronized(isLoadingAsyncResources) {
                if(!isLoadingAsyncResources.lock) {
                    isLoadingAsyncResources.lock = true
                    startLoadingQueue()
                }
            }
        }
    }
}
