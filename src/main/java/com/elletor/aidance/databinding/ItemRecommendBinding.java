/*
 * Binds the item_recommend layout, whose root is a LinearLayout with eight looked-up children: a
 * CircleImageView, two ImageViews, three TextViews, a RoundTextView and a plain View. inflate
 * builds the tree and passes it to bind, which checks each id in field order and builds the
 * binding only if every lookup succeeds. A failed lookup raises NullPointerException naming the
 * first missing id, so callers can count on every public field being non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ItemRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundTextView tvVideoLen;

  @NonNull
  public final ImageView videoLogo;

  /**
   * Plain View type, so the lookup accepts whatever class the layout uses under view_mask.
   */
  @NonNull
  public final View viewMask;

  private ItemRecommendBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivImage, @NonNull TextView tvNickname, @NonNull TextView tvPlayCount,
      @NonNull TextView tvTitle, @NonNull RoundTextView tvVideoLen, @NonNull ImageView videoLogo,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.tvNickname = tvNickname;
    this.tvPlayCount = tvPlayCount;
    this.tvTitle = tvTitle;
    this.tvVideoLen = tvVideoLen;
    this.videoLogo = videoLogo;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching; parent, if given, only supplies layout params, and the
    // addView below attaches when asked to.
    View root = inflater.inflate(R.layout.item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Lookups go through ViewBindings.findChildViewById, which searches the root's children and
    // their subtrees but not the root itself, so an id set on the LinearLayout would not be found.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_len;
      RoundTextView tvVideoLen = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLen == null) {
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

      // Both the LinearLayout cast and the constructor run only after all eight lookups succeed; a
      // root of another type fails here with ClassCastException.
      return new ItemRecommendBinding((LinearLayout) rootView, ivAvatar, ivImage, tvNickname,
          tvPlayCount, tvTitle, tvVideoLen, videoLogo, viewMask);
    }
    // Example: if tv_play_count is absent but the three ids before it resolve, id holds
    // R.id.tv_play_count and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
