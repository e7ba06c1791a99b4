/*
 * Gives typed access to the views of the item_first_comment layout: an avatar, a like icon with a
 * count, a nested RecyclerView for replies, an ExpandTextView for the comment body, and text views
 * for nickname, reply and time. Either inflate overload produces the view tree and passes it to
 * bind. bind collects all eight children or throws. The root must be a ConstraintLayout for the
 * cast in bind to succeed.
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
import com.elletor.aidance.widgets.ExpandTextView;
import com.elletor.common.widgets.CircleImageView;

public final class ItemFirstCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivLike;

  /**
   * A RecyclerView inside the row, so a caller has to give it its own adapter and layout manager
   * before it shows any replies.
   */
  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final ExpandTextView tvComment;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTime;

  private ItemFirstCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivLike, @NonNull RecyclerView rvReply,
      @NonNull ExpandTextView tvComment, @NonNull TextView tvLikeCount,
      @NonNull TextView tvNickname, @NonNull TextView tvReply, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.rvReply = rvReply;
    this.tvComment = tvComment;
    this.tvLikeCount = tvLikeCount;
    this.tvNickname = tvNickname;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params generated from a container until
    // something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. Attaching is left to the check
    // below, where parent must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_first_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // All eight lookups must succeed before the constructor runs; one null result skips the rest.
    // For example, if tv_nickname and tv_time are both missing, the search stops at tv_nickname
    // and only that ID reaches the message.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.rv_reply;
      RecyclerView rvReply = ViewBindings.findChildViewById(rootView, id);
      if (rvReply == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      // The generic findChildViewById infers ExpandTextView from the assignment, so a view with
      // this ID but a different class fails with ClassCastException rather than returning null.
      ExpandTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Each argument is non-null at this point, which matches the @NonNull fields.
      return new ItemFirstCommentBinding((ConstraintLayout) rootView, ivAvatar, ivLike, rvReply,
          tvComment, tvLikeCount, tvNickname, tvReply, tvTime);
    }
    // The message uses the resource name, such as "id/tv_time" with its package prefix, rather
    // than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
