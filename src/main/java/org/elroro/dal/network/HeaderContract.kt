package org.elroro.dal.network

import okhttp3.Request

/** Adds headers to every request that the DAL's HTTP client sends. */
interface HeaderContract {
    fun setupHeaders(builder: Request.Builder)
}
