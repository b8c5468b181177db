/*
 * Holds one provider photo reply from the server and turns it into a drawable. parse fills it from
 * XML with raw photo bytes, a base64 string or a blob resource ticket. The loader calls
 * hasImageData to decide whether the ticket must be used for a second download, which
 * setImageBytes then stores. toBitmapDrawable decodes whichever image data is present. The Parcel
 * form carries only the two image fields, so the ticket is lost across a parcel round trip.
 */
package epic.mychart.android.library.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.AppSessionController;
import epic.mychart.android.library.utilities.JsonParser;
import epic.mychart.android.library.utilities.StringComparer;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A class to represent the provider photo blob response.
 */
public class ProviderBlobImageResponse implements IParcelable {

    private String blobResourceTicket;
    private byte[] rawImageBytes;
    private String base64EncodedImageBytes;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: length, bytes, then base64
     * string. blobResourceTicket is not read and stays null.
     */
    public ProviderBlobImageResponse(Parcel in) {
        // The array is sized from the written length prefix so that readByteArray fills it
        // exactly.
        rawImageBytes = new byte[in.readInt()];
        in.readByteArray(rawImageBytes);
        base64EncodedImageBytes = in.readString();
    }

    public ProviderBlobImageResponse() {
    }

    /**
     * Gets the blob resource ticket used to make the subsequent download blob request
     *
     * @return The blob resource ticket
     */
    public String getBlobResourceTicket() {
        return blobResourceTicket;
    }

    /**
     * True when either image source has content. A reply holding only a ticket gives false, which
     * sends the loader to fetch the blob.
     */
    public boolean hasImageData() {
        return (rawImageBytes != null && rawImageBytes.length > 0) || !StringUtils.isNullOrWhiteSpace(base64EncodedImageBytes);
    }

    public static final Parcelable.Creator<ProviderBlobImageResponse> CREATOR = new Parcelable.Creator<ProviderBlobImageResponse>() {
        @Override
        public ProviderBlobImageResponse createFromParcel(Parcel in) {
            return new ProviderBlobImageResponse(in);
        }

        @Override
        public ProviderBlobImageResponse[] newArray(int size) {
            return new ProviderBlobImageResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null array is written as zero-length, so the length prefix is 0 and the reader gets an
        // empty array rather than null.
        byte[] bytesToWrite = rawImageBytes != null ? rawImageBytes : new byte[0];
        dest.writeInt(bytesToWrite.length);
        dest.writeByteArray(bytesToWrite);
        dest.writeString(base64EncodedImageBytes);
    }

    public void setImageBytes(byte[] imageBytes) {
        this.rawImageBytes = imageBytes;
    }

    @Override
    public void parse(XmlPullParser xpp, String endTag) throws IOException, XmlPullParserException {

        // Reads events until JsonParser.isBeforeEndTag reports the given end tag. Elements other
        // than the three named ones are skipped.
        for (int eventType = xpp.next(); JsonParser.isBeforeEndTag(xpp, eventType, endTag); eventType = xpp.next()) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    switch (JsonParser.getElementName(xpp)) {
                        case "ProviderPhoto":
                            rawImageBytes = AppSessionController.toByteArray(xpp.nextText());
                            break;
                        case "BlobResourceTicket":
                            blobResourceTicket = xpp.nextText();
                            break;
                        case "ProviderPhotoBase64":
                            base64EncodedImageBytes = xpp.nextText();
                            break;
                    }
            }
        }
    }

    /**
     * Converts this image response to a {@link BitmapDrawable}.
     *
     * @param context The {@link Context} to obtain display metrics for.
     */
    public BitmapDrawable toBitmapDrawable(Context context) {
        // A non-empty base64 string takes precedence over raw bytes. For example, a reply with
        // both a ProviderPhotoBase64 and a ProviderPhoto element is decoded from the base64 text.
        byte[] imageBytes = !StringComparer.isNullOrEmpty(base64EncodedImageBytes) ? Base64.decode(base64EncodedImageBytes, Base64.DEFAULT) : rawImageBytes;
        // With no bytes the bitmap is null, and a drawable is still built around it.
        Bitmap imageBitmap = imageBytes != null ? BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length) : null;
        return new BitmapDrawable(context.getResources(), imageBitmap);
    }
}
