/*
 * One constant for each component whose API can be registered with and looked up from the
 * ComponentAPIProvider. The constants carry no values of their own, and inserting a new one shifts
 * the ordinals of all that follow.
 */
package com.brivitra.patientengagement.core.component;

/**
 * The keys under which the SDK's components register their APIs with the {@link ComponentAPIProvider}.
 */
public enum ComponentAPIKey {
    Application,
    Appointment,
    Authentication,
    Billing,
    CareTeam,
    Checklist,
    ContinuingCare,
    DeepLinkManager,
    Education,
    HappeningSoon,
    HappyTogether,
    HappyTogetherOrgPopup,
    HealthSummaryBridging,
    HomePage,
    InfectionControl,
    Medications,
    MedicationsBridging,
    Messages,
    MyChartNow,
    MyChartRef,
    MyDocuments,
    NativeMessages,
    Onboarding,
    PreventiveCare,
    ProblemList,
    Questionnaires,
    QuestionnairesBridging,
    Requests,
    ShareEverywhere,
    TestResultDetail,
    TestResults,
    ToDo,
    TrackMyHealth,
    UpcomingOrders,
    Visits,
    WebUploadBridging,
    WorkflowStep
}
