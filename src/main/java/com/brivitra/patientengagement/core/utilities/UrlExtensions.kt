package com.brivitra.patientengagement.core.utilities

/**
 * This URL without the query parameter of the given name (every occurrence); the other parameters
 * and the fragment stay as written.
 */
fun String.removeQueryParamFromUrl(name: String): String {
    val queryStart = indexOf('?')
    if (queryStart < 0) {
        return this
    }
    val fragmentStart = indexOf('#', queryStart).let { if (it < 0) length else it }
    val kept = substring(queryStart + 1, fragmentStart).split('&')
        .filter { it.isNotEmpty() && it.substringBefore('=') != name }
    val query = if (kept.isEmpty()) "" else kept.joinToString("&", prefix = "?")
    return substring(0, queryStart) + query + substring(fragmentStart)
}
