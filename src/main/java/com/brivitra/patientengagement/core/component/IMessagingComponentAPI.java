/*
 * Declares the messaging contract of a component. It has three kinds of members: access checks
 * that return a ComponentAccessResult for a patient or an encounter, factories that return a web
 * view fragment for composing, listing or reading messages, and builders that return only a
 * fragment argument Bundle. Every factory and builder is marked @Nullable, so each caller must
 * handle a null result instead of assuming a screen can be shown. The nested IMessageProvider
 * describes a message recipient and is the input to both getProviderMessageFragment and
 * getFragmentArgumentsForProviderMessage. The inpatient calls take an EncounterContext, while all
 * other calls take a PatientContext.
 */
package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;

import java.util.Date;
import java.util.List;

public interface IMessagingComponentAPI extends IComponentAPI {
    /**
     * Recipient passed to getProviderMessageFragment and getFragmentArgumentsForProviderMessage,
     * so any type that implements these getters can be used to open a message to a provider.
     */
    interface IMessageProvider {
        String getName();
        String getId();
        String getPhotoUrl();
        Date getOutOfContactEndDate();
        boolean isPcp();
        String getPcpType();
        PEOrganizationInfo getPEOrganizationForMessage();
        boolean isIdEncrypted();
    }

    ComponentAccessResult hasAccessForMOMessages(PatientContext patientContext);

    ComponentAccessResult hasAccessForSendingMedicalAdviceMessage(PatientContext patientContext);

    /**
     * Keyed by an EncounterContext rather than a PatientContext, matching
     * getInpatientMessageListFragment below.
     */
    ComponentAccessResult hasAccessForInpatientMessages(EncounterContext encounterContext);

    @Nullable
    MyChartWebViewFragment getComposeEducationQuestionFragmentWithTask(PatientContext patientContext, Context context, String taskId);

    @Nullable
    MyChartWebViewFragment getComposeMedicalAdviceFragment(PatientContext patientContext, Context context, boolean isPastAppointment);

    @Nullable
    MyChartWebViewFragment getInpatientMessageListFragment(EncounterContext context, Context appContext, String anchorDateString);

    @Nullable
    MyChartWebViewFragment getProviderMessageFragment(PatientContext patientContext, Context appContext, IMessageProvider provider);

    @Nullable
    MyChartWebViewFragment getComposeMedicalAdviceFragmentWithSubject(PatientContext patientContext, Context appContext, String subject);

    @Nullable
    MyChartWebViewFragment getComposeCustomerServiceFragment(PatientContext patientContext, Context appContext, boolean isPastAppointment);

    @Nullable
    MyChartWebViewFragment getComposePrescriptionMessageFragment(PatientContext patientContext, Context appContext, String medOrderId);

    @Nullable
    MyChartWebViewFragment getComposeFragment(PatientContext patientContext, Context appContext);

    @Nullable
    MyChartWebViewFragment getComposeBillingCustomerServiceFragment(PatientContext patientContext, Context appContext, String orgId, String orgName);

    @Nullable
    MyChartWebViewFragment getMessageListFragment(PatientContext patientContext, Context appContext);

    @Nullable
    MyChartWebViewFragment getMessageDetailFragment(PatientContext patientContext, Context appContext, String messageType, String messageId, boolean isGroupMessage);

    /**
     * Takes the same taskId as getComposeEducationQuestionFragmentWithTask but returns only a
     * Bundle of arguments. Like every builder from here to the end, it may return null.
     */
    @Nullable
    Bundle getFragmentArgumentsForEducationQuestionMessage(PatientContext patientContext, String taskId);

    @Nullable
    Bundle getFragmentArgumentsForMARMessageWithSubjectOrOrg(PatientContext patientContext, String bizSource, String orgId);

    @Nullable
    Bundle getFragmentArgumentsForProviderMessage(PatientContext patientContext, IMessageProvider provider);

    @Nullable
    Bundle getFragmentArgumentsForMessageDetails(PatientContext patientContext, String messageId, String surveyType, boolean isSecure, String subject);

    @Nullable
    Bundle getFragmentArgumentsForMessageList(PatientContext patientContext, List<Parameter> parameters);

    @Nullable
    Bundle getFragmentArgumentsForBillingCustSvcMessage(PatientContext patientContext, String bizSource, String orgId);

}
