/*
 * Holds the data of a provider's bio page, filled by Gson from the Bio, Specialties and Languages
 * fields or rebuilt from a Parcel. The constructor reads after the base class's fields, in the
 * same order that writeToParcel writes them, so the two must change together. The list getters
 * replace a null list with an empty one.
 */
package com.brivitra.patientengagement.careteam.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A care team provider of an encounter with the details of the provider's bio page: the bio text,
 * specialties and spoken languages.
 */
public class EncounterSpecificProviderBioDetails extends EncounterSpecificProviderBase {

    @SerializedName("Bio")
    private String _bio;
    @SerializedName("Specialties")
    private List<String> _specialties = new ArrayList<>();
    @SerializedName("Languages")
    private List<String> _languages = new ArrayList<>();

    /**
     * The read order here must match the write order in writeToParcel exactly, or every later
     * field reads the wrong bytes.
     */
    EncounterSpecificProviderBioDetails(Parcel in) {
        super(in);
        _bio = in.readString();
        // createStringArrayList gives null when a null list was written, which is why the getters
        // check for null.
        _specialties = in.createStringArrayList();
        _languages = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(_bio);
        out.writeStringList(_specialties);
        out.writeStringList(_languages);
    }

    public String getBio() {
        return _bio;
    }

    public List<String> getSpecialties() {
        // A null list gives a fresh empty list, so adding to the result does not change this
        // object.
        return _specialties == null ? new ArrayList<>() : _specialties;
    }

    public List<String> getLanguages() {
        return _languages == null ? new ArrayList<>() : _languages;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild the object, for example out of fragment
     * arguments.
     */
    public static final Parcelable.Creator<EncounterSpecificProviderBioDetails> CREATOR = new Parcelable.Creator<EncounterSpecificProviderBioDetails>() {
        @Override
        public EncounterSpecificProviderBioDetails createFromParcel(Parcel in) {
            return new EncounterSpecificProviderBioDetails(in);
        }

        @Override
        public EncounterSpecificProviderBioDetails[] newArray(int size) {
            return new EncounterSpecificProviderBioDetails[size];
        }
    };
}
