package com.brivitra.patientengagement.core.mvvmObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Knows which observables each observer is bound to, so that a reused view can drop its old
 * bindings. Observers are held weakly.
 */
public final class PEBindingManager {
    private static final Map<Object, List<PEChangeObservable<?>>> sBindings = new WeakHashMap<>();

    private PEBindingManager() {
    }

    static synchronized void addBinding(Object observer, PEChangeObservable<?> observable) {
        List<PEChangeObservable<?>> observables = sBindings.get(observer);
        if (observables == null) {
            observables = new ArrayList<>();
            sBindings.put(observer, observables);
        }
        observables.add(observable);
    }

    public static synchronized void removeBindingsFromObserver(Object observer) {
        List<PEChangeObservable<?>> observables = sBindings.remove(observer);
        if (observables != null) {
            for (PEChangeObservable<?> observable : observables) {
                observable.removeBindings(observer);
            }
        }
    }
}
