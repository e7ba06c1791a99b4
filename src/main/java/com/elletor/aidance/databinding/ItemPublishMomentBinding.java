/*
 * Binds the item_publish_moment layout: a ConstraintLayout root holding the two ImageViews
 * ivDelete and ivMedia. inflate builds the tree from the layout and passes it to bind. bind
 * resolves both children by id, one after the other, and builds the binding only when both exist.
 * Otherwise it throws with the resource name of the missing id.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;

public final class ItemPublishMomentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMedia;

  private ItemPublishMomentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivMedia) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivMedia = ivMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by inflate, so parent only supplies
    // layout params here; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_publish_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishMomentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, iv_delete before iv_media, so when both are absent the error
    // names iv_delete and iv_media is never checked.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_media;
      ImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the root cast requires a
      // ConstraintLayout and throws ClassCastException for any other type.
      return new ItemPublishMomentBinding((ConstraintLayout) rootView, ivDelete, ivMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
