/*
 * Base type whose detectedLanguage defaults to the device locale's tag, such as en-US.
 */
package org.elroro.services.virtualvisit.models

import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Locale

sealed class Lang(@JsonProperty("detectedLanguage") val detectedLanguage: String = Locale.getDefault().toLanguageTag()) {
}
