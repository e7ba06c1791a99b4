/*
 * Binds the item_reply_comment layout: a ConstraintLayout root with a Group, a CircleImageView, an
 * ImageView, an ExpandTextView and eight TextViews. inflate builds the tree and passes it to bind,
 * which resolves all twelve ids in order and builds the binding only when none is missing. The
 * Group is a ConstraintLayout helper, not a drawn widget, yet bind requires it like any other
 * child.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.aidance.widgets.ExpandTextView;
import com.elletor.common.widgets.CircleImageView;

public final class ItemReplyCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivLike;

  /**
   * Typed as ExpandTextView, so the view under tv_comment must be that class or a subclass;
   * findChildViewById returns it unchecked, and a mismatch surfaces as ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final ExpandTextView tvComment;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvFold;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvRemarkAuthor;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReplyLabel;

  @NonNull
  public final TextView tvReplyUser;

  @NonNull
  public final TextView tvTime;

  private ItemReplyCommentBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivLike,
      @NonNull ExpandTextView tvComment, @NonNull TextView tvExpand, @NonNull TextView tvFold,
      @NonNull TextView tvLikeCount, @NonNull TextView tvRemarkAuthor, @NonNull TextView tvReply,
      @NonNull TextView tvReplyLabel, @NonNull TextView tvReplyUser, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.group = group;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.tvComment = tvComment;
    this.tvExpand = tvExpand;
    this.tvFold = tvFold;
    this.tvLikeCount = tvLikeCount;
    this.tvRemarkAuthor = tvRemarkAuthor;
    this.tvReply = tvReply;
    this.tvReplyLabel = tvReplyLabel;
    this.tvReplyUser = tvReplyUser;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_reply_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyCommentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Twelve lookups in field order; the first null ends the block with id naming that view, so
    // later ids are never checked.
    missingId: {
      id = R.id.group;
      // group is checked first, so a layout missing both group and tv_time reports group.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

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

      id = R.id.tv_comment;
      ExpandTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_fold;
      TextView tvFold = ViewBindings.findChildViewById(rootView, id);
      if (tvFold == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_remark_author;
      TextView tvRemarkAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkAuthor == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_label;
      TextView tvReplyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyLabel == null) {
        break missingId;
      }

      id = R.id.tv_reply_user;
      TextView tvReplyUser = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyUser == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Constructed only after every lookup has passed; the root cast requires a ConstraintLayout.
      return new ItemReplyCommentBinding((ConstraintLayout) rootView, group, ivAvatar, ivLike,
          tvComment, tvExpand, tvFold, tvLikeCount, tvRemarkAuthor, tvReply, tvReplyLabel,
          tvReplyUser, tvTime);
    }
    // For example, a missing tv_reply_user yields a message ending in id/tv_reply_user, built by
    // getResourceName from the stored id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
