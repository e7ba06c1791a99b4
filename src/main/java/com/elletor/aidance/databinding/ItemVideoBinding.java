/*
 * Binds the item_video layout, a row that combines a PlayerView, author details, action labels and
 * fullscreen controls under a ConstraintLayout root. inflate builds the tree from the layout and
 * calls bind. bind resolves twenty children by id, one after another, and stops at the first that
 * is missing. The result exposes each child as a final public field, while getRoot returns the
 * root for adding to a list or a parent view. Every child is required, so if any id is removed
 * from the layout, or its view type is changed, binding fails at runtime.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.aidance.widgets.ExpandTextView;
import com.elletor.aidance.widgets.LikeView;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.template.image.widget.CircleImageView;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group has no drawing of its own. It applies its visibility to the views it
   * references, so showing or hiding this field changes several views at once.
   */
  @NonNull
  public final Group groupView;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVip;

  /**
   * Typed as the app's LikeView; the layout element with id likeview must be that class or a
   * subclass.
   */
  @NonNull
  public final LikeView likeview;

  @NonNull
  public final RoundLinearLayout llFullscreen;

  /**
   * The Media3 player surface in the row. Attaching a player and releasing it are left to the code
   * that holds this binding.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvAuthorNickname;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final RoundTextView tvDanceTeam;

  /**
   * The description uses the app's ExpandTextView, not a plain TextView. Any change to its type in
   * the layout must be matched here.
   */
  @NonNull
  public final ExpandTextView tvDescription;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFavor;

  @NonNull
  public final TextView tvFullscreen;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  private ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupView,
      @NonNull ImageView ivFocus, @NonNull ImageView ivFullscreen, @NonNull CircleImageView ivHead,
      @NonNull ImageView ivPlay, @NonNull ImageView ivVip, @NonNull LikeView likeview,
      @NonNull RoundLinearLayout llFullscreen, @NonNull PlayerView playerView,
      @NonNull TextView tvAuthorNickname, @NonNull TextView tvComment,
      @NonNull RoundTextView tvDanceTeam, @NonNull ExpandTextView tvDescription,
      @NonNull TextView tvDownload, @NonNull TextView tvFavor, @NonNull TextView tvFullscreen,
      @NonNull TextView tvGift, @NonNull TextView tvLike, @NonNull TextView tvShare,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupView = groupView;
    this.ivFocus = ivFocus;
    this.ivFullscreen = ivFullscreen;
    this.ivHead = ivHead;
    this.ivPlay = ivPlay;
    this.ivVip = ivVip;
    this.likeview = likeview;
    this.llFullscreen = llFullscreen;
    this.playerView = playerView;
    this.tvAuthorNickname = tvAuthorNickname;
    this.tvComment = tvComment;
    this.tvDanceTeam = tvDanceTeam;
    this.tvDescription = tvDescription;
    this.tvDownload = tvDownload;
    this.tvFavor = tvFavor;
    this.tvFullscreen = tvFullscreen;
    this.tvGift = tvGift;
    this.tvLike = tvLike;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent, so the root is created detached and
    // without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so root is always the
    // ConstraintLayout from the layout and never parent.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    // Attaching is done by hand, and it requires parent to be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it names the failing
    // view. For example, if playerView were absent, the eight lookups before it succeed and the
    // error reports the playerView id.
    missingId: {
      // groupView is looked up like any other child. A missing Group fails the bind as much as a
      // missing visible view does.
      id = R.id.group_view;
      Group groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      ImageView ivFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.likeview;
      LikeView likeview = ViewBindings.findChildViewById(rootView, id);
      if (likeview == null) {
        break missingId;
      }

      id = R.id.ll_fullscreen;
      RoundLinearLayout llFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (llFullscreen == null) {
        break missingId;
      }

      // The id here is spelled in camelCase, unlike the snake_case ids around it. It must match
      // the layout exactly as written.
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_author_nickname;
      TextView tvAuthorNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorNickname == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // findChildViewById infers the target type from the variable. A view with this id that is
      // not a RoundTextView causes ClassCastException, not a null result.
      id = R.id.tv_dance_team;
      RoundTextView tvDanceTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvDanceTeam == null) {
        break missingId;
      }

      id = R.id.tv_description;
      ExpandTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_favor;
      TextView tvFavor = ViewBindings.findChildViewById(rootView, id);
      if (tvFavor == null) {
        break missingId;
      }

      id = R.id.tv_fullscreen;
      TextView tvFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (tvFullscreen == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout requires the layout root to have that class. Binding
      // a view of any other type throws ClassCastException before any field is set.
      return new ItemVideoBinding((ConstraintLayout) rootView, groupView, ivFocus, ivFullscreen,
          ivHead, ivPlay, ivVip, likeview, llFullscreen, playerView, tvAuthorNickname, tvComment,
          tvDanceTeam, tvDescription, tvDownload, tvFavor, tvFullscreen, tvGift, tvLike, tvShare,
          tvTitle);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing view,
    // e.g. package:id/tv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
