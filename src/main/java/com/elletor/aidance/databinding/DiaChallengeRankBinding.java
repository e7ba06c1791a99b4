/*
 * Binds the dia_challenge_rank layout, whose root is a ConstraintLayout. The root holds a
 * RecyclerView, a status bar spacer, a circular avatar, three images, five text views (one of them
 * rounded) and a plain divider view. inflate builds the tree and forwards its root to bind. bind
 * resolves the twelve children by id in a fixed order and passes them to the private constructor,
 * so a finished binding holds every reference. A lookup that finds nothing makes bind throw a
 * NullPointerException naming that id instead of returning a partial binding.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DiaChallengeRankBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it. Unlike the other views, the root
   * is never matched by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CircleImageView ivFirstAvatar;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivRankLogo;

  /**
   * Only the RecyclerView itself is bound here. Its adapter and layout manager are not set in this
   * class, so they must be attached by the code that uses the binding.
   */
  @NonNull
  public final RecyclerView rvChallengeRank;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final RoundTextView tvFirstScore;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvTips;

  /**
   * Declared as a plain View, so the layout may use any view class under view_divid without
   * breaking the assignment in bind.
   */
  @NonNull
  public final View viewDivid;

  /**
   * Private, so only bind creates instances, after all twelve lookups succeeded. Fields are final
   * and keep the references for the binding's lifetime.
   */
  private DiaChallengeRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull CircleImageView ivFirstAvatar, @NonNull ImageView ivLike,
      @NonNull ImageView ivRankLogo, @NonNull RecyclerView rvChallengeRank,
      @NonNull StatusBarView statusBar, @NonNull TextView tvFirstName,
      @NonNull RoundTextView tvFirstScore, @NonNull TextView tvLikeNum,
      @NonNull TextView tvRecommend, @NonNull TextView tvTips, @NonNull View viewDivid) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFirstAvatar = ivFirstAvatar;
    this.ivLike = ivLike;
    this.ivRankLogo = ivRankLogo;
    this.rvChallengeRank = rvChallengeRank;
    this.statusBar = statusBar;
    this.tvFirstName = tvFirstName;
    this.tvFirstScore = tvFirstScore;
    this.tvLikeNum = tvLikeNum;
    this.tvRecommend = tvRecommend;
    this.tvTips = tvTips;
    this.viewDivid = viewDivid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaChallengeRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not resolved against any container and
    // nothing is attached. The caller adds getRoot wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaChallengeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root rather than parent. Parent
    // still supplies layout params, and it must be non-null when attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.dia_challenge_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaChallengeRankBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Lookups run from iv_back to view_divid. Because id is set before each search, a break leaves
    // it naming the missing view. For example, if status_bar is absent, the exception names
    // status_bar, and tv_first_name onward are never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_first_avatar;
      CircleImageView ivFirstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_rank_logo;
      ImageView ivRankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRankLogo == null) {
        break missingId;
      }

      id = R.id.rv_challenge_rank;
      RecyclerView rvChallengeRank = ViewBindings.findChildViewById(rootView, id);
      if (rvChallengeRank == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // A layout that supplies a view of another class under status_bar fails with
      // ClassCastException on this assignment, not with the missing-view exception.
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_first_name;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tv_first_score;
      RoundTextView tvFirstScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstScore == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_divid;
      View viewDivid = ViewBindings.findChildViewById(rootView, id);
      if (viewDivid == null) {
        break missingId;
      }

      // The root is cast after every child lookup passed, so a layout with a non-ConstraintLayout
      // root fails here with ClassCastException.
      return new DiaChallengeRankBinding((ConstraintLayout) rootView, ivBack, ivFirstAvatar, ivLike,
          ivRankLogo, rvChallengeRank, statusBar, tvFirstName, tvFirstScore, tvLikeNum, tvRecommend,
          tvTips, viewDivid);
    }
    // getResourceName turns the failing numeric id into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
