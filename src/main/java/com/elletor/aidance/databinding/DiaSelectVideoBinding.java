/*
 * Binds the views of the dia_select_video layout to typed fields: a close image, a RecyclerView, a
 * text view, a round text view and the root. The inflate overloads create the layout and forward
 * its root to bind. bind finds each child by id in a fixed order, reuses the root as rlItem, and
 * builds the instance through the private constructor only when all four children exist. A missing
 * child stops bind at the first absent id and raises an exception naming it.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DiaSelectVideoBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as the root, taken in bind by casting rootView and not by an id search.
   */
  @NonNull
  public final RoundLinearLayout rlItem;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final RoundTextView tvConfirm;

  private DiaSelectVideoBinding(@NonNull RoundLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RoundLinearLayout rlItem, @NonNull RecyclerView rvVideos,
      @NonNull TextView tvCommentCount, @NonNull RoundTextView tvConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlItem = rlItem;
    this.rvVideos = rvVideos;
    this.tvCommentCount = tvCommentCount;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaSelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout params unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the root is added by
    // hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dia_select_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaSelectVideoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out with id holding the missing view's id. If rv_videos is absent,
    // the error names rv_videos, and tv_comment_count and tv_confirm are never looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // A root that is not a RoundLinearLayout throws ClassCastException here, after iv_close was
      // already found.
      RoundLinearLayout rlItem = (RoundLinearLayout) rootView;

      id = R.id.rv_videos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RoundTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DiaSelectVideoBinding((RoundLinearLayout) rootView, ivClose, rlItem, rvVideos,
          tvCommentCount, tvConfirm);
    }
    // getResourceName converts the int id to a name of the form package:id/entry, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
