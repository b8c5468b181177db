/*
 * Turns the feed model's list of subjects into one vertical list of cards, and passes scrolling,
 * loading and card actions to a FeedViewListener. init subscribes to the model for the activity's
 * lifecycle. Each new value, and each setPerson call, rebuilds the card list in refresh and
 * replaces the adapter's items as a whole. A scroll listener keeps a running vertical offset. That
 * offset drives the header's collapse fraction and lets startScroll and restoreScroll return to a
 * saved position. Each cell's holder reads the current person and sends the cell's actions back
 * through this view's FeatureSelectionListener methods.
 */
package com.brivitra.patientengagement.homepage.itemfeed;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.homepage.FeatureSelectionListener;
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.BaseFeedCell;
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.FeedContainerViewHolder;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ItemFeedLiveModel;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.Subject;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.FeedItem;
import com.brivitra.patientengagement.homepage.menu.HomePageMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page feed: the cards of the selected person's subject, under a gap that leaves room for
 * the header. Scrolling it collapses the header; the cards' actions go to the listener.
 */
public class FeedView extends FrameLayout implements FeatureSelectionListener {

    /** What the home page does with the feed's scrolling, loading and actions. */
    public interface FeedViewListener {
        /**
         * val is the collapsed fraction, from 0 when the feed is unscrolled to 1 once it has
         * scrolled by at least the collapsible height.
         */
        void onHeaderScrollChanged(float val);

        void onDeepLinkRequested(Context context, IPEPerson person, String uri, String remoteOrgId);

        void onMenuItemSelected(Context context, IPEPerson person, HomePageMenuItem menuItem);

        /**
         * Called after every model update and from finishLayout.
         */
        void onFeedLayoutChanged(FeedView feed);

        void onFeedInvalidated();

        /**
         * Called each time the user starts dragging the list, not for scrolls started in code.
         */
        void onFeedScrollStart();

        /**
         * onFeedLoadStarted and onFeedLoadFinished bracket each rebuild caused by the model, in
         * that order.
         */
        void onFeedLoadStarted();

        void onFeedLoadFinished();

        /** Whether a reloaded feed may be shown now. */
        boolean canDisplayFeed();
    }

    private final RecyclerView _recyclerView;
    /**
     * Holds the current card list, which refresh replaces as a whole.
     */
    private final FeedAdapter _adapter = new FeedAdapter();
    private FeedViewListener _listener;
    private ItemFeedLiveModel _liveModel;
    private UserContext _userContext;
    private IPEPerson _person;
    /**
     * Raw list of Subject objects from the model; it is null when the last model value was not a
     * list, and that yields an empty feed.
     */
    private List _subjects;
    private int _fullyExpandedOffset;
    /**
     * Pixels of scrolling over which the header goes from expanded to collapsed; a value of 0
     * turns off header reports.
     */
    private int _collapsibleHeight;
    /**
     * Running total of vertical scroll deltas, clamped at 0; it is tracked here rather than read
     * from the list.
     */
    private int _scrollY;
    /**
     * Offset saved by startScroll for restoreScroll.
     */
    private int _savedScrollY;
    private boolean _readyForDisplay;

    public FeedView(Context context) {
        this(context, null);
    }

