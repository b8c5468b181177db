/*
 * Holds a feature's id, label and icon as strings, set by the constructor, by reading a Parcel, or
 * by parseXml reading child elements. The Parcel path depends on order: the Parcel constructor
 * reads the three strings in exactly the order writeToParcel writes them, so the two must change
 * together.
 */
package epic.mychart.android.library.appointments.Models

import android.os.Parcel
import android.os.Parcelable
import epic.mychart.android.library.custominterfaces.XmlParsable
import epic.mychart.android.library.utilities.JsonParser
import java.util.Locale
import org.xmlpull.v1.XmlPullParser

/**
 * Model class which contains information about a feature
 */
class FeatureDetails(
    featureId: String = "",
    label: String = "",
    icon: String = "",
) : Parcelable, XmlParsable {
    /**
     * The setters are private, so after construction only parseXml changes these three values.
     */
    var featureId: String = featureId
        private set
    var label: String = label
        private set
    var icon: String = icon
        private set

    companion object CREATOR : Parcelable.Creator<FeatureDetails> {
        override fun createFromParcel(parcel: Parcel): FeatureDetails {
            return FeatureDetails(parcel)
        }

        override fun newArray(size: Int): Array<FeatureDetails?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads featureId, label, then icon, matching writeToParcel; a null string in the parcel
     * throws at the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(featureId)
        parcel.writeString(label)
        parcel.writeString(icon)
    }

    /**
     * Advances past the start tag, then loops while JsonParser.shouldContinueParsing returns true
     * for the current event and startTag.
     */
    override fun parseXml(parser: XmlPullParser, startTag: String?) {
        var eventType = parser.next()
        while (JsonParser.shouldContinueParsing(parser, eventType, startTag)) {
            if (eventType == XmlPullParser.START_TAG) {
                // Names are stripped of their namespace and lowercased, so "FeatureID" matches
                // "featureid"; unknown elements are skipped and leave their field as it was.
                when (JsonParser.getElementNameWithoutNamespace(parser).lowercase(Locale.US)) {
                    "featureid" -> featureId = parser.nextText()
                    "label" -> label = parser.nextText()
                    "icon" -> icon = parser.nextText()
                }
            }
            eventType = parser.next()
        }
    }
}
