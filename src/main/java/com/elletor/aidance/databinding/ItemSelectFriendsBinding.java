/*
 * Binds the item_select_friends layout to a check box, two image views and a text view under a
 * ConstraintLayout root. inflate loads the layout and hands the root to bind. bind resolves
 * cb_select, iv_avatar, iv_official and tv_chat_name in that order and builds the binding only if
 * all four are present. The first missing view aborts the lookup with a NullPointerException
 * naming its id.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;

public final class ItemSelectFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final TextView tvChatName;

  private ItemSelectFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivOfficial, @NonNull TextView tvChatName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivAvatar = ivAvatar;
    this.ivOfficial = ivOfficial;
    this.tvChatName = tvChatName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps parent's layout params without adding the view; the
    // explicit addView below covers attachToParent, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_select_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectFriendsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so when one returns null the break carries that id to the
    // error path. For example, a layout without cb_select fails at the very first step, and its
    // name is reported even if the other three views exist.
    missingId: {
      id = R.id.cb_select;
      // The declared type decides the cast, so a cb_select view of another class throws
      // ClassCastException here.
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_official;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.tv_chat_name;
      TextView tvChatName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatName == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout or this cast throws.
      return new ItemSelectFriendsBinding((ConstraintLayout) rootView, cbSelect, ivAvatar,
          ivOfficial, tvChatName);
    }
    // Only a break can reach this point, and by then id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
