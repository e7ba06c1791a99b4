/*
 * Gives typed access to the children of the act_manage_dance_team layout, so callers don't have to
 * look each view up by ID. Instances come only from the static methods: both inflate overloads
 * inflate the layout and pass its root to bind. bind finds every required child, stops with the
 * resource name of the first one it can't find, and otherwise hands them all to the private
 * constructor. The object keeps no state beyond these final references, and getRoot returns the
 * LinearLayout at the top of the layout.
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

public final class ActManageDanceTeamBinding implements ViewBinding {
  /**
   * Reached from outside only through getRoot, which the ViewBinding interface requires; it is a
   * LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is set once by the constructor and is never null, because
   * bind reaches the constructor only after all 25 lookups have returned a view.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivTeamQrcode;

  @NonNull
  public final RoundConstraintLayout layoutGroup;

  @NonNull
  public final RoundLinearLayout layoutGroupAvatar;

  @NonNull
  public final RoundConstraintLayout layoutMember;

  @NonNull
  public final RoundLinearLayout llManageTeam;

  @NonNull
  public final LinearLayout llMyName;

  @NonNull
  public final RoundRelativeLayout llOperate;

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

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvNoice;

  @NonNull
  public final TextView tvOperate;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final StatusBarView view;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null; the
   * parameter order must match the argument list at the end of bind, or views end up in the wrong
   * fields.
   */
  private ActManageDanceTeamBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivOfficial, @NonNull ImageView ivTeamQrcode,
      @NonNull RoundConstraintLayout layoutGroup, @NonNull RoundLinearLayout layoutGroupAvatar,
      @NonNull RoundConstraintLayout layoutMember, @NonNull RoundLinearLayout llManageTeam,
      @NonNull LinearLayout llMyName, @NonNull RoundRelativeLayout llOperate,
      @NonNull RelativeLayout llSetManager, @NonNull RelativeLayout llTransferLeader,
      @NonNull ImageView memberNext, @NonNull RelativeLayout rlMember,
      @NonNull RelativeLayout rlNotice, @NonNull RecyclerView rvMember,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvMember, @NonNull TextView tvMemberCount,
      @NonNull TextView tvMsgContent, @NonNull TextView tvMyName, @NonNull TextView tvNoice,
      @NonNull TextView tvOperate, @NonNull TextView tvTeamName, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivOfficial = ivOfficial;
    this.ivTeamQrcode = ivTeamQrcode;
    this.layoutGroup = layoutGroup;
    this.layoutGroupAvatar = layoutGroupAvatar;
    this.layoutMember = layoutMember;
    this.llManageTeam = llManageTeam;
    this.llMyName = llMyName;
    this.llOperate = llOperate;
    this.llSetManager = llSetManager;
    this.llTransferLeader = llTransferLeader;
    this.memberNext = memberNext;
    this.rlMember = rlMember;
    this.rlNotice = rlNotice;
    this.rvMember = rvMember;
    this.titleBar = titleBar;
    this.tvMember = tvMember;
    this.tvMemberCount = tvMemberCount;
    this.tvMsgContent = tvMsgContent;
    this.tvMyName = tvMyName;
    this.tvNoice = tvNoice;
    this.tvOperate = tvOperate;
    this.tvTeamName = tvTeamName;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that bind received, not a new or wrapped one.
    return rootView;
  }

  @NonNull
  public static ActManageDanceTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the layout's root are not applied, and the
    // caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActManageDanceTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is false so the call returns the layout's own root rather than the parent; bind needs that
    // root, so attaching is done separately below.
    View root = inflater.inflate(R.layout.act_manage_dance_team, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view that was inflated elsewhere; if every lookup succeeds but rootView is not
   * a LinearLayout, the cast in the constructor call throws ClassCastException.
   */
  @NonNull
  public static ActManageDanceTeamBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that failed. The
      // lookups run in the order written, which is alphabetical by ID, so with both tv_my_name and
      // view absent the message names tv_my_name.
      id = R.id.iv_avatar;
      // findChildViewById is generic, so the result is cast to this variable's type here; a child
      // with this ID but of another class throws ClassCastException instead of reaching the
      // missing-view message.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_official;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.iv_team_qrcode;
      ImageView ivTeamQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamQrcode == null) {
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

      id = R.id.ll_operate;
      RoundRelativeLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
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

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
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

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // The last lookup; only when it succeeds does control fall through to the constructor call,
      // the only exit from the block that does not throw.
      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActManageDanceTeamBinding((LinearLayout) rootView, ivAvatar, ivBack, ivOfficial,
          ivTeamQrcode, layoutGroup, layoutGroupAvatar, layoutMember, llManageTeam, llMyName,
          llOperate, llSetManager, llTransferLeader, memberNext, rlMember, 
          rlNotice, rvMember, titleBar, tvMember, tvMemberCount, tvMsgContent, tvMyName, tvNoice,
          tvOperate, tvTeamName, view);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:type/entry name, so a missing back button gives a message ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required child fails right here when it is bound, not later when a
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
