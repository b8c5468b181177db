/*
 * Koin factory that builds SecuredPreferences over an EncryptedSharedPreferences file whose keys
 * and values are encrypted under an AES-256-GCM master key.
 */
package org.elroro.services

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import org.elroro.dal.cache.SecuredPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecuredPreferencesFactory : (Scope, ParametersHolder) -> SecuredPreferences {
    override fun invoke(scope: Scope, it: ParametersHolder): SecuredPreferences {
        // Context must already be registered in the Koin scope, or get throws.
        val context = scope.get<Context>()
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Preference names are encrypted deterministically with AES-256-SIV so lookups still
        // match; values use AES-256-GCM.
        val sharedPreferences = EncryptedSharedPreferences.create(
            context,
            "elroRoSharedPrefKey",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        return SecuredPreferences(sharedPreferences)
    }
}
