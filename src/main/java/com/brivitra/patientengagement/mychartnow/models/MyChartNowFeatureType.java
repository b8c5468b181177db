package com.brivitra.patientengagement.mychartnow.models;

/**
 * The activities a "now" screen can offer; each built-in one has the descriptor under which its
 * badge count is asked for and invalidated.
 */
public enum MyChartNowFeatureType {
    CareTeam("careteam"),
    Medications("medications"),
    Education("education"),
    Results("testresults"),
    Problems("problemlist"),
    AfterVisitSummary("aftervisitsummary"),
    Custom(null);

    private final String _descriptor;

    MyChartNowFeatureType(String descriptor) {
        _descriptor = descriptor;
    }

    public static String getFeatureActivityDescriptor(MyChartNowFeatureType type) {
        return type == null ? null : type._descriptor;
    }
}
