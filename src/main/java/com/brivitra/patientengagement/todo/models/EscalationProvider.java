/*
 * Holds the target of a medical advice request, built either in code from an organization record,
 * by Gson from the server keys, or from a Parcel. All four fields are final. writeToParcel sends
 * them in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.google.gson.annotations.SerializedName;

/**
 * The provider that a to-do task's medical advice request goes to: the recipient ID, the
 * organization and whether the request may be sent as urgent.
 */
public class EscalationProvider implements Parcelable {

    @SerializedName("ProviderRecipientID")
    private final String _recipientId;
    @SerializedName("OrganizationID")
    private final String _organizationId;
    @SerializedName("OrganizationName")
    private final String _organizationName;
    @SerializedName("AllowUrgent")
    private final boolean _allowUrgent;

    /**
     * A null organizationInfo leaves both organization fields null instead of throwing. Those
     * nulls pass through the Parcel because writeString and readString keep null.
     */
    public EscalationProvider(String recipientId, PEOrganizationInfo organizationInfo, boolean allowUrgent) {
        _recipientId = recipientId;
        _organizationId = organizationInfo != null ? organizationInfo.getOrganizationID() : null;
        _organizationName = organizationInfo != null ? organizationInfo.getOrganizationName() : null;
        _allowUrgent = allowUrgent;
    }

    /**
     * The read order must match writeToParcel. Swapping two strings would silently exchange the
     * organization ID and name.
     */
    protected EscalationProvider(Parcel in) {
        _recipientId = in.readString();
        _organizationId = in.readString();
        _organizationName = in.readString();
        // Any non-zero int reads as true, but writeToParcel only ever writes 1 or 0.
        _allowUrgent = in.readInt() != 0;
    }

    /**
     * This is the only getter. The organization fields and the urgency flag leave this object only
     * through Gson or the Parcel.
     */
    public String getRecipientId() {
        return _recipientId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_recipientId);
        dest.writeString(_organizationId);
        dest.writeString(_organizationName);
        dest.writeInt(_allowUrgent ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EscalationProvider> CREATOR = new Creator<EscalationProvider>() {
        @Override
        public EscalationProvider createFromParcel(Parcel in) {
            return new EscalationProvider(in);
        }

        @Override
        public EscalationProvider[] newArray(int size) {
            return new EscalationProvider[size];
        }
    };
}
