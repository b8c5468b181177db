package org.elroro.services

import org.elroro.RefreshTokenContract

/**
 * Used when the host app hands in no RefreshTokenContract: it has no way to get a new token, so it
 * answers with an empty one, which makes the 401 handling sign out and fail.
 */
internal class DefaultRefreshTokenContract : RefreshTokenContract() {
    override fun onNewTokenRequest() {
        setNewAuthToken("")
    }
}
