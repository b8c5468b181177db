package org.dorredex.methodistmobile.common.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Combines two {@link LiveData}s, recomputing the result whenever either source changes.
 * A source's value may be null only when its flag is set; a null result is emitted only
 * when null results are allowed.
 * @param <A> the type of data of the first {@link LiveData}.
 * @param <B> the type of data of the second {@link LiveData}.
 * @param <R> the type of data of the combined result you wish to create.
 */
public class CombinedLiveData<A, B, R> extends MediatorLiveData<R> {
    private A first;
    private B second;
    private Combiner<A,B,R> combiner;
    private final boolean requireFirst;
    private final boolean requireSecond;
    private final boolean allowNullResult;

    public CombinedLiveData(LiveData<A> a,
                            LiveData<B> b,
                            boolean requireFirst,
                            boolean requireSecond,
                            Combiner<A,B,R> combiner) {
        // allowNullResult defaults to true.
        this (a,b,requireFirst,requireSecond,true,combiner);
    }

    public CombinedLiveData(LiveData<A> a,
                            LiveData<B> b,
                            boolean requireFirst,
                            boolean requireSecond,
                            boolean allowNullResult,
                            Combiner<A,B,R> combiner) {
        this.combiner = combiner;
        this.requireFirst = requireFirst;
        this.requireSecond = requireSecond;
        this.allowNullResult = allowNullResult;

      //noinspection Convert2MethodRef
      addSource(a, o -> setFirst(o));

      //noinspection Convert2MethodRef
      addSource(b, o -> setSecond(o));
    }

    /**
     * The unchecked cast holds because each source is registered only with its matching setter.
     */
    private void setFirst(Object o) {
        this.first = (A) o;
        emitIfReady();
    }

    private void setSecond(Object o) {
        this.second = (B) o;
        emitIfReady();
    }

    private void emitIfReady() {
        A a = first;
        B b = second;

        // A source blocks emission only while it is null and its flag is unset. With both flags
        // set, the combiner runs on every change, nulls included. Until a source first emits, its
        // field stays null.
        if ((requireFirst || a != null) && (requireSecond || b != null)) {
            R r = combiner.combine(a,b);
            // When allowNullResult is false, a null result keeps the previous value.
            if (r != null || allowNullResult) {
                setValue(r);
            }
        }
    }

    public interface Combiner<A, B, R> {
        R combine(A a, B b);
    }
}
