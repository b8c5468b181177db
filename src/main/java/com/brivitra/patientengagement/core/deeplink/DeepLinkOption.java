package com.brivitra.patientengagement.core.deeplink;

/**
 * How a deep link is launched.
 */
public enum DeepLinkOption {
    /** Wait until the patient's security points are loaded. */
    AwaitSecurity,
    /** The link came from outside the app. */
    ExternalDeepLink,
    /** The link came from a feature in the app. */
    FromFeatureAndCodeModule,
    /** Don't offer other organizations on the login page. */
    PreventSwitchOrgsOnLoginPage,
    /** Fetch the rest of the link from the server before launching it. */
    RetrieveExtraDataFromServer,
    /** Ask before opening a link for another organization. */
    ShowAlertForMismatchedOrg,
    /** Don't warn when a linked organization can't show the feature. */
    SuppressH2GUnsupportedAlert,
    /** Switch to the patient the link is for. */
    SwitchPersonContext
}
