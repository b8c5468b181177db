/*
 * Records whether a booking just happened, in which scheduling mode, and how many appointments it
 * covered. The record moves through web query parameters (toParameters writes them,
 * parseParameters reads them) and through a Parcel (writeToParcel and
 * JustScheduledDetailsCreator). The mode is encoded differently on each path: as its ordinal
 * string in parameters, read back by ScheduleWebViewMode.fromString, and as its enum name in a
 * Parcel, read back by valueOf.
 */
package epic.mychart.android.library.appointments.Models

import android.os.Parcel
import android.os.Parcelable
import com.brivitra.patientengagement.core.mychartweb.Parameter

/**
 * Helper class for tracking info related to a booking event.
 */
data class JustScheduledDetails(
    var justScheduled: Boolean = false,
    var mode: ScheduleWebViewMode = ScheduleWebViewMode.Unknown,
    var numAppts: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JustScheduledDetails> = JustScheduledDetailsCreator()

        /**
         * Parse the list of query parameters into a JustScheduledDetails.
         */
        fun parseParameters(parameters: List<Parameter>): JustScheduledDetails {
            // Starts from the defaults, so any missing parameter leaves false, Unknown or 0; a
            // repeated name overwrites the earlier value.
            val details = JustScheduledDetails()

            for (param in parameters) {
                when {
                    // Names match without regard to case, so "JUSTSCHEDULEDBOOLEAN" also counts.
                    param.name.equals("justScheduledBoolean", ignoreCase = true) -> {
                        // toBoolean gives true only for "true" in any case; "1" or "yes" give
                        // false.
                        details.justScheduled = param.value.toBoolean()
                    }
                    param.name.equals("justScheduledMode", ignoreCase = true) -> {
                        details.mode = ScheduleWebViewMode.fromString(param.value)
                    }
                    param.name.equals("justScheduledNumAppts", ignoreCase = true) -> {
                        // toInt throws NumberFormatException for a non-numeric value such as
                        // "two".
                        details.numAppts = param.value.toInt()
                    }
                }
            }

            return details
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The creator reads back an int, a string, then an int, and treats any nonzero first int
        // as true.
        out.writeInt(if (justScheduled) 1 else 0)
        out.writeString(mode.name)
        out.writeInt(numAppts)
    }

    fun toParameters(): HashMap<String, String> {
        val parameterHash = HashMap<String, String>()
        parameterHash["justScheduledBoolean"] = justScheduled.toString()
        // Written as the ordinal, so Reschedule becomes "2", which fromString maps back to
        // Reschedule.
        parameterHash["justScheduledMode"] = mode.ordinal.toString()
        parameterHash["justScheduledNumAppts"] = numAppts.toString()

        return parameterHash
    }

    /**
     * The declaration order sets each mode's ordinal, and so the values written by toParameters;
     * reordering changes what older parameters decode to.
     */
    enum class ScheduleWebViewMode {
        Unknown,
        Schedule,
        Reschedule,
        ApptRequest;

        companion object {
            /**
             * Returns the ScheduleWebViewMode corresponding to the provided ordinal.
             */
            fun fromOrdinal(ordinal: Int): ScheduleWebViewMode {
                // An ordinal outside 0..3, such as 7, falls back to Unknown instead of throwing.
                return entries.firstOrNull { it.ordinal == ordinal } ?: Unknown
            }

            /**
             * Returns the ScheduleWebViewMode corresponding to the provided string, which should be the string
             * representation of the ordinal.
             */
            fun fromString(string: String?): ScheduleWebViewMode {
                // A null string becomes ordinal 0, which is Unknown; a non-numeric string throws
                // from toInt.
                return fromOrdinal(string?.toInt() ?: 0)
            }
        }
    }

    class JustScheduledDetailsCreator: Parcelable.Creator<JustScheduledDetails> {
        override fun createFromParcel(parcel: Parcel): JustScheduledDetails {
            return JustScheduledDetails(
                parcel.readInt() != 0,
                ScheduleWebViewMode.valueOf(parcel.readString()!!),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<JustScheduledDetails?> {
            return arrayOfNulls(size)
        }
    }
}
