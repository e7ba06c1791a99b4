/*
 * Gives typed access to the item_focus_fans layout's Guideline, avatar, two text views and a
 * rounded text control under a ConstraintLayout root. Inflation always passes through bind, which
 * checks for every child in a fixed order. The result is either a complete binding or a
 * NullPointerException naming the first child that was not found.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ItemFocusFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is a view in the hierarchy, so bind treats it as required like the visible
   * children. A layout without it cannot be bound.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final RoundTextView tvLook;

  @NonNull
  public final TextView tvNickname;

  private ItemFocusFansBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvFocus, @NonNull RoundTextView tvLook,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivAvatar = ivAvatar;
    this.tvFocus = tvFocus;
    this.tvLook = tvLook;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater derive layout params for the root. The explicit addView below
    // decides attachment, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_focus_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusFansBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The block label lets every failed lookup jump to the shared error path with id still set.
    // Lookups go guideline, iv_avatar, tv_focus, tv_look, tv_nickname. So if tv_focus and
    // tv_nickname are absent, tv_focus is the one reported.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_look;
      RoundTextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout throws ClassCastException if the layout's root is
      // some other type.
      return new ItemFocusFansBinding((ConstraintLayout) rootView, guideline, ivAvatar, tvFocus,
          tvLook, tvNickname);
    }
    // The resource name, such as "id/tv_look" with its package prefix, makes the failing view
    // identifiable in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
