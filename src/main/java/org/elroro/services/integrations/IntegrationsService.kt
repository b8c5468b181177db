/*
 * Pairs a device for a visit by calling the contract with the enum's accountKey string. The
 * injectHttpError lambda returns TytoAccountMinAgeError when the error string contains the min-age
 * type, and otherwise returns the original error. handleGeneralErrors and subscribeOnIO are then
 * applied to the Single.
 */
package org.elroro.services.integrations

import io.reactivex.rxjava3.core.Single
import org.elroro.dal.exts.subscribeOnIO
import org.elroro.exts.getErrorString
import org.elroro.exts.handleGeneralErrors
import org.elroro.exts.injectHttpError
import org.elroro.services.integrations.models.DevicePairingResponse
import org.elroro.services.integrations.models.IntegrationsAccountKey
import org.elroro.services.integrations.tytocare.errors.TytoAccountMinAgeError
import org.elroro.services.integrations.tytocare.errors.TytoCareDevicePairingError

internal class IntegrationsService(private val contract: IntegrationsContract) {
  fun pairDevice(
    visitId: String,
    integrationsAccountKey: IntegrationsAccountKey
  ): Single<DevicePairingResponse> {
    return contract.pairDevice(visitId, integrationsAccountKey.accountKey)
      .injectHttpError {
        // A null error string is checked as an empty string, so a missing message does not throw.
        val errorType = it.getErrorString()

        return@injectHttpError when {
          (errorType ?: "").contains(TytoCareDevicePairingError.MIN_AGE_ERROR.type) -> TytoAccountMinAgeError()
          else -> it
        }
      }
      .handleGeneralErrors().subscribeOnIO()
  }
}
