/*
 * Wraps the authentication module's login answer as the library's user and person. Most getters
 * read straight from that answer. Nickname, photo, colour index, extra tokens and the
 * ended-session flag are held here and change only through the update and set methods. The user's
 * own patient record is built lazily and only for patients, and questions about photo and feature
 * loading go to that record first. Session timing counts from when this object is built. Some
 * values come from the web server that the SessionManager holds, or from the application component
 * found through ComponentAPIProvider.
 */
package epic.mychart.android.library.general;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.brivitra.patientengagement.authentication.models.SessionTicket;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import epic.mychart.android.library.api.interfaces.IWPPerson;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.utilities.SessionManager;

/**
 * The library's own view of a login: built from the authentication module's answer, stored in the
 * SessionManager as the signed-in user, and read for the yearly feature masks, the session ticket
 * and the user's own record.
 */
public class AuthenticateResponse implements IPEUser, IWPPerson {

    /** One bit of a yearly feature mask that the server sends with the login answer. */
    interface FeatureFlag {
        /**
         * Each flag's value is 1 shifted left by its ordinal, so reordering or inserting constants
         * changes which bit each flag tests.
         */
        long getValue();
    }

    public enum Available2014Features implements FeatureFlag {
        ;
        public long getValue() { return 1L << ordinal(); }
    }

    public enum Available2015Features implements FeatureFlag {
        ;
        public long getValue() { return 1L << ordinal(); }
    }

    public enum Available2016Features implements FeatureFlag {
        PROVIDER_PHOTOS;
        public long getValue() { return 1L << ordinal(); }
    }

    public enum Available2017Features implements FeatureFlag {
        H2G_ENABLED, PATIENT_ESTIMATES, TODO;
        public long getValue() { return 1L << ordinal(); }
    }

    public enum Available2018Features implements FeatureFlag {
        LOGOUT, NEW_EMAIL_VALIDATE_API, XORG_TELEHEALTH;
        public long getValue() { return 1L << ordinal(); }
    }

    public enum Available2019Features implements FeatureFlag {
        /**
         * Five constants take bits 1, 2, 4, 8 and 16, so PushNotificationDeepLink is 16.
         */
        GENERIC_MO_JUMP, H2GActions, H2GAffiliateBranding, MO_MEDICATIONS, PushNotificationDeepLink;
        public long getValue() { return 1L << ordinal(); }
    }

    public enum Available2020Features implements FeatureFlag {
        BRANDING_PATHS_LOOKUP;
        public long getValue() { return 1L << ordinal(); }
    }

    public enum Available2021Features implements FeatureFlag {
        ;
        public long getValue() { return 1L << ordinal(); }
    }

    public enum Available2022Features implements FeatureFlag {
        ARRIVAL_EVENT_AUDIT;
        public long getValue() { return 1L << ordinal(); }
    }

    public enum Available2023Features implements FeatureFlag {
        ;
        public long getValue() { return 1L << ordinal(); }
    }

    public enum Available2024Features implements FeatureFlag {
        /**
         * PATIENT_ACCESS_UPDATES, at ordinal 4, is bit 16.
         */
        DRIVING_DIRECTIONS_CONSENT_ENABLED, HEALTH_CONNECT, MO_HEALTH_SUMMARY, MYCHART_CENTRAL, PATIENT_ACCESS_UPDATES;
        public long getValue() { return 1L << ordinal(); }
    }

    /** The person colours of the organisation's theme, by index 1 to 7. */
    public static class ColorPalette {
        /**
         * COLORS and TEXT_COLORS line up by position, so one person index gives a background and
         * its text colour from the same slot.
         */
        private static final IPETheme.BrandedColor[] COLORS = {
                IPETheme.BrandedColor.PERSON_COLOR_1, IPETheme.BrandedColor.PERSON_COLOR_2,
                IPETheme.BrandedColor.PERSON_COLOR_3, IPETheme.BrandedColor.PERSON_COLOR_4,
                IPETheme.BrandedColor.PERSON_COLOR_5, IPETheme.BrandedColor.PERSON_COLOR_6,
                IPETheme.BrandedColor.PERSON_COLOR_7};
        private static final IPETheme.BrandedColor[] TEXT_COLORS = {
                IPETheme.BrandedColor.PERSON_TEXT_COLOR_1, IPETheme.BrandedColor.PERSON_TEXT_COLOR_2,
                IPETheme.BrandedColor.PERSON_TEXT_COLOR_3, IPETheme.BrandedColor.PERSON_TEXT_COLOR_4,
                IPETheme.BrandedColor.PERSON_TEXT_COLOR_5, IPETheme.BrandedColor.PERSON_TEXT_COLOR_6,
                IPETheme.BrandedColor.PERSON_TEXT_COLOR_7};

