/*
 * Wraps either a proxy access or the user's own login answer; self is non-null only for the
 * latter, and most getters branch on it. The user's record reads nickname, colour, photo,
 * admission state and ID type from the AuthenticateResponse, while a proxy falls back to its name,
 * a position-based colour or fixed defaults. Security points and web service URLs always come from
 * a user object, for a proxy the SessionManager's current user. Nickname, photo, photo URI and
 * colour can be changed in place, each marking the patient as personalised, and these changes are
 * held only in memory.
 */
package epic.mychart.android.library.general;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Base64;

import com.brivitra.patientengagement.core.alerts.IPEAlert;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPatientIndex;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import epic.mychart.android.library.api.interfaces.IWPPatient;
import epic.mychart.android.library.utilities.SessionManager;

/**
 * A patient whose record the signed-in user may open, at its index in the SessionManager's access
 * list: the user's own record or one of the proxy accesses of the login answer.
 */
public class PatientAccess implements IPEPatient, IPEPatientIndex, IWPPatient {

    /**
     * accountId also serves as the identifier and the WPRID; a blank one marks the access as
     * refused.
     */
    private final String accountId;
    private final String encryptedIdentifier;
    private final String name;
    private final String relationship;
    private final boolean defaultPerson;
    private final int index;
    /**
     * Null for a proxy access; its presence is what the getters check to tell the user's own
     * record from a proxy.
     */
    private final AuthenticateResponse self;
    /**
     * A LinkedHashSet keeps the server's feature order and drops duplicate names.
     */
    private final Set<String> webAppFeatures = new LinkedHashSet<>();
    /**
     * Starts fully loaded; only updateFeatureLoadStatus changes it, and both getFeatureLoadStatus
     * overloads return it without checking any cache.
     */
    private IAuthenticationComponentAPI.FeatureLoadStatus featureLoadStatus = IAuthenticationComponentAPI.FeatureLoadStatus.FULLY_LOADED;
    private String nickname;
    private String nowContextId;
    /**
     * Boxed so that null can mean no colour was chosen, letting getColorIndex fall back.
     */
    private Integer colorIndex;
    /**
     * photo caches the decoded picture; setPhotoUri clears it so that the next loadPhoto decodes
     * the new URI.
     */
    private Bitmap photo;
    private Uri photoUri;
    private boolean personalized;

    /** A proxy access of the login answer at the given index. */
    public PatientAccess(com.brivitra.patientengagement.authentication.login.models.PatientAccess access, int index) {
        this.accountId = access.getAccountId();
        this.encryptedIdentifier = access.getEncryptedAccountId();
        this.name = access.getName();
        this.relationship = access.getRelationship();
        this.defaultPerson = access.isDefaultPerson();
        this.index = index;
        this.self = null;
        // A proxy starts with no now context id; it has one only once setNowContextId is called.
        this.webAppFeatures.addAll(access.getEnabledFeatures());
    }

    /** The user's own record, at index 0. */
    public PatientAccess(AuthenticateResponse user) {
        this.accountId = user.getAccountId();
        this.encryptedIdentifier = user.getEncryptedIdentifier();
        this.name = user.getName();
        // The relationship is fixed as Self and the index as 0, whatever the response holds.
        this.relationship = "Self";
        this.defaultPerson = user.isUserDefaultPerson();
        this.index = 0;
        this.self = user;
        this.webAppFeatures.addAll(user.getWebAppFeatures());
        this.nowContextId = user.getNowContextId();
    }

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    /** The full name the server sent, which may be blank; PatientAccessNames falls back to the name. */
    public String getFullName() {
        return name;
    }

    public String getRelationship() {
        return relationship;
    }

    public boolean isDefaultPerson() {
        return defaultPerson;
    }

    /** Access to a record is refused when the server names no account for it. */
    public boolean isRefused() {
        return StringUtils.isNullOrWhiteSpace(accountId);
    }

    public Set<String> getWebAppFeatures() {
        return webAppFeatures;
    }

    /** The patient's own web service URL: the home URL of the login when this is the user. */
    public String getWebServiceUrl() {
        return getWebServiceUrl(UrlType.Interconnect);
    }

    public void setPhotoUri(Uri uri) {
        this.photoUri = uri;
        this.photo = null;
        personalized = true;
    }

    /** The user changed this patient's nickname, photo or colour on this device in this session. */
    public boolean isPersonalized() {
        return personalized;
    }

    @Override
    public int getPatientIndex() {
        return index;
    }

    // region IPEPatient
    @Override
    public String getFullname() {
        return name;
    }

    @Override
    public String getNickname() {
        // A nickname set on the device wins over the server's; a blank one counts as unset, so
        // updating with whitespace restores the server nickname for the user or the name for a
        // proxy.
        if (!StringUtils.isNullOrWhiteSpace(nickname)) {
            return nickname;
        }
        return self != null ? self.getNickname() : name;
    }

    @Override
    public String getNickname(Context context, boolean shouldGetInitialsVersion) {
        // Both flag values give the same text; initials appear only in the image that getPhoto
        // draws.
        return getNickname();
    }

