package com.brivitra.patientengagement.core.component;

import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

/**
 * The screen (activity or fragment) that shows a component's fragments.
 */
public interface IComponentHost {
    void setComponentTitle(String title);

    void launchComponentFragment(Fragment fragment, NavigationType navigationType);

    void launchComponentFragment(Fragment fragment, NavigationType navigationType, Pair<View, String>[] sharedElements);

    void closeComponentFragment(int fragmentId);

    /**
     * @return true when the host dealt with the failure
     */
    boolean handleWebServiceTaskFailed(WebServiceFailedException exception);

    /**
     * Deals with the failure and closes the component's fragment.
     */
    boolean handleWebServiceTaskFailedAndClose(WebServiceFailedException exception);

    void setAllowPopUpInterruptions(boolean allowPopUpInterruptions);

    /** False while the host's state is saved, when fragment transactions can no longer be committed. */
    default boolean canCommitFragmentTransactions() {
        return true;
    }

    default boolean allowPopUpInterruptions() {
        return true;
    }

    default void triggerPopUpInterruptions() {
    }

    default void setToolBarVisibility(boolean visible) {
    }

    default void setToolBarExpanded(boolean expanded) {
    }
}
