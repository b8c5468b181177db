/*
 * Represents one organisation as a map of strings taken from the child elements of a WebServer
 * element. The SupportedFeature set is derived from its Features value when the object is built.
 * The static side keeps the phonebook in a synchronized list: init reloads it from the XML last
 * saved in preferences, setPhonebook parses and saves a new download, and findServer looks entries
 * up by organisation id. Instance getters read the map, returning empty text for missing keys, and
 * derive labels, locales, theme colours, allowed hosts and per-organisation login settings from
 * it.
 */
package epic.mychart.android.library.prelogin;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Xml;

import com.brivitra.patientengagement.authentication.login.models.LoginTheme;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.locales.LocaleSettings;
import com.brivitra.patientengagement.core.locales.PELocale;
import com.brivitra.patientengagement.core.search.ISearchable;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.SupportedFeature;

import org.xmlpull.v1.XmlPullParser;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import epic.mychart.android.library.R;
import epic.mychart.android.library.general.MyChartBrandingConfiguration;
import epic.mychart.android.library.utilities.DeviceStorage;
import epic.mychart.android.library.utilities.PreferenceUtil;
import epic.mychart.android.library.utilities.StringComparer;

/**
 * An organisation of the phonebook: its server url, names, login labels, account pages and
 * settings, read from the phonebook's WebServer XML. The phonebook last downloaded is kept in the
 * library's preferences, so that the branded organisation is known at start.
 */
public class WebServer implements IAuthenticationComponentAPI.IPhonebookEntry, IPEOrganization, ISearchable, Serializable, Parcelable {

    /** What a custom server url (internal builds) points at. */
    public enum CustomServerType {
        NONE, CUSTOM_SERVER_WEBSERVER, CUSTOM_SERVER_PHONEBOOK
    }

    /**
     * Preference key under which the raw phonebook XML is saved, so that init can parse it again
     * at the next start.
     */
    private static final String PHONEBOOK_KEY = "WebServer#Phonebook";
    /**
     * Each single call on the list is synchronized but iteration is not, which is why findServer
     * locks the list itself and getPhonebook returns a copy.
     */
    private static final List<WebServer> PHONEBOOK = Collections.synchronizedList(new ArrayList<>());
    /**
     * Read by both getPreloginServer and getCurrentServer; null until setPreloginServer is called.
     */
    private static WebServer preloginServer;
    /**
     * Preference keys resolved from resources in init. Before init they are null, and then the
     * custom server checks give NONE or an empty url.
     */
    private static String customServerSwitchKey;
    private static String customServerUrlKey;

    /**
     * Every organisation value by its XML element name; login answers can overwrite entries
     * through setInstanceSettings.
     */
    private final Map<String, String> values = new HashMap<>();
    /**
     * Filled once in the constructor; values added later by setInstanceSettings do not change it.
     */
    private final EnumSet<SupportedFeature> features = EnumSet.noneOf(SupportedFeature.class);
    private PELocale serverLocale;
    private PELocale orgDefaultLocale;
    private List<PELocale> orgAllowedLocales;
    private MyChartBrandingConfiguration brandingConfiguration;
    /**
     * Transient, so Java serialization leaves it out; setupLocaleSettingsSource clears it so that
     * it is made again for the new locales.
     */
    private transient LocaleSettings localeSettings;

    WebServer(Map<String, String> values) {
        this.values.putAll(values);
        // Features is a comma list matched without regard to case against the enum names. For
        // example, 'home_page, x' adds HOME_PAGE and ignores x, while a missing value splits into
        // one empty name that matches nothing.
        for (String name : get("Features").split(",")) {
            for (SupportedFeature feature : SupportedFeature.values()) {
                if (feature.name().equalsIgnoreCase(name.trim())) {
                    features.add(feature);
                }
            }
        }
    }

    // region Phonebook

    /** Loads the phonebook kept from the last download. */
    public static void init(Application application) {
        customServerSwitchKey = application.getString(R.string.wp_key_preferences_custom_server_switch);
        customServerUrlKey = application.getString(R.string.wp_key_preferences_custom_server);
        // The saved XML is parsed leniently: a damaged copy leaves an empty phonebook instead of
        // throwing.
        String xml = PreferenceUtil.getString(PHONEBOOK_KEY, null);
        PHONEBOOK.clear();
        if (xml != null) {
            PHONEBOOK.addAll(parse(xml));
        }
    }

