/*
 * Enum whose accountKey string is written into the pairing URL path and is also its JSON value.
 */
package org.elroro.services.integrations.models

import com.fasterxml.jackson.annotation.JsonValue

internal enum class IntegrationsAccountKey(@get:JsonValue val accountKey: String) {
  TytoCare("tytoCare");
}
