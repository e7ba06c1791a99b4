/*
 * Binds the item_interact_opt_video layout to typed references for an avatar, a video thumbnail,
 * and text views for message content, time and username. Both inflate overloads end in bind, and
 * bind can also be given a root inflated elsewhere. bind finds the five children in a fixed order
 * and creates the holder only once all of them are found. Because it throws before construction
 * otherwise, a constructed binding holds no null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;

public final class ItemInteractOptVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsername;

  private ItemInteractOptVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivVideoThumb,
      @NonNull TextView tvMsgContent, @NonNull TextView tvTime, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivVideoThumb = ivVideoThumb;
    this.tvMsgContent = tvMsgContent;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractOptVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build the root's layout parameters from, so
    // the root's layout_ attributes are not applied until a container gives it parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractOptVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, so
    // bind gets the view it casts, while a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_interact_opt_video, parent, false);
    // Attaching is done by hand after inflation, so a true flag with a null parent fails here in
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractOptVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break leaves the block at the first lookup that returns null, with id still holding that
    // view's id; if only tv_time is absent, the first three lookups succeed and the message names
    // tv_time.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_video_thumb;
      ImageView ivVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumb == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout; any other root type raises
      // ClassCastException at this cast.
      return new ItemInteractOptVideoBinding((ConstraintLayout) rootView, ivAvatar, ivVideoThumb,
          tvMsgContent, tvTime, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
