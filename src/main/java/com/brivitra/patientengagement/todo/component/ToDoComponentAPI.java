package com.brivitra.patientengagement.todo.component;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IToDoComponentAPI;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.service.SingleWebServiceResponse;
import com.brivitra.patientengagement.todo.utilities.ToDoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ToDoComponentAPI implements IToDoComponentAPI {

    /**
     * Builds the web to-do page for the new to-do path. Query parameters are picked by precedence:
     * the overdue flag wins, then a task id together with its instant, then a deeplinkView name.
     * With none of these the page opens with no parameters. For example, taskId "T1" with a null
     * taskInstant skips the task pair and falls through to deeplinkView.
     */
    private MyChartWebViewFragment createMyChartToDoFragment(PatientContext patientContext,
                                                             Context viewContext,
                                                             boolean showDedicatedOverdueView,
                                                             String taskId,
                                                             String taskInstant,
                                                             String deeplinkView) {
        // Built without a task position, so any link-task broadcast sent from this page carries
        // position 0.
        ToDoWebViewFragmentManager webViewFragmentManager = new ToDoWebViewFragmentManager(patientContext);
        ArrayList<Parameter> parameters = new ArrayList<>();

        if (showDedicatedOverdueView) {
            // Show the dedicated overdue tasks view (view=tasks and overdue=true query params)
            parameters.add(new Parameter("view", "tasks"));
            parameters.add(new Parameter("overdue", "true"));
        } else if (!StringUtils.isNullOrEmpty(taskId) && !StringUtils.isNullOrEmpty(taskInstant)) {
            parameters.add(new Parameter("taskId", taskId));
            parameters.add(new Parameter("taskInstant", taskInstant));
        } else if (!StringUtils.isNullOrEmpty(deeplinkView)){
            parameters.add(new Parameter("view", deeplinkView));
        }

        String title = ToDoUtils.getToDoTitle(viewContext);

        MyChartWebArgs myChartWebArgs = new MyChartWebArgs(patientContext, patientContext, "todo", parameters, new PEOrganizationInfo());
        MyChartWebViewFragment fragment = MyChartWebViewFragment.newInstance(myChartWebArgs, webViewFragmentManager,
                title, MyChartWebViewFragment.ButtonStyle.CLOSE, true);

        // Put the patient context into the fragment arguments
        Bundle fragmentArgs = fragment.getArguments();
        if (fragmentArgs != null) {
            fragmentArgs.putParcelable("ToDo_PatientContext", patientContext);
        } else {
            fragmentArgs = new Bundle();
            fragmentArgs.putParcelable("ToDo_PatientContext", patientContext);
            fragment.setArguments(fragmentArgs);
        }

        return fragment;
    }


    @Override
    public Bundle getFragmentArgumentsForChangeDetails(@NonNull PatientContext patientContext ,
                                                       Context viewContext, @NonNull String changeID,
                                                       String changeDate, boolean isEncrypted) {
        String urlEncodedChangeID = "";
        String urlEncodedchangeDate = "";
        try {
            urlEncodedChangeID = URLEncoder.encode(changeID, "UTF-8");
            urlEncodedchangeDate = URLEncoder.encode(changeDate, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            return null;
        }
        ArrayList<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("view", "changes"));
        parameters.add(new Parameter("changeId", urlEncodedChangeID));
        parameters.add(new Parameter("changeDAT", urlEncodedchangeDate));
        parameters.add(new Parameter("isEncrypted", isEncrypted ? "1" : "0"));
        MyChartWebArgs args = new MyChartWebArgs(patientContext, patientContext, "todochangedetails", parameters);

        Bundle arguments = new Bundle();
        arguments.putParcelable("MyChartWebViewFragment.KEY_WEBVIEW_ARGS", args);
        arguments.putString("MyChartWebViewFragment.KEY_TITLE", ToDoUtils.getToDoTitle(viewContext));
        arguments.putInt("MyChartWebViewFragment.KEY_BUTTON_STYLE", MyChartWebViewFragment.ButtonStyle.CLOSE.getValue());
        return arguments;
    }

    /**
     * Opens a link task in a web page. The taskPosition is stored in the fragment manager, which
     * sends it back as EXTRA_LINK_TASK_POSITION when the page reports the task done or skipped, so
     * a receiver can tell which task it was.
     */
    @Override
    public MyChartWebViewFragment getLinkTaskDetailWebViewFragment(@NonNull PatientContext patientContext,@Nullable Context viewContext, @NonNull String ltkId, @NonNull String ltkInstant, int taskPosition) {
        ArrayList<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("ltkID", ltkId));
        parameters.add(new Parameter("ltkInstant", ltkInstant));
        MyChartWebArgs myChartWebArgs = new MyChartWebArgs(patientContext, patientContext, "linktask",parameters, new PEOrganizationInfo());
        ToDoWebViewFragmentManager webViewFragmentManager = new ToDoWebViewFragmentManager(patientContext,taskPosition);
        return MyChartWebViewFragment.newInstance(myChartWebArgs, webViewFragmentManager, ToDoUtils.getToDoTitle(viewContext), MyChartWebViewFragment.ButtonStyle.CLOSE);
    }

    /**
     * Unlike getFragmentArgumentsForChangeDetails, the ids are passed as given, without URL
     * encoding, and no isEncrypted parameter is added.
     */
    @Override
    public MyChartWebViewFragment getToDoChangeDetailsWebViewFragment(@NonNull PatientContext patientContext,  Context viewContext, @NonNull String changeHTMLId, String changeDATId) {
        ArrayList<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("view", "changes"));
        parameters.add(new Parameter("changeId", changeHTMLId));
        parameters.add(new Parameter("changeDAT", changeDATId));
        MyChartWebArgs myChartWebArgs = new MyChartWebArgs(patientContext, patientContext, "todochangedetails", parameters,new PEOrganizationInfo());
        ToDoWebViewFragmentManager webViewFragmentManager = new ToDoWebViewFragmentManager(patientContext);
        return MyChartWebViewFragment.newInstance(myChartWebArgs, webViewFragmentManager, ToDoUtils.getToDoTitle(viewContext), MyChartWebViewFragment.ButtonStyle.CLOSE);
    }

    /**
     * On the web path the initial task id and instant only take effect when both are non-empty.
     */
    @Override
    public Fragment getToDoFragment(@NonNull PatientContext patientContext, Context viewContext, String initialTaskId, String initialTaskInstant) {
        if (supportsNewToDo(patientContext)) {
            return createMyChartToDoFragment(patientContext, viewContext, false, initialTaskId, initialTaskInstant, null);
        } else {
            // Falling back to native ToDo
            return ToDoComponentHostFragment.newToDoFragment(patientContext, initialTaskId, initialTaskInstant);
        }
    }

    /**
     * The three native flags are changes, manage reminders and progress, so only manage reminders
     * is set here; the web path uses view=managereminders.
     */
    @Override
    public Fragment getToDoManageRemindersFragment(@NonNull PatientContext patientContext, Context viewContext) {
        if (supportsNewToDo(patientContext)) {
            return createMyChartToDoFragment(patientContext, viewContext, false, null, null, "managereminders");
        } else {
            // Falling back to native ToDo
            return ToDoComponentHostFragment.newOptionsFragment(patientContext, false, true, false);
        }
    }

    /**
     * The overdue flag outranks any task or view parameter in createMyChartToDoFragment.
     */
    @Override
    public Fragment getToDoOverdueFragment(@NonNull PatientContext patientContext, Context viewContext) {
        if (supportsNewToDo(patientContext)) {
            return createMyChartToDoFragment(patientContext, viewContext, true, null, null, null);
        } else {
            // Falling back to native ToDo
            return ToDoComponentHostFragment.newOverdueFragment(patientContext);
        }
    }

    @Override
    public Fragment getToDoProgressFragment(@NonNull PatientContext patientContext, Context viewContext) {
        if (supportsNewToDo(patientContext)) {
            return createMyChartToDoFragment(patientContext, viewContext, false, null, null, "progress");
        } else {
            // Falling back to native ToDo
            return ToDoComponentHostFragment.newOptionsFragment(patientContext, false, false, true);
        }
    }

    /**
     * With showChanges false, the web page opens with no parameters and the native fragment gets
     * all three option flags false.
     */
    @Override
    public Fragment getToDoFragment(@NonNull PatientContext patientContext, Context viewContext, boolean showChanges) {
        if (supportsNewToDo(patientContext)) {
            return createMyChartToDoFragment(patientContext, viewContext, false, null, null, showChanges ? "changes" : null);
        } else {
            // Falling back to native ToDo
            return ToDoComponentHostFragment.newOptionsFragment(patientContext,
                    showChanges,
                    false,
                    false);
        }
    }

    /**
     * Checks run in a fixed order and the first failure is returned. A missing patient or
     * organization gives NOT_AUTHENTICATED, then security is checked, then the TO_DO feature.
     * Security passes if the patient can see assigned tasks or patient-created tasks. Only when
     * neither holds and the organization lacks HOME_PAGE are health reminders, appointment reviews
     * and upcoming orders tried as fallbacks. Example: with no task access and HOME_PAGE
     * available, the result is MISSING_SECURITY even if health reminders are viewable.
     */
    @Override
    public ComponentAccessResult hasAccessForToDo(@Nullable PatientContext patientContext) {
        if (patientContext == null || patientContext.getPatient() == null || patientContext.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        
        // Determine which ToDo cards are visible by default
        boolean showAssignedTasksCard = ToDoUtils.hasAssignedTasksAccess(patientContext);
        // Short-circuits, so the patient-created check runs only when assigned-task access is
        // absent.
        boolean showPatientCreatedTasksCard = !showAssignedTasksCard && ToDoUtils.canViewPatientCreatedTasks(patientContext);
        boolean supportsMobileAPIs = showAssignedTasksCard || showPatientCreatedTasksCard;
        
        boolean hasRequiredSecurity;
        // When task access exists, or the organization has a home page, the result rests on the
        // task checks alone.
        if (supportsMobileAPIs || patientContext.getOrganization().isFeatureAvailable(SupportedFeature.HOME_PAGE)) {
            hasRequiredSecurity = supportsMobileAPIs;
        } else {            
            // Health Conditions only check if home page is not supported
            boolean showHealthConditionsCard = ToDoUtils.canViewHealthReminders(patientContext); 
            // Each later card is checked only if the ones before it failed, so evaluation stops at
            // the first check that passes; the outcome equals an OR of all three.
            boolean showReviewAppointmentsCard = !showHealthConditionsCard && ToDoUtils.canReviewAppointments(patientContext);
            boolean showUpcomingOrdersCard = !showHealthConditionsCard && !showReviewAppointmentsCard
                    && ToDoUtils.canViewUpcomingOrders(patientContext);
            
            //calculate the cards we want to show
            hasRequiredSecurity = supportsMobileAPIs || 
                showHealthConditionsCard || 
                showReviewAppointmentsCard || 
                showUpcomingOrdersCard;
        }

        if (!hasRequiredSecurity) {
            return ComponentAccessResult.MISSING_SECURITY;
        }

        // Security is tested before the server feature, so a patient missing both gets
        // MISSING_SECURITY.
        if (!patientContext.getOrganization().isFeatureAvailable(SupportedFeature.TO_DO)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }

        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    /**
     * Any result other than ACCESS_ALLOWED from hasAccessForToDo, including MISSING_SECURITY, is
     * reported here as MISSING_SERVER_UPDATE, as is a missing MO_TO_DO_CHANGE_DETAILS feature.
     */
    @Override
    public ComponentAccessResult hasAccessForToDoChangesDetail(@Nullable PatientContext patientContext) {
        if (patientContext == null || patientContext.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        if (hasAccessForToDo(patientContext) != ComponentAccessResult.ACCESS_ALLOWED || !patientContext.getOrganization().isFeatureAvailable(SupportedFeature.MO_TO_DO_CHANGE_DETAILS)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }

        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    @Override
    public ComponentAccessResult hasAccessForToDoLinkTask(@Nullable PatientContext patientContext) {
        // The base check's failure is passed through unchanged. ACCESS_ALLOWED from it means the
        // patient context and its organization are non-null, which is why the organization is used
        // below without a null check.
        ComponentAccessResult result = hasAccessForToDo(patientContext);
        if (result != ComponentAccessResult.ACCESS_ALLOWED) {
            return result;
        }

        if (!patientContext.getOrganization().isFeatureAvailable(SupportedFeature.MO_TO_DO)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }

        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    @Override
    public ComponentAccessResult hasAccessForToDoManageReminders(@Nullable PatientContext patientContext) {
        ComponentAccessResult result = hasAccessForToDo(patientContext);
        if (result != ComponentAccessResult.ACCESS_ALLOWED) {
            return result;
        }

        // Any one of the three features is enough; MISSING_SERVER_UPDATE is returned only when all
        // three are absent.
        if (!patientContext.getOrganization().isFeatureAvailable(SupportedFeature.MO_TO_DO)
                && !patientContext.getOrganization().isFeatureAvailable(SupportedFeature.MYC3_NOTIFICATION_SETTINGS)
                && !patientContext.getOrganization().isFeatureAvailable(SupportedFeature.MYC3_PERSONALIZATION)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }

        return ComponentAccessResult.ACCESS_ALLOWED;    }

    @Override
    public ComponentAccessResult hasAccessForToDoProgress(@Nullable PatientContext patientContext) {
        ComponentAccessResult result = hasAccessForToDo(patientContext);
        if (result != ComponentAccessResult.ACCESS_ALLOWED) {
            return result;
        }

        if (!patientContext.getOrganization().isFeatureAvailable(SupportedFeature.TO_DO_PROGRESS)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }

        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    /**
     * Sends the viewed mark in the background and returns at once. On a successful response the
     * alerts are invalidated through viewContext. A response that is not a success, and any
     * web-service error, are both ignored.
     */
    @Override
    public void markChangeAsViewed(@NonNull PatientContext patientContext, final Context viewContext, @NonNull String changeHTMLId, String changeDATId, boolean isEncrypted) {
        ToDoComponentService.getWebService().markChangeAsViewed(
                patientContext,
                changeHTMLId,
                changeDATId,
                isEncrypted)
                .setCompleteListener(new OnWebServiceCompleteListener<SingleWebServiceResponse>() {
                    @Override
                    public void onWebServiceComplete(SingleWebServiceResponse response) {
                        if (response.isSuccess()) {
                            ToDoUtils.invalidateMyChartAlerts(viewContext);
                        }
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException exception) {
                        // Nothing for the moment.
                    }
                })
                .run();
    }

    /**
     * Sends the new status only when a patient is present; otherwise nothing is sent and nothing
     * is shown. Success is silent. A failure shows a long error toast, but only if viewContext is
     * not null.
     */
    @Override
    public void updateTaskStatus(@NonNull PatientContext patientContext, final Context viewContext, String taskId,
                                 String taskInstant, int resultCode, int skipCode) {
        if (patientContext != null && patientContext.getPatient() != null) {
            ToDoComponentService.getWebService().updateTaskStatus(
                    patientContext,
                    taskId,
                    taskInstant,
                    resultCode,
                    skipCode)
                    .setCompleteListener(new OnWebServiceCompleteListener<SingleWebServiceResponse>() {
                        @Override
                        public void onWebServiceComplete(SingleWebServiceResponse response) {
                            // Nothing to do
                        }
                    })
                    .setErrorListener(new OnWebServiceErrorListener() {
                        @Override
                        public void onWebServiceError(WebServiceFailedException exception) {
                            if (viewContext != null) {
                                // Make error toast
                                ToastUtil.makeText(viewContext, R.string.wp_todo_service_puttask_failed, Toast.LENGTH_LONG).show();
                            }
                        }
                    })
                    .run();
        }
    }

    /**
     * True if the organization supports MO-driven ToDo
     * @param patientContext patient context to check the organization support on
     * @return true if the organization supports MO-driven ToDo page.
     */
    private boolean supportsNewToDo(@NonNull PatientContext patientContext) {
        // A null organization counts as unsupported, so callers take the native path. Both
        // MO_TO_DO and HOME_PAGE are required; either one alone still gives the native fragment.
        IPEOrganization myChartOrg = patientContext.getOrganization();
        return myChartOrg != null
                && myChartOrg.isFeatureAvailable(SupportedFeature.MO_TO_DO)
                && myChartOrg.isFeatureAvailable(SupportedFeature.HOME_PAGE);
    }
}
