/*
 * Represents one encounter, which Gson reads from JSON and which is passed between components as a
 * Parcelable. Its NowContextID decides the icon, the date formatting, the greeting texts and the
 * context string, and most display methods fall back to an empty string or null when that ID is
 * missing. The feature list is read through a custom Gson adapter that drops any feature whose
 * activity is not recognized. Alerts are taken from the patient rather than from the encounter.
 */
package com.brivitra.patientengagement.mychartnow.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.alerts.IPEAlert;
import com.brivitra.patientengagement.core.alerts.IPEEncounterAlert;
import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NowEncounter implements IPEEncounter, Parcelable {

    @SerializedName("NowContextID")
    private NowContextID _nowContextID;
    @SerializedName("DepartmentName")
    private String _departmentName;
    @SerializedName("LocationName")
    private String _locationName;
    @SerializedName("ContactSerialNumber")
    private String _contactSerialNumber;
    @SerializedName("StartInstant")
    private Date _startInstant;
    @SerializedName("EndInstant")
    private Date _endInstant;
    @SerializedName("UniqueContactIdentifier")
    private String _uniqueContactIdentifier;
    @SerializedName("EncounterURI")
    private String _encounterUri;
    @JsonAdapter(FeatureAdapterFactory.class)
    @SerializedName("Features")
    private ArrayList<Feature> _features;
    @SerializedName("EncounterReasons")
    private ArrayList<EncounterReason> _encounterReasons;

    public ArrayList getEncounterReasons() {
        return _encounterReasons;
    }

    public ArrayList<Feature> getFeatures() {
        return _features;
    }

    public int getContextIconId() {
        if (_nowContextID != null) {
            return _nowContextID.getIcon();
        }
        return 0;
    }

    public String getLocationName() {
        return _locationName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public List<IPEEncounterAlert> getAlerts(IPEPatient patient) {
        List<IPEEncounterAlert> alerts = new ArrayList<>();
        for (IPEAlert alert : patient.getAlerts()) {
            if (alert instanceof IPEEncounterAlert) {
                alerts.add((IPEEncounterAlert) alert);
            }
        }
        return alerts;
    }

    @Override
    public String getIdentifier() {
        return _contactSerialNumber;
    }

    @Override
    public String getNowContext() {
        return NowContextID.getStringFromValue(_nowContextID);
    }

    @Override
    public String getUniversalIdentifier() {
        return _uniqueContactIdentifier;
    }

    /**
     * The same encounter URI is returned whatever the URL type.
     */
    @Override
    public String getWebServiceUrl(UrlType urlType) {
        return _encounterUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly. A null context ID is
        // written as -1 and null dates as Long.MIN_VALUE, and the constructor maps both back to
        // null.
        dest.writeInt(_nowContextID == null ? -1 : _nowContextID.ordinal());
        dest.writeString(_contactSerialNumber);
        dest.writeString(_departmentName);
        dest.writeString(_locationName);
        dest.writeLong(_startInstant == null ? Long.MIN_VALUE : _startInstant.getTime());
        dest.writeLong(_endInstant == null ? Long.MIN_VALUE : _endInstant.getTime());
        // Both lists are written as typed lists and are rebuilt with EncounterReason.CREATOR and
        // Feature.CREATOR, so their order here must match the reads in the constructor.
        dest.writeTypedList(_encounterReasons);
        dest.writeTypedList(_features);
        dest.writeString(_encounterUri);
        dest.writeString(_uniqueContactIdentifier);
    }

    private NowEncounter(Parcel in) {
        int tmpNowContext = in.readInt();
        // The constructor indexes into values() by the parceled ordinal, so the writer and the
        // reader must share the same NowContextID constant order.
        _nowContextID = tmpNowContext == -1 ? null : NowContextID.values()[tmpNowContext];
        _contactSerialNumber = in.readString();
        _departmentName = in.readString();
        _locationName = in.readString();
        long tmpStartDate = in.readLong();
        _startInstant = tmpStartDate == Long.MIN_VALUE ? null : new Date(tmpStartDate);
        long tmpEndDate = in.readLong();
        _endInstant = tmpEndDate == Long.MIN_VALUE ? null : new Date(tmpEndDate);
        _encounterReasons = in.createTypedArrayList(EncounterReason.CREATOR);
        _features = in.createTypedArrayList(Feature.CREATOR);
        _encounterUri = in.readString();
        _uniqueContactIdentifier = in.readString();
    }

    NowEncounter() {
    }

    public static final Parcelable.Creator<NowEncounter> CREATOR = new Parcelable.Creator<NowEncounter>() {
        @Override
        public NowEncounter createFromParcel(Parcel in) {
            return new NowEncounter(in);
        }

        @Override
        public NowEncounter[] newArray(int size) {
            return new NowEncounter[size];
        }
    };

    public NowContextID getNowContextId() {
        return _nowContextID;
    }

    /**
     * Returns an empty string when there is no end instant, no context ID or no context. Otherwise
     * the context ID formats the date.
     */
    public CharSequence getEndDateString(Context context) {
        if (_endInstant == null) {
            return "";
        }
        if (_nowContextID != null && context != null) {
            return _nowContextID.getEndDateString(context, _endInstant);
        }
        return "";
    }

    public CharSequence getStartDateString(Context context) {
        if (_startInstant == null) {
            return "";
        }
        if (_nowContextID != null && context != null) {
            return _nowContextID.getStartDateString(context, _startInstant);
        }
        return "";
    }

    /**
     * Unlike the date and description methods, this returns null rather than an empty string when
     * the context ID is missing. Otherwise it passes this encounter to the context ID's header
     * builder.
     */
    public CharSequence getWelcomeHeader(Context context, PatientContext patientContext) {
        if (_nowContextID == null) {
            return null;
        }
        return _nowContextID.getWelcomeHeader(context, patientContext, this);
    }

    public CharSequence getShortDescription(Context context, PatientContext patientContext) {
        if (_nowContextID != null) {
            return _nowContextID.getShortDescription(context, patientContext);
        }
        return "";
    }

    /**
     * Also returns null without a context ID. Otherwise it passes this encounter to the context
     * ID, which builds the greeting.
     */
    public CharSequence getWelcomeGreeting(Context context, PatientContext patientContext) {
        if (_nowContextID == null) {
            return null;
        }
        return _nowContextID.getWelcomeGreeting(context, patientContext, this);
    }

    /**
     * Supplies a Gson adapter only for ArrayList<Feature>. For any other type, create returns
     * null, which tells Gson to use its other adapters.
     */
    class FeatureAdapterFactory implements TypeAdapterFactory {
        private TypeAdapter wrapAdapter(final TypeAdapter delegate) {
            return new TypeAdapter() {
                @Override
                public ArrayList read(JsonReader in) throws IOException {
                    if(in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    ArrayList socialMediaResults = new ArrayList();
                    in.beginArray();
                    while (in.hasNext()) {
                        Feature model = (Feature) delegate.read(in);
                        if (model != null) {
                            if (model.getActivity() != null) { //only keep features we understand, i.e. in our model
                                socialMediaResults.add(model);
                            }
                        }
                    }
                    in.endArray();
                    return socialMediaResults;
                }

                @Override
                public void write(JsonWriter out, Object value) throws IOException {
                    writeFeatures(out, (ArrayList) value);
                }

                // Writing does no filtering: a null list becomes JSON null, and every element is
                // written through the delegate in order.
                public void writeFeatures(JsonWriter out, ArrayList value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                        return;
                    }
                    out.beginArray();
                    for (Object item : value) {
                        delegate.write(out, item);
                    }
                    out.endArray();
                }
            };
        }

        @Override
        public TypeAdapter create(Gson gson, TypeToken type) {
            Type realType = type.getType();
            // The raw type must be ArrayList and the type must be parameterized, so a raw
            // ArrayList, or a field declared as List, gets no adapter here.
            if(type.getRawType() == ArrayList.class && realType instanceof ParameterizedType) {
                Type arrayType = ((ParameterizedType) realType).getActualTypeArguments()[0];
                // The element type must be exactly Feature; a list of any other element type is
                // left to Gson.
                if(arrayType != TypeToken.get(Feature.class).getType()) {
                    return null;
                }
                TypeAdapter featureTypeAdapter = gson.getAdapter(Feature.class);
                return wrapAdapter(featureTypeAdapter);
            }
            return null;
        }
    }
}
