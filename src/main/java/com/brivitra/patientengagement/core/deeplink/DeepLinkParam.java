package com.brivitra.patientengagement.core.deeplink;

/**
 * The values that a deep link carries besides its url.
 */
public enum DeepLinkParam {
    /** Where the link came from, a {@link DeepLinkContext}. */
    Context,
    /** The {@link IDeepLinkAlertProvider} that asks before switching organizations. */
    AlertProvider,
    /** The {@link IDeepLinkLoader} that fetches the rest of the link from the server. */
    DataLoader,
    /** The organization the link is for. */
    OrgId,
    /** The patient the link is for. */
    WprId,
    /** The patient the link is for, encrypted. */
    EncryptedAccountId,
    /** A linked organization whose data the link opens, with its name and logo. */
    RemoteOrgId,
    RemoteOrgName,
    RemoteOrgImageUrl
}
