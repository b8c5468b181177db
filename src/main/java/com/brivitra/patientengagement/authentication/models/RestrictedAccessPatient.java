/*
 * Adapts a login AuthenticateResponse and its phonebook entry to the patient and patient-index
 * interfaces for a restricted-access session. Most getters read straight from the response, while
 * name, nickname and server URL fall back through alternatives when a value is blank. Fill and
 * text colors come from the theme held by AuthenticationSessionHolder, chosen by the response's
 * color index, with fixed hex colors when no theme is set. The photo is decoded once from Base64
 * and cached, and can be overlaid with initials built from the theme color and nickname. The
 * update methods, setNowContextId, getAlerts and the Context-taking getNickname call
 * ErrorUtil.throwInternalAppNotImplementedError instead of acting.
 */
package com.brivitra.patientengagement.authentication.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse;
import com.brivitra.patientengagement.authentication.utilities.AuthenticationSessionHolder;
import com.brivitra.patientengagement.core.alerts.IPEAlert;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPatientIndex;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.ErrorUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

import java.util.List;

public class RestrictedAccessPatient implements IPEPatient, IPEPatientIndex {

    /**
     * Account ID copied from the response at construction; getIdentifier and getWPRID both return
     * it, and getFeatureLoadStatus uses it to query the host.
     */
    private String _wprID;
    private AuthenticateResponse _authResponse;
    private IAuthenticationComponentAPI.IPhonebookEntry _phonebookEntry;
    /**
     * Cache for the decoded photo, filled lazily by getPhotoBitmap() and never reset, so a later
     * change to the response's Base64 photo is not picked up once a bitmap exists.
     */
    private Bitmap _photoBitmap;

    /**
     * The constructor calls getAccountID at once, so authenticateResponse must be non-null;
     * phonebookEntry is only read by getWebServiceUrl when the response has no home URL.
     */
    public RestrictedAccessPatient(AuthenticateResponse authenticateResponse, IAuthenticationComponentAPI.IPhonebookEntry phonebookEntry) {
        _authResponse = authenticateResponse;
        _phonebookEntry = phonebookEntry;
        _wprID = authenticateResponse.getAccountID();
    }

    @Override
    public void updateFeatureLoadStatus(IAuthenticationComponentAPI.FeatureLoadStatus featureLoadStatus) {
        // This doesn't apply in RestrictedAccessPatient, but is required by IPEPatient
    }

    @Override
    public IAuthenticationComponentAPI.FeatureLoadStatus getFeatureLoadStatus() {
        // Feature load status is owned by the hosting application and looked up by this patient's
        // account ID; if no host instance exists the status is UNKNOWN.
        IAuthenticationComponentHostingApplication hostingApplication = IAuthenticationComponentHostingApplication
                .getInstance();
        if (hostingApplication != null) {
            return hostingApplication.getFeatureLoadStatusForPatient(getIdentifier());
        }
        return IAuthenticationComponentAPI.FeatureLoadStatus.UNKNOWN;
    }

    /**
     * Unlike the no-argument overload, this never asks the hosting application, so it reports
     * UNKNOWN even when the host knows a status.
     */
    @Override
    public IAuthenticationComponentAPI.FeatureLoadStatus getFeatureLoadStatus(boolean checkLocalCacheOnly) {
        // This doesn't apply in RestrictedAccessPatient, but is required by IPEPatient
        return IAuthenticationComponentAPI.FeatureLoadStatus.UNKNOWN;
    }

    @Override
    public boolean isAdmitted() {
        return _authResponse.isAdmitted();
    }

    @Override
    public boolean isInED() {
        return _authResponse.isInED();
    }

    @Override
    public String getFullname() {
        // A null or whitespace-only name falls back to the legal name, which is returned as is
        // even if it is blank too.
        if (!StringUtils.isNullOrWhiteSpace(_authResponse.getName())) {
            return _authResponse.getName();
        }

        return _authResponse.getLegalName();
    }

    @Override
    public String getNickname(Context context, boolean shouldGetInitialsVersion) {
        ErrorUtil.throwInternalAppNotImplementedError();
        return null;
    }

    @Override
    public String getNickname() {
        // The resulting order is display name, then name, then legal name, each skipped when null
        // or whitespace.
        if (!StringUtils.isNullOrWhiteSpace(_authResponse.getDisplayName())) {
            return _authResponse.getDisplayName();
        }

        return getFullname();
    }

    @Override
    public int getColor(Context context) {
        IPETheme theme = AuthenticationSessionHolder.getInstance().getTheme();
        if (theme != null) {
            // Index 1 and any value outside 2 to 7, such as 0 or 8, keep PERSON_COLOR_1; indexes 2
            // to 7 pick the matching branded color.
            IPETheme.BrandedColor color = IPETheme.BrandedColor.PERSON_COLOR_1;
            switch (_authResponse.getColorIndex()) {
                case 2:
                    color = IPETheme.BrandedColor.PERSON_COLOR_2;
                    break;
                case 3:
                    color = IPETheme.BrandedColor.PERSON_COLOR_3;
                    break;
                case 4:
                    color = IPETheme.BrandedColor.PERSON_COLOR_4;
                    break;
                case 5:
                    color = IPETheme.BrandedColor.PERSON_COLOR_5;
                    break;
                case 6:
                    color = IPETheme.BrandedColor.PERSON_COLOR_6;
                    break;
                case 7:
                    color = IPETheme.BrandedColor.PERSON_COLOR_7;
                    break;
            }
            return theme.getBrandedColor(context, color);
        }

        // Used only when the session holder has no theme, so every patient gets the same fill
        // color.
        return Color.parseColor("#258cdb");
    }

