/*
 * Binds the pop_search_sort layout, a root LinearLayout holding eleven RoundTextView options. By
 * their names, the options cover sort order, video length and publish time, with a no-limit choice
 * for the last two. The inflate overloads create the tree and pass the root to bind. bind casts
 * the root to rlItem first, then looks up the eleven options in a fixed order. The first one
 * absent ends binding with a NullPointerException carrying that ID's resource name. A returned
 * binding therefore has every option field set. rlItem and rootView are one object.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class PopSearchSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind sets it from the root cast, not from a lookup.
   */
  @NonNull
  public final LinearLayout rlItem;

  @NonNull
  public final RoundTextView tvFiveMinutes;

  /**
   * A separate view from tvFiveMinutes with its own required ID, tv_five_minutes_more; both must
   * exist for binding to succeed.
   */
  @NonNull
  public final RoundTextView tvFiveMinutesMore;

  @NonNull
  public final RoundTextView tvLatestPublish;

  @NonNull
  public final RoundTextView tvMixSort;

  @NonNull
  public final RoundTextView tvMostLikes;

  @NonNull
  public final RoundTextView tvOneMinute;

  /**
   * tvPublishNoLimit and tvVideoNoLimit have distinct IDs, so a layout carrying only one of them
   * fails binding.
   */
  @NonNull
  public final RoundTextView tvPublishNoLimit;

  @NonNull
  public final RoundTextView tvVideoNoLimit;

  @NonNull
  public final RoundTextView tvWithinDay;

  @NonNull
  public final RoundTextView tvWithinWeek;

  @NonNull
  public final RoundTextView tvWithinYear;

  private PopSearchSortBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlItem,
      @NonNull RoundTextView tvFiveMinutes, @NonNull RoundTextView tvFiveMinutesMore,
      @NonNull RoundTextView tvLatestPublish, @NonNull RoundTextView tvMixSort,
      @NonNull RoundTextView tvMostLikes, @NonNull RoundTextView tvOneMinute,
      @NonNull RoundTextView tvPublishNoLimit, @NonNull RoundTextView tvVideoNoLimit,
      @NonNull RoundTextView tvWithinDay, @NonNull RoundTextView tvWithinWeek,
      @NonNull RoundTextView tvWithinYear) {
    this.rootView = rootView;
    this.rlItem = rlItem;
    this.tvFiveMinutes = tvFiveMinutes;
    this.tvFiveMinutesMore = tvFiveMinutesMore;
    this.tvLatestPublish = tvLatestPublish;
    this.tvMixSort = tvMixSort;
    this.tvMostLikes = tvMostLikes;
    this.tvOneMinute = tvOneMinute;
    this.tvPublishNoLimit = tvPublishNoLimit;
    this.tvVideoNoLimit = tvVideoNoLimit;
    this.tvWithinDay = tvWithinDay;
    this.tvWithinWeek = tvWithinWeek;
    this.tvWithinYear = tvWithinYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSearchSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSearchSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; attaching to parent, when
    // asked, happens in the next step.
    View root = inflater.inflate(R.layout.pop_search_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSearchSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any ID is checked.
      LinearLayout rlItem = (LinearLayout) rootView;

      // Sets id before the lookup so a break carries this ID out of the block.
      id = R.id.tv_five_minutes;
      RoundTextView tvFiveMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveMinutes == null) {
        break missingId;
      }

      id = R.id.tv_five_minutes_more;
      RoundTextView tvFiveMinutesMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveMinutesMore == null) {
        break missingId;
      }

      id = R.id.tv_latest_publish;
      RoundTextView tvLatestPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestPublish == null) {
        break missingId;
      }

      id = R.id.tv_mix_sort;
      RoundTextView tvMixSort = ViewBindings.findChildViewById(rootView, id);
      if (tvMixSort == null) {
        break missingId;
      }

      id = R.id.tv_most_likes;
      RoundTextView tvMostLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvMostLikes == null) {
        break missingId;
      }

      id = R.id.tv_one_minute;
      RoundTextView tvOneMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvOneMinute == null) {
        break missingId;
      }

      // The lookup order here sets which ID the error names when more than one is absent; for
      // example, if both tv_publish_no_limit and tv_within_year are absent, only
      // tv_publish_no_limit is reported.
      id = R.id.tv_publish_no_limit;
      RoundTextView tvPublishNoLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishNoLimit == null) {
        break missingId;
      }

      id = R.id.tv_video_no_limit;
      RoundTextView tvVideoNoLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNoLimit == null) {
        break missingId;
      }

      id = R.id.tv_within_day;
      RoundTextView tvWithinDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWithinDay == null) {
        break missingId;
      }

      id = R.id.tv_within_week;
      RoundTextView tvWithinWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWithinWeek == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all eleven options were found.
      id = R.id.tv_within_year;
      RoundTextView tvWithinYear = ViewBindings.findChildViewById(rootView, id);
      if (tvWithinYear == null) {
        break missingId;
      }

      // The constructor's eleven RoundTextView parameters share a type, so the argument order must
      // match the parameter order exactly; a swap would compile and bind the wrong view to a
      // field.
      return new PopSearchSortBinding((LinearLayout) rootView, rlItem, tvFiveMinutes,
          tvFiveMinutesMore, tvLatestPublish, tvMixSort, tvMostLikes, tvOneMinute,
          tvPublishNoLimit, tvVideoNoLimit, tvWithinDay, tvWithinWeek, tvWithinYear);
    }
    // Only reached through a break, with id naming the option that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
