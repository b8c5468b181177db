/*
 * Holds the views of fragment_rating_profile_tab: a NestedScrollView root containing two
 * RecyclerViews and three TextViews. bind resolves the five children in a fixed order:
 * bottom_recycler_view, comment_disclaimer, rating_comment_count, review_count, top_recycler_view.
 * The first child not found is reported by resource name in a NullPointerException. The inflate
 * overloads inflate the layout unattached, optionally add it to a parent, then delegate to bind.
 */
package org.dorredex.scheduling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.dorredex.scheduling.R;

public final class FragmentRatingProfileTabBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final RecyclerView bottomRecyclerView;

  public final TextView commentDisclaimer;

  public final TextView ratingCommentCount;

  public final TextView reviewCount;

  public final RecyclerView topRecyclerView;

  private FragmentRatingProfileTabBinding(NestedScrollView rootView,
      RecyclerView bottomRecyclerView, TextView commentDisclaimer, TextView ratingCommentCount,
      TextView reviewCount, RecyclerView topRecyclerView) {
    this.rootView = rootView;
    this.bottomRecyclerView = bottomRecyclerView;
    this.commentDisclaimer = commentDisclaimer;
    this.ratingCommentCount = ratingCommentCount;
    this.reviewCount = reviewCount;
    this.topRecyclerView = topRecyclerView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentRatingProfileTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRatingProfileTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, which bind casts. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_rating_profile_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups decides which id is reported. If both comment_disclaimer and
   * review_count are missing, the error names comment_disclaimer because its check runs first.
   */
  public static FragmentRatingProfileTabBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_recycler_view;
      RecyclerView bottomRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bottomRecyclerView == null) {
        break missingId;
      }

      id = R.id.comment_disclaimer;
      TextView commentDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentDisclaimer == null) {
        break missingId;
      }

      id = R.id.rating_comment_count;
      TextView ratingCommentCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingCommentCount == null) {
        break missingId;
      }

      id = R.id.review_count;
      TextView reviewCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.top_recycler_view;
      RecyclerView topRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (topRecyclerView == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only here, after all five lookups. A root of another
      // type that has all five children therefore fails with ClassCastException rather than
      // NullPointerException.
      return new FragmentRatingProfileTabBinding((NestedScrollView) rootView, bottomRecyclerView,
          commentDisclaimer, ratingCommentCount, reviewCount, topRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
