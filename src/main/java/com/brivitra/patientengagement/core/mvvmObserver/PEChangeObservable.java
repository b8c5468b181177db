package com.brivitra.patientengagement.core.mvvmObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A value that views bind to: each bound listener is told when the value changes. Bindings are
 * kept per observer, so that PEBindingManager can remove all of one observer's bindings.
 */
public class PEChangeObservable<T> {

    private static final class Binding<T> {
        final Object observer;
        final IPEChangeEventListener<Object, T> listener;

        Binding(Object observer, IPEChangeEventListener<Object, T> listener) {
            this.observer = observer;
            this.listener = listener;
        }
    }

    private final List<Binding<T>> _bindings = new ArrayList<>();
    private T _value;

    public PEChangeObservable(T initialValue) {
        _value = initialValue;
    }

    /**
     * Tells the bound listeners only when the value differs from the current one.
     */
    public void setValue(T value) {
        T oldValue = _value;
        if (Objects.equals(oldValue, value)) {
            return;
        }
        _value = value;
        for (Binding<T> binding : new ArrayList<>(_bindings)) {
            binding.listener.onChange(binding.observer, oldValue, value);
        }
    }

    /**
     * Binds the listener for the observer and tells it the current value at once (as a change from null).
     */
    @SuppressWarnings("unchecked")
    public <O> void bindAndFire(O observer, IPEChangeEventListener<O, T> listener) {
        _bindings.add(new Binding<>(observer, (IPEChangeEventListener<Object, T>) listener));
        PEBindingManager.addBinding(observer, this);
        listener.onChange(observer, null, _value);
    }

    void removeBindings(Object observer) {
        _bindings.removeIf(binding -> binding.observer == observer);
    }
}
