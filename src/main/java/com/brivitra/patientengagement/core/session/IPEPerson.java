package com.brivitra.patientengagement.core.session;

import android.content.Context;
import android.graphics.Bitmap;

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

/**
 * A person of the session: the logged-in user or a patient whose record the user can see.
 */
public interface IPEPerson {
    String getFullname();

    String getNickname();

    String getNickname(Context context, boolean shouldGetInitialsVersion);

    int getColor(Context context);

    Bitmap getPhoto(Context context, IImageLoaderListener photoLoadListener);

    Bitmap getPhoto(Context context, boolean shouldGetInitialsVersion, IImageLoaderListener photoLoadListener);

    String getIdentifier();

    String getEncryptedIdentifier();

    IAuthenticationComponentAPI.FeatureLoadStatus getFeatureLoadStatus();

    boolean hasSecurityPoint(String spKey);

    /**
     * @return the base URL of the web services of [url]'s kind for this person, or null
     */
    String getWebServiceUrl(UrlType url);

    IAuthenticationComponentAPI.IDType getAccountIDType();

    void updateNickname(String nickname);

    void updatePhoto(Bitmap photo);

    void updateColorIndex(int colorIndex);
}
