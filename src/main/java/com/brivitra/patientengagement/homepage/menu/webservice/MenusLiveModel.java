/*
 * Holds per-person home page menus and quick links as LiveData maps keyed by person identifier,
 * loaded through an IMenuViewModelDataProvider. The first getMenus or getQuickLinkMenus call
 * registers two local broadcast receivers and starts a load; later calls reuse the existing
 * LiveData unless a forced reload is asked for. A successful response goes through setMenus and
 * setQuickLinkMenus (internal-build extras, synonyms, application-key filtering) before being
 * published, while a failure publishes empty maps. Broadcast reloads skip the success and failure
 * hooks, and onCleared unregisters both receivers.
 */
package com.brivitra.patientengagement.homepage.menu.webservice;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.homepage.HomePageComponentAPI;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.menu.HomePageMenuItem;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuGroup;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenusLiveModel extends LiveModel {

    private BroadcastReceiver reloadMenusBroadcastReceiver;
    private BroadcastReceiver patientAccessesUpdatedBroadcastReceiver;
    // Set when a reload is requested while a load is in progress
    private boolean reloadQueued = false;

    /**
     * Maps a person identifier to that person's menu groups; getFeature looks entries up by
     * IPEPerson.getIdentifier.
     */
    private MutableLiveData<Map<String, MenuGroup[]>> _menus;
    private MutableLiveData<Map<String, MenuItem[]>> _quickLinkMenus;
    /**
     * Taken unchanged from the last successful response and stays null until one arrives.
     */
    private Map<String, String> _menuTitles;
    /**
     * Maps a menu item ID to one extra search synonym; it is refreshed from the Context on each
     * init or reload.
     */
    private Map<String, String> _synonymsToAppend;
    /**
     * Only affects whether a queued reload replaces a completed response; see loadMenus.
     */
    private IPEPerson _selectedPerson;

    public MenusLiveModel(Application application) {
        super(application);
    }

    /**
     * On internal builds only, each person's non-null group array is replaced by a copy one
     * element longer with the internal-build group at the end, so three groups become four. Null
     * arrays are skipped, and the map is changed in place.
     */
    public static void addExtraItemsForInternalBuilds(Map<String, MenuGroup[]> menuMap) {
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationComponentAPI != null && applicationComponentAPI.isInternalBuild()) {

            for(String keyedMenu : menuMap.keySet()) {
                 MenuGroup[] menus = menuMap.get(keyedMenu);
                 if (menus == null) {
                     continue;
                 }
                 int menuLength = menus.length;
                 MenuGroup[] newMenuGroups = new MenuGroup[menuLength + 1];
                 for (int m = 0; m < menus.length; m++) {
                     newMenuGroups[m] = menus[m];
                 }
                 newMenuGroups[menuLength] = MenuGroup.getMenuForInternalBuilds();
                 menuMap.put(keyedMenu, newMenuGroups);
             }
        }
    }

    private void addSynonyms(Map<String, MenuGroup[]> menuMap) {
        // For every item whose ID is in _synonymsToAppend, the extra synonym is added after the
        // existing ones, so [a, b] becomes [a, b, x]. A null or empty synonym map leaves the menus
        // untouched.
        if(_synonymsToAppend != null && _synonymsToAppend.size() >= 1){
            for(MenuGroup[] menuGroups : menuMap.values()) {
                for(MenuGroup menuGroup : menuGroups) {
                    for(MenuItem menuItem : menuGroup.getMenuItems()) {
                        if(_synonymsToAppend.containsKey(menuItem.getId())) {
                            List<String> currentSynonyms = new ArrayList<>(Arrays.asList(menuItem.getSynonyms()));
                            currentSynonyms.add(_synonymsToAppend.get(menuItem.getId()));
                            String[] synonyms = new String[currentSynonyms.size()];
                            currentSynonyms.toArray(synonyms);
                            menuItem.setSynonyms(synonyms);
                        }
                    }
                }
            }
        }
    }

    /**
     * These keys decide which items survive filtering in setMenus and setQuickLinkMenus and are
     * also sent to the server; with no ref component the list is empty.
     */
    public List<String> getApplicationKeys() {
        IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if(myChartRefComponentAPI != null) {
            return myChartRefComponentAPI.getApplicationKeys();
        }

        return new ArrayList<>();
    }

    /**
     * Created once and cached, so the captured userContext is the one from the first call even if
     * later calls pass another.
     */
    private synchronized BroadcastReceiver getPatientAccessesUpdatedBroadcastReceiver(final UserContext userContext){
        if(patientAccessesUpdatedBroadcastReceiver == null){
            patientAccessesUpdatedBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // During a load the update is not acted on directly; it sets reloadQueued,
                    // which loadMenus consumes when that load succeeds.
                    if(_loadingStatus != LoadingStatus.LOADING) {
                        reloadMenus(context, userContext);
                    } else {
                        reloadQueued = true;
                    }
                }
            };
        }
        return patientAccessesUpdatedBroadcastReceiver;
    }

    private synchronized BroadcastReceiver getReloadMenusBroadcastReceiver(final UserContext userContext) {
        if(reloadMenusBroadcastReceiver == null) {
            reloadMenusBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Unlike the patient-access receiver, this one reloads immediately even while
                    // a load is already running.
                    reloadMenus(context, userContext);
                }
            };
        }
        return reloadMenusBroadcastReceiver;
    }

    private static Map<String, String> getSynonymsToAppend(Context context) {
        Map<String, String> synonymMap = new HashMap<>();
        IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if(myChartRefComponentAPI != null && myChartRefComponentAPI.isLanguagePickerAvailable(context)){
            // When the language picker is available, the menu item with this fixed ID gets the
            // picker title as a synonym; otherwise the map stays empty and addSynonyms does
            // nothing.
            synonymMap.put("32804", context.getString(R.string.wp_language_picker_title));
        }
        return synonymMap;
    }

    private void initMenus(Context context, final UserContext userContext, IMenuViewModelDataProvider dataProvider, boolean doOverride) {
        // The null checks register each receiver once per model lifetime; onCleared nulls them
        // again.
        if(reloadMenusBroadcastReceiver == null) {
            BroadcastManager.registerLocalReceiver(getApplication(), getReloadMenusBroadcastReceiver(userContext), "com.brivitra.patientengagement.homepage.broadcast.MenusLiveModel#ACTION_RELOAD_HOME_PAGE_MENU");
        }
        if(patientAccessesUpdatedBroadcastReceiver == null) {
            BroadcastManager.registerLocalReceiver(getApplication(), getPatientAccessesUpdatedBroadcastReceiver(userContext), "patientAccessesUpdated");
        }
        if (context != null) {
            _synonymsToAppend = getSynonymsToAppend(context);
        }
        // On the first call both LiveData holders are created and a load starts. Later calls only
        // load again when doOverride is true, so getMenus after getQuickLinkMenus shares the same
        // single load.
        if (_menus == null) {
            _menus = new MutableLiveData<>();
            _quickLinkMenus = new MutableLiveData<>();
        } else {
            if (_quickLinkMenus == null) {
                _quickLinkMenus = new MutableLiveData<>();
            }
            //Only reload if it wasn't already set, unless doOverride is true.
            if (!doOverride) {
                return;
            }
        }

        loadMenus(userContext, dataProvider);
    }

    private void loadMenus(UserContext userContext, IMenuViewModelDataProvider dataProvider) {
        loadMenus(userContext, dataProvider, false);
    }

    private void loadMenus(final UserContext userContext, final IMenuViewModelDataProvider dataProvider, final boolean isReload) {
        // Set before the provider runs, so the patient-access receiver can see that a load is in
        // flight.
        _loadingStatus = LoadingStatus.LOADING;
        dataProvider.loadData(userContext, new OnWebServiceCompleteListener<GetMenusResponse>() {
            @Override
            public void onWebServiceComplete(GetMenusResponse response) {
                _loadingStatus = LoadingStatus.SUCCESS;

                IPEPerson selectedPerson = _selectedPerson;
                // For a REL_ID selected person with a reload queued, this response is dropped and
                // a fresh load starts at once, so nothing is published and no hook fires until
                // that next load completes.
                if (selectedPerson != null && selectedPerson.getAccountIDType() == IAuthenticationComponentAPI.IDType.REL_ID && reloadQueued) {
                    reloadQueued = false;
                    loadMenus(userContext, dataProvider, isReload);
                } else {
                    _menuTitles = response.getKeyedMenuTitles();
                    Map<String, MenuGroup[]> keyedMenus = response.getKeyedMenus();
                    setMenus(keyedMenus);
                    Map<String, MenuItem[]> keyedQuickLinkMenus = response.getKeyedQuickLinkMenus();
                    setQuickLinkMenus(keyedQuickLinkMenus);
                    // Other persons publish this response first and then run any queued reload;
                    // the hook below still fires for this result.
                    if (reloadQueued) {
                        reloadQueued = false;
                        loadMenus(userContext, dataProvider, isReload);
                    }
                    if (!isReload) {
                        onMenuLoadSucceeded();
                    }
                }
            }
        }, new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException e) {
                if (e != null && e.getSourceException() != null) {
                    e.getSourceException().printStackTrace();
                }
                _loadingStatus = LoadingStatus.FAILURE;
                // Failure publishes empty maps rather than keeping old values, so getFeature and
                // getQuickLinks return null until a later success.
                setMenus(new HashMap<String, MenuGroup[]>());
                setQuickLinkMenus(new HashMap<String, MenuItem[]>());
                if (!isReload) {
                    onMenuLoadFailed();
                }
            }
        });
    }

    /**
     * Reloads always use the default provider, whatever provider the first load used, and pass
     * isReload so neither hook fires.
     */
    private void reloadMenus(Context context, UserContext userContext) {
        if (context != null) {
            _synonymsToAppend = getSynonymsToAppend(context);
        }
        loadMenus(userContext, new DefaultMenuViewModelDataProvider(), true);
    }

    private class DefaultMenuViewModelDataProvider implements IMenuViewModelDataProvider {
        @Override
        public void loadData(UserContext userContext, OnWebServiceCompleteListener<GetMenusResponse> onCompleteListener, OnWebServiceErrorListener onErrorListener) {
            // Four shortcut buttons by default, six when the organization has expanded shortcuts.
            int shortcutsToDisplay = 4;
            if (userContext.getOrganization() != null && userContext.getOrganization().isFeatureAvailable(SupportedFeature.EXPANDED_HOMEPAGE_SHORTCUTS)) {
                shortcutsToDisplay = 6;
            }
            // A missing organization, a disabled home page feature or a missing component reports
            // failure with a null exception, which the error listener above tolerates.
            if (userContext.getOrganization() != null && userContext.getOrganization().isFeatureAvailable(SupportedFeature.HOME_PAGE)) {
                IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
                IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
                if (myChartRefComponentAPI == null || applicationComponentAPI == null) {
                    onErrorListener.onWebServiceError(null);
                    return;
                }
                // The built call is given the caller's listeners and started here.
                GeneratedMenuWebServiceAPI.getApi().getMenus(userContext, shortcutsToDisplay, getApplicationKeys(), myChartRefComponentAPI.hasDynamicPatientAccessList(applicationComponentAPI.getAppContext()))
                        .setCompleteListener(onCompleteListener)
                        .setErrorListener(onErrorListener).run();
            } else {
                onErrorListener.onWebServiceError(null);
            }
        }

    }

    public void setSelectedPerson(IPEPerson person) {
        this._selectedPerson = person;
    }

    /**
     * Called when menus load successfully; not called during reloads.
     */
    public void onMenuLoadSucceeded() {
    }

    /**
     * Called when menus fail to load; not called during reloads.
     */
    public void onMenuLoadFailed(){}

    /**
     * Setup a menu model set directly.  Can then be re-accessed by patient ID
     */
    public void setMenus(Map<String, MenuGroup[]> menuMap) {
        // May be called before any load, so the holder is created on demand.
        if (_menus == null) {
            _menus = new MutableLiveData<>();
        }
        // Extras and synonyms are added before filtering, so the appended internal-build group's
        // items also pass through filterMenuItems.
        addExtraItemsForInternalBuilds(menuMap);
        addSynonyms(menuMap);
        for (String key : menuMap.keySet()) {
            MenuGroup[] menuGroups = menuMap.get(key);
            for (MenuGroup menuGroup : menuGroups) {
                menuGroup.filterMenuItems(getApplicationKeys());
            }
        }
        // The processed map is stored statically on HomePageComponentAPI before LiveData observers
        // are notified; setValue requires the main thread.
        HomePageComponentAPI.setStaticMenus(menuMap);
        _menus.setValue(menuMap);
    }

    public void setQuickLinkMenus(Map<String, MenuItem[]> menuMap) {
        if (_quickLinkMenus == null) {
            _quickLinkMenus = new MutableLiveData<>();
        }
        // Builds a new map holding only the non-null entries, each filtered by application keys;
        // the incoming map is not modified.
        Map<String, MenuItem[]> filteredMenuMap = new HashMap<>();
        for (String key : menuMap.keySet()) {
            if (menuMap.get(key) != null) {
                filteredMenuMap.put(key, MenuGroup.filterMenuItems(getApplicationKeys(), menuMap.get(key)));
            }
        }
        _quickLinkMenus.setValue(filteredMenuMap);
    }

    public Map<String, String> getMenuTitles() {
        return _menuTitles;
    }

    public LiveData<Map<String, MenuGroup[]>> getMenus(Context context, UserContext userContext) {
        // Triggers the shared first load if needed; the returned LiveData may still be empty until
        // the response arrives.
        initMenus(context, userContext, new DefaultMenuViewModelDataProvider(), false);
        return _menus;
    }

    /**
     * forceReload starts a new load even when menus already exist, through the non-reload path, so
     * a success or failure hook fires again.
     */
    public LiveData<Map<String, MenuItem[]>> getQuickLinkMenus(Context context, UserContext userContext, boolean forceReload) {
        initMenus(context, userContext, new DefaultMenuViewModelDataProvider(), forceReload);
        return _quickLinkMenus;
    }

    public LiveData<Map<String, MenuItem[]>> getQuickLinkMenus(Context context, UserContext userContext) {
        initMenus(context, userContext, new DefaultMenuViewModelDataProvider(), false);
        return _quickLinkMenus;
    }

    /**
     * Returns null when nothing has loaded, the ID is null or the person has no quick-link entry.
     */
    public MenuItem[] getQuickLinks(String currentPersonID) {
        if (_quickLinkMenus != null && _quickLinkMenus.getValue() != null && currentPersonID != null && _quickLinkMenus.getValue().containsKey(currentPersonID)) {
            return _quickLinkMenus.getValue().get(currentPersonID);
        }
        return null;
    }

    /**
     * Unregisters the broadcast receivers when the model is cleared
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        resetReloadMenusBroadcastReceiver();
        resetPatientAccessesUpdatedBroadcastReceiver();
    }

    /**
     * Each reset unregisters and nulls its receiver, so a later initMenus would register a fresh
     * one.
     */
    private synchronized void resetReloadMenusBroadcastReceiver() {
        BroadcastManager.unregisterReceiver(getApplication(), reloadMenusBroadcastReceiver);
        reloadMenusBroadcastReceiver = null;
    }

    private synchronized void resetPatientAccessesUpdatedBroadcastReceiver() {
        BroadcastManager.unregisterReceiver(getApplication(), patientAccessesUpdatedBroadcastReceiver);
        patientAccessesUpdatedBroadcastReceiver = null;
    }

    public HomePageMenuItem getFeature(String featureId, IPEPerson personToGetMenusFor) {
        // Returns null unless menus are loaded and contain the person's identifier. Otherwise it
        // returns the first item, across groups in order, whose ID equals featureId.
        if (_menus == null || _menus.getValue() == null || featureId == null || personToGetMenusFor == null || !_menus.getValue().containsKey(personToGetMenusFor.getIdentifier())) {
            return null;
        }
        MenuGroup[] menuGroups = _menus.getValue().get(personToGetMenusFor.getIdentifier());
        for (MenuGroup menuGroup : menuGroups) {
            for (MenuItem menuItem : menuGroup.getMenuItems()) {
                if (menuItem.getId().equals(featureId)) {
                    return menuItem;
                }
            }
        }
        return null;
    }

    /**
     * Source of menu responses for initMenus; the default implementation calls the error listener
     * with null when it cannot issue the request.
     */
    public interface IMenuViewModelDataProvider {
        void loadData(UserContext userContext, OnWebServiceCompleteListener<GetMenusResponse> onCompleteListener, OnWebServiceErrorListener onErrorListener);
    }

}
