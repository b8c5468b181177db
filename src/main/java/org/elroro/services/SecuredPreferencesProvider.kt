/*
 * Resolves SecuredPreferences from the component's Koin instance each time it is invoked, passing
 * along the optional qualifier and parameter supplier.
 */
package org.elroro.services

import org.elroro.dal.cache.SecuredPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SecuredPreferencesProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> SecuredPreferences {
    override fun invoke(): SecuredPreferences {
        // Resolved from the root scope, as a lazy inject would
        return component.getKoin().get(SecuredPreferences::class, qualifier, function)
    }
}
