/*
 * Binds the views of the act_focus_list layout, whose root is a RoundConstraintLayout rather than
 * a plain ConstraintLayout. As in the other bindings, inflate produces the tree and bind finds
 * each child by ID, throwing a NullPointerException that names the first one missing. Here,
 * though, the rlItem reference is taken from the root itself instead of by lookup.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

/**
 * 关注列表页面
 */

public final class ActFocusListBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Refers to the same object as rootView; bind sets it from the root.
   */
  @NonNull
  public final RoundConstraintLayout rlItem;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundTextView viewBar;

  private ActFocusListBinding(@NonNull RoundConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull SmartRefreshLayout refresh, @NonNull RoundConstraintLayout rlItem,
      @NonNull RecyclerView rvList, @NonNull TextView tvTitle, @NonNull RoundTextView viewBar) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.refresh = refresh;
    this.rlItem = rlItem;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFocusListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFocusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.act_focus_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFocusListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // rlItem is the root itself, so no lookup is made; it is cast here, and a root of another
      // type throws a ClassCastException before the remaining lookups run.
      RoundConstraintLayout rlItem = (RoundConstraintLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bar;
      RoundTextView viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // Reached after five lookups succeed; rootView and rlItem are passed as the same view.
      return new ActFocusListBinding((RoundConstraintLayout) rootView, ivClose, refresh, rlItem,
          rvList, tvTitle, viewBar);
    }
    // id still holds the ID of the lookup that returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
