/*
 * Gives typed access to the children of the act_manage_group layout. The static inflate overloads
 * inflate that layout and forward its root to bind, and bind is also the entry point for a view
 * that is already inflated. bind fetches each required child in a fixed order, throws with the
 * name of the first absent one, and otherwise builds the binding through the private constructor.
 * The result holds only final references to those views, and getRoot exposes the top LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundRelativeLayout;
import com.elletor.common.widgets.switchButton.SwitchButton;

public final class ActManageGroupBinding implements ViewBinding {
  /**
   * Private and returned through getRoot to satisfy ViewBinding; typed LinearLayout because bind
   * casts the root to that class before building the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and each later public field is assigned exactly once, and never to null, because the
   * constructor runs only after bind has found all 27 required views.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGroupQrcode;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final RoundConstraintLayout layoutGroup;

  @NonNull
  public final RoundLinearLayout layoutGroupAvatar;

  @NonNull
  public final RoundConstraintLayout layoutMember;

  @NonNull
  public final RoundRelativeLayout llDisbandGroup;

  @NonNull
  public final RoundLinearLayout llManageTeam;

  @NonNull
  public final LinearLayout llMyName;

  @NonNull
  public final RelativeLayout llSetManager;

  @NonNull
  public final RelativeLayout llTransferLeader;

  @NonNull
  public final ImageView memberNext;

  @NonNull
  public final RelativeLayout rlMember;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final RecyclerView rvMember;

  /**
   * One of two SwitchButton fields, alongside sbSetTop; bind treats them like any other view, so a
   * layout without either one cannot be bound.
   */
  @NonNull
  public final SwitchButton sbDistrub;

  @NonNull
  public final SwitchButton sbSetTop;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvGroupId;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvNoice;

  @NonNull
  public final TextView tvOperate;

  @NonNull
  public final StatusBarView view;

  /**
   * Private, so instances come only from bind; the constructor just stores what it is given, and
   * its parameter order must line up with the argument list bind passes, or views are stored in
   * the wrong fields.
   */
  private ActManageGroupBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivGroupQrcode, @NonNull ImageView ivOfficial,
      @NonNull RoundConstraintLayout layoutGroup, @NonNull RoundLinearLayout layoutGroupAvatar,
      @NonNull RoundConstraintLayout layoutMember, @NonNull RoundRelativeLayout llDisbandGroup,
      @NonNull RoundLinearLayout llManageTeam, @NonNull LinearLayout llMyName,
      @NonNull RelativeLayout llSetManager, @NonNull RelativeLayout llTransferLeader,
      @NonNull ImageView memberNext, @NonNull RelativeLayout rlMember,
      @NonNull RelativeLayout rlNotice, @NonNull RecyclerView rvMember,
      @NonNull SwitchButton sbDistrub, @NonNull SwitchButton sbSetTop,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvGroupId, @NonNull TextView tvGroupName,
      @NonNull TextView tvMember, @NonNull TextView tvMemberCount, @NonNull TextView tvMyName,
      @NonNull TextView tvNoice, @NonNull TextView tvOperate, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivGroupQrcode = ivGroupQrcode;
    this.ivOfficial = ivOfficial;
    this.layoutGroup = layoutGroup;
    this.layoutGroupAvatar = layoutGroupAvatar;
    this.layoutMember = layoutMember;
    this.llDisbandGroup = llDisbandGroup;
    this.llManageTeam = llManageTeam;
    this.llMyName = llMyName;
    this.llSetManager = llSetManager;
    this.llTransferLeader = llTransferLeader;
    this.memberNext = memberNext;
    this.rlMember = rlMember;
    this.rlNotice = rlNotice;
    this.rvMember = rvMember;
    this.sbDistrub = sbDistrub;
    this.sbSetTop = sbSetTop;
    this.titleBar = titleBar;
    this.tvGroupId = tvGroupId;
    this.tvGroupName = tvGroupName;
    this.tvMember = tvMember;
    this.tvMemberCount = tvMemberCount;
    this.tvMyName = tvMyName;
    this.tvNoice = tvNoice;
    this.tvOperate = tvOperate;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Hands back the exact view that bind was called with, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActManageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has nothing to build layout params from and ignores the
    // layout_ attributes on the layout's root; attaching the view is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActManageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the inflated root instead of parent,
    // while passing parent still gives that root suitable layout params; the optional attach
    // happens next, as its own step.
    View root = inflater.inflate(R.layout.act_manage_group, parent, false);
    // attachToParent true requires a non-null parent, since parent.addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing child throws even after the
    // root was added to parent.
    return bind(root);
  }

  /**
   * rootView is cast to LinearLayout only in the final constructor call, so a root of another type
   * passes every lookup and then throws ClassCastException.
   */
  @NonNull
  public static ActManageGroupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the code after the block report which view
      // was missing. The lookups follow ID order, so if both sb_set_top and title_bar are absent,
      // the message names sb_set_top.
      id = R.id.iv_avatar;
      // The generic lookup returns the type the variable expects, so a child with this ID but of
      // another class throws ClassCastException rather than taking the missing-view path.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_group_qrcode;
      ImageView ivGroupQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupQrcode == null) {
        break missingId;
      }

      id = R.id.iv_official;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.layout_group;
      RoundConstraintLayout layoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup == null) {
        break missingId;
      }

      id = R.id.layout_group_avatar;
      RoundLinearLayout layoutGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupAvatar == null) {
        break missingId;
      }

      id = R.id.layout_member;
      RoundConstraintLayout layoutMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutMember == null) {
        break missingId;
      }

      id = R.id.ll_disband_group;
      RoundRelativeLayout llDisbandGroup = ViewBindings.findChildViewById(rootView, id);
      if (llDisbandGroup == null) {
        break missingId;
      }

      id = R.id.ll_manage_team;
      RoundLinearLayout llManageTeam = ViewBindings.findChildViewById(rootView, id);
      if (llManageTeam == null) {
        break missingId;
      }

      id = R.id.ll_my_name;
      LinearLayout llMyName = ViewBindings.findChildViewById(rootView, id);
      if (llMyName == null) {
        break missingId;
      }

      id = R.id.ll_set_manager;
      RelativeLayout llSetManager = ViewBindings.findChildViewById(rootView, id);
      if (llSetManager == null) {
        break missingId;
      }

      id = R.id.ll_transfer_leader;
      RelativeLayout llTransferLeader = ViewBindings.findChildViewById(rootView, id);
      if (llTransferLeader == null) {
        break missingId;
      }

      id = R.id.member_next;
      ImageView memberNext = ViewBindings.findChildViewById(rootView, id);
      if (memberNext == null) {
        break missingId;
      }

      id = R.id.rl_member;
      RelativeLayout rlMember = ViewBindings.findChildViewById(rootView, id);
      if (rlMember == null) {
        break missingId;
      }

      id = R.id.rl_notice;
      RelativeLayout rlNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      // The ID is sb_distrub, spelled as it is in the layout; the field name follows it, so
      // renaming either side breaks the lookup or the callers.
      id = R.id.sb_distrub;
      SwitchButton sbDistrub = ViewBindings.findChildViewById(rootView, id);
      if (sbDistrub == null) {
        break missingId;
      }

      id = R.id.sb_set_top;
      SwitchButton sbSetTop = ViewBindings.findChildViewById(rootView, id);
      if (sbSetTop == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_group_id;
      TextView tvGroupId = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupId == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_my_name;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tv_noice;
      TextView tvNoice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoice == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      // Final lookup; after it succeeds, control falls through to the constructor call, the only
      // exit from the block that does not throw.
      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Every argument was checked for null above, so the binding never holds a null view.
      return new ActManageGroupBinding((LinearLayout) rootView, ivAvatar, ivBack, ivGroupQrcode,
          ivOfficial, layoutGroup, layoutGroupAvatar, layoutMember, llDisbandGroup, llManageTeam,
          llMyName, llSetManager, llTransferLeader, memberNext, rlMember, rlNotice, rvMember,
          sbDistrub, sbSetTop, titleBar, tvGroupId, tvGroupName, tvMember, tvMemberCount, tvMyName,
          tvNoice, tvOperate, view);
    }
    // Only a break leads here; getResourceName gives the full package:type/entry name of the
    // failed ID, so a missing disband row gives a message ending in id/ll_disband_group.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces when the layout is bound, not later when one of the fields is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
