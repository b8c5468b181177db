package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import android.graphics.drawable.Drawable;

/**
 * Receives an event's icon once it is loaded.
 */
public interface IconCallback {
    void onIconLoaded(Drawable icon);
}
