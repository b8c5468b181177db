/*
 * Holds the COVID-19 status as Gson reads it from the service: which sections to show, the test
 * side, the vaccine side, and the registry query state. Most getters hide missing data, returning
 * fresh empty lists for null lists and Unknown for null enums, so callers can loop and switch
 * without null checks. The two query infos can be replaced after loading through their setters.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The patient's COVID-19 status as the infection control service sends it: the test results
 * (newest first) and the vaccination, with the registry query state and which sections the
 * organization shows.
 */
public class CovidStatus {

    /**
     * The server's switches for showing the test section and the vaccine section.
     */
    @SerializedName("ShowTestResults")
    private boolean _showTestResults;
    @SerializedName("ShowVaccineStatus")
    private boolean _showVaccineStatus;
    @SerializedName("HasPdf")
    private boolean _hasPdf;
    /**
     * The single organization and the list of all organizations whose records feed the status;
     * getOrganizationName returns null when the single one is absent.
     */
    @SerializedName("Organization")
    private PEOrganizationInfo _organization;
    @SerializedName("Organizations")
    private List<PEOrganizationInfo> _organizations = new ArrayList<>();

    @SerializedName("TestingStatus")
    private CovidTestingStatus _testingStatus;
    @SerializedName("TestResults")
    private List<CovidTestResult> _testResults = new ArrayList<>();
    @SerializedName("IsTestResultOld")
    private boolean _testResultOld;
    @SerializedName("DaysSinceLastTest")
    private int _daysSinceLastTest;

    @SerializedName("VaccinationStatus")
    private CovidVaccineStatus _vaccinationStatus;
    @SerializedName("CompletedDoseCount")
    private int _completedDoseCount;
    @SerializedName("AdministeredVaccines")
    private List<CovidAdministeredVaccine> _administeredVaccines = new ArrayList<>();
    @SerializedName("NextDoseDate")
    private Date _nextDoseDate;
    @SerializedName("LastDoseDate")
    private Date _lastDoseDate;
    @SerializedName("IsNextDoseBooster")
    private boolean _nextDoseBooster;
    @SerializedName("IsUpToDate")
    private boolean _upToDate;
    @SerializedName("NeedsReconciliation")
    private boolean _needsReconciliation;
    @SerializedName("QueryInfo")
    private QueryInfo _queryInfo;
    @SerializedName("QueryAndSyncInfo")
    private QueryAndSyncInfo _queryAndSyncInfo;
    @SerializedName("EnterDetailsTarget")
    private String _enterDetailsTarget;
    @SerializedName("VaccinesToSync")
    private List<String> _vaccinesToSync = new ArrayList<>();
    @SerializedName("IsSyncRequested")
    private boolean _syncRequested;
    @SerializedName("IsVaccineRequestSubmitted")
    private boolean _vaccineRequestSubmitted;
    @SerializedName("IsQueryBannerHidden")
    private boolean _queryBannerHidden;

    public boolean isTestResultSectionEnabled() {
        return _showTestResults;
    }

    public boolean isVaccineSectionEnabled() {
        return _showVaccineStatus;
    }

    public boolean hasPdf() {
        return _hasPdf;
    }

    public PEOrganizationInfo getOrganization() {
        return _organization;
    }

    public String getOrganizationName() {
        return _organization == null ? null : _organization.getOrganizationName();
    }

    /** The organizations whose records make up this status. */
    public List<PEOrganizationInfo> getOrganizations() {
        // When the field is null, each call makes a fresh list, so the result is never null but
        // changes to that list are not kept.
        return _organizations == null ? new ArrayList<>() : _organizations;
    }

    public CovidTestingStatus getTestingStatus() {
        // A missing or unlisted testing status reads as Unknown.
        return _testingStatus == null ? CovidTestingStatus.Unknown : _testingStatus;
    }

    public List<CovidTestResult> getTestResults() {
        return _testResults == null ? new ArrayList<>() : _testResults;
    }

    public boolean isTestResultOld() {
        return _testResultOld;
    }

    public int getDaysSinceLastTest() {
        return _daysSinceLastTest;
    }

    public CovidVaccineStatus getVaccinationStatus() {
        return _vaccinationStatus == null ? CovidVaccineStatus.Unknown : _vaccinationStatus;
    }

    /** The number of doses given. */
    public int getStatusDetail() {
        // Returns the completed dose count, for example 2 after two doses; the prelogin widget
        // passes it with the vaccination status to build its text.
        return _completedDoseCount;
    }

    public List<CovidAdministeredVaccine> getAdministeredVaccines() {
        return _administeredVaccines == null ? new ArrayList<>() : _administeredVaccines;
    }

    public Date getNextDoseDate() {
        return _nextDoseDate;
    }

    public Date getLastDoseDate() {
        return _lastDoseDate;
    }

    public boolean isNextDoseBooster() {
        return _nextDoseBooster;
    }

    public boolean isUpToDate() {
        return _upToDate;
    }

    public boolean needsReconciliation() {
        return _needsReconciliation;
    }

    public QueryInfo getQueryInfo() {
        return _queryInfo;
    }

    public void setQueryInfo(QueryInfo queryInfo) {
        // Lets a query info obtained after loading replace the one read with the status.
        _queryInfo = queryInfo;
    }

    public QueryAndSyncInfo getQueryAndSyncInfo() {
        return _queryAndSyncInfo;
    }

    public void setQueryAndSyncInfo(QueryAndSyncInfo queryAndSyncInfo) {
        _queryAndSyncInfo = queryAndSyncInfo;
    }

    /** Where the patient enters dose details by hand, if the organization offers it. */
    public String getEnterDetailsTarget() {
        return _enterDetailsTarget;
    }

    public List<String> getVaccinesToSync() {
        return _vaccinesToSync;
    }

    public boolean isSyncRequested() {
        return _syncRequested;
    }

    public boolean isVaccineRequestSubmitted() {
        return _vaccineRequestSubmitted;
    }

    public boolean isQueryBannerHidden() {
        return _queryBannerHidden;
    }
}
