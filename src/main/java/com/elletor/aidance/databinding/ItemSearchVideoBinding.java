/*
 * Binds the item_search_video layout, rooted in a RoundConstraintLayout, to seven typed child
 * views. Both inflate overloads funnel into bind, which resolves every required id in a fixed
 * order: iv_avatar, iv_like, iv_video, tv_like_num, tv_search_type, tv_username, tv_video_title.
 * Only when all seven are found does the private constructor run. Otherwise bind stops at the
 * first gap and throws with that view's resource name. The resulting fields are final and never
 * reassigned.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;

public final class ItemSearchVideoBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvSearchType;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVideoTitle;

  private ItemSearchVideoBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivLike, @NonNull ImageView ivVideo,
      @NonNull TextView tvLikeNum, @NonNull TextView tvSearchType, @NonNull TextView tvUsername,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.ivVideo = ivVideo;
    this.tvLikeNum = tvLikeNum;
    this.tvSearchType = tvSearchType;
    this.tvUsername = tvUsername;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so the inflater can still read
    // layout params from parent; asking to attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_search_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVideoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run strictly in the listed order and stop at the first null. If iv_avatar,
    // iv_like and iv_video are present but tv_like_num is missing, the exception names tv_like_num
    // and the remaining three ids are never searched for.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      // A child with this id whose class is not ImageView fails on assignment with
      // ClassCastException, because the generic return type is checked here.
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_search_type;
      TextView tvSearchType = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchType == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The root must really be a RoundConstraintLayout; any other root class fails this cast
      // after all seven lookups have succeeded.
      return new ItemSearchVideoBinding((RoundConstraintLayout) rootView, ivAvatar, ivLike, ivVideo,
          tvLikeNum, tvSearchType, tvUsername, tvVideoTitle);
    }
    // getResourceName turns the numeric id left by the failed lookup into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
