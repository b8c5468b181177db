package epic.mychart.android.library.community;

import android.content.Context;

import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.utilities.AsyncTaskListener;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.SessionManager;

/**
 * Asks the server how the refresh of the linked organisations goes. One request runs at a time:
 * the status is 1 while a request is out, 0 when the next one may start and -1 when nothing is
 * pending. Each answer goes out as CommunityUtil's update broadcast.
 */
public final class CommunityManager {

    private static final CommunityManager INSTANCE = new CommunityManager();

    private int updateStatus = -1;
    private String updateStatusCode = "-1";
    private String updateContextId = "";
    private String checkingFeatureId;

    private CommunityManager() {
    }

    public static CommunityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setUpdateStatus(Context context, int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public void setUpdateStatusCode(String updateStatusCode) {
        this.updateStatusCode = updateStatusCode;
    }

    /** The data the next request is about ("9" allergies, "37" health issues). */
    public void setUpdateContextId(String updateContextId) {
        this.updateContextId = updateContextId;
    }

    public void setFeatureIsCurrentlyCheckingStatus(String featureId) {
        this.checkingFeatureId = featureId;
    }

    /** Requests the status unless a request is already out. */
    public static void requestUpdate(Context context) {
        CommunityManager manager = getInstance();
        synchronized (manager) {
            if (manager.updateStatus == 1 || SessionManager.getUser() == null) {
                return;
            }
            manager.updateStatus = 1;
        }
        final Context appContext = context.getApplicationContext();
        CustomAsyncTask task = new CustomAsyncTask(new AsyncTaskListener() {
            @Override
            public void onResult(Object result) {
                CommunityUtil.sendUpdateResult(appContext, (GetCommunityUpdateStatusResponse) result);
            }

            @Override
            public void onError(ServerError error) {
                CommunityUtil.sendUpdateResult(appContext, null);
            }
        });
        task.setShowsProgress(false);
        task.executeParsedRequest("GetCommunityUpdateStatus", new String[]{manager.updateContextId, manager.checkingFeatureId},
                GetCommunityUpdateStatusResponse.class, "GetCommunityUpdateStatusResponse", SessionManager.getSelectedIndex());
    }

    /** Starts the status requests that follow the linked organisations' loading after login. */
    public static void launchLoadingStatusRequest(Context context) {
        getInstance().setUpdateStatus(context, 0);
        requestUpdate(context);
    }

    /** Asks for the latest status, which the refresh banner then shows. */
    public static void requestRefreshBannerInfo(Context context) {
        requestUpdate(context);
    }
}
