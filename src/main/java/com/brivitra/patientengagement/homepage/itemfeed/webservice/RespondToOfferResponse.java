package com.brivitra.patientengagement.homepage.itemfeed.webservice;

import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.FastPassFeedItem;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to accepting or declining an earlier-appointment offer: how it went, which request it
 * was, and the offer's card as it now stands.
 */
public class RespondToOfferResponse {

    public enum ResponseStatus {
        @SerializedName("0") UNKNOWN,
        @SerializedName("1") SUCCESS,
        @SerializedName("2") FAILURE
    }

    @SerializedName("Status")
    private ResponseStatus _status;
    @SerializedName("RequestType")
    private int _requestType;
    @SerializedName("FeedItem")
    private FastPassFeedItem _feedItem;

    public ResponseStatus getStatus() {
        return _status == null ? ResponseStatus.UNKNOWN : _status;
    }

    public FastPassFeedItem.RequestType getRequestType() {
        return FastPassFeedItem.RequestType.getEnumForValue(_requestType);
    }

    public FastPassFeedItem getFeedItem() {
        return _feedItem;
    }
}
