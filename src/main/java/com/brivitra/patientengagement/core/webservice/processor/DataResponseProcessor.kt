/*
 * Reads the whole response body into a byte array and returns it as T after passing the headers to
 * the parent's token handling. A null stream yields null.
 */
package com.brivitra.patientengagement.core.webservice.processor

import com.brivitra.patientengagement.core.session.UserContext

import java.io.InputStream

class DataResponseProcessor<T>(context: UserContext) : MyChartResponseProcessor<T>(context) {

    override fun setResponseType(type: Class<T>) {}
    override fun getMimeType(): String {
        return ""
    }

    override fun getResponse(inputStream: InputStream?, headerFields: Map<String, MutableList<String>>?): T? {
        handleMyChartHeaders(headerFields)
        return inputStream?.readBytes() as? T
    }
}