    /** Replaces the phonebook with a downloaded one (ArrayOfWebServer XML) and keeps it. */
    public static List<WebServer> setPhonebook(String xml) {
        List<WebServer> servers;
        try {
            // Strict parsing rejects a broken download before anything is saved, so the previous
            // phonebook stays in place and is returned.
            servers = parseStrict(xml);
        } catch (Exception e) {
            return getPhonebook();
        }
        // The raw XML is saved rather than the parsed servers, so init rebuilds them with the same
        // parser.
        PreferenceUtil.putString(PHONEBOOK_KEY, xml);
        PHONEBOOK.clear();
        PHONEBOOK.addAll(servers);
        return servers;
    }

    public static List<WebServer> getPhonebook() {
        // Returns a copy, so callers can iterate or change it without the list lock and without
        // affecting the phonebook.
        return new ArrayList<>(PHONEBOOK);
    }

    static List<WebServer> parse(String xml) {
        try {
            return parseStrict(xml);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private static List<WebServer> parseStrict(String xml) throws Exception {
        List<WebServer> servers = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        Map<String, String> current = null;
        String element = null;
        // A WebServer start tag opens a new value map. Each text event is then stored, trimmed,
        // under the name of the last start tag unless an end tag has come since. For example, a
        // WebServer holding a Name element with text A gives Name=A.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if ("WebServer".equalsIgnoreCase(parser.getName())) {
                    current = new HashMap<>();
                }
                // Set for every start tag, including WebServer itself and elements outside any
                // WebServer, whose text is dropped because current is null.
                element = parser.getName();
            } else if (event == XmlPullParser.TEXT && current != null && element != null) {
                // A later element with the same name overwrites the earlier value.
                current.put(element, parser.getText().trim());
            } else if (event == XmlPullParser.END_TAG) {
                // Only a closing WebServer tag with an open map adds an entry; a WebServer left
                // unclosed when the document ends is dropped.
                if ("WebServer".equalsIgnoreCase(parser.getName()) && current != null) {
                    servers.add(new WebServer(current));
                    current = null;
                }
                // Any end tag clears the element, so text that follows it inside the parent is not
                // stored under the closed child's name.
                element = null;
            }
        }
        return servers;
    }

    public static WebServer findServer(String orgId) {
        synchronized (PHONEBOOK) {
            for (WebServer server : PHONEBOOK) {
                // The first entry whose id matches without regard to case wins; a null orgId never
                // matches.
                if (server.getOrgId().equalsIgnoreCase(orgId)) {
                    return server;
                }
            }
        }
        return null;
    }

    /** The organisation this app is branded for, or null before its phonebook entry is known. */
    public static WebServer getBrandedWebServer(Context context) {
        String orgId = context.getString(R.string.Branding_OrganizationID);
        // With no organisation id in the resources, no lookup is made and null is returned.
        return StringComparer.isNullOrEmpty(orgId) ? null : findServer(orgId);
    }

    /** The organisation chosen before login (the branded one unless another was chosen). */
    public static WebServer getPreloginServer() {
        return preloginServer;
    }

    public static void setPreloginServer(WebServer server) {
        preloginServer = server;
    }

    public static WebServer getCurrentServer() {
        // Returns the same field as getPreloginServer.
        return preloginServer;
    }

    /** True when the organisation is one of the phonebook's. */
    public static boolean isHostAllowed(String orgId) {
        return findServer(orgId) != null;
    }

    public static CustomServerType getCustomServerType() {
        // The custom url counts only while the switch preference is on and init has set the keys.
        if (customServerSwitchKey == null || !PreferenceUtil.getBoolean(customServerSwitchKey, false)) {
            return CustomServerType.NONE;
        }
        return getCustomServerType(PreferenceUtil.getString(customServerUrlKey));
    }

    public static CustomServerType getCustomServerType(String url) {
        if (StringComparer.isNullOrEmpty(url)) {
            return CustomServerType.NONE;
        }
        // A normalized url containing 'phonebook' is taken as a phonebook; any other non-empty url
        // is taken as a single web server.
        return StringComparer.normalize(url).contains("phonebook") ? CustomServerType.CUSTOM_SERVER_PHONEBOOK : CustomServerType.CUSTOM_SERVER_WEBSERVER;
    }

    public static WebServer createCustomServer(Context context, String name, String usernameLabel, String passwordLabel) {
        Map<String, String> values = new HashMap<>();
        // isTrusted tests for this fixed id, so it returns false for this entry.
        values.put("OrgId", IAuthenticationComponentAPI.CUSTOM_SERVER_ORGID);
        values.put("Name", name);
        values.put("MyChartBrandName", name);
        values.put("Url", customServerUrlKey == null ? "" : PreferenceUtil.getString(customServerUrlKey, ""));
        values.put("UsernameLabel", usernameLabel);
        values.put("PasswordLabel", passwordLabel);
        // No Features value is set, so this entry starts with no supported features.
        return new WebServer(values);
    }

    // endregion

    // region Organisation selection (search by name, filter by country and state)

    /** The organisation's country, as an ISO code such as US. */
    public String getCountryCode() {
        return get("CountryCode");
    }

    /** Where the organisation has locations: the states of a US organisation, else its places. */
    public String[] getLocationsArray() {
        return split(get("Locations"));
    }

    /** Other names the organisation is known by. */
    public String[] getAkaMnemonics() {
        return split(get("AKAMnemonics"));
    }

    /** Names the organisation was formerly known by. */
    public String[] getFkaMnemonics() {
        return split(get("FKAMnemonics"));
    }

    /** The organisation is found by its name, its brand name and its other and former names. */
    @Override
    public List<String> getSearchTerms() {
        List<String> terms = new ArrayList<>();
        // Name and brand name are each added once, and only when non-empty; the other and former
        // names are appended as split, with no check for duplicates.
        for (String term : new String[]{getOrganizationName(), getMyChartBrandName()}) {
            if (!StringComparer.isNullOrEmpty(term) && !terms.contains(term)) {
                terms.add(term);
            }
        }
        terms.addAll(Arrays.asList(getAkaMnemonics()));
        terms.addAll(Arrays.asList(getFkaMnemonics()));
        return terms;
    }

    /**
     * Splits on commas, trims each item and drops blanks. For example, 'MI, OH,,' gives MI and OH,
     * and null or empty text gives an empty array.
     */
    private static String[] split(String list) {
        if (StringComparer.isNullOrEmpty(list)) {
            return new String[0];
        }
        List<String> items = new ArrayList<>();
        for (String item : list.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items.toArray(new String[0]);
    }

    // endregion

    /** The organisation's settings that come with a login answer; they win over the phonebook's values. */
    public void setInstanceSettings(Map<String, String> settings) {
        if (settings != null) {
            values.putAll(settings);
        }
    }

    private String get(String name) {
        String value = values.get(name);
        // Missing keys read as empty text, so getters built on get never return null.
        return value == null ? "" : value;
    }

    // region Organisation values

    public String getOrgId() {
        return get("OrgId");
    }

    public String getUsernameLabel() {
        return get("UsernameLabel");
    }

    public String getPasswordLabel() {
        return get("PasswordLabel");
    }

    /** The organisation's name for the username, or the library's when the phonebook gives none. */
    public String getUsernameLabel(Context context) {
        return getUsernameLabel().isEmpty() ? context.getString(R.string.wp_login_username_label_default) : getUsernameLabel();
    }

    /** The organisation's name for the password, or the library's when the phonebook gives none. */
    public String getPasswordLabel(Context context) {
        return getPasswordLabel().isEmpty() ? context.getString(R.string.wp_login_password_label_default) : getPasswordLabel();
    }

    /** The organisation shows the library's home page (self-submitted apps ask). */
    public boolean isUsingHomepage() {
        return isFeatureAvailable(SupportedFeature.HOME_PAGE);
    }

    /** A phonebook organisation; a custom server typed in (internal builds) is not trusted. */
    public boolean isTrusted() {
        return !IAuthenticationComponentAPI.CUSTOM_SERVER_ORGID.equals(getOrgId());
    }

    public String getSignUpUrl() {
        return get("SignUpUrl");
    }

    public String getForgotPasswordUrl() {
        return get("ForgotPasswordUrl");
    }

    public String getPasswordRecoveryUrl() {
        return get("ForgotPasswordUrl");
    }

    public String getForgotUsernameUrl() {
        return get("ForgotUsernameUrl");
    }

    public String getUsernameRecoveryUrl() {
        return get("ForgotUsernameUrl");
    }

    public String getDefaultColor() {
        return get("DefaultColor");
    }

    public boolean isSecondaryLoginDisabled() {
        // Boolean.parseBoolean is true only for 'true' in any case, so a missing or other value
        // leaves secondary login enabled.
        return Boolean.parseBoolean(get("SecondaryLoginDisabled"));
    }

    /**
     * Both prompt checks, this one and the one for self-submitted apps, answer from the same
     * SecondaryLoginDisabled value.
     */
    public boolean isSecondaryLoginPromptDisabled() {
        return isSecondaryLoginDisabled();
    }

    public boolean isSecondaryLoginPromptDisabledForSelfSubmitted() {
        return isSecondaryLoginDisabled();
    }

    public MyChartBrandingConfiguration getBrandingConfiguration() {
        return brandingConfiguration;
    }

    public void setBrandingConfiguration(MyChartBrandingConfiguration configuration) {
        brandingConfiguration = configuration;
    }

    // endregion

    // region Locales

    public PELocale getServerLocale() {
        return serverLocale;
    }

    public void setServerLocale(PELocale locale) {
        serverLocale = locale;
    }

    public boolean supportsLocales() {
        // Any non-empty AllowedLanguages value counts as supporting locales.
        return !StringComparer.isNullOrEmpty(getAllowedLanguages());
    }

    /** The organisation's default locale: the one set up for it, else its phonebook default language. */
    public PELocale getDefaultLocale() {
        // A default given to setupLocaleSettingsSource wins. Otherwise the phonebook's default
        // language is parsed, or en-US when it has none.
        return orgDefaultLocale != null ? orgDefaultLocale : PELocale.Companion.fromString(getBrandedDefaultLocale(null));
    }

    public List<PELocale> getAllowedLocales() {
        return orgAllowedLocales != null ? orgAllowedLocales : PELocale.Companion.fromStringArray(getBrandedAllowedLocales(null));
    }

    public String getBrandedDefaultLocale(Context context) {
        return StringComparer.isNullOrEmpty(getDefaultLanguage()) ? "en-US" : getDefaultLanguage();
    }

    public List<String> getBrandedAllowedLocales(Context context) {
        String allowed = getAllowedLanguages();
        // Without AllowedLanguages, the default locale is the only one allowed. Otherwise the
        // value is split on commas without trimming, so 'en-US,es-US' gives two entries.
        return StringComparer.isNullOrEmpty(allowed) ? Collections.singletonList(getBrandedDefaultLocale(context)) : Arrays.asList(allowed.split(","));
    }

    public PELocale getFormatterPELocale() {
        // Null when the phonebook gives no formatter locale.
        return StringComparer.isNullOrEmpty(getFormatterLocale()) ? null : PELocale.Companion.fromString(getFormatterLocale());
    }

    @Override
    public PELocale getCurrentLocale() {
        // A locale set by setServerLocale takes precedence over the organisation's default.
        if (serverLocale != null) {
            return serverLocale;
        }
        return getDefaultLocale();
    }

    @Override
    public String getFormatterLocale() {
        return get("FormatterLocale");
    }

    @Override
    public void setupLocaleSettingsSource(Context context, PELocale orgDefaultLocale, List<PELocale> orgAllowedLocales) {
        this.orgDefaultLocale = orgDefaultLocale;
        this.orgAllowedLocales = orgAllowedLocales;
        // Cleared so that the locale settings are made again from the new default and allowed
        // locales.
        localeSettings = null;
    }

    /** The locale settings made for this organisation (locales.WebServerLocales), or null before they are. */
    public LocaleSettings getLocaleSettings() {
        return localeSettings;
    }

    public void setLocaleSettings(LocaleSettings localeSettings) {
        this.localeSettings = localeSettings;
    }

    @Override
    public String getDefaultLanguage() {
        return get("DefaultLanguage");
    }

    @Override
    public String getAllowedLanguages() {
        return get("AllowedLanguages");
    }

    // endregion

    // region IPhonebookEntry

    @Override
    public int getNeutralButtonColor(Context context) {
        // Each login colour comes from getTheme, which builds a new theme on every call.
        return getTheme().getBrandedColor(context, IPETheme.BrandedColor.NEUTRAL_BUTTON_COLOR);
    }

    @Override
    public int getNeutralButtonTextColor(Context context) {
        return getTheme().getBrandedColor(context, IPETheme.BrandedColor.NEUTRAL_BUTTON_TEXT_COLOR);
    }

    @Override
    public int getLoginActionBarTextColor(Context context) {
        return getTheme().getBrandedColor(context, IPETheme.BrandedColor.BAR_TEXT_COLOR);
    }

    @Override
    public int getLoginActionBarButtonColor(Context context) {
        return getTheme().getBrandedColor(context, IPETheme.BrandedColor.BAR_BUTTON_COLOR);
    }

    @Override
    public int getLoginActionBarColor(Context context) {
        return getTheme().getBrandedColor(context, IPETheme.BrandedColor.BAR_TINT_COLOR);
    }

    @Override
    public int getLoginBackgroundColor(Context context) {
        return getTheme().getBrandedColor(context, IPETheme.BrandedColor.BACKGROUND_COLOR);
    }

    @Override
    public int getLoginStatusBarColor(Context context) {
        return getTheme().getBrandedColor(context, IPETheme.BrandedColor.STATUS_BAR_TINT_COLOR);
    }

    @Override
    public boolean hasPreloginBuild() {
        return Boolean.parseBoolean(get("HasPreloginBuild"));
    }

    @Override
    public String getDxoId() {
        return get("DxoId");
    }

    @Override
    public String getUrl() {
        return get("Url");
    }

    @Override
    public String getOrganizationName() {
        return get("Name");
    }

    @Override
    public String getWebsiteName() {
        return get("WebsiteName");
    }

    @Override
    public String getMyChartBrandName() {
        return get("MyChartBrandName");
    }

    @Override
    public String getWebsiteBrandingUrl() {
        return get("WebsiteBrandingUrl");
    }

    @Override
    public String getOrgLoginLogoUrl() {
        // Unlike the other getters, this reads the map directly and returns null, not empty text,
        // when the entry has no logo url.
        return values.get("LoginLogoUrl");
    }

    @Override
    public String getLoginConfigFileUrl() {
        return get("LoginConfigFileUrl");
    }

    @Override
    public String getSupportPhoneNumber() {
        return get("SupportPhoneNumber");
    }

    @Override
    public String getSupportEmailAddress() {
        return get("SupportEmailAddress");
    }

    @Override
    public String getFaqUrl() {
        return get("FaqUrl");
    }

    @Override
    public String getCustomLoginUrl() {
        return get("CustomLoginUrl");
    }

    @Override
    public boolean isSAMLLoginMethodSecondary() {
        return Boolean.parseBoolean(get("SAMLLoginMethodSecondary"));
    }

    @Override
    public void saveUsername(String username) {
        // The org id is appended to each key, so every organisation keeps its own saved username
        // and remember setting.
        PreferenceUtil.putString("WebServer#SavedUsername#" + getOrgId(), username);
    }

    @Override
    public String getSavedUsername() {
        return PreferenceUtil.getString("WebServer#SavedUsername#" + getOrgId(), null);
    }

    @Override
    public void deleteSavedUsername() {
        PreferenceUtil.remove("WebServer#SavedUsername#" + getOrgId());
    }

    @Override
    public boolean getRememberUsernameSetting() {
        return PreferenceUtil.getBoolean("WebServer#RememberUsername#" + getOrgId(), false);
    }

    @Override
    public void setRememberUsernameSetting(boolean value) {
        PreferenceUtil.putBoolean("WebServer#RememberUsername#" + getOrgId(), value);
    }

    @Override
    public void deleteRememberUserSetting() {
        PreferenceUtil.remove("WebServer#RememberUsername#" + getOrgId());
    }

    @Override
    public String getUsernameText() {
        return getUsernameLabel();
    }

    @Override
    public String getPasswordText() {
        return getPasswordLabel();
    }

    @Override
    public boolean isUsernamePasswordLoginAllowed() {
        // Username and password login stays allowed unless the phonebook sets
        // UsernamePasswordLoginDisabled to true.
        return !Boolean.parseBoolean(get("UsernamePasswordLoginDisabled"));
    }

    @Override
    public boolean hasSupportOptions() {
        // Any one of phone number, email address or FAQ url is enough.
        return !StringComparer.isNullOrEmpty(getSupportPhoneNumber()) || !StringComparer.isNullOrEmpty(getSupportEmailAddress())
                || !StringComparer.isNullOrEmpty(getFaqUrl());
    }

    @Override
    public Bitmap getOrgLoginImage() {
        return null;
    }

    @Override
    public boolean hasPasscodeSetUp() {
        // While secondary login is disabled, a stored passcode or biometric setting reads as not
        // set up but is not removed.
        return !isSecondaryLoginDisabled() && DeviceStorage.isPasscodeEnabled(getOrgId());
    }

    @Override
    public boolean hasBiometricsSetUp(Context context) {
        return !isSecondaryLoginDisabled() && DeviceStorage.isBiometricEnabled(getOrgId());
    }

    @Override
    public void removePasscodeLogin(Context context) {
        DeviceStorage.removePasscodeLoginToken(context, getOrgId());
    }

    @Override
    public void removeBiometricLogin(Context context) {
        DeviceStorage.removeBiometricLoginToken(context, getOrgId());
    }

    @Override
    public void removeSecondaryLogin(Context context) {
        DeviceStorage.clearCredentials(context, getOrgId());
    }

    /** The hosts of the organisation's own pages: its server's host and the hosts its phonebook entry lists. */
    public List<String> getOrganizationAllowedHosts() {
        List<String> hosts = new ArrayList<>();
        // An empty or relative url has no host, so it adds nothing here.
        String serverHost = android.net.Uri.parse(getUrl()).getHost();
        if (serverHost != null) {
            hosts.add(serverHost);
        }
        // AllowedHosts items are trimmed and blanks are dropped, unlike getPreloginAllowedHosts,
        // which keeps items exactly as split.
        for (String host : get("AllowedHosts").split(",")) {
            if (!host.trim().isEmpty()) {
                hosts.add(host.trim());
            }
        }
        return hosts;
    }

    public Collection<? extends String> getPreloginAllowedHosts() {
        String hosts = get("PreloginAllowedHosts");
        // An empty value gives an empty list. Items are not trimmed, so 'host1, host2' yields '
        // host2' with its leading space.
        return hosts.isEmpty() ? Collections.emptyList() : Arrays.asList(hosts.split(","));
    }

    // endregion

    // region IPEOrganization

    @Override
    public String getIdentifier() {
        return getOrgId();
    }

    /** The organisation's colours: its default colour as the tint, the library's for the rest. */
    @Override
    public IPETheme getTheme() {
        // The base theme is returned whole when DefaultColor is missing or is not accepted by
        // Color.parseColor; an empty value throws StringIndexOutOfBoundsException there.
        LoginTheme base = new LoginTheme();
        int tint;
        try {
            tint = Color.parseColor(getDefaultColor());
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            return base;
        }
        return new IPETheme() {
            @Override
            public String getBackgroundImageUrl() {
                return null;
            }

            @Override
            public int getBrandedColor(Context context, BrandedColor color) {
                // Six roles take the organisation's colour. With DefaultColor '#0066CC', for
                // example, the bars, status bar, links, positive buttons, tint and first person
                // colour all become that blue. Every other role falls back to the base theme.
                switch (color) {
                    case TINT_COLOR:
                    case STATUS_BAR_TINT_COLOR:
                    case BAR_TINT_COLOR:
                    case LINK_COLOR:
                    case POSITIVE_BUTTON_COLOR:
                    case PERSON_COLOR_1:
                        return tint;
                    default:
                        return base.getBrandedColor(context, color);
                }
            }

            @Override
            public boolean shouldTurnOffToDoTheme(Context context) {
                return false;
            }
        };
    }

    @Override
    public boolean isFeatureAvailable(SupportedFeature feature) {
        return features.contains(feature);
    }

    @Override
    public void getBrandLogo(Context context, IImageLoaderListener listener, boolean useDarkLogo) {
        // No logo is loaded; the listener is told at once that loading failed.
        listener.onImageLoadFailed(null);
    }

    @Override
    public String getCustomString(Context context, OrganizationCustomString customString) {
        return null;
    }

    // endregion

    // region Parcelable

    public static final Creator<WebServer> CREATOR = new Creator<WebServer>() {
        @Override
        public WebServer createFromParcel(Parcel in) {
            Map<String, String> values = new HashMap<>();
            // Only the value map travels. The constructor rebuilds the features from it, while
            // locales, branding and locale settings start as null.
            in.readMap(values, String.class.getClassLoader());
            return new WebServer(values);
        }

        @Override
        public WebServer[] newArray(int size) {
            return new WebServer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with createFromParcel, which reads back this single map.
        dest.writeMap(values);
    }

    // endregion
}
