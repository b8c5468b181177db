/*
 * Holds the parsed answer to starting a video visit, and rebuilds it from a Parcel by reading back
 * the field map its base class wrote.
 */
package epic.mychart.android.library.telemedicine;

import android.os.Parcel;

/** The answer to starting a video visit: the key of the visit's video session. */
public class InitVideoResponse extends TelemedicineXmlResponse {
    public static final Creator<InitVideoResponse> CREATOR = new Creator<InitVideoResponse>() {
        @Override
        public InitVideoResponse createFromParcel(Parcel in) {
            InitVideoResponse response = new InitVideoResponse();
            in.readMap(response.fields, InitVideoResponse.class.getClassLoader());
            return response;
        }

        @Override
        public InitVideoResponse[] newArray(int size) {
            return new InitVideoResponse[size];
        }
    };

    public String getVideoKey() {
        // A missing key gives an empty string rather than null.
        String key = fields.get("videovisitkey");
        return key == null ? "" : key;
    }
}
