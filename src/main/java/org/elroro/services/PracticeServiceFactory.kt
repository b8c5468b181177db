/*
 * A Koin definition that wraps the scope's PracticeContract in a new PracticeServiceImpl on each
 * invocation. The parameters are ignored.
 */
package org.elroro.services

import org.elroro.services.practices.PracticeContract
import org.elroro.services.practices.PracticeService
import org.elroro.services.practices.PracticeServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PracticeServiceFactory : Function2<Scope, ParametersHolder, PracticeService> {
    override fun invoke(scope: Scope, it: ParametersHolder): PracticeService {
        return PracticeServiceImpl(scope.get<PracticeContract>())
    }
}
