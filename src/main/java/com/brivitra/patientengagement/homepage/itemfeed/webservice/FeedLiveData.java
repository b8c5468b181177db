package com.brivitra.patientengagement.homepage.itemfeed.webservice;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the home page feed (the list of subjects) for its observers. It keeps the feed observers so
 * that they can be told of removed items, and asks its listener to refresh whenever it gets an
 * active observer again.
 */
public class FeedLiveData extends MutableLiveData<List> {

    public interface RefreshListener {
        void refreshFeed();
    }

    private final RefreshListener _refreshListener;
    private final List<WeakReference<ItemFeedLiveModel.FeedObserver>> _observers = new ArrayList<>();

    public FeedLiveData(RefreshListener refreshListener) {
        _refreshListener = refreshListener;
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super List> observer) {
        if (observer instanceof ItemFeedLiveModel.FeedObserver) {
            _observers.add(new WeakReference<>((ItemFeedLiveModel.FeedObserver) observer));
        }
        super.observe(owner, observer);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super List> observer) {
        _observers.removeIf(ref -> ref.get() == null || ref.get() == observer);
        super.removeObserver(observer);
    }

    public List<WeakReference<ItemFeedLiveModel.FeedObserver>> getObservers() {
        return new ArrayList<>(_observers);
    }

    @Override
    protected void onActive() {
        super.onActive();
        if (_refreshListener != null) {
            _refreshListener.refreshFeed();
        }
    }
}
