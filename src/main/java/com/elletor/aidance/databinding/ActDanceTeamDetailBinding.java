/*
 * Gives typed access to the views of the act_dance_team_detail layout, built by either inflate
 * overload or by calling bind on an existing tree. bind finds twelve children by ID and stops at
 * the first missing one with a NullPointerException that names it. Otherwise it wraps them, with
 * the ConstraintLayout root, in an instance whose fields never change. The binding sets no text,
 * listeners or adapters; it only hands out the views, including the tab layout and view pager,
 * which it does not link to each other.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundTextView;

/**
 * 舞团详情页面
 */

public final class ActDanceTeamDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is found and kept like any other child even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final CircleImageView ivTeamAvatar;

  @NonNull
  public final LinearLayout layoutTab;

  /**
   * A nested ConstraintLayout found by ID, a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final RoundTextView tvApplyJoin;

  @NonNull
  public final RoundTextView tvCancelApply;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final StatusBarView view;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after checking each of the twelve views for null.
   */
  private ActDanceTeamDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivBack, @NonNull ImageView ivMore,
      @NonNull CircleImageView ivTeamAvatar, @NonNull LinearLayout layoutTab,
      @NonNull ConstraintLayout llTop, @NonNull DslTabLayout tabLayout,
      @NonNull RoundTextView tvApplyJoin, @NonNull RoundTextView tvCancelApply,
      @NonNull TextView tvTeamName, @NonNull StatusBarView view, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivTeamAvatar = ivTeamAvatar;
    this.layoutTab = layoutTab;
    this.llTop = llTop;
    this.tabLayout = tabLayout;
    this.tvApplyJoin = tvApplyJoin;
    this.tvCancelApply = tvCancelApply;
    this.tvTeamName = tvTeamName;
    this.view = view;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDanceTeamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDanceTeamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here so the call returns this layout's root rather than the parent; if
    // attaching was asked for, the addView call that follows does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_dance_team_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the ConstraintLayout root of this layout; the lookups run in the order below, and the
   * first one returning null decides which ID the error reports.
   */
  @NonNull
  public static ActDanceTeamDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_team_avatar;
      CircleImageView ivTeamAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamAvatar == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The IDs tabLayout and viewPager are written in camel case, unlike the others, and must be
      // matched exactly as the layout declares them.
      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_apply_join;
      RoundTextView tvApplyJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyJoin == null) {
        break missingId;
      }

      id = R.id.tv_cancel_apply;
      RoundTextView tvCancelApply = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelApply == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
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

      // Reached only when all twelve lookups succeeded; the root is cast here, so a root of
      // another type fails with a ClassCastException.
      return new ActDanceTeamDetailBinding((ConstraintLayout) rootView, guideline, ivBack, ivMore,
          ivTeamAvatar, layoutTab, llTop, tabLayout, tvApplyJoin, tvCancelApply, tvTeamName, view,
          viewPager);
    }
    // The resource name, not the raw integer, goes into the message so the failing view can be
    // found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
