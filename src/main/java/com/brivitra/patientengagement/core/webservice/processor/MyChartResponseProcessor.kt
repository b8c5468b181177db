/*
 * Base for response processors that pick up a replacement authentication token from response
 * headers. Subclasses pass the headers to the shared header handler. The handler takes the first
 * value of the token header and, when the processor has a user context with a user, stores it on
 * that user from the main thread.
 */
package com.brivitra.patientengagement.core.webservice.processor

import android.os.Handler
import android.os.Looper

import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.webservice.annotation.TokenType

abstract class MyChartResponseProcessor<T>() : IWebResponseProcessor<T> {

    private var _context: UserContext? = null

    constructor(context: UserContext) : this() {
        _context = context
    }

    private fun getNewAuthenticationToken(headerFields: Map<String, List<String>>?): String? {
        if(headerFields?.containsKey(NEW_TOKEN_HEADER_KEY) == true) {
            val token = headerFields[NEW_TOKEN_HEADER_KEY]
            // Only the first value is used. A key that is present with an empty list counts as no
            // token.
            if(token != null && !token.isEmpty()) {
                return token[0]
            }
        }
        return null
    }

    fun handleMyChartHeaders(headerFields: Map<String, List<String>>?) {
        val newToken = getNewAuthenticationToken(headerFields)
        if(!StringUtils.isNullOrWhiteSpace(newToken)) {
            if(_context != null && _context?.user != null) {
                // The user is checked here but read again inside the posted block, so a user
                // cleared before the main thread runs it is skipped.
                Handler(Looper.getMainLooper()).post {
                    _context?.let { context ->
                        context.user?.setToken(newToken, TokenType.MyChart)
                    }
                }
            }
        }
    }

    companion object {
        private const val NEW_TOKEN_HEADER_KEY = "X-Epic-Authenticator"
    }
}
