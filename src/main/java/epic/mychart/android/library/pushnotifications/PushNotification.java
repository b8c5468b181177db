package epic.mychart.android.library.pushnotifications;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A push notification of the portal as the server describes it: the page it opens and the person
 * it is about.
 */
public class PushNotification implements Serializable {
    @SerializedName("ID")
    public String _pushNotificationId;

    @SerializedName("DeepLinkUrl")
    public String _deepLinkUrl;

    @SerializedName("FocusWPR")
    public String _focusWpr;

    public String getDeepLinkUrl() {
        return _deepLinkUrl;
    }
}
