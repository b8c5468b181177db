/*
 * Sealed Throwable family with one message-less subclass per failure kind, so callers branch by
 * subtype.
 */
package org.elroro.services

sealed class NetworkError : Throwable() {
  class BadRequestError : NetworkError()
  class ServiceUnavailableError : NetworkError()
  class NotFoundError : NetworkError()
  class NotAuthError : NetworkError()
  class ServiceFailedError : NetworkError()
}
