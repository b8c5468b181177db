/*
 * Holds everything needed to open the web view: user, patient and optional encounter context, a
 * mode string, an organization, a list of Parameter entries, and an optional print-title override.
 * The shorter constructors all pass through to the full constructor, filling in a null encounter
 * and a new PEOrganizationInfo where those are not given. writeToParcel and the private Parcel
 * constructor must handle the fields in exactly the same order, so the object comes back intact
 * after it crosses an Android component boundary.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;

import java.util.ArrayList;
import java.util.List;

public class MyChartWebArgs implements Parcelable{
    /**
     * This is the only non-final field. It can be set after construction through
     * setOverridePrintTitle and is carried through the parcel like the other fields.
     */
    private String _overridePrintActivityTitle = null;

    private final UserContext _userContext;
    private final PatientContext _patientContext;
    private final EncounterContext _encounterContext;
    private final String _mode;
    private final PEOrganizationInfo _organization;
    /**
     * Never null after construction, because every constructor puts an empty ArrayList in place of
     * a missing list.
     */
    private final List<Parameter> _parameters;

    /**
     * Adds directly to the stored list. If the caller's own list was kept by the constructor, the
     * caller sees the new entry too.
     */
    void addParameter(Parameter param) {
        _parameters.add(param);
    }

    public UserContext getUserContext() {
        return _userContext;
    }

    public PatientContext getPatientContext() {
        return _patientContext;
    }

    public EncounterContext getEncounterContext(){
        return _encounterContext;
    }

    public String getMode() {
        return _mode;
    }

    public List<Parameter> getParameters() {
        return _parameters;
    }

    public PEOrganizationInfo getOrganization() {
        return _organization;
    }

    /**
     * Uses no encounter context and a newly built default organization.
     */
    public MyChartWebArgs(UserContext userContext, PatientContext patientContext, String mode, List<Parameter> parameters) {
        this(userContext, patientContext, null, mode, parameters, new PEOrganizationInfo());
    }

    public MyChartWebArgs(UserContext userContext, PatientContext patientContext, EncounterContext encounterContext, String mode, List<Parameter> parameters) {
        this(userContext, patientContext, encounterContext, mode, parameters, new PEOrganizationInfo());
    }

    public MyChartWebArgs(UserContext userContext, PatientContext patientContext, String mode, List<Parameter> parameters,
                          PEOrganizationInfo organization) {
        this(userContext, patientContext, null, mode, parameters, organization);
    }

    public MyChartWebArgs(UserContext userContext, PatientContext patientContext, EncounterContext encounterContext, String mode, List<Parameter> parameters,
                          PEOrganizationInfo organization) {
        _userContext = userContext;
        _patientContext = patientContext;
        _encounterContext = encounterContext;
        _mode = mode;

        // A non-null list is kept by reference, not copied. A null list becomes a new empty
        // ArrayList, so later adds never hit null.
        if(parameters != null) {
            _parameters = parameters;
        } else {
            _parameters = new ArrayList<>();
        }

        _organization = organization;
    }

    /**
     * Reads fields in the same order writeToParcel writes them: user, patient, encounter, mode,
     * print title, parameters, organization. Swapping any two reads on either side would put the
     * wrong data into each field.
     */
    private MyChartWebArgs(Parcel in) {
        _userContext = in.readParcelable(UserContext.class.getClassLoader());
        _patientContext = in.readParcelable(PatientContext.class.getClassLoader());
        _encounterContext = in.readParcelable(EncounterContext.class.getClassLoader());
        _mode = in.readString();
        _overridePrintActivityTitle = in.readString();
        List<Parameter> parameters = new ArrayList<>();
        in.readTypedList(parameters, Parameter.CREATOR);

        // Both branches give a mutable ArrayList. An empty list read from the parcel is swapped
        // for a new empty one.
        if(!parameters.isEmpty()) {
            _parameters = parameters;
        } else {
            _parameters = new ArrayList<>();
        }

        _organization = in.readParcelable(PEOrganizationInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No flags are reported, so the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(_userContext, flags);
        dest.writeParcelable(_patientContext, flags);
        dest.writeParcelable(_encounterContext, flags);
        dest.writeString(_mode);
        dest.writeString(_overridePrintActivityTitle);
        // writeTypedList writes the list size and then each element. readTypedList with
        // Parameter.CREATOR reverses this.
        dest.writeTypedList(_parameters);
        dest.writeParcelable(_organization, flags);
    }

    /**
     * The Android Parcelable mechanism needs this static CREATOR to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<MyChartWebArgs> CREATOR = new Creator<MyChartWebArgs>() {
        @Override
        public MyChartWebArgs createFromParcel(Parcel in) {
            return new MyChartWebArgs(in);
        }

        @Override
        public MyChartWebArgs[] newArray(int size) {
            return new MyChartWebArgs[size];
        }
    };

    public String getOverridePrintTitle() {
        return _overridePrintActivityTitle;
    }

    public void setOverridePrintTitle(String overridePrintTitle) {
        _overridePrintActivityTitle = overridePrintTitle;
    }
}
