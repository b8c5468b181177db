/*
 * Carries what is needed to open a web page by its address in a session that is already logged in:
 * the address, the hosts the page may use, the organization's host and the user context. It is
 * Parcelable so it can travel in a Bundle or Intent. writeToParcel and the Parcel constructor must
 * handle the four fields in the same order, or read values land in the wrong fields.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.session.UserContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Arguments for opening a web page by its address in a session that is already logged in.
 */
public class DirectUrlArgs implements Parcelable {
    private final String _directUrl;
    private final ArrayList<String> _allowedHosts;
    private final String _myChartHost;
    private final UserContext _userContext;

    public DirectUrlArgs(String directUrl, List<String> allowedHosts, String myChartHost, UserContext userContext) {
        _directUrl = directUrl;
        // A null list becomes an empty list, so the field and what is written to a parcel are
        // never null; a non-null list is copied, so later changes to the caller's list do not
        // reach this object.
        _allowedHosts = allowedHosts == null ? new ArrayList<>() : new ArrayList<>(allowedHosts);
        _myChartHost = myChartHost;
        _userContext = userContext;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; the UserContext is read with its
     * own class loader.
     */
    protected DirectUrlArgs(Parcel in) {
        _directUrl = in.readString();
        _allowedHosts = in.createStringArrayList();
        _myChartHost = in.readString();
        _userContext = in.readParcelable(UserContext.class.getClassLoader());
    }

    public String getDirectUrl() {
        return _directUrl;
    }

    /**
     * Returns the held list itself, so changes made by a caller show in this object and in what it
     * later writes to a parcel.
     */
    public List<String> getAllowedHosts() {
        return _allowedHosts;
    }

    /**
     * @return the host of the organization's site, or null to take it from the address
     */
    public String getMyChartHost() {
        return _myChartHost;
    }

    public UserContext getUserContext() {
        return _userContext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must stay the same as the read order in the Parcel constructor.
        dest.writeString(_directUrl);
        dest.writeStringList(_allowedHosts);
        dest.writeString(_myChartHost);
        dest.writeParcelable(_userContext, flags);
    }

    public static final Creator<DirectUrlArgs> CREATOR = new Creator<DirectUrlArgs>() {
        @Override
        public DirectUrlArgs createFromParcel(Parcel in) {
            return new DirectUrlArgs(in);
        }

        @Override
        public DirectUrlArgs[] newArray(int size) {
            return new DirectUrlArgs[size];
        }
    };
}
