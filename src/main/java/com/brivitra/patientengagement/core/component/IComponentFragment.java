package com.brivitra.patientengagement.core.component;

/**
 * A fragment that a component shows in an {@link IComponentHost}.
 */
public interface IComponentFragment {
    /**
     * @return true when the fragment handled the back press itself
     */
    boolean handleBackNavigation();

    void onRetainedConfigurationChange();
}
