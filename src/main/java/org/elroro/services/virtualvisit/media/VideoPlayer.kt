/*
 * Common lifecycle for the waiting room players: init starts playback, then pause, then release.
 */
package org.elroro.services.virtualvisit.media

interface VideoPlayer {
    fun init()
    fun pause()
    fun release()
}
