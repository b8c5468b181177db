package com.brivitra.patientengagement.authentication.login.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A patient the signed-in user may open: the user's own record or a proxy access from the
 * server's patient access list.
 */
public class PatientAccess implements Serializable {

    @SerializedName("AccountId") private String accountId;
    @SerializedName("EncryptedAccountId") private String encryptedAccountId;
    @SerializedName("Name") private String name;
    @SerializedName("Relationship") private String relationship;
    @SerializedName("IsDefaultPerson") private boolean defaultPerson;
    @SerializedName("FeatureInformation") private AuthenticateResponse.FeatureInformation featureInformation;

    public PatientAccess() { }

    /** The user's own record. */
    public PatientAccess(AuthenticateResponse self) {
        accountId = self.getAccountID();
        encryptedAccountId = self.getEncryptedAccountID();
        name = self.getName();
        relationship = "Self";
        featureInformation = self.getFeatureInformation();
    }

    public String getAccountId() {
        return accountId;
    }

    public String getEncryptedAccountId() {
        return encryptedAccountId;
    }

    public String getName() {
        return name;
    }

    public String getRelationship() {
        return relationship;
    }

    public boolean isDefaultPerson() {
        return defaultPerson;
    }

    /** The patient's web app features (security points); the user's own record has those of the login. */
    public java.util.List<String> getEnabledFeatures() {
        return featureInformation == null ? new java.util.ArrayList<>() : featureInformation.getEnabledFeatures();
    }
}
