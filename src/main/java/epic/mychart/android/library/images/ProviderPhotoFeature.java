package epic.mychart.android.library.images;

import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.utilities.SessionManager;

/**
 * Helper to determine the availability of provider photos on the MyChart web server.
 */
public final class ProviderPhotoFeature {
    private ProviderPhotoFeature() {
    }

    /**
     * This is the same feature check loadProviderPhoto uses to choose the blob endpoint over a URL
     * download.
     */
    public static boolean isProviderPhotoEnabled() {
        return SessionManager.hasFeature2016(AuthenticateResponse.Available2016Features.PROVIDER_PHOTOS);
    }
}
