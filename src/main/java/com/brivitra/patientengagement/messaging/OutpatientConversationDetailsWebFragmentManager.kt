/*
 * Fragment manager for the conversation details screen that also records whether it shows a
 * conversation or a legacy message. The message type is put into args at construction and read
 * back in setArgs. Only CONVERSATION launches the H2G context locally.
 */
package com.brivitra.patientengagement.messaging

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.brivitra.patientengagement.core.compat.getParcelableCompat

class OutpatientConversationDetailsWebFragmentManager(
    private var messageType: MessageType? = null
) : OutpatientConversationWebViewFragmentManager(MessagingMode.DETAILS, false) {
    companion object {
        private const val MESSAGE_TYPE_KEY = "KEY_MESSAGE_TYPE"
    }

    enum class MessageType(val value: Int): Parcelable {
        CONVERSATION(0),
        LEGACY_MESSAGE(1);

        companion object CREATOR : Parcelable.Creator<MessageType> {
            override fun createFromParcel(parcel: Parcel): MessageType {
                val value = parcel.readInt()
                // An int that matches no entry makes first throw NoSuchElementException.
                return entries.first { it.value == value }
            }

            override fun newArray(size: Int): Array<MessageType?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(value)
        }
    }

    init {
        args.putParcelable(MESSAGE_TYPE_KEY, messageType)
    }

    override fun launchesH2GContextLocally(): Boolean {
        return messageType == MessageType.CONVERSATION
    }

    override fun setArgs(args: Bundle?) {
        super.setArgs(args)
        // A missing key keeps the current type, so a manager built with no type still has null and
        // returns false from launchesH2GContextLocally.
        args?.getParcelableCompat<MessageType>(MESSAGE_TYPE_KEY, MessageType::class.java)?.let { messageType = it }
    }
}