    @Override
    public int getTextColor(Context context) {
        IPETheme theme = AuthenticationSessionHolder.getInstance().getTheme();
        if (theme != null) {
            // Same index mapping as getColor but over the text color set, so one index yields a
            // matching fill and text pair.
            IPETheme.BrandedColor color = IPETheme.BrandedColor.PERSON_TEXT_COLOR_1;
            switch (_authResponse.getColorIndex()) {
                case 2:
                    color = IPETheme.BrandedColor.PERSON_TEXT_COLOR_2;
                    break;
                case 3:
                    color = IPETheme.BrandedColor.PERSON_TEXT_COLOR_3;
                    break;
                case 4:
                    color = IPETheme.BrandedColor.PERSON_TEXT_COLOR_4;
                    break;
                case 5:
                    color = IPETheme.BrandedColor.PERSON_TEXT_COLOR_5;
                    break;
                case 6:
                    color = IPETheme.BrandedColor.PERSON_TEXT_COLOR_6;
                    break;
                case 7:
                    color = IPETheme.BrandedColor.PERSON_TEXT_COLOR_7;
                    break;
            }
            return theme.getBrandedColor(context, color);
        }

        return Color.parseColor("#3a9be5");
    }

    @Override
    public Bitmap getPhoto(Context context, IImageLoaderListener photoLoadListener) {
        // Defaults to the initials version of the photo.
        return getPhoto(context, true, photoLoadListener);
    }

    @Override
    public Bitmap getPhoto(Context context, boolean shouldGetInitialsVersion, IImageLoaderListener photoLoadListener) {
        if (photoLoadListener != null) {
            // The listener is called synchronously before this returns, with a null second
            // argument; the bitmap is built twice here, and with initials requested UiUtil renders
            // the image again on each of those two calls.
            photoLoadListener.onImageLoaded(new BitmapDrawable(context.getResources(), getPhotoBitmap(context, shouldGetInitialsVersion)), null);
        }

        return getPhotoBitmap(context, shouldGetInitialsVersion);
    }

    @Override
    public String getIdentifier() {
        return _wprID;
    }

    @Override
    public String getEncryptedIdentifier() {
        return _authResponse.getEncryptedAccountID();
    }

    @Override
    public int getPatientIndex() {
        // A patient account maps to index 0; any other account gets -1.
        return _authResponse.isPatient() ? 0 : -1;
    }

    @Override
    public String getWPRID() {
        return _wprID;
    }

    @Override
    public boolean hasSecurityPoint(String spKey) {
        // Security points are the response's enabled feature names, matched by exact list
        // membership; getFeatureInformation() and its list are dereferenced without null checks,
        // so both must be present.
        List<String> securityPoints = _authResponse.getFeatureInformation().getEnabledFeatures();

        if (securityPoints.contains(spKey)) {
            return true;
        }

        return false;
    }

    @Override
    public String getWebServiceUrl(UrlType url) {
        // Only Interconnect is resolved: the response's home URL wins, else the phonebook entry
        // URL; every other URL type yields null.
        if (url == UrlType.Interconnect) {
            if (!StringUtils.isNullOrWhiteSpace(_authResponse.getHomeUrl())) {
                return _authResponse.getHomeUrl();
            }

            return _phonebookEntry.getUrl();
        }
        return null;
    }

    @Override
    public String getNowContextId() {
        return _authResponse.getNowContextID();
    }

    @Override
    public void setNowContextId(String id) {
        ErrorUtil.throwInternalAppNotImplementedError();
    }

    @Override
    public List<? extends IPEAlert> getAlerts() {
        ErrorUtil.throwInternalAppNotImplementedError();
        return null;
    }

    @Override
    public IAuthenticationComponentAPI.IDType getAccountIDType() {
        // Always UNKNOWN, whereas RestrictedAccessUser reads the ID type from the same kind of
        // response.
        return IAuthenticationComponentAPI.IDType.UNKNOWN;
    }

    @Override
    public void updateNickname(String nickname) {
        ErrorUtil.throwInternalAppNotImplementedError();
    }

    @Override
    public void updatePhoto(Bitmap photo) {
        ErrorUtil.throwInternalAppNotImplementedError();
    }

    @Override
    public void updateColorIndex(int colorIndex) {
        ErrorUtil.throwInternalAppNotImplementedError();
    }

    /**
     * Decodes the Base64 photo into a bitmap on first use; if the string is blank, or
     * BitmapFactory cannot decode the bytes and returns null, the cache stays null and decoding is
     * tried again on the next call.
     */
    private Bitmap getPhotoBitmap() {
        if (_photoBitmap != null) {
            return _photoBitmap;
        }

        if (!StringUtils.isNullOrWhiteSpace(_authResponse.getPhotoBase64())) {
            byte[] decodedImage = Base64.decode(_authResponse.getPhotoBase64(), Base64.DEFAULT);
            _photoBitmap = BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length);
        }
        return _photoBitmap;
    }

    /**
     * Returns the raw cached photo, or when initials are requested, a new image 150 dp square
     * built from that photo, which may be null, plus getColor and getNickname; the initials image
     * is not cached.
     */
    private Bitmap getPhotoBitmap(Context context, boolean shouldGetInitialsVersion) {
        Bitmap bitmap = getPhotoBitmap();
        if (shouldGetInitialsVersion) {
            int imageSize = (int) UiUtil.convertDPtoPX(context, 150);
            bitmap = UiUtil.getImageWithInitials(context, bitmap, getColor(context), getNickname(), imageSize);
        }

        return bitmap;
    }
}
