/*
 * Registers four view models with Koin's viewModel DSL, so each is created through the Android
 * ViewModel machinery and kept for its owner's lifetime; none takes injected dependencies.
 */
package org.elroro.services

import org.elroro.services.integrations.tytocare.viewmodels.TytoCareViewModel
import org.elroro.services.virtualvisit.video.fragment.viewmodels.ChatViewModel
import org.elroro.services.virtualvisit.video.fragment.viewmodels.VideoCallViewModel
import org.elroro.services.virtualvisit.video.fragment.viewmodels.WaitingRoomViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val viewModelModule = module {
    viewModel { TytoCareViewModel() }
    viewModel { VideoCallViewModel() }
    viewModel { WaitingRoomViewModel() }
    viewModel { ChatViewModel() }
}
