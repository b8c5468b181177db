/*
 * Represents the signed-in user of a restricted-access session, built from a login
 * AuthenticateResponse and a phonebook entry. Identity and account fields come from the response,
 * while nickname, feature load status and security points are delegated to the patient currently
 * held by AuthenticationSessionHolder. The session ticket taken from the response supplies the
 * web-service token, is refreshed through setToken, and its timeout is measured from when this
 * object was constructed. Device ID, app ID and command locale come from the application component
 * API when one is registered.
 */
package com.brivitra.patientengagement.authentication.models;

import android.content.Context;
import android.graphics.Bitmap;

import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse;
import com.brivitra.patientengagement.authentication.utilities.AuthenticationSessionHolder;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.utilities.ErrorUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

import java.util.Date;

public class RestrictedAccessUser implements IPEUser {

    /**
     * Set once at construction and used by isTimeout as the start of the ticket lifetime.
     */
    Date _creationTimestamp;
    AuthenticateResponse _authResponse;
    IAuthenticationComponentAPI.IPhonebookEntry _phonebookEntry;
    /**
     * Held for the whole session; setToken updates it in place and getToken reads its current
     * value.
     */
    SessionTicket _sessionTicket;

    public RestrictedAccessUser(AuthenticateResponse authenticateResponse, IAuthenticationComponentAPI.IPhonebookEntry phonebookEntry) {
        _authResponse = authenticateResponse;
        _phonebookEntry = phonebookEntry;
        _sessionTicket = authenticateResponse.getTicket();
        _creationTimestamp = new Date();
    }

    @Override
    public String getUsername() {
        return _authResponse.getAuthUsername();
    }

    @Override
    public String getFullname() {
        // Full name here is the response's display name with no fallback, unlike the patient's
        // getFullname.
        return _authResponse.getDisplayName();
    }

    @Override
    public String getNickname(Context context, boolean shouldGetInitialsVersion) {
        ErrorUtil.throwInternalAppNotImplementedError();
        return null;
    }

    @Override
    public String getNickname() {
        // Nickname belongs to the session's current patient; with no patient loaded this returns
        // null.
        IPEPerson patient = getPatient();
        return patient != null ? patient.getNickname() : null;
    }

    @Override
    public int getColor(Context context) {
        ErrorUtil.throwInternalAppNotImplementedError();
        return 0;
    }

    @Override
    public Bitmap getPhoto(Context context, IImageLoaderListener photoLoadListener) {
        ErrorUtil.throwInternalAppNotImplementedError();
        return null;
    }

    @Override
    public Bitmap getPhoto(Context context, boolean shouldGetInitialsVersion, IImageLoaderListener photoLoadListener) {
        ErrorUtil.throwInternalAppNotImplementedError();
        return null;
    }

    @Override
    public String getIdentifier() {
        return _authResponse.getAccountID();
    }

    @Override
    public String getEncryptedIdentifier() {
        return _authResponse.getEncryptedAccountID();
    }

    @Override
    public IAuthenticationComponentAPI.FeatureLoadStatus getFeatureLoadStatus() {
        IPEPatient patient = getPatient();
        if (patient != null) {
            return patient.getFeatureLoadStatus();
        } else {
            return IAuthenticationComponentAPI.FeatureLoadStatus.UNKNOWN;
        }
    }

    @Override
    public IPEPatient getPatient() {
        return AuthenticationSessionHolder.getInstance().getPatient();
    }

    @Override
    public boolean isRestrictedToProxySubjectAccess() {
        return false;
    }

    @Override
    public boolean hasSecurityPoint(String spKey) {
        // With no patient in the session every security point is denied.
        if (getPatient() != null) {
            return getPatient().hasSecurityPoint(spKey);
        }

        return false;
    }

    @Override
    public String getWebServiceUrl(UrlType url) {
        if (url == UrlType.Interconnect) {
            if (!StringUtils.isNullOrWhiteSpace(_authResponse.getHomeUrl())) {
                return _authResponse.getHomeUrl();
            }

            return _phonebookEntry.getUrl();
        }
        return null;
    }

    @Override
    public String getToken(TokenType tokenType) {
        // Builds "username:ticket:method", for example username "u1", ticket "abc" and method
        // value "X" give "u1:abc:X"; tokenType is ignored, so every type gets the same string.
        String token = _authResponse.getAuthUsername() + ":" + _sessionTicket.getValue() + ":" +
                _sessionTicket.getEncryptionMethod().getValue();
        return token;
    }

    @Override
    public void setToken(String sTicket, TokenType tokenType) {
        // Only the one token type checked here replaces the ticket value; tokens of any other type
        // are dropped without effect.
        if (tokenType == TokenType.MyChart) {
            _sessionTicket.updateTicket(sTicket);
        }
    }

    @Override
    public String getDeviceID() {
        // The application component is looked up on every call; if none is registered the ID is
        // null.
        IApplicationComponentAPI app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (app != null) {
            return app.getDeviceUId();
        }
        return null;
    }

    @Override
    public String getAppID() {
        IApplicationComponentAPI app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (app != null) {
            return app.getApplicationId();
        }
        return null;
    }

    @Override
    public IAuthenticationComponentAPI.IDType getAccountIDType() {
        return _authResponse.getAccountIDType();
    }

    @Override
    public boolean isTimeout() {
        // For example a timeout of 1,200,000 ms gives an expiry 1,140,000 ms after construction,
        // so this turns true after 19 minutes; a timeout of 60,000 ms or less makes the session
        // expire as soon as it is created.
        long milliseconds = _authResponse.getTicketTimeout();

        // Treat the session as timed out 1 minute before the ticket timeout.
        milliseconds = milliseconds - 60000;

        long time = _creationTimestamp.getTime() + milliseconds;
        Date expTime = new Date();
        expTime.setTime(time);

        Date date = new Date();
        return date.after(expTime);
    }

    @Override
    public String getCommandLocaleString() {
        IApplicationComponentAPI app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (app != null) {
            // Assumes a registered application component always returns a non-null command locale.
            return app.getCommandLocale().getCommandCode();
        }
        return null;
    }

    @Override
    public void updateNickname(String newNickname) {
        ErrorUtil.throwInternalAppNotImplementedError();
    }

    @Override
    public void updatePhoto(Bitmap newPhoto) {
        ErrorUtil.throwInternalAppNotImplementedError();
    }

    @Override
    public void updateColorIndex(int newColorIndex) {
        ErrorUtil.throwInternalAppNotImplementedError();
    }
}
