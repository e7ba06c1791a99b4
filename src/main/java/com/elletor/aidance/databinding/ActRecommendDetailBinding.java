/*
 * Binds the act_recommend_detail layout, whose root is a ConstraintLayout, to nine typed views: a
 * circular avatar image, a media3 PlayerView, a SmartRefreshLayout, a RecyclerView, two
 * RoundTextViews, two labels and a StatusBarView. inflate builds the tree and always finishes
 * through bind. bind looks up each view by id below the root, in a fixed order, and stops at the
 * first one missing. The resulting object holds only references; any player or list setup is left
 * to the caller.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.template.image.widget.CircleImageView;

public final class ActRecommendDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final PlayerView pvVideo;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvMore;

  @NonNull
  public final RoundTextView tvFocus;

  @NonNull
  public final RoundTextView tvLearnedCount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final StatusBarView view;

  /**
   * Private, so every instance passes through bind's null checks; the nine child views are stored
   * exactly as bind found them.
   */
  private ActRecommendDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull PlayerView pvVideo,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvMore,
      @NonNull RoundTextView tvFocus, @NonNull RoundTextView tvLearnedCount,
      @NonNull TextView tvNickname, @NonNull TextView tvVideoTitle, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.pvVideo = pvVideo;
    this.refresh = refresh;
    this.rvMore = rvMore;
    this.tvFocus = tvFocus;
    this.tvLearnedCount = tvLearnedCount;
    this.tvNickname = tvNickname;
    this.tvVideoTitle = tvVideoTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecommendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecommendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters; attaching happens through
    // addView below. Passing true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.act_recommend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecommendDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so the break on a null result carries the missing view's id
    // out of the block. The order matters only for the message: if both tv_focus and view were
    // missing, tv_focus is the one reported because it is searched first.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.pv_video;
      PlayerView pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      // The SmartRefreshLayout and the RecyclerView under it are looked up separately, each by its
      // own id; finding one does not stand in for the other.
      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_more;
      RecyclerView rvMore = ViewBindings.findChildViewById(rootView, id);
      if (rvMore == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      RoundTextView tvFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_learned_count;
      RoundTextView tvLearnedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnedCount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after every lookup, so a root of the wrong type gets past
      // them and then throws ClassCastException.
      return new ActRecommendDetailBinding((ConstraintLayout) rootView, ivAvatar, pvVideo, refresh,
          rvMore, tvFocus, tvLearnedCount, tvNickname, tvVideoTitle, view);
    }
    // Reached only through a break, with id naming the first missing view; that resource name goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
