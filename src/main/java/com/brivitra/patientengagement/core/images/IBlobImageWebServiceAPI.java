/*
 * Declares the provider photo request and the response it yields. The response carries the photo
 * either inline as base64 text or as a ticket, and bytes fetched with that ticket can be set on it
 * afterwards. getProviderImage turns whichever source is present into a drawable.
 */
package com.brivitra.patientengagement.core.images;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.google.gson.annotations.SerializedName;

/**
 * Loads provider photos that the organization keeps on its blob server.
 */
public interface IBlobImageWebServiceAPI {

    /**
     * A provider photo: its bytes, or a ticket to download them with.
     */
    class ProviderPhotoResponse {
        @SerializedName("Data")
        private String _base64Data;
        @SerializedName("BlobResourceTicket")
        private String _blobResourceTicket;
        /**
         * transient keeps Gson from reading or writing this field, so it never comes from the JSON
         * and is filled only through setBlobData.
         */
        private transient byte[] _blobData;

        /**
         * True when either source holds something; an empty Data string counts as none.
         */
        public boolean hasData() {
            return (_base64Data != null && !_base64Data.isEmpty()) || _blobData != null;
        }

        public String getBlobResourceTicket() {
            return _blobResourceTicket;
        }

        public void setBlobData(byte[] data) {
            _blobData = data;
        }

        /**
         * @return the photo, or null when there is none or it can't be decoded
         */
        public BitmapDrawable getProviderImage(Context context) {
            // Bytes set through setBlobData take precedence over the base64 text.
            byte[] data = _blobData;
            if (data == null && _base64Data != null) {
                try {
                    data = Base64.decode(_base64Data, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
            if (data == null) {
                return null;
            }
            // decodeByteArray returns null for bytes it can't read as an image, and that includes
            // the zero bytes an empty Data string decodes to.
            android.graphics.Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        }
    }

    IWebService<ProviderPhotoResponse> getProviderBlobPhoto(PatientContext context, String providerId, String orgId,
                                                            boolean associationRequired, boolean isProviderIdEncrypted,
                                                            boolean supportsBlobResourceTicket);
}
