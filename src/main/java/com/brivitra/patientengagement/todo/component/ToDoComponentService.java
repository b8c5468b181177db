/*
 * Builds the requests for the to-do endpoints. Each method calls ItemFeedWebServiceAPI.create with
 * the patient context, an endpoint path and the response class, adds named parameters and returns
 * the request. One lazily created instance serves every caller, reached through getInstance or its
 * alias getWebService. The service keeps no state between calls, and each method makes a fresh
 * request object.
 */
package com.brivitra.patientengagement.todo.component;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ItemFeedWebServiceAPI;
import com.brivitra.patientengagement.todo.models.NotificationSetting;
import com.brivitra.patientengagement.todo.models.TaskInstanceSaveInfo;
import com.brivitra.patientengagement.todo.models.service.GetNotificationSettingsServiceResponse;
import com.brivitra.patientengagement.todo.models.service.GetProgressServiceResponse;
import com.brivitra.patientengagement.todo.models.service.GetToDoServiceResponse;
import com.brivitra.patientengagement.todo.models.service.PutTaskInstancesServiceResponse;
import com.brivitra.patientengagement.todo.models.service.SingleWebServiceResponse;

import java.util.List;

/**
 * The to-do web services of the organization's server (list, task updates, progress, reminder
 * settings). Calls go out as POSTs for the patient through the portal's common web service setup.
 */
public class ToDoComponentService {

    private static ToDoComponentService instance;

    public static ToDoComponentService getInstance() {
        if (instance == null) {
            instance = new ToDoComponentService();
        }
        return instance;
    }

    public static ToDoComponentService getWebService() {
        return getInstance();
    }

    public WebService<GetToDoServiceResponse> getToDo(PatientContext patientContext) {
        // The list request adds no parameters; the patient comes from the context alone.
        return ItemFeedWebServiceAPI.create(patientContext, "todo/gettodo", GetToDoServiceResponse.class);
    }

    /**
     * status and skipReason go out as plain integers under Status and SkipReason, and their values
     * are not checked here.
     */
    public WebService<SingleWebServiceResponse> putTaskInstance(PatientContext patientContext, String taskId, String taskInstant, int status, int skipReason) {
        WebService<SingleWebServiceResponse> ws = ItemFeedWebServiceAPI.create(patientContext, "todo/puttaskinstance", SingleWebServiceResponse.class);
        ws.addParameter("TaskID", taskId);
        ws.addParameter("TaskInstant", taskInstant);
        ws.addParameter("Status", status);
        ws.addParameter("SkipReason", skipReason);
        return ws;
    }

    public WebService<PutTaskInstancesServiceResponse> putTaskInstances(PatientContext patientContext, List<TaskInstanceSaveInfo> saveInfos) {
        WebService<PutTaskInstancesServiceResponse> ws = ItemFeedWebServiceAPI.create(patientContext, "todo/puttaskinstances", PutTaskInstancesServiceResponse.class);
        // The whole list goes out as one SaveInfos parameter, so many instances are saved in one
        // request rather than one putTaskInstance call each.
        ws.addParameter("SaveInfos", saveInfos);
        return ws;
    }

    public WebService<SingleWebServiceResponse> updateTaskStatus(PatientContext patientContext, String taskId, String taskInstant, int resultCode, int skipCode) {
        // Only renames the arguments: resultCode is sent as Status and skipCode as SkipReason. For
        // example, (ctx, id, instant, 2, 0) builds the same request as putTaskInstance(ctx, id,
        // instant, 2, 0).
        return putTaskInstance(patientContext, taskId, taskInstant, resultCode, skipCode);
    }

    public WebService<SingleWebServiceResponse> markChangeAsViewed(PatientContext patientContext, String changeHTMLId, String changeDATId, boolean isEncrypted) {
        WebService<SingleWebServiceResponse> ws = ItemFeedWebServiceAPI.create(patientContext, "todo/markchangeasviewed", SingleWebServiceResponse.class);
        // The two identifiers are sent under ChangeID and ChangeDAT, and IsEncrypted is passed as
        // given.
        ws.addParameter("ChangeID", changeHTMLId);
        ws.addParameter("ChangeDAT", changeDATId);
        ws.addParameter("IsEncrypted", isEncrypted);
        return ws;
    }

    public WebService<GetProgressServiceResponse> getProgress(PatientContext patientContext, int timeSpan, String localDate) {
        WebService<GetProgressServiceResponse> ws = ItemFeedWebServiceAPI.create(patientContext, "todo/getprogress", GetProgressServiceResponse.class);
        // TimeSpan and LocalDate are passed as given; the date string is neither read nor
        // formatted here.
        ws.addParameter("TimeSpan", timeSpan);
        ws.addParameter("LocalDate", localDate);
        return ws;
    }

    public WebService<GetNotificationSettingsServiceResponse> getNotificationSettings(PatientContext patientContext) {
        // Takes no parameters beyond the patient context.
        return ItemFeedWebServiceAPI.create(patientContext, "todo/getnotificationsettings", GetNotificationSettingsServiceResponse.class);
    }

    public WebService<SingleWebServiceResponse> saveNotificationSettings(PatientContext patientContext, boolean hasAnyEnabled, boolean dailyDigestEnabled,
                                                                         String dailyDigestTimeUtc, NotificationSetting setting) {
        // The overall switches, the daily digest time and one setting go out together in a single
        // request. The digest time is sent under DailyDigestTimeUTC exactly as the caller passes
        // it.
        WebService<SingleWebServiceResponse> ws = ItemFeedWebServiceAPI.create(patientContext, "todo/savenotificationsettings", SingleWebServiceResponse.class);
        ws.addParameter("HasAnyEnabled", hasAnyEnabled);
        ws.addParameter("DailyDigestEnabled", dailyDigestEnabled);
        ws.addParameter("DailyDigestTimeUTC", dailyDigestTimeUtc);
        ws.addParameter("Setting", setting);
        return ws;
    }
}
