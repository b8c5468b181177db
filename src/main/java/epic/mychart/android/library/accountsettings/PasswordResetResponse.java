/*
 * Holds the server's answer to a password change: a status code and the minimum and maximum
 * password lengths. parse fills it from an XmlPullParser stream, and the Parcelable methods write
 * and read the same three ints in the same order. Status codes the enum does not know become
 * PasswordStatusUnknown, both when parsed and when unparcelled.
 */
package epic.mychart.android.library.accountsettings;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.JsonParser;
import epic.mychart.android.library.utilities.StringComparer;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PasswordResetResponse implements IParcelable {
    /**
     * The numbers are the codes the server sends; getEnum maps them back by value, not by ordinal.
     */
    enum PasswordStatus {
        PasswordStatusUnknown(0),
        PasswordStatusSuccess(1),
        PasswordStatusErrorIncorrectOld(2),
        PasswordStatusErrorIncorrectLength(3),
        PasswordStatusErrorAlphanumeric(4),
        PasswordStatusErrorCase(5),
        PasswordStatusErrorSpecialCharacters(6),
        PasswordStatusErrorID(7),
        PasswordStatusTooManyAttempts(8),
        PasswordStatusExpired(9),
        PasswordStatusErrorReusedTooSoon(10);

        int mValue;
        PasswordStatus(int value) {
            mValue = value;
        }

        int getValue() {
            return mValue;
        }

        /**
         * Any code with no match, such as 11 or -1, gives PasswordStatusUnknown, never null.
         */
        static PasswordStatus getEnum(int iValue) {
            for (PasswordStatus passwordStatus : values()) {
                if (passwordStatus.getValue() == iValue) {
                    return passwordStatus;
                }
            }
            return PasswordStatusUnknown;
        }
    }

    /**
     * Stays null until parse reads a non-empty passwordstatus element; the lengths stay 0 until
     * read.
     */
    private PasswordStatus status;
    private int minPasswordLength;
    private int maxPasswordLength;

    public PasswordResetResponse() { }

    public PasswordStatus getPasswordStatus() {
        return status;
    }

    public int getMinPasswordLength() {
        return minPasswordLength;
    }

    public int getMaxPasswordLength() {
        return maxPasswordLength;
    }

    // region IParcelable
    public static final Parcelable.Creator<PasswordResetResponse> CREATOR = new Parcelable.Creator<PasswordResetResponse>() {
        @Override
        public PasswordResetResponse createFromParcel(Parcel iParcel) {
            return new PasswordResetResponse(iParcel);
        }

        @Override
        public PasswordResetResponse[] newArray(int iSize) {
            return new PasswordResetResponse[iSize];
        }
    };

    /**
     * Reads status, minimum and maximum in the order writeToParcel writes them; changing either
     * order alone would scramble the fields.
     */
    public PasswordResetResponse(Parcel iParcel) {
        status = PasswordStatus.getEnum(iParcel.readInt());
        minPasswordLength = iParcel.readInt();
        maxPasswordLength = iParcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel iParcel, int iFlag) {
        iParcel.writeInt(status.getValue());
        iParcel.writeInt(minPasswordLength);
        iParcel.writeInt(maxPasswordLength);
    }
    // endregion
    @Override
    public void parse(XmlPullParser xpp, String namespace) throws IOException, XmlPullParserException {
        // Starts from the parser's current event without advancing, so the caller's position is
        // the first event checked.
        int eventType = xpp.getEventType();
        while (JsonParser.isInsideTag(xpp, eventType, namespace)) {
            if (eventType == XmlPullParser.START_TAG) {
                // Element names are normalized first and compared against lowercase forms.
                String name = StringComparer.normalize(JsonParser.getElementName(xpp));

                if (name.equals("passwordstatus")) {
                    String val = xpp.nextText().trim();
                    // Empty or whitespace-only text leaves the field as it was. Non-numeric text
                    // makes Integer.valueOf throw NumberFormatException, which ends parsing.
                    if (!val.isEmpty()) {
                        status = PasswordStatus.getEnum(Integer.valueOf(val));
                    }
                } else if (name.equals("minpasswordlength")) {
                    String val = xpp.nextText().trim();
                    if (!val.isEmpty()) {
                        minPasswordLength = Integer.valueOf(val);
                    }
                } else if (name.equals("maxpasswordlength")) {
                    String val = xpp.nextText().trim();
                    if (!val.isEmpty()) {
                        maxPasswordLength = Integer.valueOf(val);
                    }
                }
            }
            // Elements with other names are skipped; the loop ends when isInsideTag reports that
            // the enclosing element is done.
            eventType = xpp.next();
        }
    }
}