        /** An index outside 1..7 gives the first colour. */
        public int getColor(Context context, int colorIndex) {
            // With no web server or theme in the session, every index gets the same fixed fallback
            // colour.
            return pick(context, COLORS, colorIndex, Color.parseColor("#258cdb"));
        }

        int getTextColor(Context context, int colorIndex) {
            // Text colours fall back to white when there is no theme.
            return pick(context, TEXT_COLORS, colorIndex, Color.WHITE);
        }

        private static int pick(Context context, IPETheme.BrandedColor[] colors, int colorIndex, int fallback) {
            // Indexes 1 to 7 map to slots 0 to 6. Anything else, including 0 and negative numbers,
            // uses slot 0, so index 9 gives the same colour as index 1.
            int slot = colorIndex >= 1 && colorIndex <= colors.length ? colorIndex - 1 : 0;
            IPETheme theme = SessionManager.getWebServer() != null ? SessionManager.getWebServer().getTheme() : null;
            return theme != null ? theme.getBrandedColor(context, colors[slot]) : fallback;
        }

        /** The index whose colour equals the given one, or 1 when none does. */
        public int getColorIndex(Context context, int color) {
            // Checks indexes in order and returns the first match, so when two indexes share a
            // colour the lower one wins. Without a theme every index gives the fallback colour, so
            // that colour returns 1.
            for (int i = 1; i <= COLORS.length; i++) {
                if (getColor(context, i) == color) {
                    return i;
                }
            }
            return 1;
        }
    }

    /**
     * The module's own answer type has the same simple name as this class, so it is written out in
     * full.
     */
    private final com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse response;
    private final SessionTicket sessionTicket;
    /**
     * Set when this object is built. isTimeout measures the ticket's lifetime from this moment.
     */
    private final Date creationTimestamp = new Date();
    /**
     * Holds tokens for types other than the session ticket's own. When there is no session ticket,
     * that type is stored here too.
     */
    private final Map<TokenType, String> tokens = new HashMap<>();
    private final ColorPalette colorPalette = new ColorPalette();
    private PatientAccess patient;
    private String nickname;
    private Bitmap photo;
    private int colorIndex;
    private boolean needsRefresh = true;
    private boolean sessionEnded;

    public AuthenticateResponse(com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse response) {
        this.response = response;
        this.sessionTicket = response.getTicket();
        // The colour index starts from the login answer. After that it follows updateColorIndex.
        this.colorIndex = response.getColorIndex();
    }

    // region login values
    public String getUsername() {
        return response.getAuthUsername();
    }

    public String getAccountId() {
        return response.getAccountID();
    }

    public String getName() {
        return response.getName();
    }

    public String getOrganizationId() {
        // Read from the web server that the session holds rather than from the login answer. It is
        // null when the session has no web server.
        return SessionManager.getWebServer() != null ? SessionManager.getWebServer().getOrgId() : null;
    }

    public String getRedirectToHomeUrl() {
        return response.getHomeUrl();
    }

    public boolean isPatient() {
        return response.isPatient();
    }

    boolean isAdmitted() {
        return response.isAdmitted();
    }

    boolean isInED() {
        return response.isInED();
    }

    String getNowContextId() {
        return response.getNowContextID();
    }

    String getPhotoBase64() {
        return response.getPhotoBase64();
    }

    int getColorIndex() {
        return colorIndex;
    }

    public SessionTicket getSessionTicket() {
        return sessionTicket;
    }

    /** "Show" or "DoNotShow", as TermsConditionsEnum spells them without case. */
    public String getTermsConditions() {
        return response.getShowTerms() == null ? TermsConditionsEnum.DONOTSHOW.name() : response.getShowTerms().name();
    }

    public com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse.TwoFactorAuthenticationStatus getStatus() {
        return response.getTwoFactorStatus();
    }

    public String getAllowed() {
        return response.getTwoFactorAllowedDestinations();
    }

    public boolean isTrusted() {
        return response.isAllowTrustedDevices();
    }

    public String getMaskedEmail() {
        return response.getMaskedEmail();
    }

    public String getMaskedPhone() {
        return response.getMaskedPhone();
    }

    /** Both timers count in whole minutes of the ticket's lifetime. */
    public int getIdleTimeout() {
        // The timeout is in milliseconds, since isTimeout adds it to a Date's time. Integer
        // division truncates, so 1,230,000 ms gives 20 minutes.
        return (int) (response.getTicketTimeout() / 60000);
    }

