/*
 * Inflates a layout with a loading banner and a main banner, and switches which one is visible.
 * resetBanner shows the loading banner. Either form of updateBannerText shows the main banner,
 * with the general text or with a summary built from a CommunityDataRefreshInfo. setupBanner wires
 * both banners' action buttons to a delegate and records that it ran, which callers can check
 * through isBannerSetup. The info class carries the refresh outcome and can be written to a
 * Parcel.
 */
package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.databinding.WpCommunityDatasourceRefreshBinding;

/**
 * The banner above a list that shows data from linked (community) organizations: it tells how the
 * last refresh of that data went and lets the user open the refresh screen.
 */
public class CommunityDataSourceRefreshView extends LinearLayout {

    /**
     * Opens the screen that refreshes the linked organizations' data.
     */
    public interface IOnRefreshBannerTappedDelegate {
        /**
         * Called by the click listener that setupBanner puts on both banners' action buttons.
         */
        void launchRefreshView();
    }

    /**
     * The outcome of the last refresh: how many organizations answered with new data, failed or had no
     * change, the name of the last of each, and when the refresh ran (milliseconds, 0 if never).
     */
    public static class CommunityDataRefreshInfo implements Parcelable {
        /**
         * The outer view's updateBannerText reads these fields directly and picks its message from
         * the counts in error, success, no-change order.
         */
        private final int _countSuccess;
        private final String _latestSuccess;
        private final int _countError;
        private final String _latestError;
        private final int _countNoChange;
        private final String _latestNoChange;
        /**
         * Compared with System.currentTimeMillis through DateUtils; 0 or less means no time is
         * added to the banner text.
         */
        private final long _lastRefreshTime;

        public CommunityDataRefreshInfo(int countSuccess, String latestSuccess, int countError, String latestError,
                                        int countNoChange, String latestNoChange, long lastRefreshTime) {
            _countSuccess = countSuccess;
            _latestSuccess = latestSuccess;
            _countError = countError;
            _latestError = latestError;
            _countNoChange = countNoChange;
            _latestNoChange = latestNoChange;
            _lastRefreshTime = lastRefreshTime;
        }

        protected CommunityDataRefreshInfo(Parcel in) {
            // Reads in the order writeToParcel writes: an int and a string each for success, error
            // and no change, then the long time. Java's left-to-right argument evaluation keeps
            // that order.
            this(in.readInt(), in.readString(), in.readInt(), in.readString(), in.readInt(), in.readString(), in.readLong());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any change to this order must be matched in the Parcel constructor, since a parcel
            // carries no field names.
            dest.writeInt(_countSuccess);
            dest.writeString(_latestSuccess);
            dest.writeInt(_countError);
            dest.writeString(_latestError);
            dest.writeInt(_countNoChange);
            dest.writeString(_latestNoChange);
            dest.writeLong(_lastRefreshTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CommunityDataRefreshInfo> CREATOR = new Creator<CommunityDataRefreshInfo>() {
            @Override
            public CommunityDataRefreshInfo createFromParcel(Parcel in) {
                return new CommunityDataRefreshInfo(in);
            }

            @Override
            public CommunityDataRefreshInfo[] newArray(int size) {
                return new CommunityDataRefreshInfo[size];
            }
        };
    }

    private final WpCommunityDatasourceRefreshBinding _binding;
    private boolean _isBannerSetup;

    public CommunityDataSourceRefreshView(Context context) {
        this(context, null);
    }

    public CommunityDataSourceRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the inflated banners stack instead of sitting side by side.
        setOrientation(VERTICAL);
        // With attachToRoot true, the inflated layout becomes a child of this view, and the
        // binding keeps its views for the banner methods.
        _binding = WpCommunityDatasourceRefreshBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public boolean isBannerSetup() {
        return _isBannerSetup;
    }

    /**
     * Both banners' buttons open the refresh screen through the delegate.
     */
    public void setupBanner(IOnRefreshBannerTappedDelegate delegate) {
        // One listener serves both buttons. Calling setupBanner again replaces the listeners with
        // ones that call the new delegate.
        View.OnClickListener listener = v -> delegate.launchRefreshView();
        _binding.wpH2gRefreshActionButton.setOnClickListener(listener);
        _binding.wpH2gLoadingActionButton.setOnClickListener(listener);
        // Set only after the listeners are in place; nothing in this class sets it back to false.
        _isBannerSetup = true;
    }

    /**
     * Back to the loading banner while a refresh runs.
     */
    public void resetBanner() {
        // Hides the main banner and shows the loading one; showMainBanner does the reverse.
        _binding.wpH2gMainBanner.setVisibility(GONE);
        _binding.wpH2gLoadingBanner.setVisibility(VISIBLE);
    }

    /**
     * The general banner, with no refresh outcome.
     */
    public void updateBannerText() {
        _binding.wpH2gRefreshBannerTitle.setText(R.string.wp_community_refresh_banner_title);
        _binding.wpH2gRefreshBannerText.setText(R.string.wp_community_refresh_banner_text);
        showMainBanner();
    }

    public void updateBannerText(CommunityDataRefreshInfo info) {
        Context context = getContext();
        String text;
        // Errors win over successes, which win over no change: with 1 error and 3 successes, the
        // banner names only the latest error.
        if (info._countError > 0) {
            text = context.getString(R.string.wp_community_refresh_banner_error, info._latestError);
        } else if (info._countSuccess > 0) {
            text = context.getString(R.string.wp_community_refresh_banner_success, info._latestSuccess);
        } else if (info._countNoChange > 0) {
            text = context.getString(R.string.wp_community_refresh_banner_no_change);
        } else {
            // With all three counts at zero, the general banner text is used.
            text = context.getString(R.string.wp_community_refresh_banner_text);
        }
        // Appends a relative span from the refresh time to now, with a minimum resolution of one
        // minute, so shorter spans are not given in seconds.
        if (info._lastRefreshTime > 0) {
            text += " " + context.getString(R.string.wp_community_refresh_banner_last_refresh,
                    DateUtils.getRelativeTimeSpanString(info._lastRefreshTime, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
        }
        // The title is the same as in the general banner; only the body text changes with the
        // outcome.
        _binding.wpH2gRefreshBannerTitle.setText(R.string.wp_community_refresh_banner_title);
        _binding.wpH2gRefreshBannerText.setText(text);
        showMainBanner();
    }

    /**
     * Used by both forms of updateBannerText, so showing any text ends the loading state.
     */
    private void showMainBanner() {
        _binding.wpH2gLoadingBanner.setVisibility(GONE);
        _binding.wpH2gMainBanner.setVisibility(VISIBLE);
    }
}
