/*
 * Describes one captured web response so it can be stored as JSON and replayed later: the request
 * URL, status, headers, MIME type and encoding, plus the time it was loaded. Caching decisions
 * come from the Cache-Control header, where cacheType picks how the response may be cached and
 * cacheExpiration adds max-age to the load time.
 */
package com.brivitra.patientengagement.core.mychartweb.cache

import android.webkit.WebResourceResponse
import com.brivitra.patientengagement.core.utilities.DateUtil
import com.brivitra.patientengagement.core.utilities.GsonUtil
import java.io.ByteArrayInputStream
import java.util.Calendar
import java.util.Date

data class WebResourceConfig(
    val forRequestUrl: String,
    val mimeType: String,
    val encoding: String,
    val code: Int,
    val message: String,
    val headers: Map<String, String>,
    val guid: String,
    val loadedResourceISO: String
)
{

    val cacheExpiration : Date?
    get(){
        var expiryDate : Date? = null
        val cacheControl = headers.entries.firstOrNull { it.key.equals("Cache-Control", ignoreCase = true) }?.value ?: return null
        val cacheControlParts = cacheControl.split(",")
        // The first part containing max-age is split on '=', so " max-age=600" gives [" max-age",
        // "600"]; any split without exactly two pieces yields no expiry.
        val maxAgePart = cacheControlParts.firstOrNull{ it.trim().contains("max-age") } ?: return null
        val maxAgeSplit = maxAgePart.split("=")

        if(maxAgeSplit.size != 2) return null

        maxAgeSplit[1].toIntOrNull()?.let {
            // Zero, negative or non-numeric values give null; for 600 with load time T, the expiry
            // is T plus 600 seconds.
            if (it <= 0) return null
            val cal = Calendar.getInstance()
            cal.time = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(loadedResourceISO)
            cal.add(Calendar.SECOND, it)
            expiryDate = cal.time
        }
        return expiryDate
    }

    val cacheType : CacheType
        get(){
            val cacheControl = headers.entries.firstOrNull { it.key.equals("Cache-Control", ignoreCase = true) }?.value ?: return CacheType.NoCache
            val cacheControlParts = cacheControl.split(",")
            // The checks run in order, so "private, no-store" is NoCache. A missing header is
            // NoCache, and a header without these directives is FullCache.
            if(cacheControlParts.any{ it.trim() == "no-cache" }) return CacheType.NoCache
            if(cacheControlParts.any{ it.trim() == "no-store" }) return CacheType.NoCache
            if(cacheControlParts.any{ it.trim() == "private" }) return CacheType.PrivateRAMOnly
            return CacheType.FullCache
        }

    fun getJsonString() : String{
        return GsonUtil.getGson().toJson(this)
    }

    fun getResponse(bodyString: String) : android.webkit.WebResourceResponse {
        // The body bytes are UTF-8 whatever the encoding field says; that field is only passed on
        // to the response.
        val body = bodyString.toByteArray(Charsets.UTF_8)
        val stream = ByteArrayInputStream(body)
        return WebResourceResponse(mimeType, encoding, code, message, headers, stream)
    }
}
