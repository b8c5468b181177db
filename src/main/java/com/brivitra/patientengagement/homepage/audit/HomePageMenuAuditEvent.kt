package com.brivitra.patientengagement.homepage.audit

import com.brivitra.patientengagement.core.utilities.LocaleUtil
import com.brivitra.patientengagement.homepage.menu.webservice.items.SearchResult
import com.google.gson.annotations.SerializedName

/**
 * Represents an instance of home page menu events for audit logging
 */
data class HomePageMenuAuditEvent(
    /**
     * Specifies the kind of menu action that has occurred.
     */
    val _action: MenuActionType,
    /**
     * The user's search term, truncated to 500 characters.
    */
    @SerializedName("QueryTerm") var _queryTerm: String  = ""
) {

    /**
     * The current patient index (not patient ID)
     */
    @SerializedName("PatientIndex")
    var _patientIndex: Int = 0

    /**
     * The list of filtered items matching the search term.
     */
    @SerializedName("MatchedMenus")
    val _matchedItems: ArrayList<HomePageMenuSearchItem> = ArrayList()

    /**
     * The value of the menu action type
     */
    @SerializedName("CurrentMenuAction")
    val _actionValue = _action.value

    /**
     * Specifies if menu action changes menu state. *InputEntered, InputDeleted, InputCleared, and MenuOpen* will return true
     */
    @SerializedName("MenuStateChanged")
    val _menuStateChanged: Boolean = _action.didChangeMenuState

    /**
     * The time the menu event occurred
     */
    @SerializedName("EventTime")
    val _eventTime: Long = System.currentTimeMillis()

    /**
     * The code of the current locale (taken from the [LocaleUtil])
     */
    @SerializedName("Locale")
    val _locale: String = LocaleUtil.currentPELocale().code

    /**
     * The menu item that the user selected during the current action/audit
     */
    @SerializedName("SelectedMenu")
    var _selectedMenu: HomePageMenuSearchItem? = null


    /**
     * Only the selected item is recorded. The matched item list stays empty.
     */
    constructor(action: MenuActionType, queryTerm: String, selectedItem: HomePageMenuSearchItem) : this(action, queryTerm) {
        _selectedMenu = selectedItem
    }

    /**
     * When searchResults is null, the matched item list stays empty.
     */
    constructor(action: MenuActionType, queryTerm: String, searchResults: List<SearchResult>?) : this(action, queryTerm) {
        searchResults?.let {
            for (result in it) {
                // A result without a usable feature is skipped. Items before and after it
                // are kept.
                val searchItem = HomePageMenuSearchItem.getSearchItemFromSearchResult(result) ?: continue
                _matchedItems.add(searchItem)
            }
        }
    }

    /**
     * value is serialized as CurrentMenuAction and didChangeMenuState as MenuStateChanged, so
     * changing either changes the audit payload.
     */
    enum class MenuActionType(val value: Int, val didChangeMenuState: Boolean) {

        /**
         * The menu is opened
         */
        MENU_OPEN(0, true),
        /**
         * The menu is closed
         */
        MENU_CLOSED(1, false),
        /**
         * Input has been added to the menu search filter
         */
        INPUT_ENTERED(2, true),
        /**
         * Input has been removed from the menu search filter
         */
        INPUT_DELETED(3, true),
        /**
         * Input is cleared from the menu search filter
         */
        INPUT_CLEARED(4, true),
        /**
         * The menu list has been scrolled
         */
        MENU_SCROLLED(5, false),
        /**
         * The user has selected an item from the menu
         */
        MENU_SELECTED(6, false)
    }

    /**
     * Determines whether the current [HomePageMenuAuditEvent] is a "terminating action"
     * (i.e. the menu was closed or an item was selected)
     */
    fun isTerminatingAction(): Boolean {
        // A terminating event makes HomePageMenuAuditEventUtils submit the queued batch at once,
        // whatever its size.
        return _action == MenuActionType.MENU_CLOSED || _action == MenuActionType.MENU_SELECTED
    }

    /**
     * This block runs after the property initializers above but before any secondary constructor
     * body. So the clear never removes items added by the search-results constructor. For example,
     * a 600-character term keeps its first 500 UTF-16 chars.
     */
    init {
        _matchedItems.clear()
        // truncate the search term to at most 500 characters
        _queryTerm = _queryTerm.take(500)
    }
}
