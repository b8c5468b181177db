package com.brivitra.patientengagement.homepage.itemfeed.webservice;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.exploremore.ExploreMoreGroupItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.FeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts.LinkedAccountsResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Subject class represents the subject of a feed. This could be the context of the feed e.g. it could tell whose portal information an
 * item in the feed pertains to as well as a group of feed items.
 */
public class Subject {
    /**
     * Gson maps these fields to the JSON keys given here; renaming a key changes the wire format.
     */
    @SerializedName("AccountID")
    private String _accountId;

    @SerializedName("ZeroStateIconKey")
    private String _zeroStateIconKey;

    @SerializedName("FeedItems")
    private List<FeedItem> _feedItems;

    @SerializedName("ExploreMoreGroupItem")
    private ExploreMoreGroupItem _exploreMoreItem;

    @SerializedName("LinkedAccounts")
    private LinkedAccountsResponse _linkedAccounts;


    //Needed for JSON deserialization
    @SuppressWarnings ("unused")
    public Subject(){}

    public Subject(String accountId, List<FeedItem> feedItems) {
        _accountId = accountId;
        _feedItems = feedItems;
    }

    /**
     * Get the account id involved in the subject
     */
    public String getAccountId() { return _accountId; }

    public ExploreMoreGroupItem getExploreMoreItem(){ return _exploreMoreItem; }

    /**
     * Raw List return type; elements are FeedItem but callers lose the generic type.
     */
    public List getFeedItems(){ return _feedItems; }

    public LinkedAccountsResponse getLinkedAccounts(){ return _linkedAccounts; }

    public String getZeroStateIconKey(){ return _zeroStateIconKey; }

    /**
     * Returns null when the context is null, has no person list, or no person matches.
     */
    public IPEPerson findPerson(UserContext userContext) {
        if (userContext == null) {
            return null;
        }
        // A subject with no account id stands for the signed-in user.
        if (_accountId == null) {
            return userContext.getUser();
        } else if (userContext.getPersonList() != null) {
            for (IPEPerson person : userContext.getPersonList()) {
                // Ids match ignoring case, so "abc" and "ABC" pick the same person.
                if (person.getIdentifier().equalsIgnoreCase(_accountId)) {
                    return person;
                }
            }
        }
        return null;
    }
}
