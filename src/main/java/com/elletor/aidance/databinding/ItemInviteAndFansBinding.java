/*
 * Binds the item_invite_and_fans layout to an avatar, two RoundTextView controls held as tvAccept
 * and tvRejected, and text views for message content and username. The inflate overloads inflate
 * the layout without attaching it, add it to the parent if asked, and pass the root to bind. bind
 * resolves the five children in a fixed order and throws on the first one it cannot find, so no
 * partly filled binding is ever built.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ItemInviteAndFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final RoundTextView tvAccept;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final RoundTextView tvRejected;

  @NonNull
  public final TextView tvUsername;

  private ItemInviteAndFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull RoundTextView tvAccept,
      @NonNull TextView tvMsgContent, @NonNull RoundTextView tvRejected,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAccept = tvAccept;
    this.tvMsgContent = tvMsgContent;
    this.tvRejected = tvRejected;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteAndFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteAndFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself, which bind needs,
    // rather than the parent group.
    View root = inflater.inflate(R.layout.item_invite_and_fans, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteAndFansBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order and stop at the first null; if tv_accept and tv_rejected
    // are both absent, only tv_accept is reported, since the block is left before tv_rejected is
    // tried.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      RoundTextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_rejected;
      RoundTextView tvRejected = ViewBindings.findChildViewById(rootView, id);
      if (tvRejected == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one or this line
      // throws ClassCastException.
      return new ItemInviteAndFansBinding((ConstraintLayout) rootView, ivAvatar, tvAccept,
          tvMsgContent, tvRejected, tvUsername);
    }
    // getResourceName yields the full package:type/entry form, so the message reads like
    // package:id/tv_accept rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
