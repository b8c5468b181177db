package epic.mychart.android.library.springboard;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.extensibility.interfaces.IExtensibilityWebServiceListener;
import com.brivitra.patientengagement.core.extensibility.models.GetExtensibleLinkResponse;
import com.brivitra.patientengagement.core.model.IOrganizationInfo;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.io.Serializable;
import java.util.List;

/**
 * A feature that the organization adds to the portal: an external site whose link the server
 * builds for the user (and, for contextual features, for the appointment it is launched from).
 */
public class CustomFeature implements Serializable {

    public enum WPFeatureType {
        UNKNOWN,
        CONTEXTUAL_FDI
    }

    private String id;
    private String apptLinkKey;
    private WPFeatureType type = WPFeatureType.UNKNOWN;
    private boolean enabled;
    private boolean autoLaunch;

    /** A feature with the given ID, its link opening at once when [autoLaunch] is set. */
    public static CustomFeature create(String id, boolean autoLaunch) {
        CustomFeature feature = new CustomFeature();
        feature.initialize(id, autoLaunch);
        feature.setEnabled(true);
        return feature;
    }

    public void initialize(String id, boolean autoLaunch) {
        this.id = id;
        this.autoLaunch = autoLaunch;
    }

    public String getId() {
        return id;
    }

    /** The key under which an upcoming appointment links to this feature, or null. */
    public String getApptLinkKey() {
        return apptLinkKey;
    }

    public void setType(WPFeatureType type) {
        this.type = type;
    }

    public WPFeatureType getType() {
        return type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAutoLaunch(boolean autoLaunch) {
        this.autoLaunch = autoLaunch;
    }

    /**
     * Fetches the feature's link for the context parameters and opens it, after asking the user
     * before the app is left. A disabled feature does nothing.
     */
    public void launch(final Activity activity, List<ContextParameter> arguments, @Nullable IOrganizationInfo organizationInfo) {
        if (!enabled) {
            return;
        }
        FeatureLauncher.launch(activity, this, new IExtensibilityWebServiceListener() {
            @Override
            public void onWebServiceComplete(GetExtensibleLinkResponse linkResponse) {
                if (linkResponse != null && linkResponse.getUrl() != null && !activity.isFinishing()) {
                    activity.startActivity(autoLaunch ? com.brivitra.patientengagement.core.utilities.IntentUtil.getBrowserIntent(linkResponse.getUrl())
                            : ExternalJumpPromptActivity.Companion.createIntent(activity, linkResponse.getUrl()));
                }
            }

            @Override
            public void onWebServiceError(WebServiceFailedException exception) {
                // Nothing opens when the link can't be had
            }
        }, arguments, organizationInfo);
    }
}
