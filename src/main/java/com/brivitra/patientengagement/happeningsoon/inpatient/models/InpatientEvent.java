/*
 * Models one inpatient event, filled by Gson from the server's field names, passed between screens
 * as a Parcelable and rendered for the Happening Soon list. writeToParcel writes the fields in a
 * fixed order that the private Parcel constructor reads back in that same order, writing a missing
 * end as 0 and the edited flag as a string. The display methods parse the ISO time strings through
 * DateUtil, fall back to the Date fields and hand the result to EventTimeFormatter. The title and
 * creator line depend on the event type and the current user. The icon comes from a drawable
 * resource or, for user events, from the requestor's photo.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.CircularBitmapDrawable;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.interfaces.HappeningSoonItem;
import com.brivitra.patientengagement.happeningsoon.models.TimePrecision;
import com.brivitra.patientengagement.happeningsoon.utilities.EventTimeFormatter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Represents an event for an inpatient in the Happening Soon component.
 */
public class InpatientEvent implements HappeningSoonItem, Parcelable {
    @SerializedName("DisplayName") private final String _displayName;
    @SerializedName("StartInstant") private final Date _start;
    /**
     * Not final because the Parcel constructor turns a zero timestamp back into null.
     */
    @SerializedName("EndInstant") private Date _end;
    @SerializedName("Precision") private final TimePrecision _precision;
    @SerializedName("Type") private final InpatientEventType _type;
    /**
     * The detail fragment sends this value as the request ID when loading a user event's details.
     */
    @SerializedName("EventId") private final String _ID;
    @SerializedName("StartISOTime") private final String _startISOTime;
    @SerializedName("EndISOTime") private final String _endISOTime;
    @SerializedName("CreatingUser") private final String _creatingUser;
    @SerializedName("CreatingUserName") private final String _creatingUserName;
    @SerializedName("IsPtEditedEvent") private final boolean _isPtEditedEvent;

    /**
     * The reads must stay in exactly the order used by writeToParcel; adding or moving a field
     * means changing both methods together.
     */
    private InpatientEvent(Parcel in) {
        _ID = in.readString();
        _displayName = in.readString();
        _start = new Date(in.readLong());
        _end = new Date(in.readLong());
        // 0 is the marker writeToParcel uses for a missing end, so an end written as null comes
        // back as null. An end that really is at epoch 0 also becomes null.
        if (_end.getTime() == 0) {
            _end = null;
        }
        // valueOf throws IllegalArgumentException unless the parceled string is exactly a constant
        // name of the enum.
        _precision = TimePrecision.valueOf(in.readString());
        _type = InpatientEventType.valueOf(in.readString());
        _startISOTime = in.readString();
        _endISOTime = in.readString();
        _creatingUser = in.readString();
        _creatingUserName = in.readString();
        // Only the exact string "TRUE" gives true; "FALSE", any other value or null gives false.
        _isPtEditedEvent = "TRUE".equals(in.readString());
    }

    /* access */

    public String getDisplayName() {
        return _displayName;
    }

    /**
     * @return The {@link InpatientEventType} for this event.
     */
    public InpatientEventType getType() {
        return _type;
    }

    /**
     * @return The {@link String} ID of this event.
     */
    public String getId() {
        return _ID;
    }

    /**
     * @return The {@link Date} for the start time
     */
    public Date getStartInstant() {
        return _start;
    }

    /**
     * @return The {@link Date} for the end time
     */
    public Date getEndInstant() {
        return _end;
    }

    public String getStartISOTime() {
        return _startISOTime;
    }

