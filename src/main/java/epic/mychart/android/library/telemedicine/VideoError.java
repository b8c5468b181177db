/*
 * Holds an error description and a numeric error code from a telemedicine response. parse fills it
 * from XML elements, and it is passed between components as a Parcelable. The code is stored as a
 * VideoErrorID, and any number without a matching constant becomes Undefined.
 */
package epic.mychart.android.library.telemedicine;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.JsonParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VideoError implements IParcelable
{
    /**
     * Rebuilds instances through the Parcel constructor, which must read the fields in the same
     * order that writeToParcel writes them.
     */
    public static final Parcelable.Creator<VideoError> CREATOR = new Parcelable.Creator<VideoError>()
    {
        @Override
        public VideoError createFromParcel(Parcel source)
        {
            return new VideoError(source);
        }

        @Override
        public VideoError[] newArray(int size)
        {
            return new VideoError[size];
        }
    };

    public enum VideoErrorID
    {
        Undefined(-1),
        UnknownError(0),
        TelemedError(1),
        DeviceNotFound(2),
        SetConnectionStatusError(3),
        RoomError(4),
        MemberError(5),
        StreamStatusError(6),
        PatientAlreadyConnected(7),
        AppointmentNotAvailableToJoin(8),
        VideoHangupError(9);

        private int value;

        VideoErrorID(int value)
        {
            this.value = value;
        }

        /**
         * Codes 0 to 9 map to their constants; anything else, including -1, gives Undefined, so
         * Undefined survives a parcel round trip as -1.
         */
        public static VideoErrorID getEnum(int i)
        {
            switch(i)
            {
                case 0:
                    return UnknownError;
                case 1:
                    return TelemedError;
                case 2:
                    return DeviceNotFound;
                case 3:
                    return SetConnectionStatusError;
                case 4:
                    return RoomError;
                case 5:
                    return MemberError;
                case 6:
                    return StreamStatusError;
                case 7:
                    return PatientAlreadyConnected;
                case 8:
                    return AppointmentNotAvailableToJoin;
                case 9:
                    return VideoHangupError;
                default:
                    return Undefined;
            }
        }

        public int getValue()
        {
            return value;
        }

        /**
         * Non-numeric text or null gives Undefined instead of throwing.
         */
        public static VideoErrorID getEnum(String s)
        {
            try
            {
                return getEnum(Integer.valueOf(s));
            }
            catch (NumberFormatException e)
            {
                return Undefined;
            }
        }
    }

    /**
     * Defaults are an empty description and Undefined, so an error that has not been parsed still
     * writes valid parcel data.
     */
    private String description = "";
    private VideoErrorID errorId = VideoErrorID.Undefined;

    public VideoError()
    {

    }
    /**
     * Reads the description and then the int code, matching writeToParcel; a code without a
     * constant comes back as Undefined.
     */
    public VideoError(Parcel in)
    {
        description = in.readString();
        errorId = VideoErrorID.getEnum(in.readInt());
    }

    //region IParcelable
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(description);
        dest.writeInt(errorId.getValue());
    }

    @Override
    public void parse(XmlPullParser parser, String elementName) throws IOException, XmlPullParserException
    {
        // Starts at the event after the current one and steps through events while
        // JsonParser.hasNextElement accepts the current event for elementName. Tag names are
        // compared ignoring case, and other tags are skipped.
        int eventType = parser.next();
        String name;
        while (JsonParser.hasNextElement(parser, eventType, elementName))
        {
            if(eventType == XmlPullParser.START_TAG)
            {
                name = JsonParser.getElementName(parser);
                if(name.equalsIgnoreCase("errordescription"))
                {
                    setDescription(parser.nextText());
                }
                else if (name.equalsIgnoreCase("errorid"))
                {
                    // The errorid text must be an integer; otherwise Integer.valueOf throws
                    // NumberFormatException, which parse does not catch.
                    setErrorIdFromCode(Integer.valueOf(parser.nextText()));
                }
            }
            eventType = parser.next();
        }
    }
    //endregion

    //region Property Modification
    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setErrorId(VideoErrorID errorId)
    {
        this.errorId = errorId;
    }
    //endregion

    //region Easy Modification Methods
    public void setErrorIdFromCode(int errorId)
    {
        // For example, 7 gives PatientAlreadyConnected and 42 gives Undefined.
        setErrorId(VideoErrorID.getEnum(errorId));
    }
    //endregion
}
