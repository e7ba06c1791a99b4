/*
 * Binds the views of the item_system_msg_list layout to typed fields, so callers reach one image,
 * four text views and a divider without doing their own lookups. Either inflate overload builds
 * the view tree and passes it to bind. bind finds each child by id and builds the instance, and it
 * can also be called on a view that is already inflated. The root is a RoundConstraintLayout, and
 * the child fields are final and set only in the private constructor.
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

public final class ItemSystemMsgListBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsgDetails;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vDivideLine;

  private ItemSystemMsgListBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivMsg, @NonNull TextView tvMsg, @NonNull TextView tvMsgDetails,
      @NonNull TextView tvMsgTitle, @NonNull TextView tvTime, @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.ivMsg = ivMsg;
    this.tvMsg = tvMsg;
    this.tvMsgDetails = tvMsgDetails;
    this.tvMsgTitle = tvMsgTitle;
    this.tvTime = tvTime;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so parent is used only to build layout params. Attaching is
    // done by hand below, which keeps the returned view the layout root rather than parent.
    View root = inflater.inflate(R.layout.item_system_msg_list, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemMsgListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view not
    // found, in field order.
    missingId: {
      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_details;
      TextView tvMsgDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgDetails == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // The layout's root must be a RoundConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemSystemMsgListBinding((RoundConstraintLayout) rootView, ivMsg, tvMsg,
          tvMsgDetails, tvMsgTitle, tvTime, vDivideLine);
    }
    // Turns the int id into its resource name for the message, e.g. a missing tv_time reports a
    // name of the form package:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
