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

    public PatientAccess() { }

    /** The user's own record. */
    public PatientAccess(AuthenticateResponse self) {
        accountId = self.getAccountID();
        encryptedAccountId = self.getEncryptedAccountID();
        name = self.getName();
        relationship = "Self";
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
}