    public int getServerTimeout() {
        // Returns the same value as getIdleTimeout, because both come from the ticket's single
        // timeout.
        return (int) (response.getTicketTimeout() / 60000);
    }

    /** The login answer carries no locale settings of its own; the server's stay in force. */
    public String getServerLocale() {
        return null;
    }

    public String getDefaultHostLocale() {
        return null;
    }

    public List<String> getAvailableLanguages() {
        return null;
    }

    public Map<String, String> getInstanceSettings() {
        // Each call returns a new empty map, so anything a caller puts in it is not kept.
        return new HashMap<>();
    }

    public CommunityUtil.CommunityConsentStatus getCommunityConsentStatus() {
        return CommunityUtil.CommunityConsentStatus.NoStatus;
    }

    public boolean canRefillRx() {
        // Refill permission follows the REFILLMEDS entry among the enabled features, checked
        // through hasSecurityPoint.
        return hasSecurityPoint("REFILLMEDS");
    }

    public boolean showNonProductionWarning() {
        return response.isReadOnlyServer();
    }

    public boolean isFinlandEnvironment() {
        return false;
    }

    public boolean isUsingBluetoothBeacons() {
        return false;
    }

    public boolean requiresCopyrightLink() {
        return false;
    }

    public boolean hasUserFlag() {
        return response.isRemoteProxyFollowUpRequired();
    }

    public boolean isUserDefaultPerson() {
        // True when the answer has no patient accesses or none of them is marked as the default
        // person. Any single default makes it false.
        return response.getPatientAccesses() == null || response.getPatientAccesses().stream().noneMatch(
                com.brivitra.patientengagement.authentication.login.models.PatientAccess::isDefaultPerson);
    }

