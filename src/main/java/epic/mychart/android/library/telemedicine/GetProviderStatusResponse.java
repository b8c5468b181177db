package epic.mychart.android.library.telemedicine;

import android.os.Parcel;

/** The answer to asking whether the provider has joined the video visit. */
public class GetProviderStatusResponse extends TelemedicineXmlResponse {
    public static final Creator<GetProviderStatusResponse> CREATOR = new Creator<GetProviderStatusResponse>() {
        @Override
        public GetProviderStatusResponse createFromParcel(Parcel in) {
            GetProviderStatusResponse response = new GetProviderStatusResponse();
            in.readMap(response.fields, GetProviderStatusResponse.class.getClassLoader());
            return response;
        }

        @Override
        public GetProviderStatusResponse[] newArray(int size) {
            return new GetProviderStatusResponse[size];
        }
    };

    /** True once the provider is in the visit. */
    public boolean isReady() {
        return Boolean.parseBoolean(fields.get("isready"));
    }
}
