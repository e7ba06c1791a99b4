/*
 * Binds an inflated item_dance_team tree whose root is a LinearLayout and exposes eighteen views
 * as public final fields. These include a constraint Group, two RecyclerViews, the roundview
 * layout and text widgets, plain image and text views, and two fields typed only as View. An
 * inflate overload inflates the layout without attaching it, optionally adds it to the parent, and
 * passes the root to bind. bind looks up all eighteen ids in order and builds the binding only
 * when every one is found. Otherwise it throws a NullPointerException naming the missing id.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.common.widgets.roundview.RoundRelativeLayout;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.template.image.widget.CircleImageView;

/**
 * Holds the views of R.layout.item_dance_team. Its CircleImageView comes from
 * com.template.image.widget, while ItemDanceTeamMemberBinding and ItemCommentResponseBinding
 * import a class of the same name from com.elletor.common.widgets. The layouts must match the import
 * of each file.
 */
public final class ItemDanceTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility sets the visibility of
   * every view it references. A direct visibility change to one of those views can be overridden
   * when the Group updates.
   */
  @NonNull
  public final Group groupVideo;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final RoundRelativeLayout layoutLikeComment;

  @NonNull
  public final RoundConstraintLayout layoutMedia;

  /**
   * Only the RecyclerView is bound here; the caller must set a layout manager and adapter before
   * it shows any items.
   */
  @NonNull
  public final RecyclerView rvComment;

  /**
   * Same requirement as rvComment: this field is a separate RecyclerView and needs its own layout
   * manager and adapter.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RoundTextView tvLeaderLogo;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final RoundTextView tvVideoLen;

  /**
   * Typed as plain View, so any widget class in the layout passes the assignment in bind, but only
   * View methods are reachable through this field.
   */
  @NonNull
  public final View vDivideLine;

  @NonNull
  public final ImageView videoLogo;

  /**
   * Also plain View, so bind does not check the class of view_mask in the layout.
   */
  @NonNull
  public final View viewMask;

  private ItemDanceTeamBinding(@NonNull LinearLayout rootView, @NonNull Group groupVideo,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivLike, @NonNull ImageView ivMore,
      @NonNull ImageView ivVideoCover, @NonNull RoundRelativeLayout layoutLikeComment,
      @NonNull RoundConstraintLayout layoutMedia, @NonNull RecyclerView rvComment,
      @NonNull RecyclerView rvImages, @NonNull TextView tvContent,
      @NonNull RoundTextView tvLeaderLogo, @NonNull TextView tvLike, @NonNull TextView tvNickname,
      @NonNull TextView tvPublishTime, @NonNull RoundTextView tvVideoLen,
      @NonNull View vDivideLine, @NonNull ImageView videoLogo, @NonNull View viewMask) {
    this.rootView = rootView;
    this.groupVideo = groupVideo;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivVideoCover = ivVideoCover;
    this.layoutLikeComment = layoutLikeComment;
    this.layoutMedia = layoutMedia;
    this.rvComment = rvComment;
    this.rvImages = rvImages;
    this.tvContent = tvContent;
    this.tvLeaderLogo = tvLeaderLogo;
    this.tvLike = tvLike;
    this.tvNickname = tvNickname;
    this.tvPublishTime = tvPublishTime;
    this.tvVideoLen = tvVideoLen;
    this.vDivideLine = vDivideLine;
    this.videoLogo = videoLogo;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDanceTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDanceTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attachToRoot false applies the parent's layout params
    // to the LinearLayout root. The call still returns that root itself, which is the view bind
    // needs to search.
    View root = inflater.inflate(R.layout.item_dance_team, parent, false);
    // Passing true with a null parent fails here with NullPointerException, because parent.addView
    // is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDanceTeamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it still names the failing view, and
    // the error code below reads it.
    missingId: {
      id = R.id.group_video;
      Group groupVideo = ViewBindings.findChildViewById(rootView, id);
      if (groupVideo == null) {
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

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.layout_like_comment;
      RoundRelativeLayout layoutLikeComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeComment == null) {
        break missingId;
      }

      id = R.id.layout_media;
      RoundConstraintLayout layoutMedia = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedia == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_leader_logo;
      RoundTextView tvLeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderLogo == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_video_len;
      RoundTextView tvVideoLen = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLen == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      // findChildViewById returns the declared type, so the View fields accept any widget. The
      // typed fields above throw ClassCastException if the layout uses a different class.
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      id = R.id.video_logo;
      ImageView videoLogo = ViewBindings.findChildViewById(rootView, id);
      if (videoLogo == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // A layout whose root is not a LinearLayout passes all eighteen lookups and then fails here
      // with ClassCastException.
      return new ItemDanceTeamBinding((LinearLayout) rootView, groupVideo, ivAvatar, ivLike, ivMore,
          ivVideoCover, layoutLikeComment, layoutMedia, rvComment, rvImages, tvContent, tvLeaderLogo,
          tvLike, tvNickname, tvPublishTime, tvVideoLen, vDivideLine, videoLogo, viewMask);
    }
    // Reached only through a break. For example, when only view_mask is absent, the message ends
    // in id/view_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
