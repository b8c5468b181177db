/*
 * Reads an HTTP error body as text, or returns null when it is absent.
 */
package org.elroro.exts

import retrofit2.HttpException

fun HttpException.getErrorString(): String? {
    return response()?.errorBody()?.string()
}
