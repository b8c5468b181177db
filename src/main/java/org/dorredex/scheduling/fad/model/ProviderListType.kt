/*
 * Enumerates the kinds of rows the provider results list holds.
 */
package org.dorredex.scheduling.fad.model

enum class ProviderListType {
    SDCCard,
    SDCLocationCard,
    VUCCard,
    OrthoCard,
    OrthoLocationCard,
    Provider,
    Banner,
    ProviderCount,
    Template
}
