package com.brivitra.patientengagement.homepage.itemfeed.webservice;

import android.content.Context;

/**
 * What the device tells the feed web service when it asks for the feed: the secondary login methods
 * it can still set up, the "now" contexts it supports, the organization, the monitored appointment,
 * whether the app review card may show, whether messages need a passcode, and the app's name.
 */
public class GetItemFeedRequest {
    final boolean canSetUpPasscode;
    final boolean canSetUpBiometric;
    final String nowContexts;
    final String organizationName;
    final String primaryCSN;
    final boolean shouldDisplayAppReviewCard;
    final boolean requirePasscodeForMessages;
    final String appName;

    public GetItemFeedRequest(Context context, boolean canSetUpPasscode, boolean canSetUpBiometric, String nowContexts,
                              String organizationName, String primaryCSN, boolean shouldDisplayAppReviewCard,
                              boolean requirePasscodeForMessages, String appName) {
        this.canSetUpPasscode = canSetUpPasscode;
        this.canSetUpBiometric = canSetUpBiometric;
        this.nowContexts = nowContexts;
        this.organizationName = organizationName;
        this.primaryCSN = primaryCSN;
        this.shouldDisplayAppReviewCard = shouldDisplayAppReviewCard;
        this.requirePasscodeForMessages = requirePasscodeForMessages;
        this.appName = appName;
    }
}
