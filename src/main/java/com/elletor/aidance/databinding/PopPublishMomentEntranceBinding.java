/*
 * Binds the pop_publish_moment_entrance layout, a root LinearLayout with two required entry rows,
 * one for publishing a moment and one for a public notice. The inflate overloads build the tree
 * and bind checks each row by ID in order, throwing a NullPointerException naming the first one
 * absent. rlItem is the root itself, shared with getRoot.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;

public final class PopPublishMomentEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPublicNotice;

  @NonNull
  public final LinearLayout llPublishMoment;

  /**
   * Filled with the cast root, not found by ID, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout rlItem;

  private PopPublishMomentEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPublicNotice, @NonNull LinearLayout llPublishMoment,
      @NonNull LinearLayout rlItem) {
    this.rootView = rootView;
    this.llPublicNotice = llPublicNotice;
    this.llPublishMoment = llPublishMoment;
    this.rlItem = rlItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPublishMomentEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPublishMomentEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than in this call, so root is always this layout's
    // top view.
    View root = inflater.inflate(R.layout.pop_publish_moment_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPublishMomentEntranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ll_public_notice is checked first, so if both rows are absent the error names this one.
      id = R.id.ll_public_notice;
      LinearLayout llPublicNotice = ViewBindings.findChildViewById(rootView, id);
      if (llPublicNotice == null) {
        break missingId;
      }

      id = R.id.ll_publish_moment;
      LinearLayout llPublishMoment = ViewBindings.findChildViewById(rootView, id);
      if (llPublishMoment == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type fails with ClassCastException
      // instead of the missing-ID message.
      LinearLayout rlItem = (LinearLayout) rootView;

      return new PopPublishMomentEntranceBinding((LinearLayout) rootView, llPublicNotice,
          llPublishMoment, rlItem);
    }
    // Turns the int ID left by the failed lookup into its "package:type/entry" name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
