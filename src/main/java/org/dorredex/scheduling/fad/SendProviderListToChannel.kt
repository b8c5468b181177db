/*
 * Sends each provider into the channel in order, then closes the channel so that consumers
 * iterating it can finish.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.channels.Channel
import org.dorredex.scheduling.fad.model.ProviderListItem
import timber.log.Timber

suspend fun sendProviderListToChannel(
    providerList: List<ProviderListItem>,
    channel: Channel<ProviderListItem>
) {
    try {
        providerList.forEach {
            channel.send(it)
        }
        // This close is reached only if every send succeeds.
        channel.close()
    } catch (e:Throwable) {
        Timber.e(e)
    }
}
