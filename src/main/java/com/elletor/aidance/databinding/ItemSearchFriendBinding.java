/*
 * Gives typed access to the views of the item_search_friend layout. Either inflate overload loads
 * the layout and passes its root to bind. bind looks up five required children by id in a fixed
 * order and builds the binding only when every one of them is found; otherwise it throws, naming
 * the first id it could not find. All fields are final and set once in the private constructor, so
 * a binding always refers to a single inflated view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ItemSearchFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final RoundTextView tvFocusStatus;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvName;

  private ItemSearchFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivGroup,
      @NonNull RoundTextView tvFocusStatus, @NonNull TextView tvGroup, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivGroup = ivGroup;
    this.tvFocusStatus = tvFocusStatus;
    this.tvGroup = tvGroup;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always attaching false lets the inflater derive layout params from
    // parent without adding the view; attaching is done by hand below. With attachToParent true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_search_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFriendBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id most recently tried, so the exception after this block names the view
    // that broke out. For example, if iv_avatar is found but iv_group is not, the message names
    // iv_group and the last three ids are never looked up.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.tv_focus_status;
      RoundTextView tvFocusStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusStatus == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout,
      // even when every child was found.
      return new ItemSearchFriendBinding((ConstraintLayout) rootView, ivAvatar, ivGroup,
          tvFocusStatus, tvGroup, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