    /**
     * Whether the user's own account is kept from being selected as the user (index -1): a patient's own record is
     * their first patient access (index 0), which the patient accesses' lookup selects; only a user who is no patient
     * is selected as the user.
     */
    public boolean isSelfAccessRestricted() {
        return isPatient();
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    public boolean isLoggedIn() {
        // A new object counts as logged in until setSessionEnded(true) is called.
        return !sessionEnded;
    }

    public void setSessionEnded(boolean sessionEnded) {
        this.sessionEnded = sessionEnded;
    }

    public boolean hasNativeMoMedications() {
        return SessionManager.hasNativeMoMedications();
    }

    public ColorPalette getColorPalette() {
        return colorPalette;
    }

    /** The WEBAPP features enabled for the user, as the login answer lists them. */
    public Set<String> getWebAppFeatures() {
        // Returns an ordered copy of the enabled features with duplicates dropped. It is empty
        // when the answer has no feature information. hasSecurityPoint checks the same list.
        return new LinkedHashSet<>(response.getFeatureInformation() == null ? new ArrayList<>() : response.getFeatureInformation().getEnabledFeatures());
    }
    // endregion

    // region yearly feature masks, as the login answer gives them
    public long getFeatures2011() { return response.getAvailable2011Features(); }
    public long getFeatures2012() { return response.getAvailable2012Features(); }
    public long getFeatures2013() { return response.getAvailable2013Features(); }
    public long getFeatures2014() { return response.getAvailable2014Features(); }
    public long getFeatures2015() { return response.getAvailable2015Features(); }
    public long getFeatures2016() { return response.getAvailable2016Features(); }
    public long getFeatures2017() { return response.getAvailable2017Features(); }
    public long getFeatures2018() { return response.getAvailable2018Features(); }
    public long getFeatures2019() { return response.getAvailable2019Features(); }
    public long getFeatures2020() { return response.getAvailable2020Features(); }
    public long getFeatures2021() { return response.getAvailable2021Features(); }
    public long getFeatures2022() { return response.getAvailable2022Features(); }
    public long getFeatures2023() { return response.getAvailable2023Features(); }
    public long getFeatures2024() { return response.getAvailable2024Features(); }
    // endregion

    // region IPEUser
    @Override
    public String getFullname() {
        // Falls back to the legal name when the answer's name is null, empty or only whitespace.
        return !StringUtils.isNullOrWhiteSpace(response.getName()) ? response.getName() : response.getLegalName();
    }

    @Override
    public String getNickname() {
        // A nickname set through updateNickname comes first, then the answer's display name, then
        // the full name.
        if (!StringUtils.isNullOrWhiteSpace(nickname)) {
            return nickname;
        }
        return !StringUtils.isNullOrWhiteSpace(response.getDisplayName()) ? response.getDisplayName() : getFullname();
    }

    @Override
    public String getNickname(Context context, boolean shouldGetInitialsVersion) {
        // Neither the context nor the initials flag changes the result.
        return getNickname();
    }

    @Override
    public int getColor(Context context) {
        // Reads the current colour index, so updateColorIndex changes the colour at once. An index
        // outside 1 to 7 gives the first palette colour.
        return colorPalette.getColor(context, colorIndex);
    }

    @Override
    public Bitmap getPhoto(Context context, IImageLoaderListener photoLoadListener) {
        // For a patient the photo comes from the patient record. The photo stored through
        // updatePhoto is returned only for non-patients.
        return getPatient() != null ? getPatient().getPhoto(context, photoLoadListener) : photo;
    }

    @Override
    public Bitmap getPhoto(Context context, boolean shouldGetInitialsVersion, IImageLoaderListener photoLoadListener) {
        return getPatient() != null ? getPatient().getPhoto(context, shouldGetInitialsVersion, photoLoadListener) : photo;
    }

    @Override
    public String getIdentifier() {
        return response.getAccountID();
    }

    @Override
    public String getEncryptedIdentifier() {
        return response.getEncryptedAccountID();
    }

    @Override
    public IAuthenticationComponentAPI.FeatureLoadStatus getFeatureLoadStatus() {
        // Non-patients have no patient record to load, so they count as fully loaded.
        return getPatient() != null ? getPatient().getFeatureLoadStatus() : IAuthenticationComponentAPI.FeatureLoadStatus.FULLY_LOADED;
    }

    @Override
    public boolean hasSecurityPoint(String spKey) {
        // False when the answer has no feature information. Otherwise the key must equal an
        // enabled feature string.
        return response.getFeatureInformation() != null && response.getFeatureInformation().getEnabledFeatures().contains(spKey);
    }

    @Override
    public String getWebServiceUrl(UrlType url) {
        // Only the Interconnect type has a URL: the answer's home URL when it is set, otherwise
        // the session web server's URL. Every other type gives null.
        if (url == UrlType.Interconnect) {
            if (!StringUtils.isNullOrWhiteSpace(response.getHomeUrl())) {
                return response.getHomeUrl();
            }
            return SessionManager.getWebServer() != null ? SessionManager.getWebServer().getUrl() : null;
        }
        return null;
    }

    @Override
    public IAuthenticationComponentAPI.IDType getAccountIDType() {
        return response.getAccountIDType();
    }

    @Override
    public void updateNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void updatePhoto(Bitmap photo) {
        this.photo = photo;
    }

    @Override
    public void updateColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    /** The user's own record, or null when the user is not a patient. */
    @Override
    public IPEPatient getPatient() {
        if (!isPatient()) {
            return null;
        }
        if (patient == null) {
            // Built from this user on the first request and reused after that, so all callers
            // share one record.
            patient = new PatientAccess(this);
        }
        return patient;
    }

    @Override
    public boolean isRestrictedToProxySubjectAccess() {
        return false;
    }

    /** MyChart tokens are "username:ticket:encryption method"; other types are the ones set. */
    @Override
    public String getToken(TokenType tokenType) {
        // For the ticket's type the token is rebuilt from the ticket on each call, so an update
        // through setToken shows at once. For example, user u1 with ticket value T and method
        // value 2 gives u1:T:2.
        if (tokenType == TokenType.MyChart && sessionTicket != null) {
            return getUsername() + ":" + sessionTicket.getValue() + ":" + sessionTicket.getEncryptionMethod().getValue();
        }
        return tokens.get(tokenType);
    }

    @Override
    public void setToken(String token, TokenType tokenType) {
        // For the ticket's type the value updates the session ticket rather than the map. Without
        // a ticket it goes into the map like any other type.
        if (tokenType == TokenType.MyChart && sessionTicket != null) {
            sessionTicket.updateTicket(token);
        } else {
            tokens.put(tokenType, token);
        }
    }

    @Override
    public String getDeviceID() {
        // Null when the provider returns no application component.
        IApplicationComponentAPI app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        return app != null ? app.getDeviceUId() : null;
    }

    @Override
    public String getAppID() {
        IApplicationComponentAPI app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        return app != null ? app.getApplicationId() : null;
    }

    /** The session counts as timed out one minute before the ticket runs out. */
    @Override
    public boolean isTimeout() {
        // For example, built at time t with a 20-minute ticket (1,200,000 ms), this becomes true
        // after t + 1,140,000 ms, that is 19 minutes in.
        return new Date().getTime() > creationTimestamp.getTime() + response.getTicketTimeout() - 60000;
    }

    @Override
    public String getCommandLocaleString() {
        IApplicationComponentAPI app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // Gives null when the provider returns no application component.
        return app != null ? app.getCommandLocale().getCommandCode() : null;
    }
    // endregion
}
