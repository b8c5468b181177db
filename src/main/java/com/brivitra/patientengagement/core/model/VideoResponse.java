package com.brivitra.patientengagement.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a how-to video request: where the video plays.
 */
public class VideoResponse {
    @SerializedName("VideoURL")
    private String _videoURL;

    public String getVideoURL() {
        return _videoURL;
    }
}
