/*
 * Binds the item_mine_visitor layout to a checkbox held as cbSelect, an avatar, the root held a
 * second time as llItem, a nickname text view, and a RoundTextView for the time. The inflate
 * overloads pass the inflated root to bind. bind looks up four children in order, throws on the
 * first one missing, and fills llItem from the root itself.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ItemMineVisitorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final RoundTextView tvTime;

  private ItemMineVisitorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull CircleImageView ivAvatar,
      @NonNull ConstraintLayout llItem, @NonNull TextView tvNickname,
      @NonNull RoundTextView tvTime) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivAvatar = ivAvatar;
    this.llItem = llItem;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the root ConstraintLayout itself, which bind casts and also
    // stores as llItem.
    View root = inflater.inflate(R.layout.item_mine_visitor, parent, false);
    // Attaching needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineVisitorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // If cb_select and iv_avatar are found but tv_nickname is not, id is R.id.tv_nickname at the
    // break and the exception names it.
    missingId: {
      id = R.id.cb_select;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // llItem is the root view itself, so it is taken by a cast rather than a lookup and cannot
      // be missing; llItem and the root are the same object.
      ConstraintLayout llItem = (ConstraintLayout) rootView;

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      RoundTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast twice, once here and once for llItem above, and both casts need a
      // ConstraintLayout root.
      return new ItemMineVisitorBinding((ConstraintLayout) rootView, cbSelect, ivAvatar, llItem,
          tvNickname, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