    public String getEndISOTime() {
        return _endISOTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_ID);
        dest.writeString(_displayName);
        // _start, _precision and _type must be non-null here, or getTime and toString throw.
        dest.writeLong(_start.getTime());
        // A null end is written as 0, which the Parcel constructor reads back as null.
        dest.writeLong(_end != null ? _end.getTime() : 0);
        dest.writeString(_precision.toString());
        dest.writeString(_type.toString());
        dest.writeString(_startISOTime);
        dest.writeString(_endISOTime);
        dest.writeString(_creatingUser);
        dest.writeString(_creatingUserName);
        dest.writeString(_isPtEditedEvent ? "TRUE" : "FALSE");
    }

    public static final Parcelable.Creator<InpatientEvent> CREATOR = new Parcelable.Creator<InpatientEvent>() {
        public InpatientEvent createFromParcel(Parcel in) {
            return new InpatientEvent(in);
        }

        public InpatientEvent[] newArray(int size) {
            return new InpatientEvent[size];
        }
    };

    @Override
    public String getTitle(Context context) {
        // Medication administrations get one fixed localized title in place of their display name.
        if (_type == InpatientEventType.MEDICATION_ADMINISTRATION) {
            return context.getString(R.string.wp_happening_soon_medications);
        }
        return getDisplayName();
    }

    @Override
    public String getStartDateText(Context context) {
        // The parsed ISO start string is used first; if parsing returns null, the deserialized
        // _start Date is used.
        Date startDate = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(_startISOTime);
        if(startDate == null) {
            startDate = _start;
        }
        // Unlike getStartTimeText, this formats the start without passing the event's precision.
        return EventTimeFormatter.formatDateTime(startDate, context);
    }

    @Override
    public String getDateRangeText(Context context) {
        Date startDate = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(_startISOTime);
        if(startDate == null) {
            startDate = _start;
        }
        Date endDate = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(_endISOTime);
        if(endDate == null) {
            endDate = _end;
        }
        // A range is shown only when the end is strictly after the start. With a start of 9:00 and
        // an end of 10:00 a range is shown; an end of 9:00 or no end gives the single start time.
        if (endDate != null && endDate.after(startDate)) {
            return EventTimeFormatter.formatDateRange(startDate, endDate, _precision, context);
        } else {
            return EventTimeFormatter.formatDateTime(startDate, _precision, context);
        }
    }

    @Override
    public String getStartTimeText(Context context) {
        Date startDate = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(_startISOTime);
        if(startDate == null) {
            startDate = _start;
        }
        return EventTimeFormatter.formatDateTime(startDate, _precision, context);
    }

    @Override
    public String getCreatorText(Context context) {
        // A creator line exists only for user events that name a creating user; any other case
        // returns null.
        if (_type != InpatientEventType.USER_EVENT || StringUtils.isNullOrWhiteSpace(_creatingUser)) {
            return null;
        }

        // Each missing link in the chain (API, user context, user) returns null rather than
        // guessing who is signed in.
        IApplicationComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (componentAPI == null) {
            return null;
        }
        UserContext userContext = componentAPI.getCurrentUserContext();
        if (userContext == null) {
            return null;
        }
        IPEPerson user = userContext.getUser();
        if (user == null) {
            return null;
        }

        // When the current user created the event, _isPtEditedEvent picks the "last modified by"
        // string or the "created by" string.
        if (StringUtils.isEqual(user.getIdentifier(), _creatingUser)) {
            return context.getString(_isPtEditedEvent
                    ? R.string.wp_happening_soon_user_event_last_modified_by_current_user
                    : R.string.wp_happening_soon_user_event_created_by_current_user);
        } else if (!StringUtils.isNullOrWhiteSpace(_creatingUserName)) {
            // For another user, their name is inserted into the matching string. A blank name
            // falls through to null.
            return _isPtEditedEvent
                    ? context.getString(R.string.wp_happening_soon_user_event_last_modified_by_other_user, _creatingUserName)
                    : context.getString(R.string.wp_happening_soon_user_event_created_by_other_user, _creatingUserName);
        }

        return null;
    }

    @Override
    public void loadIcon(final Context context, IPEPerson requestor, final IconCallback callback) {
        // Stays 0 for USER_EVENT and for any type with no case, so the resource lookup at the end
        // is skipped.
        int iconRes = 0;
        switch (_type) {
            case SURGERY:
                iconRes = R.drawable.event_surgery;
                break;
            case APPOINTMENT:
            case HOV_APPOINTMENT:
                iconRes = R.drawable.event_schedule;
                break;
            case MEDICATION_ADMINISTRATION:
                iconRes = R.drawable.event_medication;
                break;
            case NURSING_TASK:
                iconRes = R.drawable.event_nursing;
                break;
            case USER_EVENT:
                // requestor is dereferenced only for user events.
                String nickname = requestor.getNickname();
                // The requestor's nickname supplies the initial; a null or empty nickname gives a
                // blank initial.
                final char initialForIcon = (nickname != null && !nickname.isEmpty() ? nickname.charAt(0) : ' ');
                final int color = requestor.getColor(context);
                // The listener calls back with the icon again when the image finishes loading, so
                // callers can receive onIconLoaded twice. A failed load adds no second call.
                Bitmap photo = requestor.getPhoto(context, new IImageLoaderListener() {
                    @Override
                    public void onImageLoaded(BitmapDrawable image, IImageDataSource imageDataSource) {
                        callback.onIconLoaded(new CircularBitmapDrawable(context, image.getBitmap(), initialForIcon, color, 2.0f));
                    }

                    @Override
                    public void onImageLoadFailed(IImageDataSource imageDataSource) {
                    }
                });
                // The icon built from the photo returned right away is delivered at once, before
                // any asynchronous load finishes.
                callback.onIconLoaded(new CircularBitmapDrawable(context, photo, initialForIcon, color, 2.0f));
                break;
        }
        // Only resource-backed types reach this lookup; user events have already delivered their
        // icon above.
        if (iconRes > 0) {
            callback.onIconLoaded(ContextCompat.getDrawable(context, iconRes));
        }
    }
}
