/*
 * Gives typed access to the views of the act_mine_favorite layout. The inflate overloads inflate
 * it and hand the root to bind, which resolves thirteen required children by id, in a fixed order.
 * The binding is constructed only if every lookup succeeds; the first missing id is turned into an
 * exception that carries its resource name. It matches the download binding view for view, except
 * that an iv_delete image takes the place of iv_edit.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundFrameLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ActMineFavoriteBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a ConstraintLayout, because bind casts the incoming root to
   * that type just before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout bgInput;

  /**
   * Group whose visibility is propagated to all of its referenced views, so one call can toggle
   * the views it references.
   */
  @NonNull
  public final Group editGroup;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  /**
   * Bound from R.id.iv_delete. A layout that only has iv_edit fails bind at this lookup.
   */
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final RoundTextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final RoundTextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final StatusBarView view;

  @NonNull
  public final ViewPager2 viewPager;

  private ActMineFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout bgInput, @NonNull Group editGroup, @NonNull EditText etInput,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull RelativeLayout llTop,
      @NonNull DslTabLayout tabLayout, @NonNull RoundTextView tvDelete, @NonNull TextView tvEdit,
      @NonNull RoundTextView tvSelectAll, @NonNull TextView tvTitle, @NonNull StatusBarView view,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bgInput = bgInput;
    this.editGroup = editGroup;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llTop = llTop;
    this.tabLayout = tabLayout;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMineFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived LayoutParams at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMineFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the inflated view itself is returned. The parent is
    // used only to build LayoutParams, and attaching, when requested, is done by hand next.
    View root = inflater.inflate(R.layout.act_mine_favorite, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMineFavoriteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving the labeled block by break skips the constructor and keeps the last assigned id. For
    // example, if edit_group is missing, id equals R.id.edit_group and the exception names it.
    missingId: {
      id = R.id.bg_input;
      // Each call searches the whole subtree under rootView. Because the order is fixed, only the
      // earliest missing view in this sequence is ever reported.
      RoundFrameLayout bgInput = ViewBindings.findChildViewById(rootView, id);
      if (bgInput == null) {
        break missingId;
      }

      id = R.id.edit_group;
      Group editGroup = ViewBindings.findChildViewById(rootView, id);
      if (editGroup == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      RoundTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      RoundTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActMineFavoriteBinding((ConstraintLayout) rootView, bgInput, editGroup, etInput,
          ivBack, ivDelete, llTop, tabLayout, tvDelete, tvEdit, tvSelectAll, tvTitle, view,
          viewPager);
    }
    // Converts the numeric id to its package:id/name form for the message. The message appears
    // only when a lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