    @Override
    public int getColor(Context context) {
        return new AuthenticateResponse.ColorPalette().getColor(context, getColorIndex());
    }

    @Override
    public int getTextColor(Context context) {
        return new AuthenticateResponse.ColorPalette().getTextColor(context, getColorIndex());
    }

    /** A chosen colour, else the user's own, else one by position in the list. */
    private int getColorIndex() {
        // For a proxy at index 6, 6 % 7 + 1 gives 7, and index 7 wraps to 1, so fallback colours
        // run from 1 to 7.
        return colorIndex != null ? colorIndex : self != null ? self.getColorIndex() : index % 7 + 1;
    }

    @Override
    public Bitmap getPhoto(Context context, IImageLoaderListener photoLoadListener) {
        return getPhoto(context, true, photoLoadListener);
    }

    /** The chosen photo, else the login answer's one; with initials drawn in when asked for. */
    @Override
    public Bitmap getPhoto(Context context, boolean shouldGetInitialsVersion, IImageLoaderListener photoLoadListener) {
        Bitmap bitmap = loadPhoto(context);
        if (shouldGetInitialsVersion) {
            // loadPhoto may return null, and that null is passed on to UiUtil; the image is sized
            // at 150 dp converted to pixels and uses the patient's colour and nickname.
            bitmap = UiUtil.getImageWithInitials(context, bitmap, getColor(context), getNickname(), (int) UiUtil.convertDPtoPX(context, 150));
        }
        // The listener is called at once, with a null second argument, and only when a bitmap
        // exists; with no image it is never called.
        if (photoLoadListener != null && bitmap != null) {
            photoLoadListener.onImageLoaded(new BitmapDrawable(context.getResources(), bitmap), null);
        }
        return bitmap;
    }

    private Bitmap loadPhoto(Context context) {
        // The URI is decoded once and cached; a failed open or decode leaves photo null, so the
        // next step can still try the server's photo.
        if (photo == null && photoUri != null) {
            try (InputStream stream = context.getContentResolver().openInputStream(photoUri)) {
                photo = BitmapFactory.decodeStream(stream);
            } catch (Exception e) {
                photo = null;
            }
        }
        // Only the user's own record carries a Base64 photo from the login answer; a proxy with no
        // chosen photo gets null.
        if (photo == null && self != null && !StringUtils.isNullOrWhiteSpace(self.getPhotoBase64())) {
            byte[] bytes = Base64.decode(self.getPhotoBase64(), Base64.DEFAULT);
            photo = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return photo;
    }

    @Override
    public String getIdentifier() {
        return accountId;
    }

    @Override
    public String getEncryptedIdentifier() {
        return encryptedIdentifier;
    }

    @Override
    public IAuthenticationComponentAPI.FeatureLoadStatus getFeatureLoadStatus() {
        return featureLoadStatus;
    }

    @Override
    public IAuthenticationComponentAPI.FeatureLoadStatus getFeatureLoadStatus(boolean checkLocalCacheOnly) {
        return featureLoadStatus;
    }

    @Override
    public void updateFeatureLoadStatus(IAuthenticationComponentAPI.FeatureLoadStatus featureLoadStatus) {
        this.featureLoadStatus = featureLoadStatus;
    }

    /** Security points are the user's: a proxy access sees what the signed-in user may do. */
    @Override
    public boolean hasSecurityPoint(String spKey) {
        // For a proxy, the current session user decides; with no signed-in user the answer is
        // false.
        AuthenticateResponse user = self != null ? self : SessionManager.getUser();
        return user != null && user.hasSecurityPoint(spKey);
    }

    @Override
    public String getWebServiceUrl(UrlType url) {
        AuthenticateResponse user = self != null ? self : SessionManager.getUser();
        // With no user object at all, null is returned.
        return user != null ? user.getWebServiceUrl(url) : null;
    }

    @Override
    public IAuthenticationComponentAPI.IDType getAccountIDType() {
        // Proxies always report UNKNOWN.
        return self != null ? self.getAccountIDType() : IAuthenticationComponentAPI.IDType.UNKNOWN;
    }

    @Override
    public void updateNickname(String nickname) {
        this.nickname = nickname;
        personalized = true;
    }

    @Override
    public void updatePhoto(Bitmap photo) {
        // Setting a bitmap directly leaves photoUri in place, but loadPhoto reads the URI only
        // while photo is null, so this bitmap wins.
        this.photo = photo;
        personalized = true;
    }

    @Override
    public void updateColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
        personalized = true;
    }

    @Override
    public boolean isAdmitted() {
        // Admission and emergency-department state come only from the user's response; a proxy
        // reports false for both.
        return self != null && self.isAdmitted();
    }

    @Override
    public boolean isInED() {
        return self != null && self.isInED();
    }

    @Override
    public String getWPRID() {
        return accountId;
    }

    @Override
    public String getNowContextId() {
        return nowContextId;
    }

    @Override
    public void setNowContextId(String id) {
        this.nowContextId = id;
    }

    @Override
    public List<? extends IPEAlert> getAlerts() {
        // A fresh empty list is returned on each call, since this class holds no alerts.
        return new ArrayList<>();
    }
    // endregion
}
