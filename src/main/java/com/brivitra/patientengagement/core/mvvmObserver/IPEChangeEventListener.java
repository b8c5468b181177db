package com.brivitra.patientengagement.core.mvvmObserver;

/**
 * Told when an observed value changes, with the object that bound it.
 *
 * @param <O> the observer that bound the listener
 * @param <T> the value's type
 */
public interface IPEChangeEventListener<O, T> {
    void onChange(O observer, T oldValue, T newValue);
}
