package org.elroro.services

import org.elroro.HttpRetryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpRetryImplFactory : Function2<Scope, ParametersHolder, HttpRetryImpl> {
    override fun invoke(scope: Scope, it: ParametersHolder): HttpRetryImpl {
        // A new instance each time: each retry keeps its own count.
        return HttpRetryImpl()
    }
}
