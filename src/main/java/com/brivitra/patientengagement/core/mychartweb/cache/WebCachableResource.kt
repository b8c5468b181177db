/*
 * Classifies a web request as a cacheable resource kind by substring tests on its full URL string.
 */
package com.brivitra.patientengagement.core.mychartweb.cache

import android.webkit.WebResourceRequest

enum class WebCachableResource() {
    Javascript {
        override fun matchesRequest(request: WebResourceRequest): Boolean {
            return request.url.toString().contains(".js")
        }
    },
    CSS {
        override fun matchesRequest(request: WebResourceRequest): Boolean {
            return request.url.toString().contains(".css")
        }
    },
    /**
     * The tests are independent and match anywhere in the URL, so /bundles/app.js matches both
     * Javascript and Bundle.
     */
    Bundle {
        override fun matchesRequest(request: WebResourceRequest): Boolean {
            return request.url.toString().contains("/bundles")
        }
    };

    abstract fun matchesRequest(request: WebResourceRequest): Boolean
}
