/*
 * Binds the item_video_select layout: a RoundRelativeLayout root holding a video image and a
 * selection image. inflate creates the views and calls bind. bind checks that both children exist,
 * then builds an immutable holder for them.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundRelativeLayout;

public final class ItemVideoSelectBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivVideo;

  private ItemVideoSelectBinding(@NonNull RoundRelativeLayout rootView, @NonNull ImageView ivSelect,
      @NonNull ImageView ivVideo) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.ivVideo = ivVideo;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a container, because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root; parent, when non-null, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_video_select, parent, false);
    // A null parent with attachToParent set to true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSelectBinding bind(@NonNull View rootView) {
    int id;
    // iv_select is checked before iv_video. If both are missing, only iv_select is reported,
    // because id keeps the first failing value.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // The root view must be a RoundRelativeLayout, or the cast throws ClassCastException.
      return new ItemVideoSelectBinding((RoundRelativeLayout) rootView, ivSelect, ivVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
