/*
 * Gives typed access to the item_gift_rank layout: a RoundRelativeLayout root holding an avatar
 * and a second RoundRelativeLayout. inflate produces the tree and bind checks both children by ID.
 * bind builds the binding when both are present, and otherwise throws naming the missing one.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.roundview.RoundRelativeLayout;

public final class ItemGiftRankBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final CircleImageView ivUserAvatar;

  /**
   * Found by ID as a child, so it is a separate view from the root even though both share the
   * RoundRelativeLayout type.
   */
  @NonNull
  public final RoundRelativeLayout rlRank;

  private ItemGiftRankBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull CircleImageView ivUserAvatar, @NonNull RoundRelativeLayout rlRank) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.rlRank = rlRank;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. The view joins the parent below, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftRankBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // iv_user_avatar is checked before rl_rank, so if both are missing only iv_user_avatar is
    // named.
    missingId: {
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

      // The root has to be a RoundRelativeLayout for this cast, or ClassCastException replaces the
      // missing-view error.
      return new ItemGiftRankBinding((RoundRelativeLayout) rootView, ivUserAvatar, rlRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
