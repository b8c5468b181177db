package com.brivitra.patientengagement.core.images;

import android.util.Size;

import com.brivitra.patientengagement.core.webservice.UserAgentProvider;
import com.brivitra.patientengagement.core.webservice.WebService;

import epic.mychart.android.library.utilities.BitmapDecoder;

/**
 * Downloads images by their address.
 */
public class URLImageWebServiceAPI {
    private static final URLImageWebServiceAPI INSTANCE = new URLImageWebServiceAPI();

    public static URLImageWebServiceAPI getApi() {
        return INSTANCE;
    }

    /**
     * @return a request for the image at [url], decoded no larger than needed for [desiredSize]
     */
    public WebService<BitmapDecoder.DecodedBitmap> getURLPhoto(String url, Size desiredSize) {
        WebService<BitmapDecoder.DecodedBitmap> service = new WebService<>(false);
        service.setUrl(url);
        service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
        service.setResponseProcessor(new ImageResponseProcessor(desiredSize));
        return service;
    }
}
