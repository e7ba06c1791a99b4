/*
 * Binds the pop_opt_moment layout, a LinearLayout of option rows (comment, delete, featured,
 * liked, top) plus the icon and labels inside some of them. The inflate overloads create the tree
 * and hand the root to bind. bind looks up nine children in a fixed order and stops at the first
 * absent one, throwing a NullPointerException with that ID's resource name. When several IDs are
 * absent, only the first in that order is reported. llRoot is not a lookup: it is the root cast to
 * LinearLayout, so it and getRoot return the same object.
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

public final class PopOptMomentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID under the root; bind's order puts it first, so a layout missing it fails before
   * any row is checked.
   */
  @NonNull
  public final ImageView ivLiked;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llFeatured;

  @NonNull
  public final LinearLayout llLiked;

  /**
   * Same object as rootView; bind assigns the cast root here.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvFeature;

  @NonNull
  public final TextView tvLiked;

  @NonNull
  public final TextView tvTop;

  private PopOptMomentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLiked,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llFeatured, @NonNull LinearLayout llLiked, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llTop, @NonNull TextView tvFeature, @NonNull TextView tvLiked,
      @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.ivLiked = ivLiked;
    this.llComment = llComment;
    this.llDelete = llDelete;
    this.llFeatured = llFeatured;
    this.llLiked = llLiked;
    this.llRoot = llRoot;
    this.llTop = llTop;
    this.tvFeature = tvFeature;
    this.tvLiked = tvLiked;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOptMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOptMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches through the inflater, so the
    // returned view is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.pop_opt_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOptMomentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that failed.
    missingId: {
      id = R.id.iv_liked;
      ImageView ivLiked = ViewBindings.findChildViewById(rootView, id);
      if (ivLiked == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_featured;
      LinearLayout llFeatured = ViewBindings.findChildViewById(rootView, id);
      if (llFeatured == null) {
        break missingId;
      }

      id = R.id.ll_liked;
      LinearLayout llLiked = ViewBindings.findChildViewById(rootView, id);
      if (llLiked == null) {
        break missingId;
      }

      // The cast sits between lookups, but it cannot trigger the missing-ID path; a root that is
      // not a LinearLayout fails here with ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_feature;
      TextView tvFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      id = R.id.tv_liked;
      TextView tvLiked = ViewBindings.findChildViewById(rootView, id);
      if (tvLiked == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The constructor's argument order must match the parameter list exactly, since several
      // neighbouring parameters share the LinearLayout or TextView type and a swap would still
      // compile.
      return new PopOptMomentBinding((LinearLayout) rootView, ivLiked, llComment, llDelete,
          llFeatured, llLiked, llRoot, llTop, tvFeature, tvLiked, tvTop);
    }
    // Reached only through a break; id then names the view that was absent, for example
    // "com.elletor.aidance:id/tv_top".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
