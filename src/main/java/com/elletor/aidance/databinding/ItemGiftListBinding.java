/*
 * Gives typed access to the item_gift_list layout's views under a LinearLayout root: a rank flag
 * image, a user avatar, a rounded rank container, and text views for gift count, giver and rank
 * number. inflate builds the tree and bind finds each of the six children by ID. bind returns a
 * binding only if none is missing, and otherwise throws with the first absent ID.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.roundview.RoundRelativeLayout;

public final class ItemGiftListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRankFlag;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final RoundRelativeLayout rlRank;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvGiver;

  @NonNull
  public final TextView tvRankNum;

  private ItemGiftListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRankFlag,
      @NonNull CircleImageView ivUserAvatar, @NonNull RoundRelativeLayout rlRank,
      @NonNull TextView tvGiftCount, @NonNull TextView tvGiver, @NonNull TextView tvRankNum) {
    this.rootView = rootView;
    this.ivRankFlag = ivRankFlag;
    this.ivUserAvatar = ivUserAvatar;
    this.rlRank = rlRank;
    this.tvGiftCount = tvGiftCount;
    this.tvGiver = tvGiver;
    this.tvRankNum = tvRankNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false. Adding to parent happens only below
    // and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Six lookups run in declaration order and each overwrites id first. If rl_rank is the first
    // absent view, id equals R.id.rl_rank when control leaves the block, even if later views are
    // also absent.
    missingId: {
      id = R.id.iv_rank_flag;
      ImageView ivRankFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivRankFlag == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.rl_rank;
      RoundRelativeLayout rlRank = ViewBindings.findChildViewById(rootView, id);
      if (rlRank == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_giver;
      TextView tvGiver = ViewBindings.findChildViewById(rootView, id);
      if (tvGiver == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a LinearLayout or a subclass. Otherwise
      // ClassCastException is thrown.
      return new ItemGiftListBinding((LinearLayout) rootView, ivRankFlag, ivUserAvatar, rlRank,
          tvGiftCount, tvGiver, tvRankNum);
    }
    // id is the first missing view's ID. getResourceName turns it into a readable name such as one
    // ending in "id/tv_giver".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
