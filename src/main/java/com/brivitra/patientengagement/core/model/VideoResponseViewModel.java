package com.brivitra.patientengagement.core.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceRequests;
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat;

import java.util.HashSet;
import java.util.Set;

/**
 * Looks up the link of a how-to video by its key. A video that was handled (shown once) is not
 * offered again in this session; its view is logged to the server.
 */
public class VideoResponseViewModel extends ViewModel {
    private static final Set<String> sHandledVideos = new HashSet<>();
    private static UserContext sContext;

    /**
     * @return the answer, or null when the video was handled already or the request failed
     */
    public LiveData<VideoResponse> loadVideoLink(UserContext context, String videoKey) {
        MutableLiveData<VideoResponse> result = new MutableLiveData<>();
        sContext = context;
        synchronized (sHandledVideos) {
            if (sHandledVideos.contains(videoKey)) {
                result.setValue(null);
                return result;
            }
        }
        WebService<VideoResponse> service = WebServiceRequests.create(context, "", "HowToVideos/GetVideoLink", ResponseFormat.JSON, VideoResponse.class);
        service.addParameter("VideoKey", videoKey);
        service.setCompleteListener(result::setValue).setErrorListener(e -> result.setValue(null)).run();
        return result;
    }

    public static void setVideoHandled(String videoKey) {
        synchronized (sHandledVideos) {
            sHandledVideos.add(videoKey);
        }
    }

    public static void logVideoView(String videoKey) {
        WebService<Void> service = WebServiceRequests.create(sContext, "", "HowToVideos/LogVideoView", ResponseFormat.JSON, Void.class);
        service.addParameter("VideoKey", videoKey);
        service.run();
    }
}
