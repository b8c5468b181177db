package com.brivitra.patientengagement.core.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * A view model that loads data for a screen and tells how far the load has got.
 */
public class LiveModel extends AndroidViewModel {

    /** How far a load has got. */
    public enum LoadingStatus {
        UNSPECIFIED,
        LOADING,
        SUCCESS,
        FAILURE,
        CANCELED
    }

    public LoadingStatus _loadingStatus = LoadingStatus.UNSPECIFIED;

    public LiveModel(Application application) {
        super(application);
    }

    public LoadingStatus getLoadingStatus() {
        return _loadingStatus;
    }
}
