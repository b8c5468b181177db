/*
 * Holds one menu entry, either as the service sends it or as built in code from only an ID, text
 * and launch URI. The menu rows use its text, sub text and icon, and group filtering uses its
 * application key. Absent synonyms read as an empty array.
 */
package com.brivitra.patientengagement.homepage.menu.webservice.items;

import android.content.Context;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.homepage.menu.HomePageMenuItem;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a home page menu, as the menu web service sends it.
 */
public class MenuItem implements HomePageMenuItem {

    @SerializedName("ID")
    private String _id;
    @SerializedName("Name")
    private String _displayText;
    @SerializedName("Description")
    private String _subDisplayText;
    @SerializedName("LaunchUri")
    private String _launchUri;
    @SerializedName("IconUrl")
    private String _iconUrl;
    @SerializedName("ApplicationKey")
    private String _applicationKey;
    @SerializedName("Synonyms")
    private String[] _synonyms;

    public MenuItem() {
    }

    public MenuItem(String id, String displayText, String launchUri) {
        _id = id;
        _displayText = displayText;
        _launchUri = launchUri;
    }

    @Override
    public String getId() {
        return _id;
    }

    @Override
    public String getLaunchUri() {
        return _launchUri;
    }

    @Override
    public CharSequence getDisplayText() {
        return _displayText;
    }

    public CharSequence getSubDisplayText() {
        return _subDisplayText;
    }

    @Override
    public IImageDataSource getIcon(Context context) {
        final String url = _iconUrl;
        // Returns null, meaning no icon, when the URL is null or blank. Otherwise it returns an
        // image source built on the spot that yields the URL, so a caller can tell an item without
        // an icon by the null.
        return StringUtils.isNullOrWhiteSpace(url) ? null : () -> url;
    }

    /**
     * The application this item needs; empty when any application can show it.
     */
    public String getApplicationKey() {
        return _applicationKey;
    }

    public String[] getSynonyms() {
        // When the field is absent, a new empty array is returned each time, so callers never get
        // null.
        return _synonyms != null ? _synonyms : new String[0];
    }

    public void setSynonyms(String[] synonyms) {
        _synonyms = synonyms;
    }
}
