/*
 * Holds the server's reply to registering the device: a status, a device ID and a login token.
 * parse fills it from an XML reply, and writeToParcel and CREATOR carry it across a Parcel. The
 * parcel order is status ordinal, then device ID, then token, and both sides must keep that order.
 * The fields start as failed and empty, so a reply that lacks an element keeps those values, and
 * syncing or re-registering then treats it as a failure.
 */
package epic.mychart.android.library.accountsettings;

import android.os.Parcel;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.JsonParser;
import epic.mychart.android.library.utilities.StringComparer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Server reply to registering this device for passcode or biometric login: the status, the device
 * ID to use from now on, and the device's login token.
 */
public class AddDeviceResponse implements IParcelable {
    /**
     * The constants are parcelled by ordinal, so reordering or inserting constants changes what an
     * existing parcel reads back as.
     */
    public enum Status {
        ADD_DEVICE_FAILED,
        ADD_DEVICE_SUCCEEDED
    }

    private Status status = Status.ADD_DEVICE_FAILED;
    private String deviceId = "";
    private String token = "";

    public AddDeviceResponse() { }

    public Status getStatus() {
        return status;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getToken() {
        return token;
    }

    public static final Creator<AddDeviceResponse> CREATOR = new Creator<AddDeviceResponse>() {
        @Override
        public AddDeviceResponse createFromParcel(Parcel in) {
            AddDeviceResponse response = new AddDeviceResponse();
            // An int outside the constants' range makes values() indexing throw
            // ArrayIndexOutOfBoundsException.
            response.status = Status.values()[in.readInt()];
            response.deviceId = in.readString();
            response.token = in.readString();
            return response;
        }

        @Override
        public AddDeviceResponse[] newArray(int size) {
            return new AddDeviceResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status.ordinal());
        dest.writeString(deviceId);
        dest.writeString(token);
    }

    @Override
    public void parse(XmlPullParser xpp, String namespace) throws IOException, XmlPullParserException {
        int eventType = xpp.next();
        while (JsonParser.isInsideTag(xpp, eventType, namespace)) {
            if (eventType == XmlPullParser.START_TAG) {
                // Element names pass through StringComparer.normalize before being matched against
                // the lowercase names below; other elements are skipped.
                String name = StringComparer.normalize(JsonParser.getElementName(xpp));
                if (name.equals("success")) {
                    // Boolean.parseBoolean accepts only "true" (case ignored), so a reply of "1"
                    // or "yes" gives ADD_DEVICE_FAILED.
                    status = Boolean.parseBoolean(xpp.nextText().trim()) ? Status.ADD_DEVICE_SUCCEEDED : Status.ADD_DEVICE_FAILED;
                } else if (name.equals("deviceid")) {
                    deviceId = xpp.nextText().trim();
                } else if (name.equals("token")) {
                    token = xpp.nextText().trim();
                }
            }
            eventType = xpp.next();
        }
    }
}
