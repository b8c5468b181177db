package com.brivitra.patientengagement.core.mychartweb.cache

/**
 * How a web resource may be cached, from its Cache-Control header.
 */
enum class CacheType {
    /** Not cached (no-cache, no-store). */
    NoCache,
    /** Kept in memory only, never written to disc (private). */
    PrivateRAMOnly,
    /** Kept in memory and on disc. */
    FullCache
}
