/*
 * Holds typed references to the forty-six child views that bind requires in the act_task_center
 * layout, plus its root ConstraintLayout. Thirty-five of the children come in seven numbered
 * slots, each made of a Group, two ImageViews, a LinearLayout and a TextView sharing a suffix from
 * 1 to 7. The other eleven are single views such as the back button, task list and title. Callers
 * get an instance from inflate, which builds the tree and hands it to bind, or they call bind on a
 * tree they inflated themselves. bind looks up every child in turn and either returns a fully
 * populated binding or throws, naming the first id it could not find.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundRelativeLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ActTaskCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * group1 to group7 are ConstraintLayout Group helpers; setting a Group's visibility applies it
   * to the views that Group references in the layout.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final Group group3;

  @NonNull
  public final Group group4;

  @NonNull
  public final Group group5;

  @NonNull
  public final Group group6;

  @NonNull
  public final Group group7;

  @NonNull
  public final ImageView ivBack;

  /**
   * The seven-slot views are plain separate fields with no array behind them, so code that walks
   * all slots must name each field by its suffix.
   */
  @NonNull
  public final ImageView ivDiamond1;

  @NonNull
  public final ImageView ivDiamond2;

  @NonNull
  public final ImageView ivDiamond3;

  @NonNull
  public final ImageView ivDiamond4;

  @NonNull
  public final ImageView ivDiamond5;

  @NonNull
  public final ImageView ivDiamond6;

  @NonNull
  public final ImageView ivDiamond7;

  @NonNull
  public final ImageView ivSign1;

  @NonNull
  public final ImageView ivSign2;

  @NonNull
  public final ImageView ivSign3;

  @NonNull
  public final ImageView ivSign4;

  @NonNull
  public final ImageView ivSign5;

  @NonNull
  public final ImageView ivSign6;

  @NonNull
  public final ImageView ivSign7;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final LinearLayout layout6;

  @NonNull
  public final LinearLayout layout7;

  @NonNull
  public final RoundRelativeLayout rlDiamond;

  @NonNull
  public final RelativeLayout rlMemberCheckin;

  @NonNull
  public final RecyclerView rvTasks;

  /**
   * Typed as the project's StatusBarView, so the element carrying status_bar in the layout must be
   * that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final StatusBarView statusBar;

  /**
   * A second ConstraintLayout nested inside the root and distinct from rootView; getRoot never
   * returns it.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvConsecutiveDays;

  @NonNull
  public final TextView tvDanceCoin;

  @NonNull
  public final TextView tvDiamond1;

  @NonNull
  public final TextView tvDiamond2;

  @NonNull
  public final TextView tvDiamond3;

  @NonNull
  public final TextView tvDiamond4;

  @NonNull
  public final TextView tvDiamond5;

  @NonNull
  public final TextView tvDiamond6;

  @NonNull
  public final TextView tvDiamond7;

  @NonNull
  public final TextView tvDiamondCount;

  @NonNull
  public final RoundTextView tvOpenVip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the same order as the fields and the lookups in bind. bind is the only
   * caller, so adding a view means updating the field, this parameter list, the assignment and the
   * final call in bind together.
   */
  private ActTaskCenterBinding(@NonNull ConstraintLayout rootView, @NonNull Group group1,
      @NonNull Group group2, @NonNull Group group3, @NonNull Group group4, @NonNull Group group5,
      @NonNull Group group6, @NonNull Group group7, @NonNull ImageView ivBack,
      @NonNull ImageView ivDiamond1, @NonNull ImageView ivDiamond2, @NonNull ImageView ivDiamond3,
      @NonNull ImageView ivDiamond4, @NonNull ImageView ivDiamond5, @NonNull ImageView ivDiamond6,
      @NonNull ImageView ivDiamond7, @NonNull ImageView ivSign1, @NonNull ImageView ivSign2,
      @NonNull ImageView ivSign3, @NonNull ImageView ivSign4, @NonNull ImageView ivSign5,
      @NonNull ImageView ivSign6, @NonNull ImageView ivSign7, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layout3, @NonNull LinearLayout layout4,
      @NonNull LinearLayout layout5, @NonNull LinearLayout layout6, @NonNull LinearLayout layout7,
      @NonNull RoundRelativeLayout rlDiamond, @NonNull RelativeLayout rlMemberCheckin,
      @NonNull RecyclerView rvTasks, @NonNull StatusBarView statusBar,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvConsecutiveDays,
      @NonNull TextView tvDanceCoin, @NonNull TextView tvDiamond1, @NonNull TextView tvDiamond2,
      @NonNull TextView tvDiamond3, @NonNull TextView tvDiamond4, @NonNull TextView tvDiamond5,
      @NonNull TextView tvDiamond6, @NonNull TextView tvDiamond7, @NonNull TextView tvDiamondCount,
      @NonNull RoundTextView tvOpenVip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.group4 = group4;
    this.group5 = group5;
    this.group6 = group6;
    this.group7= group7;
    this.ivBack = ivBack;
    this.ivDiamond1 = ivDiamond1;
    this.ivDiamond2 = ivDiamond2;
    this.ivDiamond3 = ivDiamond3;
    this.ivDiamond4 = ivDiamond4;
    this.ivDiamond5 = ivDiamond5;
    this.ivDiamond6 = ivDiamond6;
    this.ivDiamond7 = ivDiamond7;
    this.ivSign1 = ivSign1;
    this.ivSign2 = ivSign2;
    this.ivSign3 = ivSign3;
    this.ivSign4 = ivSign4;
    this.ivSign5 = ivSign5;
    this.ivSign6 = ivSign6;
    this.ivSign7 = ivSign7;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.rlDiamond = rlDiamond;
    this.rlMemberCheckin = rlMemberCheckin;
    this.rvTasks = rvTasks;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvConsecutiveDays = tvConsecutiveDays;
    this.tvDanceCoin = tvDanceCoin;
    this.tvDiamond1 = tvDiamond1;
    this.tvDiamond2 = tvDiamond2;
    this.tvDiamond3 = tvDiamond3;
    this.tvDiamond4 = tvDiamond4;
    this.tvDiamond5 = tvDiamond5;
    this.tvDiamond6 = tvDiamond6;
    this.tvDiamond7 = tvDiamond7;
    this.tvDiamondCount = tvDiamondCount;
    this.tvOpenVip = tvOpenVip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, so the caller can attach it, for example with
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to take layout params from. With
    // attachToParent false, the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, and attaching is done
    // separately afterwards. parent must therefore be non-null when attachToParent is true, or
    // addView is called on null.
    View root = inflater.inflate(R.layout.act_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTaskCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block to the shared error code below. The only way to
    // return normally is to run the block to its end.
    missingId: {
      // Lookups follow the alphabetical order of the ids. That order decides which id is reported
      // when several are absent, not whether binding succeeds.
      id = R.id.group1;
      Group group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.group2;
      Group group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.group3;
      Group group3 = ViewBindings.findChildViewById(rootView, id);
      if (group3 == null) {
        break missingId;
      }

      id = R.id.group4;
      Group group4 = ViewBindings.findChildViewById(rootView, id);
      if (group4 == null) {
        break missingId;
      }

      id = R.id.group5;
      Group group5 = ViewBindings.findChildViewById(rootView, id);
      if (group5 == null) {
        break missingId;
      }

      id = R.id.group6;
      Group group6 = ViewBindings.findChildViewById(rootView, id);
      if (group6 == null) {
        break missingId;
      }

      id = R.id.group7;
      Group group7 = ViewBindings.findChildViewById(rootView, id);
      if (group7 == null) {
        break missingId;
      }

      // id is overwritten before each search, so after any break it names exactly the lookup that
      // returned null.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_diamond1;
      ImageView ivDiamond1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond1 == null) {
        break missingId;
      }

      id = R.id.iv_diamond2;
      ImageView ivDiamond2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond2 == null) {
        break missingId;
      }

      id = R.id.iv_diamond3;
      ImageView ivDiamond3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond3 == null) {
        break missingId;
      }

      id = R.id.iv_diamond4;
      ImageView ivDiamond4 = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond4 == null) {
        break missingId;
      }

      id = R.id.iv_diamond5;
      ImageView ivDiamond5 = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond5 == null) {
        break missingId;
      }

      id = R.id.iv_diamond6;
      ImageView ivDiamond6 = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond6 == null) {
        break missingId;
      }

      id = R.id.iv_diamond7;
      ImageView ivDiamond7 = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond7 == null) {
        break missingId;
      }

      id = R.id.iv_sign1;
      ImageView ivSign1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSign1 == null) {
        break missingId;
      }

      id = R.id.iv_sign2;
      ImageView ivSign2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSign2 == null) {
        break missingId;
      }

      id = R.id.iv_sign3;
      ImageView ivSign3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSign3 == null) {
        break missingId;
      }

      id = R.id.iv_sign4;
      ImageView ivSign4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSign4 == null) {
        break missingId;
      }

      id = R.id.iv_sign5;
      ImageView ivSign5 = ViewBindings.findChildViewById(rootView, id);
      if (ivSign5 == null) {
        break missingId;
      }

      id = R.id.iv_sign6;
      ImageView ivSign6 = ViewBindings.findChildViewById(rootView, id);
      if (ivSign6 == null) {
        break missingId;
      }

      id = R.id.iv_sign7;
      ImageView ivSign7 = ViewBindings.findChildViewById(rootView, id);
      if (ivSign7 == null) {
        break missingId;
      }

      // The LinearLayout slots are checked only after all seven groups and all fourteen slot
      // ImageViews were found. A missing layout3 is therefore reported only when nothing earlier
      // is absent too.
      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      LinearLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.layout6;
      LinearLayout layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.layout7;
      LinearLayout layout7 = ViewBindings.findChildViewById(rootView, id);
      if (layout7 == null) {
        break missingId;
      }

      id = R.id.rl_diamond;
      RoundRelativeLayout rlDiamond = ViewBindings.findChildViewById(rootView, id);
      if (rlDiamond == null) {
        break missingId;
      }

      id = R.id.rl_member_checkin;
      RelativeLayout rlMemberCheckin = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberCheckin == null) {
        break missingId;
      }

      id = R.id.rv_tasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found beneath rootView like every other child, so this inner ConstraintLayout must itself
      // carry the toolbar id.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_consecutive_days;
      TextView tvConsecutiveDays = ViewBindings.findChildViewById(rootView, id);
      if (tvConsecutiveDays == null) {
        break missingId;
      }

      id = R.id.tv_dance_coin;
      TextView tvDanceCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvDanceCoin == null) {
        break missingId;
      }

      id = R.id.tv_diamond1;
      TextView tvDiamond1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond1 == null) {
        break missingId;
      }

      id = R.id.tv_diamond2;
      TextView tvDiamond2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond2 == null) {
        break missingId;
      }

      id = R.id.tv_diamond3;
      TextView tvDiamond3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond3 == null) {
        break missingId;
      }

      id = R.id.tv_diamond4;
      TextView tvDiamond4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond4 == null) {
        break missingId;
      }

      id = R.id.tv_diamond5;
      TextView tvDiamond5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond5 == null) {
        break missingId;
      }

      id = R.id.tv_diamond6;
      TextView tvDiamond6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond6 == null) {
        break missingId;
      }

      id = R.id.tv_diamond7;
      TextView tvDiamond7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond7 == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      TextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      // The found view is cast to RoundTextView at this assignment. An id placed on a plain
      // TextView in the layout therefore throws ClassCastException here, instead of taking the
      // missing-id path.
      RoundTextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all forty-six lookups succeeded. The root cast still throws
      // ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ActTaskCenterBinding((ConstraintLayout) rootView, group1, group2, group3, group4,
          group5, group6, group7, ivBack, ivDiamond1, ivDiamond2, ivDiamond3, ivDiamond4,
          ivDiamond5, ivDiamond6, ivDiamond7, ivSign1, ivSign2, ivSign3, ivSign4, ivSign5, ivSign6,
          ivSign7, layout1, layout2, layout3, layout4, layout5, layout6, layout7, rlDiamond,
          rlMemberCheckin, rvTasks, statusBar, toolbar, tvConsecutiveDays, tvDanceCoin, tvDiamond1,
          tvDiamond2, tvDiamond3, tvDiamond4, tvDiamond5, tvDiamond6, tvDiamond7, tvDiamondCount,
          tvOpenVip, tvTitle);
    }
    // Runs only after a break. For example, if tv_dance_coin is absent, the last value stored was
    // R.id.tv_dance_coin, so getResourceName returns its package:id/tv_dance_coin form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never hold a binding with unset fields
    // and have no null result to check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
