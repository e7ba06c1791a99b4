/*
 * Binds the dia_common layout to typed fields: inflate builds the tree, may add it to a parent,
 * and passes the root to bind. bind finds the close, cancel, confirm, content and title views in
 * that order and throws on the first one that is absent. rlItem and getRoot return the same
 * RoundConstraintLayout.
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

public final class DiaCommonBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundConstraintLayout rlItem;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DiaCommonBinding(@NonNull RoundConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull RoundConstraintLayout rlItem, @NonNull RoundTextView tvCancel,
      @NonNull RoundTextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlItem = rlItem;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dia_common, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaCommonBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    // The lookup order decides which id is reported. If both tv_cancel and tv_title are absent,
    // the break happens at tv_cancel and only that name appears in the message.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it, so the cast needs the root of dia_common to
      // be a RoundConstraintLayout.
      RoundConstraintLayout rlItem = (RoundConstraintLayout) rootView;

      id = R.id.tv_cancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RoundTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This second cast of rootView repeats the one made for rlItem, so rootView and rlItem refer
      // to one object.
      return new DiaCommonBinding((RoundConstraintLayout) rootView, ivClose, rlItem, tvCancel,
          tvConfirm, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
