/*
 * Maps the views of the dia_select_share_method layout onto typed fields: four image views, three
 * text views, a round text view and the root. Both inflate overloads create the layout and hand
 * its root to bind, which can also be used on a root inflated elsewhere. bind searches eight ids
 * one after another, casts the root for rlItem between them, and calls the private constructor
 * only once every lookup has succeeded. The first id that cannot be found is named in a
 * NullPointerException.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DiaSelectShareMethodBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCopyLink;

  @NonNull
  public final ImageView ivMoment;

  @NonNull
  public final ImageView ivWechat;

  /**
   * Same object as the root, filled in bind by a cast of rootView rather than by an id lookup.
   */
  @NonNull
  public final RoundConstraintLayout rlItem;

  @NonNull
  public final TextView tvCopyLink;

  @NonNull
  public final RoundTextView tvDelete;

  @NonNull
  public final TextView tvMoment;

  @NonNull
  public final TextView tvWechat;

  private DiaSelectShareMethodBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivCopyLink, @NonNull ImageView ivMoment,
      @NonNull ImageView ivWechat, @NonNull RoundConstraintLayout rlItem,
      @NonNull TextView tvCopyLink, @NonNull RoundTextView tvDelete, @NonNull TextView tvMoment,
      @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCopyLink = ivCopyLink;
    this.ivMoment = ivMoment;
    this.ivWechat = ivWechat;
    this.rlItem = rlItem;
    this.tvCopyLink = tvCopyLink;
    this.tvDelete = tvDelete;
    this.tvMoment = tvMoment;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaSelectShareMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_* attributes are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaSelectShareMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToParent true, the root is added
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dia_select_share_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaSelectShareMethodBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id still set to that view's id. For example, if
    // iv_moment is missing, the message names iv_moment, and iv_wechat and every later id go
    // unchecked.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_copy_link;
      ImageView ivCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyLink == null) {
        break missingId;
      }

      id = R.id.iv_moment;
      ImageView ivMoment = ViewBindings.findChildViewById(rootView, id);
      if (ivMoment == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      // Four lookups have already succeeded by this point. A root that is not a
      // RoundConstraintLayout throws ClassCastException here, before tv_copy_link is searched.
      RoundConstraintLayout rlItem = (RoundConstraintLayout) rootView;

      id = R.id.tv_copy_link;
      TextView tvCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      RoundTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_moment;
      TextView tvMoment = ViewBindings.findChildViewById(rootView, id);
      if (tvMoment == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter, so rootView and rlItem hold the
      // same object.
      return new DiaSelectShareMethodBinding((RoundConstraintLayout) rootView, ivClose, ivCopyLink,
          ivMoment, ivWechat, rlItem, tvCopyLink, tvDelete, tvMoment, tvWechat);
    }
    // getResourceName maps the stored int id back to a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
