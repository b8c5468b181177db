package epic.mychart.android.library.sharedmodel;

import android.os.Parcel;

import com.brivitra.patientengagement.core.model.IOrganizationInfo;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;

/**
 * The library's organisation of an item: the core's organisation information, copied from any
 * other and carried in intents. The address that identifies the organisation to the web pages
 * (its URL or alias) is the info's logo URL.
 */
public class OrganizationInfo extends PEOrganizationInfo {

    public OrganizationInfo() {
        super();
    }

    public OrganizationInfo(IOrganizationInfo info) {
        super(info.getOrganizationID(), info.getOrganizationName(), info.getLogoUrl(), info.getLinkStatus(), info.isExternal(),
                info.getOrganizationLinkType(), info.getLastRefreshDate());
    }

    protected OrganizationInfo(Parcel in) {
        super(in);
    }

    public String getOrganizationUrl() {
        return getLogoUrl();
    }

    public String getOrganizationAlias() {
        return getLogoUrl();
    }

    public static final Creator<OrganizationInfo> CREATOR = new Creator<OrganizationInfo>() {
        @Override
        public OrganizationInfo createFromParcel(Parcel in) {
            return new OrganizationInfo(in);
        }

        @Override
        public OrganizationInfo[] newArray(int size) {
            return new OrganizationInfo[size];
        }
    };
}
