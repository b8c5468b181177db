package com.brivitra.patientengagement.core.session;

import android.content.Context;

import com.brivitra.patientengagement.core.alerts.IPEAlert;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;

import java.util.List;

/**
 * A patient whose record the user can see (the user's own, or one the user is proxy for).
 */
public interface IPEPatient extends IPEPerson {
    void updateFeatureLoadStatus(IAuthenticationComponentAPI.FeatureLoadStatus featureLoadStatus);

    IAuthenticationComponentAPI.FeatureLoadStatus getFeatureLoadStatus(boolean checkLocalCacheOnly);

    boolean isAdmitted();

    boolean isInED();

    int getTextColor(Context context);

    String getWPRID();

    String getNowContextId();

    void setNowContextId(String id);

    List<? extends IPEAlert> getAlerts();
}
