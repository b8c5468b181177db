package com.brivitra.patientengagement.core.component;

/**
 * The API that a component registers with the {@link ComponentAPIProvider} for other components to use.
 */
public interface IComponentAPI {
}
