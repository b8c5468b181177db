/*
 * Pairs each signaling message kind with the string it carries on the wire.
 */
package org.elroro.services.virtualvisit.video.models.signaling

enum class MessageId(val type: String) {
  EndCallAndTransfer("endCallAndTransfer"),
  Error("error"),
  InstantMessage("instantMessage"),
  ParticipantLeft("participantLeft"),
  /**
   * The wire string is joinedElsewhere, not the constant's name.
   */
  PatientJoinedElsewhere("joinedElsewhere"),
  StaffDeclined("staffdeclined"),
  StatusChange("statusChange"),
  TypingStateMessage("typingStateMessage")
}
