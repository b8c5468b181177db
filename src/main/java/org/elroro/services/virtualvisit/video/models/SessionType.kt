/*
 * Kinds of session: a waiting room or a video call.
 */
package org.elroro.services.virtualvisit.video.models

enum class SessionType { WaitingRoom, VideoCall }
