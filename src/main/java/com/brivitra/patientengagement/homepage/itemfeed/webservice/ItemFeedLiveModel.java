/*
 * Keeps the home page item feed as observable LiveData and refreshes it when local broadcasts say
 * the feed was invalidated or patient accesses changed. observeFeed registers two receivers and
 * returns the FeedLiveData, which loadFeed creates and fills with a first fetchFeed call.
 * fetchFeed sends the request through a FeedRequestExecutor, drops null and unmatched subjects,
 * and passes the result to updateFeed, which orders subjects by setPerson's person list and
 * publishes them. When no observer is active, a fetch is deferred through pendingLoad and
 * pendingUserContext until refreshFeed runs. handleItemAction removes a tapped item, notifies
 * observers and either handles the action on the device or sends it to the server.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;

import com.brivitra.patientengagement.authentication.login.models.ModelUtils;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IMessagingComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.exploremore.ExploreMoreGroupItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.exploremore.ExploreMoreItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.exploremore.ExploreMoreWebServiceAPI;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.ErrorFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.FeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.NotificationPreferencesFeedItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class ItemFeedLiveModel extends LiveModel implements FeedLiveData.RefreshListener {

    /**
     * Created lazily by loadFeed or updateFeed; fetchFeed calls setValue on it, so it must exist
     * before any fetch starts.
     */
    private FeedLiveData feedLiveData;
    /**
     * Listener for the feed-invalidated broadcast; non-null exactly while registered, which keeps
     * observeFeed from registering a second copy.
     */
    private BroadcastReceiver invalidatedReceiver;
    private BroadcastReceiver accessesReceiver;
    /**
     * Only read back through isLoading; onFailedOrganizations sets it to false when a response
     * reports an organization failure not seen before.
     */
    private boolean loading = false;
    /**
     * Organization list from the most recent response, compared against the next one to detect new
     * failures; items are cast to PEOrganizationInfo.
     */
    private List failedOrganizations;
    private IPEPerson currentPerson;
    /**
     * Person list from setPerson, used to order subjects; sortFeedSubjects sorts this list in
     * place.
     */
    private List persons;
    /**
     * Set when a fetch was deferred, and read by refreshFeed; pendingUserContext holds the context
     * that fetch will use, and fetchFeed clears both.
     */
    private boolean pendingLoad;
    private UserContext pendingUserContext;
    /**
     * Lets the first accesses-updated broadcast start a fetch while the feed is observed, and is
     * cleared after that one fetch.
     */
    private boolean pendingInitialLoad = false;
    /**
     * Set when accesses change while the feed is shown, so the data may be out of date; cleared
     * whenever a successful response arrives.
     */
    private boolean feedStale = false;

    public ItemFeedLiveModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Set from outside; this class itself only ever clears the flag, in the failed-organizations
     * callback.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setPendingInitialLoad(boolean pendingInitialLoad) {
        this.pendingInitialLoad = pendingInitialLoad;
    }

    @Override
    protected void onCleared() {
        // Both receivers are unregistered here so the broadcast manager keeps no reference to this
        // model after it is cleared.
        super.onCleared();

        unregisterInvalidatedReceiver();
        unregisterAccessesReceiver();
    }

    /**
     * Execute the appropriate action after a feed item's action is handled.
     */
    private void handleFeedItemAction(final IPEPerson person, final FeedItem feedItem, final String actionUrl, final FeedRequestExecutor executor) {

        // Topics 43, 15 and 701 are handled on the device without any request to the server, and
        // every other topic is sent through the executor. The item has already been taken out of
        // the feed by handleItemAction before this runs.
        switch (feedItem.getTopicId()) {
            // dismiss the app review card
            case 43:
                final IMyChartRefComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider()
                        .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
                if (componentAPI != null) {
                    componentAPI.setAppReviewCardDismiss(true);
                }
                break;
            // mark notification preferences as confirmed
            case 15:
                final IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
                // Preferences are saved only when the item carries email and phone values and the
                // action URL is exactly the confirm action, so any other URL on this topic does
                // nothing.
                if (myChartRefComponentAPI != null && feedItem instanceof NotificationPreferencesFeedItem &&
                        actionUrl.equals("epichttp://notificationPreferences/confirmAction")) {
                    myChartRefComponentAPI.saveNotificationPreferences(((NotificationPreferencesFeedItem)feedItem).getEmail(),
                            ((NotificationPreferencesFeedItem)feedItem).getPhone());
                }
                break;
            // stop the secondary login alert from showing
            case 701:
                final IMyChartRefComponentAPI emailVerificationComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                        .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
                if (emailVerificationComponentAPI != null) {
                    emailVerificationComponentAPI.setPreventSecondaryLoginAlert();
                }
                break;
            default:
                // Both listeners are no-ops, so the request is sent and forgotten: whether it
                // succeeds or fails, the item stays removed and the feed is not reloaded.
                executor.executeItemAction(person, actionUrl, new OnWebServiceCompleteListener() {
                    @Override
                    public void onWebServiceComplete(Object response) {
                        // no-op
                    }
                }, new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException e) {
                        // no-op
                    }
                }, feedItem);
                break;
        }
    }

    /**
   * Gets the current UserContext from the ContextProvider.
   * @return A UserContext for the current selected org (if any) and login (if any).
   */
    @Nullable
    private UserContext getCurrentUserContext() {
        // Only the first user of the current organization context is used; with no context, no
        // organization or an empty user list, the result is null and updateFeed hides no subjects.
        OrganizationContext context = ContextProvider.get().getContext();
        if (context != null) {
            IPEOrganization org = context.getOrganization();
            List<IPEUser> users = context.getUsers();
            if (org != null && users != null && users.size() > 0) {
                return ContextProvider.get().getContext(org, users.get(0));
            }
        }
        return null;
    }

    /**
     * Unregisters the home page feed invalidated receiver.
     */
    private synchronized void unregisterInvalidatedReceiver() {
        if (invalidatedReceiver != null) {
            BroadcastManager.unregisterReceiver(getApplication(), invalidatedReceiver);
            invalidatedReceiver = null;
        }
    }

    private synchronized void unregisterAccessesReceiver() {
        if (accessesReceiver != null) {
            BroadcastManager.unregisterReceiver(getApplication(), accessesReceiver);
            accessesReceiver = null;
        }
    }

    private void publishFeedFailure() {
        // The failure is published as a single subject whose account id is null. Because
        // matchesSubject accepts a null account id, updateFeed never hides this subject, and
        // sortFeedSubjects appends it after any matched subjects.
        List<FeedItem> feedFailure = new ArrayList<>();
        feedFailure.add(new ErrorFeedItem(ErrorFeedItem.ErrorType.feedFailure));
        Subject feedFailureSubject = new Subject(null, feedFailure);
        List<Subject> subjects = new ArrayList<>();
        subjects.add(feedFailureSubject);
        updateFeed(subjects);
    }

    /**
     * Setting CANCELED makes every callback of a fetch still in flight return early, so a late
     * response cannot overwrite the failure card published here.
     */
    public void cancelLoad() {
        _loadingStatus = LoadingStatus.CANCELED;
        publishFeedFailure();
    }

    public boolean isLoading() {
        return loading;
    }

    public List getFailedOrganizations() {
        return failedOrganizations;
    }

    @Nullable
    public IPEPerson getCurrentPerson() {
        return currentPerson;
    }

    public boolean isFeedStale() {
        return feedStale;
    }

    /**
     * Reloads right away when something is observing the feed, with one retry allowed if the
     * response does not match the person list; otherwise the load is deferred until refreshFeed.
     */
    private void loadFeedIfObserved(Context context, UserContext userContext) {
        if (feedLiveData != null && feedLiveData.hasActiveObservers()) {
            fetchFeed(context, userContext, new ItemFeedRequester(), true);
        } else {
            markPendingLoad(context, userContext);
        }
    }

    /**
     * Every component may be missing, and each part then falls back to a default: no secondary
     * login methods (both flags false), a null appointment CSN, no app review card, and empty
     * strings for the app name, contexts and organization name.
     */
    private GetItemFeedRequest buildFeedRequest(Context context, UserContext userContext) {
        List<IMyChartRefComponentAPI.SecondaryLoginMethod> availableSecondaryLoginMethodsToSetUp = new ArrayList<>();
        String primaryCSN = null;
        boolean shouldDisplayAppRevCard = false;

        final IMyChartRefComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (componentAPI != null) {
            availableSecondaryLoginMethodsToSetUp = componentAPI.getAvailableSecondaryLoginMethodsToSetUp(context);
            primaryCSN = componentAPI.getMonitoredAppointmentCSN(context);
            shouldDisplayAppRevCard = componentAPI.shouldDisplayAppReviewCard();
        }

        final IApplicationComponentAPI application = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        final String appNameText = application != null ? application.getAppDisplayName(context) : "";

        IMyChartNowComponentAPI myChartNowAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow,
                IMyChartNowComponentAPI.class);
        // The available contexts are joined with commas, so a list of "a" and "b" is sent as
        // "a,b".
        String contexts = myChartNowAPI == null ? "" : TextUtils.join(",", myChartNowAPI.getMyChartNowAvailableContexts());

        String organizationName = userContext == null || userContext.getOrganization() == null
                ? "" : userContext.getOrganization().getWebsiteName();

        final IMessagingComponentAPI messagingComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
        // Access to these messages is checked only for the first patient of the user context; with
        // no patients or no messaging component, requirePasscodeForMO stays false.
        PatientContext patientContext = null;
        if (userContext != null && userContext.getPatients() != null && userContext.getPatients().size() > 0) {
            IPEPatient patient = userContext.getPatients().get(0);
            patientContext = ContextProvider.get().getContext(userContext.getOrganization(), userContext.getUser(), patient);
        }
        boolean requirePasscodeForMO = messagingComponentAPI != null && patientContext != null
                && messagingComponentAPI.hasAccessForMOMessages(patientContext) != ComponentAccessResult.ACCESS_ALLOWED;

        return new GetItemFeedRequest(context, availableSecondaryLoginMethodsToSetUp.contains(IMyChartRefComponentAPI.SecondaryLoginMethod.PASSCODE),
                availableSecondaryLoginMethodsToSetUp.contains(IMyChartRefComponentAPI.SecondaryLoginMethod.BIOMETRIC),
                contexts, organizationName,
                primaryCSN, shouldDisplayAppRevCard, requirePasscodeForMO, appNameText);
    }

    /**
     * The Context argument is not kept; refreshFeed later uses the Application as its context.
     */
    private void markPendingLoad(Context context, UserContext userContext) {
        pendingLoad = true;
        pendingUserContext = userContext;
    }

    /**
     * When the feed is observed and an initial load is still owed, the feed is fetched now and the
     * flag is cleared. When it is observed otherwise, the visible feed is marked stale and the
     * fetch is deferred. When it is not observed, the fetch is simply deferred.
     */
    private void onAccessesUpdated(Context context, UserContext userContext) {
        if (feedLiveData != null && feedLiveData.hasActiveObservers()) {
            if (pendingInitialLoad) {
                fetchFeed(context, userContext, new ItemFeedRequester(), false);
                pendingInitialLoad = false;
            } else {
                markPendingLoad(context, userContext);
                feedStale = true;
            }
        } else {
            markPendingLoad(context, userContext);
        }
    }

    /**
     * Each receiver is registered only once and keeps the userContext from that first call, so a
     * later observeFeed with a different context does not change the context the broadcasts reload
     * with.
     */
    public LiveData<List> observeFeed(Context context, UserContext userContext) {
        if (invalidatedReceiver == null) {
            BroadcastManager.registerLocalReceiver(getApplication(), getInvalidatedReceiver(userContext), "com.brivitra.patientengagement.homepage.broadcast.FeedLiveModel#ACTION_HOME_PAGE_FEED_INVALIDATED");
        }
        if (accessesReceiver == null) {
            BroadcastManager.registerLocalReceiver(getApplication(), getAccessesReceiver(userContext), "patientAccessesUpdated");
        }
        return loadFeed(context, userContext, new ItemFeedRequester());
    }

    private synchronized BroadcastReceiver getInvalidatedReceiver(final UserContext userContext) {
        if (invalidatedReceiver == null) {
            invalidatedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    final String action = intent.getAction();
                    // onReceive checks the action again, so a receiver only reacts to its own
                    // action string even though any intent is delivered to it.
                    if (action == null) return;

                    if (action.equals("com.brivitra.patientengagement.homepage.broadcast.FeedLiveModel#ACTION_HOME_PAGE_FEED_INVALIDATED")) {
                        loadFeedIfObserved(context, userContext);
                    }
                }
            };
        }

        return invalidatedReceiver;
    }

    private synchronized BroadcastReceiver getAccessesReceiver(final UserContext userContext) {
        if (accessesReceiver == null) {
            accessesReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    final String action = intent.getAction();
                    if (action == null) return;

                    if (action.equals("patientAccessesUpdated")) {
                        onAccessesUpdated(context, userContext);
                    }
                }
            };
        }
        return accessesReceiver;
    }

    /**
     * Only the first call creates the LiveData and starts a fetch, with no retry; later calls
     * return the same instance and do not reload, whatever executor or context they pass.
     */
    public LiveData<List> loadFeed(Context context, UserContext userContext, FeedRequestExecutor executor) {
        // create observable if needed
        if (feedLiveData == null) {
            feedLiveData = new FeedLiveData(this);
            fetchFeed(context, userContext, executor, false);
        }
        return feedLiveData;
    }

    /**
     * The person at index 0 of the list always sorts first, and the rest are ordered by nickname
     * ignoring case, with a null nickname read as "". For example, with a head person H and
     * nicknames "bob" and "Alice", the order is H, Alice, bob. An empty list is never compared,
     * because a list that small gives the sort nothing to compare.
     */
    private static int comparePersons(final List persons, IPEPerson p1, IPEPerson p2) {
        int val = 0;
        if (Objects.equals(p1.getIdentifier(), ((IPEPerson)persons.get(0)).getIdentifier())) {
            val = -1;
        }
        else if (Objects.equals(p2.getIdentifier(), ((IPEPerson)persons.get(0)).getIdentifier())) {
            val = 1;
        }
        else {
            String nickname1 = (String)ModelUtils.valueOrDefault(p1.getNickname(), "");
            String nickname2 = (String)ModelUtils.valueOrDefault(p2.getNickname(), "");
            val = nickname1.compareToIgnoreCase(nickname2);
        }
        return val;
    }

    /**
     * A subject without an account id belongs to everyone; otherwise the person identifier must
     * equal the account id exactly, with case counted.
     */
    private static boolean matchesSubject(Subject subject, IPEPerson person) {
        return subject.getAccountId() == null || Objects.equals(person.getIdentifier(), subject.getAccountId());
    }

    /**
     * A subject is hidden when the context has a person list and no person in it matches; when the
     * person list is null, nothing is hidden.
     */
    private static boolean isSubjectHidden(UserContext userContext, Subject subject) {
        return (userContext.getPersonList() != null && userContext.getPersonList().stream()
                .noneMatch(person -> matchesSubject(subject, person)));
    }

    private void fetchFeed(final Context context, final UserContext userContext, final FeedRequestExecutor executor, final boolean allowRetry) {
        // While a fetch is LOADING a second one is dropped, not queued; after a cancel, the status
        // is no longer LOADING, so a new fetch may start.
        if (_loadingStatus == LoadingStatus.LOADING) {
            return;
        }
        pendingLoad = false;
        pendingUserContext = null;
        _loadingStatus = LoadingStatus.LOADING;
        // Publishing an empty list first clears the old feed for observers while the request is
        // running.
        feedLiveData.setValue(new LinkedList<FeedItem>());
        executor.fetchItemFeed(userContext, buildFeedRequest(context, userContext), new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(Object responseObject) {
                GetMixedItemFeedResponse response = (GetMixedItemFeedResponse) responseObject;
                // Need to handle the "Canceled" case within the web service complete listener, because the request can
                // still complete even if it is canceled.
                if (_loadingStatus == LoadingStatus.CANCELED) {
                    return;
                }
                _loadingStatus = LoadingStatus.SUCCESS;
                List<Subject> feedSubjects = response.getSubjects();
                // Iterate through the subjects and their items and remove nulls.
                if (feedSubjects != null) {
                    // The loop walks backwards so that removing an element by index does not shift
                    // the elements still to be visited; for example, in [s0, null, s2] it removes
                    // index 1 after keeping index 2.
                    for (int i = feedSubjects.size() - 1; i >= 0; i--) {
                        if (feedSubjects.get(i) == null) {
                            feedSubjects.remove(i);
                        } else {
                            for (int j = feedSubjects.get(i).getFeedItems().size() - 1; j >= 0; j--) {
                                if (feedSubjects.get(i).getFeedItems().get(j) == null) {
                                    feedSubjects.get(i).getFeedItems().remove(j);
                                }
                            }
                        }
                    }
                } else {
                    feedSubjects = new ArrayList<>();
                }
                feedStale = false;
                UserContext currentUserContext = userContext;
                if (currentUserContext != null) {
                    final List personList = currentUserContext.getPersonList();
                    // Subjects with a null account id are always kept; the others must match a
                    // person in the context the fetch was started with, not the current one.
                    feedSubjects.removeIf(subject -> (personList != null && currentUserContext.getPersonList().stream()
                            .noneMatch(person -> matchesSubject(subject, person))));
                    // The response has to contain exactly one subject per person. For example,
                    // three persons and two surviving subjects means the response is out of date,
                    // so it is fetched again once; if that fetch also fails to match, a failure
                    // card is published.
                    if (personList != null && feedSubjects.size() != personList.size()) {
                        // Feed response does not match current user context
                        if (allowRetry) {
                            fetchFeed(context, userContext, executor, false);
                        } else {
                            cancelLoad();
                        }
                        return;
                    }
                }
                updateFeed(feedSubjects);
            }
        }, new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException e) {
                // Need to handle the "Canceled" case within the web service error listener, because the request can
                // still complete even if it is canceled.
                if (_loadingStatus == LoadingStatus.CANCELED) {
                    return;
                }
                _loadingStatus = LoadingStatus.FAILURE;
                // A null exception is possible: fetchItemFeed reports a disabled home page feature
                // by passing null.
                if (e != null && e.getSourceException() != null) {
                    e.getSourceException().printStackTrace();
                }
                publishFeedFailure();
            }
        }, new FailedOrganizationsListener() {
            @Override
            public void onFailedOrganizations(List organizationIDs) {
                // Need to handle the "Canceled" case within the web service complete listener, because the request can
                // still complete even if it is canceled.
                if (_loadingStatus == LoadingStatus.CANCELED) {
                    return;
                }
                // Only clear the loading flag when there are new failures.
                if (organizationIDs != null && failedOrganizations != null) {
                    boolean foundNewFailure = false;
                    for (Object orgIdObject : organizationIDs) {
                        PEOrganizationInfo orgInfo = (PEOrganizationInfo) orgIdObject;
                        boolean foundPreviousFailure = false;
                        for (Object previousFailureObject : failedOrganizations) {
                            PEOrganizationInfo previousFailureInfo = (PEOrganizationInfo) previousFailureObject;
                            if (previousFailureInfo.getOrganizationID().equals(orgInfo.getOrganizationID())) {
                                foundPreviousFailure = true;
                            }
                        }
                        if (!foundPreviousFailure) {
                            foundNewFailure = true;
                            break;
                        }
                    }
                    if (!foundNewFailure) {
                        failedOrganizations = organizationIDs;
                        return;
                    }
                }
                loading = false;
                failedOrganizations = organizationIDs;
            }
        });
    }

    @Override
    public void refreshFeed() {
        if (pendingLoad) {
            fetchFeed(getApplication(), pendingUserContext, new ItemFeedRequester(), false);
        }
    }

    public void handleItemAction(@Nullable FeedItem feedItem, @Nullable String actionUrl) {
        if (feedItem == null) {
            return;
        }
        if (feedLiveData != null && feedLiveData.getValue() != null) {
            for (Subject subject : (List<Subject>)feedLiveData.getValue()) {
                // Only the first subject that holds the item is changed, and the method returns
                // right after. An item found in no subject triggers no notification and no action.
                if (subject.getFeedItems() != null && subject.getFeedItems().remove(feedItem)) {
                    // Observers are held weakly, so an observer that has already been collected is
                    // skipped; each remaining one receives the whole current feed together with
                    // the removed item.
                    for (WeakReference<FeedObserver> observerRef : feedLiveData.getObservers()) {
                        FeedObserver observer = observerRef.get();
                        if (observer != null) {
                            observer.onItemRemoved(feedLiveData.getValue(), feedItem);
                        }
                    }

                    if (!StringUtils.isNullOrWhiteSpace(actionUrl)) {
                        OrganizationContext context = ContextProvider.get().getContext();
                        UserContext userContext = ContextProvider.get().getContext(context.getOrganization(), context.getUsers().get(0));
                        // The action goes to the person that subject belongs to, as resolved by
                        // findPerson against the first user's context.
                        handleFeedItemAction(subject.findPerson(userContext), feedItem, actionUrl, new ItemFeedRequester());
                    }
                    return;
                }
            }
        }
    }

    /**
     * When there is no current user or no person list, subjects are returned as given. Otherwise
     * personList is sorted in place, and the first subject whose account id matches each person,
     * ignoring case, is moved from the input list into the result. Leftover subjects follow in
     * their original order. Last, the current user's subject is moved to the front. For example,
     * persons [H, A, B] with current user B give the subjects of B, H, A.
     */
    public static List sortFeedSubjects(IPEPerson currentUser, List personList, List subjects) {
        if (currentUser == null || personList == null) {
            return subjects;
        }
        personList.sort((p1, p2) -> comparePersons(personList, (IPEPerson)p1, (IPEPerson)p2));
        // Order the subjects by the sorted person list
        List<Subject> sortedSubjects = new ArrayList<>();
        for (IPEPerson person : (List<IPEPerson>)personList) {
            for (Subject subjectItem : (List<Subject>)subjects) {
                if (subjectItem.getAccountId() != null && subjectItem.getAccountId().equalsIgnoreCase(person.getIdentifier())) {
                    sortedSubjects.add(subjectItem);
                    // Removing from the list being looped over is followed directly by break, so
                    // the for-each over subjects never continues on the changed list.
                    subjects.remove(subjectItem);
                    break;
                }
            }
        }
        if (subjects.size() > 0) {
            sortedSubjects.addAll(subjects);
        }
        int currentUserIndex = -1;
        for (int i = 0; i < sortedSubjects.size(); ++i) {
            if (sortedSubjects.get(i).getAccountId() != null && sortedSubjects.get(i).getAccountId().equalsIgnoreCase(currentUser.getIdentifier())) {
                currentUserIndex = i;
                break;
            }
        }
        if (currentUserIndex > 0) {
            Subject temp = sortedSubjects.get(currentUserIndex);
            sortedSubjects.remove(currentUserIndex);
            sortedSubjects.add(0, temp);
        }
        return sortedSubjects;
    }

    /**
     * Each publish re-sorts and filters by the current context, so setPerson can reorder an
     * existing feed without fetching it again.
     */
    public void updateFeed(List subjects) {
        if (feedLiveData == null) {
            feedLiveData = new FeedLiveData(this);
        }
        Collection<Subject> sortedSubjects = sortFeedSubjects(currentPerson, persons, subjects);
        UserContext userContext = getCurrentUserContext();
        if (userContext != null) {
            sortedSubjects.removeIf(subject -> isSubjectHidden(userContext, subject));
        }
        feedLiveData.setValue((List) sortedSubjects);

        // Audit the explore more view of the first subject once the person's features have loaded.
        if (((List<Subject>)feedLiveData.getValue()).size() > 0 && _loadingStatus == LoadingStatus.SUCCESS && currentPerson != null &&
                (currentPerson.getFeatureLoadStatus() == IAuthenticationComponentAPI.FeatureLoadStatus.PARTIALLY_LOADED ||
                        currentPerson.getFeatureLoadStatus() == IAuthenticationComponentAPI.FeatureLoadStatus.FULLY_LOADED)) {
            new ItemFeedRequester().auditExploreMoreView(currentPerson, ((List<Subject>)feedLiveData.getValue()).get(0).getExploreMoreItem());
        }
    }

    public void setPerson(IPEPerson person, List personList) {
        // Only the identifier is compared, so calling again for the same person with a new person
        // list changes nothing. A null person, or a null current person, always counts as a
        // change.
        Boolean isSamePerson = currentPerson != null && person != null &&
                Objects.equals(currentPerson.getIdentifier(), person.getIdentifier());
        if (isSamePerson) {
            return;
        }
        currentPerson = person;
        persons = personList;
        // The current feed value is passed back through updateFeed to re-sort it, and
        // sortFeedSubjects removes the matched subjects from that list.
        if (feedLiveData != null && feedLiveData.getValue() != null) {
            updateFeed(feedLiveData.getValue());
        }
    }

    /**
     * Requester of actions available for items in the feed.
     */
    private class ItemFeedRequester implements FeedRequestExecutor {
        /**
         * Request that a feed item's action is handled.
         * @param person The person the action is associated with. May be a patient or user.
         * @param actionUrl The action URL the web service needs.
         * @param completeListener Will be called if the action succeeds.
         * @param errorListener Will be called if the action fails.
         */
        @Override
        public void executeItemAction(final IPEPerson person, String actionUrl, OnWebServiceCompleteListener completeListener,
                                      final OnWebServiceErrorListener errorListener,
                                      final FeedItem feedItem) {
            // Only the first user of the organization context is used. When the organization lacks
            // the HOME_PAGE feature, no request is sent and neither listener is called.
            final OrganizationContext context = ContextProvider.get().getContext();
            if (context != null && context.getUsers() != null) {
                UserContext userContext = ContextProvider.get()
                        .getContext(ContextProvider.get().getContext().getOrganization(), ContextProvider.get().getContext().getUsers().get(0));
                if (userContext.getOrganization() != null && userContext.getOrganization().isFeatureAvailable(SupportedFeature.HOME_PAGE)) {
                    // For patients, use the patient context instead of the user context.
                    if (person instanceof IPEPatient) {
                        userContext = ContextProvider.get().getContext(userContext.getOrganization(), userContext.getUser(), (IPEPatient) person);
                    }
                    String relativePath = "";
                    // Only URLs with the custom scheme prefix get a path: substring(11) drops
                    // exactly the 11 characters of that prefix. Any other URL is sent with an
                    // empty relative path.
                    if (actionUrl.startsWith("epichttp://")) {
                        relativePath = actionUrl.substring(11);
                    }
                    // Items without exchange information are sent as not external, with an empty
                    // organization ID.
                    boolean forceExternal = feedItem.getCareEverywhereInformation() != null && feedItem.getCareEverywhereInformation().isExternal();
                    String orgId = feedItem.getCareEverywhereInformation() != null ? feedItem.getCareEverywhereInformation().getOrganizationID() : "";
                    ((WebService) ItemFeedWebServiceAPI.getInstance()
                            .performItemAction(userContext, relativePath, forceExternal, orgId))
                            .setCompleteListener(completeListener)
                            .setErrorListener(errorListener)
                            .run();
                }
            }
        }

        @Override
        public void fetchItemFeed(final UserContext userContext, GetItemFeedRequest request, final OnWebServiceCompleteListener listener,
                                  OnWebServiceErrorListener errorListener, final FailedOrganizationsListener failedListener) {
            if (userContext.getOrganization() != null && userContext.getOrganization().isFeatureAvailable(SupportedFeature.HOME_PAGE)) {
                final WebService webService = (WebService) ItemFeedWebServiceAPI.getInstance().getItemFeed(userContext, request);
                webService.setCompleteListener(new OnWebServiceCompleteListener() {
                    @Override
                    public void onWebServiceComplete(Object o) {
                        // Failed organizations are reported before the response, so fetchFeed's
                        // callbacks update failedOrganizations and the loading flag before the
                        // subjects are processed.
                        failedListener.onFailedOrganizations(webService.getFailedOrganizations());
                        listener.onWebServiceComplete(o);
                    }
                }).setErrorListener(errorListener).run();
            } else {
                // A disabled feature is reported as an error with a null exception, so the caller
                // publishes the failure card.
                errorListener.onWebServiceError(null);
            }
        }

        /**
         * Audits when a patient or user scrolls to view explore more cards.
         * @param person The person that is viewing the explore more cards.
         * @param exploreMoreGroup The card group that was seen.
         */
        public void auditExploreMoreView(IPEPerson person, ExploreMoreGroupItem exploreMoreGroup) {
            // Auditing needs both a person and a group. It is skipped unless the organization has
            // the EXPLORE_MORE_AUDITING feature, and items with blank IDs are left out of the
            // request.
            if (person == null || exploreMoreGroup == null) {
                return;
            }
            OrganizationContext context = ContextProvider.get().getContext();
            if (context != null && context.getOrganization() != null && context.getUsers() != null
                    && context.getUsers().size() > 0) {
                UserContext userContext = ContextProvider.get().getContext(context.getOrganization(), ContextProvider.get().getContext().getUsers().get(0));
                if (userContext != null && userContext.getOrganization() != null
                        && userContext.getOrganization().isFeatureAvailable(SupportedFeature.EXPLORE_MORE_AUDITING)) {
                    List<String> itemIds = new ArrayList<>();
                    for (ExploreMoreItem item : exploreMoreGroup.getItems()) {
                        if (!StringUtils.isNullOrWhiteSpace(item.getId())) {
                            itemIds.add(item.getId());
                        }
                    }
                    AuditExploreMoreViewRequest auditRequest = new AuditExploreMoreViewRequest(itemIds);
                    IWebService service;
                    // Users are audited under the user context. Any other person is cast to
                    // IPEPatient and audited under a patient context for the current organization.
                    if (person instanceof IPEUser) {
                        UserContext user = userContext;
                        service = ExploreMoreWebServiceAPI.getInstance().auditExploreMoreView(user, auditRequest);
                    } else {
                        PatientContext patientContext = ContextProvider.get().getContext(ContextProvider.get().getContext().getOrganization(),
                                userContext.getUser(), (IPEPatient)person);
                        service = ExploreMoreWebServiceAPI.getInstance().auditExploreMoreView(patientContext, auditRequest);
                    }
                    service.run();
                }
            }
        }
    }

    /**
     * Interface for objects which can observe the home page feed and be notified when the feed has
     * changed.
     */
    public interface FeedObserver extends Observer {
        /**
         * Called when a FeedItem is removed from the feed (such as when the item is dismissed or
         * acted upon).
         */
        void onItemRemoved(Object feed, Object item);

        /**
         * Redeclared so that observers receive the feed as a plain Object, matching onItemRemoved.
         */
        @Override
        void onChanged(Object feed);
    }

    /**
     * Sends the network work of the feed; fetchItemFeed must call the failed-organizations
     * listener before the complete listener, as fetchFeed expects.
     */
    public interface FeedRequestExecutor {
        void fetchItemFeed(final UserContext userContext, GetItemFeedRequest request, final OnWebServiceCompleteListener listener,
                           OnWebServiceErrorListener errorListener, final FailedOrganizationsListener failedListener);
        void executeItemAction(final IPEPerson person, final String actionUrl, OnWebServiceCompleteListener completeListener,
                               final OnWebServiceErrorListener errorListener, final FeedItem feedItem);
    }

    /**
     * Receives the organization list from each successful feed response; fetchFeed compares it
     * with the previous list to decide whether loading has ended.
     */
    public interface FailedOrganizationsListener{
        void onFailedOrganizations(List FailedOrganizationIDs);
    }
}
