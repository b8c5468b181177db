/*
 * Builds the messaging screens, either as web view fragments or as argument bundles for callers
 * that build the screen themselves. Each getter passes its values through params, which pairs
 * names with values and drops null values. It then calls web or bundle, which attach the messaging
 * mode's route. The access checks read a named security point on the patient. Fragment getters
 * return null when the patient context is null, while the bundle getters never look at the
 * context.
 */
package com.brivitra.patientengagement.messaging;

import android.content.Context;
import android.os.Bundle;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IMessagingComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The messaging component: the message list, conversations and the compose screens come from the
 * organization's web pages, each under its messaging mode's route. The argument bundles carry the
 * route and its parameters for a caller that builds the screen itself.
 */
public class MessagingComponentAPI implements IMessagingComponentAPI {

    /**
     * Keys under which bundle stores the route and the parameter list; code that reads these
     * bundles must use the same strings.
     */
    static final String KEY_ROUTE = "MessagingComponentAPI#route";
    static final String KEY_PARAMETERS = "MessagingComponentAPI#parameters";

    /**
     * Shared by the three access checks. The inpatient check passes an EncounterContext here,
     * which compiles only because an EncounterContext is a PatientContext.
     */
    private static ComponentAccessResult access(PatientContext patientContext, String securityPoint) {
        if (patientContext == null || patientContext.getPatient() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        return patientContext.getPatient().hasSecurityPoint(securityPoint) ? ComponentAccessResult.ACCESS_ALLOWED : ComponentAccessResult.MISSING_SECURITY;
    }

    /**
     * Reads its arguments as name, value, name, value. A pair whose value is null is skipped, so
     * optional values simply drop out, and a trailing name with no value is ignored. For example,
     * params("orgId", "12", "orgName", null) gives one parameter, orgId=12, and params() gives an
     * empty list.
     */
    private static List<Parameter> params(String... namesAndValues) {
        List<Parameter> parameters = new ArrayList<>();
        // The bound i + 1 < length keeps the value index in range when the argument count is odd.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                parameters.add(new Parameter(namesAndValues[i], namesAndValues[i + 1]));
            }
        }
        return parameters;
    }

    private static MyChartWebViewFragment web(PatientContext patientContext, Context context, MessagingMode mode, List<Parameter> parameters) {
        // Only the patient context is checked here; context is used for the title string and mode
        // for the route, so both must be non-null.
        if (patientContext == null) {
            return null;
        }
        // The patient context fills both context arguments of the web args.
        MyChartWebArgs args = new MyChartWebArgs(patientContext, patientContext, mode.getRoute(), parameters);
        return MyChartWebViewFragment.newInstance(args, new OutpatientConversationWebViewFragmentManager(mode), context.getString(R.string.wp_messages_component_title), MyChartWebViewFragment.ButtonStyle.CLOSE);
    }

    private static Bundle bundle(MessagingMode mode, List<Parameter> parameters) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ROUTE, mode.getRoute());
        // The list is copied because the bundle call takes an ArrayList. parameters must not be
        // null here, which is why the message list getter replaces null with an empty list.
        bundle.putParcelableArrayList(KEY_PARAMETERS, new ArrayList<>(parameters));
        return bundle;
    }

    @Override
    public ComponentAccessResult hasAccessForMOMessages(PatientContext patientContext) {
        return access(patientContext, "MESSAGING");
    }

    @Override
    public ComponentAccessResult hasAccessForSendingMedicalAdviceMessage(PatientContext patientContext) {
        return access(patientContext, "MEDICALADVICE");
    }

    @Override
    public ComponentAccessResult hasAccessForInpatientMessages(EncounterContext encounterContext) {
        return access(encounterContext, "INPATIENTMESSAGING");
    }

    @Override
    public MyChartWebViewFragment getComposeEducationQuestionFragmentWithTask(PatientContext patientContext, Context context, String taskId) {
        return web(patientContext, context, MessagingMode.EDUCATION_QUESTION, params("taskId", taskId));
    }

    @Override
    public MyChartWebViewFragment getComposeMedicalAdviceFragment(PatientContext patientContext, Context context, boolean isPastAppointment) {
        // Booleans travel as the strings "1" or "0", as in the other getters.
        return web(patientContext, context, MessagingMode.MEDICAL_ADVICE, params("isPastAppointment", isPastAppointment ? "1" : "0"));
    }

    @Override
    public MyChartWebViewFragment getInpatientMessageListFragment(EncounterContext context, Context appContext, String anchorDateString) {
        // The encounter's identifier goes out as csn. A null context or encounter drops csn, and a
        // null anchorDateString drops anchorDate.
        return web(context, appContext, MessagingMode.LIST, params("csn", context == null || context.getEncounter() == null ? null : context.getEncounter().getIdentifier(), "anchorDate", anchorDateString));
    }

    @Override
    public MyChartWebViewFragment getProviderMessageFragment(PatientContext patientContext, Context appContext, IMessageProvider provider) {
        // With a null provider, provRecip is left out and the medical advice route opens with no
        // recipient parameter.
        return web(patientContext, appContext, MessagingMode.MEDICAL_ADVICE, params("provRecip", provider == null ? null : provider.getId()));
    }

    @Override
    public MyChartWebViewFragment getComposeMedicalAdviceFragmentWithSubject(PatientContext patientContext, Context appContext, String subject) {
        return web(patientContext, appContext, MessagingMode.MEDICAL_ADVICE, params("subject", subject));
    }

    @Override
    public MyChartWebViewFragment getComposeCustomerServiceFragment(PatientContext patientContext, Context appContext, boolean isPastAppointment) {
        return web(patientContext, appContext, MessagingMode.CUSTOMER_SERVICE, params("isPastAppointment", isPastAppointment ? "1" : "0"));
    }

    @Override
    public MyChartWebViewFragment getComposePrescriptionMessageFragment(PatientContext patientContext, Context appContext, String medOrderId) {
        return web(patientContext, appContext, MessagingMode.PRESCRIPTION, params("medOrderId", medOrderId));
    }

    @Override
    public MyChartWebViewFragment getComposeFragment(PatientContext patientContext, Context appContext) {
        return web(patientContext, appContext, MessagingMode.COMPOSE, params());
    }

    @Override
    public MyChartWebViewFragment getComposeBillingCustomerServiceFragment(PatientContext patientContext, Context appContext, String orgId, String orgName) {
        // Either org value may be null, in which case it is left out.
        return web(patientContext, appContext, MessagingMode.BILLING_CUSTOMER_SERVICE, params("orgId", orgId, "orgName", orgName));
    }

    @Override
    public MyChartWebViewFragment getMessageListFragment(PatientContext patientContext, Context appContext) {
        return web(patientContext, appContext, MessagingMode.LIST, params());
    }

    @Override
    public MyChartWebViewFragment getMessageDetailFragment(PatientContext patientContext, Context appContext, String messageType, String messageId, boolean isGroupMessage) {
        // The message id is sent under the name "id", and isGroup is always present.
        return web(patientContext, appContext, MessagingMode.DETAILS, params("messageType", messageType, "id", messageId, "isGroup", isGroupMessage ? "1" : "0"));
    }

    @Override
    public Bundle getFragmentArgumentsForEducationQuestionMessage(PatientContext patientContext, String taskId) {
        return bundle(MessagingMode.EDUCATION_QUESTION, params("taskId", taskId));
    }

    @Override
    public Bundle getFragmentArgumentsForMARMessageWithSubjectOrOrg(PatientContext patientContext, String bizSource, String orgId) {
        return bundle(MessagingMode.MEDICAL_ADVICE, params("bizSource", bizSource, "orgId", orgId));
    }

    @Override
    public Bundle getFragmentArgumentsForProviderMessage(PatientContext patientContext, IMessageProvider provider) {
        return bundle(MessagingMode.MEDICAL_ADVICE, params("provRecip", provider == null ? null : provider.getId()));
    }

    @Override
    public Bundle getFragmentArgumentsForMessageDetails(PatientContext patientContext, String messageId, String surveyType, boolean isSecure, String subject) {
        // isSecure is always sent, while a null id, survey type or subject is left out.
        return bundle(MessagingMode.DETAILS, params("id", messageId, "surveyType", surveyType, "isSecure", isSecure ? "1" : "0", "subject", subject));
    }

    @Override
    public Bundle getFragmentArgumentsForMessageList(PatientContext patientContext, List<Parameter> parameters) {
        // A caller's list is passed through unchanged, without params' null filtering, and a null
        // list becomes an empty one.
        return bundle(MessagingMode.LIST, parameters == null ? params() : parameters);
    }

    @Override
    public Bundle getFragmentArgumentsForBillingCustSvcMessage(PatientContext patientContext, String bizSource, String orgId) {
        return bundle(MessagingMode.BILLING_CUSTOMER_SERVICE, params("bizSource", bizSource, "orgId", orgId));
    }
}
