package org.elroro

/** The base URLs of the SDK's back ends, handed in by the host app. */
interface Environment {
    val fhirOrchUrl: String
    val virtualVisitUrl: String
    val isProd: Boolean
}
