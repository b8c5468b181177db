/*
 * Holds five flags from the server's reply to saving notification preferences: whether the phone
 * is valid, overall success, email and phone mismatches, and whether contact verification is
 * disabled. parse sets them from an XmlPullParser stream, and the Parcelable methods write and
 * read them as one boolean array of fixed order. Every flag defaults to false until its element is
 * read.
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

public class SaveNotificationPreferencesResponse implements IParcelable {
    private boolean isPhoneValid;
    private boolean success;
    private boolean hasMismatchedEmail;
    private boolean hasMismatchedPhone;
    private boolean contactVerificationDisabled;

    public boolean getHasMismatchedEmail() {
        return hasMismatchedEmail;
    }

    public boolean getHasMismatchedPhone() {
        return hasMismatchedPhone;
    }

    public boolean isContactVerificationDisabled() {
        return contactVerificationDisabled;
    }

    public boolean isPhoneValid() {
        return isPhoneValid;
    }

    public boolean isSuccess() {
        return success;
    }


    // region - parcelable implementation
    public static final Parcelable.Creator<SaveNotificationPreferencesResponse> CREATOR = new Parcelable.Creator<SaveNotificationPreferencesResponse>() {
        @Override
        public SaveNotificationPreferencesResponse createFromParcel(Parcel iParcel) {
            return new SaveNotificationPreferencesResponse(iParcel);
        }

        @Override
        public SaveNotificationPreferencesResponse[] newArray(int size) {
            return new SaveNotificationPreferencesResponse[size];
        }
    };

    public SaveNotificationPreferencesResponse() { }

    public SaveNotificationPreferencesResponse(Parcel iParcel) {
        // The array length and index order must match writeToParcel: index 0 is phone valid, then
        // success, email mismatch, phone mismatch and verification disabled.
        boolean[] booleans = new boolean[5];
        iParcel.readBooleanArray(booleans);
        isPhoneValid = booleans[0];
        success = booleans[1];
        hasMismatchedEmail = booleans[2];
        hasMismatchedPhone = booleans[3];
        contactVerificationDisabled = booleans[4];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel iParcel, int iFlag) {
        // Adding a flag means growing this array and the one in the constructor together, keeping
        // the same positions.
        iParcel.writeBooleanArray(new boolean[] {isPhoneValid(), isSuccess(), getHasMismatchedEmail(), getHasMismatchedPhone(), isContactVerificationDisabled()});
    }
    // endregion

    @Override
    public void parse(XmlPullParser xpp, String namespace) throws IOException, XmlPullParserException {
        // Advances one event before the loop, so the event current on entry, the start of the
        // enclosing element, is not checked itself.
        int eventType = xpp.next();
        while (JsonParser.isInsideTag(xpp, eventType, namespace)) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = StringComparer.normalize(JsonParser.getElementName(xpp));

                // Boolean.valueOf is true only for "true" in any letter case; any other text,
                // including an empty element, gives false.
                if (name.equals("isphonevalid")) {
                    isPhoneValid = Boolean.valueOf(xpp.nextText().trim());
                } else if (name.equals("success")) {
                    success = Boolean.valueOf(xpp.nextText().trim());
                } else if (name.equalsIgnoreCase("hasMismatchedEmail")) {
                    hasMismatchedEmail = Boolean.valueOf(xpp.nextText().trim());
                } else if (name.equalsIgnoreCase("hasMismatchedPhone")) {
                    hasMismatchedPhone = Boolean.valueOf(xpp.nextText().trim());
                } else if (name.equalsIgnoreCase("contactVerificationDisabled")) {
                    contactVerificationDisabled = Boolean.valueOf(xpp.nextText().trim());
                }
            }
            eventType = xpp.next();
        }
    }
}
