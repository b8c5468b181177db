/*
 * Decodes a web image response into a BitmapDecoder.DecodedBitmap, scaled toward a target size.
 * ImageLoader builds one with a partially decoded bitmap and the maximum size, then reruns the
 * same web service for a second decode when the first result carries a sample size but no bitmap.
 */
package com.brivitra.patientengagement.core.images;

import android.util.Size;

import androidx.annotation.NonNull;

import epic.mychart.android.library.utilities.BitmapDecoder;
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.core.webservice.processor.IWebResponseProcessor;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/*package*/ class ImageResponseProcessor implements IWebResponseProcessor<BitmapDecoder.DecodedBitmap> {

    private static final String MIME_TYPE_IMAGE = "image/*";

    private BitmapDecoder.DecodedBitmap _partiallyDecodedBitmap;
    @NonNull
    private final Size _desiredSize;

    /*package*/ ImageResponseProcessor(BitmapDecoder.DecodedBitmap bitmap, Size desiredSize){
        // Delegating first makes sure _desiredSize is assigned before the earlier partial result
        // is stored.
        this(desiredSize);
        _partiallyDecodedBitmap = bitmap;
    }

    /*package*/ ImageResponseProcessor(Size desiredSize){
        if (desiredSize != null) {
            _desiredSize = desiredSize;
        }
        else {
            // A null size becomes 0 by 0, so getResponse never calls getWidth on null.
            _desiredSize = new Size(0, 0);
        }
    }

    @Override
    public void setResponseType(Class<BitmapDecoder.DecodedBitmap> responseType) {
        //nothing to do
    }

    @Override
    public String getMimeType() {
        return MIME_TYPE_IMAGE;
    }

    /**
     * Throws a {@link WebServiceFailedException} if the bitmap cannot be decoded from the stream
     */
    @Override
    public BitmapDecoder.DecodedBitmap getResponse(InputStream inputStream, Map<String, List<String>> headers) throws WebServiceFailedException {
        BitmapDecoder.DecodedBitmap decodedBitmap = null;
        try {
            // The 16384-byte buffer wraps the raw stream; _partiallyDecodedBitmap is null when
            // only a size was given.
            decodedBitmap = BitmapDecoder.decodeSampledBitmap(
                                new BufferedInputStream(inputStream, 16384),
                                _desiredSize.getWidth(),
                                _desiredSize.getHeight(),
                                _partiallyDecodedBitmap);
        } catch (Exception e) {
            // Any decode exception becomes a ResponseParsingError, so the web service's error
            // listener fires, which ImageLoader maps to onFailure.
            throw new WebServiceFailedException(WebServiceExceptionType.ResponseParsingError, e, getClass().getName());
        }
        // A null decode result is treated as the same parsing error rather than returned.
        if (decodedBitmap == null) {
            throw new WebServiceFailedException(WebServiceExceptionType.ResponseParsingError, "Image could not be decoded");
        }
        return decodedBitmap;
    }


}
