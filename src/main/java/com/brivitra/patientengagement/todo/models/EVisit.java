package com.brivitra.patientengagement.todo.models;

import com.google.gson.annotations.SerializedName;

/**
 * The e-visit part of a to-do appointment.
 */
public class EVisit {

    public enum EVisitStatus {
        NOT_SUBMITTED, SUBMITTED, UNDER_REVIEW, NEW_MESSAGE, READ_MESSAGE, DELETED_RESPONSE
    }

    @SerializedName("ReasonForVisit")
    private String _reasonForVisit;
    @SerializedName("IsProviderInitiated")
    private boolean _providerInitiated;
    @SerializedName("IsSubmitted")
    private boolean _submitted;
    @SerializedName("HasResponse")
    private boolean _hasResponse;
    @SerializedName("IsResponseRead")
    private boolean _responseRead;
    @SerializedName("IsResponseDeleted")
    private boolean _responseDeleted;

    public String getReasonForVisit() {
        return _reasonForVisit;
    }

    public boolean isProviderInitiated() {
        return _providerInitiated;
    }

    /**
     * A response makes the visit a new or read message (or a deleted one); a submitted visit
     * without one is under review once its appointment is past, else just submitted.
     */
    public EVisitStatus getEVisitStatus(boolean isPastAppointment) {
        if (_hasResponse) {
            if (_responseDeleted) {
                return EVisitStatus.DELETED_RESPONSE;
            }
            return _responseRead ? EVisitStatus.READ_MESSAGE : EVisitStatus.NEW_MESSAGE;
        }
        if (_submitted) {
            return isPastAppointment ? EVisitStatus.UNDER_REVIEW : EVisitStatus.SUBMITTED;
        }
        return EVisitStatus.NOT_SUBMITTED;
    }
}
