/*
 * Describes one feature of an encounter, which Gson deserializes and which is carried between
 * components as a Parcelable. The MyChartNowFeatureType in _activity drives most behavior: it
 * supplies the icons, the default display name and the alert types used for a badge count when
 * none was sent. A custom feature can be launched only if its launch URI carries an id query
 * parameter. The transient cached drawable, when set, overrides both icon lookups and is never
 * parceled.
 */
package com.brivitra.patientengagement.mychartnow.models;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.alerts.IPEAlert;
import com.brivitra.patientengagement.core.images.ICacheableImageDataSource;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.mychartnow.R;
import com.google.gson.annotations.SerializedName;

public class Feature implements Parcelable, ICacheableImageDataSource, IImageDataSource {

    public enum FeatureType {
        @SerializedName("2") EPIC_RELEASED,
        @SerializedName("3") CUSTOM
    }

    @SerializedName("Name")
    private String _name;
    @SerializedName("Type")
    private FeatureType _type;
    @SerializedName("Activity")
    private MyChartNowFeatureType _activity;
    @SerializedName("ImageURL")
    private String _imageURL;
    @SerializedName("LaunchURI")
    private String _launchUri;
    @SerializedName("BadgeCount")
    private Integer _badgeCount;
    private transient BitmapDrawable cachedDrawable;

    private int getClassicIconId() {
        if (_activity != null) {
            return _activity.getClassicIcon();
        }
        return R.drawable.wp_now_icon_missing;
    }

    private boolean hasIdInLaunchUri() {
        if (!StringUtils.isNullOrWhiteSpace(_launchUri)) {
            Uri u = Uri.parse(_launchUri);
            return !StringUtils.isNullOrWhiteSpace(u.getQueryParameter("webid")) ||
                    !StringUtils.isNullOrWhiteSpace(u.getQueryParameter("androidid"));
        }
        return false;
    }

    public MyChartNowFeatureType getActivity() {
        return _activity;
    }

    public int getIconId() {
        if (_activity != null) {
            return _activity.getIcon();
        }
        return R.drawable.wp_now_icon_missing;
    }

    public String getLaunchUri() {
        return _launchUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean hasBadgeCount(){
        return _badgeCount != null;
    }

    /**
     * A feature must carry an id in its launch URI only when its type is CUSTOM and its activity
     * is Custom. Every other combination, including a null type or null activity, counts as
     * launchable.
     */
    public boolean isLaunchable() {
        if (_type == FeatureType.CUSTOM && _activity == MyChartNowFeatureType.Custom) {
            return hasIdInLaunchUri();
        }
        return true;
    }

    @Override
    public String getImageURL() {
        return _imageURL;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_name);
        // Null enums are written as -1 and present ones as their ordinals, and the nullable badge
        // count is written as a Serializable so a missing count comes back as null rather than 0.
        // The constructor below must read the fields in exactly this order.
        dest.writeInt(_type == null ? -1 : _type.ordinal());
        dest.writeInt(_activity == null ? -1 : _activity.ordinal());
        dest.writeString(_imageURL);
        dest.writeString(_launchUri);
        dest.writeSerializable(_badgeCount);
    }

    private Feature(Parcel in) {
        _name = in.readString();
        int tmpFeatureTypeValue = in.readInt();
        _type = tmpFeatureTypeValue == -1 ? null : FeatureType.values()[tmpFeatureTypeValue];
        int tmpFeatureValue = in.readInt();
        _activity = tmpFeatureValue == -1 ? null : MyChartNowFeatureType.values()[tmpFeatureValue];
        _imageURL = in.readString();
        _launchUri = in.readString();
        _badgeCount = (Integer) in.readSerializable();
    }

    public int getBadgeCount(EncounterContext encounterContext) {
        // An explicitly set count takes precedence over the encounter's alerts
        if (_badgeCount != null) {
            return _badgeCount;
        }
        // Without an explicit count, the badge is the number the alert-type helper derives from
        // the encounter's alerts for this patient, limited to the alert types the activity marks
        // as encounter-specific. A missing activity, context or encounter yields 0.
        if (_activity != null && encounterContext != null && encounterContext.getEncounter() != null) {
            return IPEAlert.PEAlertType.getEncounterBadgeCountForAlertTypes(encounterContext.getEncounter().getAlerts(encounterContext.getPatient()), _activity.getEncounterSpecificAlertTypes());
        }
        return 0;
    }


    Feature() {
    }

    public static final Parcelable.Creator<Feature> CREATOR = new Parcelable.Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel in) {
            return new Feature(in);
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };

    /**
     * The cached drawable is used when present. Otherwise the icon comes from the activity, or is
     * the missing-icon drawable when no activity is set. Null is returned only when there is no
     * context to load from.
     */
    public Drawable getIconDrawable(Context context) {
        if(cachedDrawable != null) {
            return cachedDrawable;
        } else if (context != null) {
            return context.getDrawable(getIconId());
        } else {
            return null;
        }
    }

    public Drawable getClassicIconDrawable(Context context) {
        if (cachedDrawable != null) {
            return cachedDrawable;
        } else if (context != null) {
            return context.getDrawable(getClassicIconId());
        }
        return null;
    }

    /**
     * The activity's default name is used only when a context is given, the received name is blank
     * and an activity exists. Otherwise the raw name is returned, even if it is null or blank.
     */
    public String getDisplayName(Context context, PatientContext patientContext) {
        if (context != null) {
            if(StringUtils.isNullOrWhiteSpace(_name) && _activity != null) {
                return _activity.getDefaultName(context, patientContext);
            }
        }
        return _name;
    }

    public void setBadgeCount(int badgeCount) {
        this._badgeCount = badgeCount;
    }
}
