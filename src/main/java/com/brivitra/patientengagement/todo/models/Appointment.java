/*
 * Holds one appointment as Gson reads it from the to-do answer, with each field mapped by its
 * serialized name. Missing enum values become UNKNOWN and UNAVAILABLE in the getters. The time
 * zone is resolved from its ID on each call, and the date used for ordering is the start time. Two
 * appointments count as the same entry only when both carry the same CSN, which is how the list
 * finds an appointment's row.
 */
package com.brivitra.patientengagement.todo.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * An appointment listed on the to-do list, as the to-do service sends it.
 */
public class Appointment implements Matchable {

    public enum AppointmentStatus {
        UNKNOWN, NOT_STARTED, IN_PROGRESS, COMPLETED, CANCELED
    }

    public enum ECheckInStatus {
        UNAVAILABLE, NOT_STARTED, IN_PROGRESS, COMPLETED
    }

    /** A provider of the appointment. */
    public static class Provider {
        @SerializedName("Name")
        private String _name;

        public String getName() {
            return _name;
        }
    }

    /** What the scheduling screens need to find the appointment again. */
    public static class SchedulingInfo {
        @SerializedName("ReferenceID")
        private String _referenceId;

        public String getReferenceId() {
            return _referenceId;
        }
    }

    @SerializedName("ApptID")
    private String _apptId;
    @SerializedName("CSN")
    private String _csn;
    @SerializedName("Title")
    private String _title;
    @SerializedName("StartTime")
    private Date _startTime;
    @SerializedName("ArrivalTime")
    private Date _arrivalTime;
    @SerializedName("TimeZoneID")
    private String _timeZoneId;
    /**
     * Reads false when the answer omits it, as do the other boolean fields.
     */
    @SerializedName("UseDeviceTimeZone")
    private boolean _usesDeviceTimeZone;
    @SerializedName("Status")
    private AppointmentStatus _status;
    @SerializedName("ECheckInStatus")
    private ECheckInStatus _eCheckInStatus;
    @SerializedName("HasQuestionnaires")
    private boolean _hasQuestionnaires;
    @SerializedName("IsTimeTBD")
    private boolean _timeTbd;
    @SerializedName("IsScheduleTBD")
    private boolean _scheduleTbd;
    @SerializedName("IsVideoVisit")
    private boolean _videoVisit;
    @SerializedName("IsOnDemand")
    private boolean _onDemand;
    @SerializedName("EVisit")
    private EVisit _eVisit;
    @SerializedName("Provider")
    private Provider _provider;
    @SerializedName("FallbackProvider")
    private Provider _fallbackProvider;
    @SerializedName("PanelProviderName")
    private String _panelProviderName;
    /**
     * Starts empty, so a fresh appointment has a list rather than null; the count below still
     * treats null as zero.
     */
    @SerializedName("ComponentAppointments")
    private ArrayList<Appointment> _componentAppointments = new ArrayList<>();
    @SerializedName("SchedulingInfo")
    private SchedulingInfo _schedulingInfo;

    public String getApptId() {
        return _apptId;
    }

    public String getCsn() {
        return _csn;
    }

    public String getTitle() {
        return _title;
    }

    public Date getStartTime() {
        return _startTime;
    }

    public Date getArrivalTime() {
        return _arrivalTime;
    }

    public boolean hasArrivalTime() {
        return _arrivalTime != null;
    }

    /** The arrival time is shown instead of the start time when the visit has one. */
    public boolean useArrivalTime() {
        // Gives the same answer as hasArrivalTime: any appointment with an arrival time uses it.
        return hasArrivalTime();
    }

    public TimeZone getTimeZone() {
        // A null ID gives null. An ID that Java does not recognise gives GMT, which is how
        // TimeZone.getTimeZone handles unknown IDs.
        return _timeZoneId == null ? null : TimeZone.getTimeZone(_timeZoneId);
    }

    public boolean usesDeviceTimeZone() {
        return _usesDeviceTimeZone;
    }

    public AppointmentStatus getStatus() {
        // A missing status reads as UNKNOWN, so callers can compare without a null check. The
        // to-do list counts an appointment as done only for COMPLETED.
        return _status == null ? AppointmentStatus.UNKNOWN : _status;
    }

    public ECheckInStatus getECheckInStatus() {
        // A missing check-in status reads as UNAVAILABLE.
        return _eCheckInStatus == null ? ECheckInStatus.UNAVAILABLE : _eCheckInStatus;
    }

    public boolean hasQuestionnaires() {
        return _hasQuestionnaires;
    }

    public boolean isTimeTbd() {
        return _timeTbd;
    }

    public boolean isScheduleTbd() {
        return _scheduleTbd;
    }

    public boolean isVideoVisit() {
        return _videoVisit;
    }

    public boolean isOnDemand() {
        return _onDemand;
    }

    public boolean isEVisit() {
        // Any appointment whose answer includes an EVisit object counts as an e-visit.
        return _eVisit != null;
    }

    public EVisit getEVisit() {
        return _eVisit;
    }

    public Provider getProvider() {
        return _provider;
    }

    public Provider getFallbackProvider() {
        return _fallbackProvider;
    }

    public String getPanelProviderName() {
        return _panelProviderName;
    }

    public ArrayList<Appointment> getComponentAppointments() {
        return _componentAppointments;
    }

    public int getComponentAppointmentCount() {
        return _componentAppointments == null ? 0 : _componentAppointments.size();
    }

    public SchedulingInfo getSchedulingInfo() {
        return _schedulingInfo;
    }

    /**
     * The list files the appointment under its start time, even when an arrival time is shown.
     */
    public Date getDate() {
        return _startTime;
    }

    @Override
    public boolean isSameAs(Matchable other) {
        // Matches on CSN alone. Two appointments with CSN "123" match even if their other fields
        // differ, while one with a null CSN matches nothing, not even itself.
        return other instanceof Appointment && _csn != null && _csn.equals(((Appointment) other)._csn);
    }
}
