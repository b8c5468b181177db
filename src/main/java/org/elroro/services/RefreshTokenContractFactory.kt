/*
 * Koin factory yielding the RefreshTokenContract passed in, or the service manager's default one.
 */
package org.elroro.services

import org.elroro.RefreshTokenContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RefreshTokenContractFactory(
    private val contract: RefreshTokenContract?,
    private val manager: ServiceManager
) : Function2<Scope, ParametersHolder, RefreshTokenContract> {

    override fun invoke(scope: Scope, it: ParametersHolder): RefreshTokenContract {
        // A null contract means none was supplied; the default is read again on every call.
        return contract ?: manager.defaultRefreshTokenContract
    }
}
