/*
 * Binds the item_search_user layout, whose root is a RoundConstraintLayout, to four typed child
 * views. inflate loads the layout and passes its root to bind. bind looks up iv_avatar, tv_focus,
 * tv_uid and tv_username in turn and returns a binding only when all four exist. A missing child
 * stops the lookups and raises a NullPointerException that carries the resource name of that
 * child.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final RoundTextView tvFocus;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUsername;

  private ItemSearchUserBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull RoundTextView tvFocus, @NonNull TextView tvUid,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvFocus = tvFocus;
    this.tvUid = tvUid;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but never attaching here keeps the layout params parent would give;
    // attaching then happens only when asked, and then parent may not be null.
    View root = inflater.inflate(R.layout.item_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every null check jump to one shared error path; id is reassigned
    // before each lookup, so that path sees the id that failed.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // findChildViewById infers its return type from the variable, so a view with this id of
      // another class fails with ClassCastException here rather than returning null.
      id = R.id.tv_focus;
      RoundTextView tvFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      return new ItemSearchUserBinding((RoundConstraintLayout) rootView, ivAvatar, tvFocus, tvUid,
          tvUsername);
    }
    // Reached only by break, never by falling through, since the block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