    public FeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _recyclerView = new RecyclerView(context);
        _recyclerView.setLayoutManager(new LinearLayoutManager(context));
        _recyclerView.setAdapter(_adapter);
        // With clipToPadding off, cards scroll up through the top padding under the header instead
        // of being cut at the padding's edge.
        _recyclerView.setClipToPadding(false);
        _recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Clamping stops a negative delta near the top from pushing the total below 0.
                _scrollY = Math.max(0, _scrollY + dy);
                if (_listener != null && _collapsibleHeight > 0) {
                    // Example: with a collapsible height of 200, a total of 50 reports 0.25, and
                    // any total from 200 up reports 1.
                    _listener.onHeaderScrollChanged(Math.min(1f, _scrollY / (float) _collapsibleHeight));
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only a user drag counts; settling and idle transitions are ignored.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && _listener != null) {
                    _listener.onFeedScrollStart();
                }
            }
        });
        addView(_recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Starts following the feed model: the feed's top sits at feedOffset, and the header collapses
     * over the first expandedHeight - feedOffset pixels of scrolling.
     */
    public void init(Activity activity, UserContext userContext, int feedOffset, int expandedHeight, ItemFeedLiveModel liveModel, FeedViewListener listener) {
        _userContext = userContext;
        _listener = listener;
        // Example: expandedHeight 600 and feedOffset 400 give 200 pixels of collapse; a feedOffset
        // above expandedHeight gives 0, and then no header reports are sent.
        _collapsibleHeight = Math.max(0, expandedHeight - feedOffset);
        // The list's top padding is the full expandedHeight, so the first card starts below the
        // expanded header.
        setFullyExpandedOffset(expandedHeight);
        // Subscribing only to a model not yet followed keeps repeated init calls from adding a
        // second observer; a null model, or an activity that is not a FragmentActivity, leaves the
        // feed unsubscribed.
        if (liveModel != null && liveModel != _liveModel && activity instanceof FragmentActivity) {
            _liveModel = liveModel;
            // LiveData drops this observer when the activity is destroyed, so this view keeps no
            // separate unsubscribe.
            liveModel.observeFeed(activity, userContext).observe((LifecycleOwner) activity, this::onFeedChanged);
        }
    }

    private void onFeedChanged(Object value) {
        _subjects = value instanceof List ? (List) value : null;
        if (_listener != null) {
            _listener.onFeedLoadStarted();
        }
        refresh();
        if (_listener != null) {
            _listener.onFeedLoadFinished();
            _listener.onFeedLayoutChanged(this);
        }
    }

    /** Shows the feed of another person. */
    public void setPerson(UserContext userContext, IPEPerson person) {
        _userContext = userContext;
        _person = person;
        // Rebuilds from the subjects already held; no new model value is requested.
        refresh();
    }

    /**
     * Subjects are visited in list order. With a person set, a subject is skipped only when it has
     * an account ID, resolves to a person, and that person's identifier differs from the chosen
     * one, ignoring case. Subjects without an account ID, or whose person can't be found, stay in.
     * Example: subjects for x, for no account, and for y, with person X, keep the first two.
     */
    private void refresh() {
        List<AbstractFeedItem> items = new ArrayList<>();
        if (_subjects != null) {
            for (Object o : _subjects) {
                Subject subject = (Subject) o;
                IPEPerson subjectPerson = subject.findPerson(_userContext);
                if (_person != null && subject.getAccountId() != null && subjectPerson != null
                        && !subjectPerson.getIdentifier().equalsIgnoreCase(_person.getIdentifier())) {
                    continue;
                }
                if (subject.getFeedItems() != null) {
                    for (Object item : subject.getFeedItems()) {
                        // Hidden items and items that are not FeedItem are dropped; each subject's
                        // explore-more item, if any, follows its feed items.
                        if (item instanceof FeedItem && !((FeedItem) item).isHidden()) {
                            items.add((FeedItem) item);
                        }
                    }
                }
                if (subject.getExploreMoreItem() != null) {
                    items.add(subject.getExploreMoreItem());
                }
                // Without a chosen person, the loop stops after the first subject, so the feed
                // shows a single subject's cards.
                if (_person == null) {
                    break;
                }
            }
        }
        // An empty list clears the feed.
        _adapter.setItems(items);
    }

    public RecyclerView getRecyclerView() {
        return _recyclerView;
    }

    public void setFullyExpandedOffset(int offset) {
        _fullyExpandedOffset = offset;
        _recyclerView.setPadding(0, offset, 0, 0);
        if (_scrollY == 0) {
            // an unscrolled feed's first card starts where the new gap ends (the list keeps a laid-out card where it was)
            ((LinearLayoutManager) _recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }

    public void setReadyForDisplay(boolean ready) {
        _readyForDisplay = ready;
        // Hiding by alpha keeps the list laid out while it is invisible, unlike a visibility
        // change.
        setAlpha(ready ? 1f : 0f);
    }

    public boolean getReadyForDisplay() {
        return _readyForDisplay;
    }

    /** Remembers where the feed was scrolled to, before it is hidden. */
    public void startScroll() {
        _savedScrollY = _scrollY;
    }

    public void finishLayout() {
        if (_listener != null) {
            _listener.onFeedLayoutChanged(this);
        }
    }

    public void restoreScroll() {
        // Scrolls by the difference, so the result doesn't depend on where the list is now;
        // example: saved 300 and current 120 scroll down 180, and the scroll listener then updates
        // the running total.
        _recyclerView.scrollBy(0, _savedScrollY - _scrollY);
    }

    public void resume() {
        // Rebinds every visible card without rebuilding the list, so cells read the person and
        // item state again.
        _adapter.notifyDataSetChanged();
    }

    // region FeatureSelectionListener

    @Override
    public void openFeature(Context context, IPEPerson person, HomePageMenuItem feature) {
        if (_listener != null) {
            // A null person from a cell falls back to the person whose feed is shown; both may be
            // null.
            _listener.onMenuItemSelected(context, person != null ? person : _person, feature);
        }
    }

    @Override
    public void openLink(Context context, IPEPerson person, String link, String organizationId) {
        if (_listener != null) {
            _listener.onDeepLinkRequested(context, person != null ? person : _person, link, organizationId);
        }
    }

    // endregion

    private final class FeedAdapter extends RecyclerView.Adapter<CellHolder> {
        private List<AbstractFeedItem> _items = new ArrayList<>();

        void setItems(List<AbstractFeedItem> items) {
            // The list is kept as given, not copied; refresh passes a new list each time.
            _items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the item's layout resource, so onCreateViewHolder can inflate it
            // directly, and cards with the same layout share recycled holders.
            return _items.get(position).getViewHolderLayoutId();
        }

        @NonNull
        @Override
        public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new CellHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CellHolder holder, int position) {
            // Only layouts whose root is a BaseFeedCell are bound; the holder is set before bind
            // so the cell can read the person and listener while binding.
            if (holder.itemView instanceof BaseFeedCell) {
                BaseFeedCell cell = (BaseFeedCell) holder.itemView;
                cell.setContainerViewHolder(holder);
                cell.bind(_items.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return _items.size();
        }
    }

    private final class CellHolder extends RecyclerView.ViewHolder implements FeedContainerViewHolder {
        CellHolder(View view) {
            super(view);
        }

        @Override
        public IPEPerson getPerson() {
            // Read on each call, so a cell sees the person set by the latest setPerson.
            return _person;
        }

        @Override
        public FeatureSelectionListener getFeatureSelectionListener() {
            return FeedView.this;
        }
    }
}
