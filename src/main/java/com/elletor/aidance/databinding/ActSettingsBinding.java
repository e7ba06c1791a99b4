/*
 * Binds the act_settings layout, a ConstraintLayout of setting rows. It exposes a back icon, a
 * RoundLinearLayout, eight RelativeLayout views made up of the top bar and seven rows, two
 * SwitchButton controls, a RoundTextView and a status bar view. inflate builds the tree from
 * R.layout.act_settings, and bind resolves fourteen children by id in a fixed order, throwing on
 * the first absent one before the private constructor runs. Rows and switches are held as separate
 * fields, so any link between a row such as rlLocation and switchLocation is made by callers, not
 * here.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.common.widgets.switchButton.SwitchButton;

public final class ActSettingsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind's cast requires the inflated root to be one; getRoot
   * returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final RoundLinearLayout llUserService;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlMsgPush;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final RelativeLayout rlUserCancel;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final RelativeLayout rlYinsi;

  /**
   * switchLocation and switchMsgPush are distinct from the rlLocation and rlMsgPush rows; this
   * class neither wires them together nor reads their state.
   */
  @NonNull
  public final SwitchButton switchLocation;

  @NonNull
  public final SwitchButton switchMsgPush;

  @NonNull
  public final RoundTextView tvLoginOut;

  @NonNull
  public final StatusBarView view;

  private ActSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout llTop, @NonNull RoundLinearLayout llUserService,
      @NonNull RelativeLayout rlClearCache, @NonNull RelativeLayout rlLocation,
      @NonNull RelativeLayout rlMsgPush, @NonNull RelativeLayout rlUserAgreement,
      @NonNull RelativeLayout rlUserCancel, @NonNull RelativeLayout rlVersion,
      @NonNull RelativeLayout rlYinsi, @NonNull SwitchButton switchLocation,
      @NonNull SwitchButton switchMsgPush, @NonNull RoundTextView tvLoginOut,
      @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llTop = llTop;
    this.llUserService = llUserService;
    this.rlClearCache = rlClearCache;
    this.rlLocation = rlLocation;
    this.rlMsgPush = rlMsgPush;
    this.rlUserAgreement = rlUserAgreement;
    this.rlUserCancel = rlUserCancel;
    this.rlVersion = rlVersion;
    this.rlYinsi = rlYinsi;
    this.switchLocation = switchLocation;
    this.switchMsgPush = switchMsgPush;
    this.tvLoginOut = tvLoginOut;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false; the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself, which bind needs for
    // its cast. The explicit addView then attaches it only on request and fails on a null parent.
    View root = inflater.inflate(R.layout.act_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for reporting: the fourteen lookups run top to bottom, and the first
      // null decides which id appears in the exception.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_user_service;
      RoundLinearLayout llUserService = ViewBindings.findChildViewById(rootView, id);
      if (llUserService == null) {
        break missingId;
      }

      id = R.id.rl_clear_cache;
      RelativeLayout rlClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rl_msg_push;
      RelativeLayout rlMsgPush = ViewBindings.findChildViewById(rootView, id);
      if (rlMsgPush == null) {
        break missingId;
      }

      id = R.id.rl_user_agreement;
      RelativeLayout rlUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.rl_user_cancel;
      RelativeLayout rlUserCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlUserCancel == null) {
        break missingId;
      }

      id = R.id.rl_version;
      RelativeLayout rlVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.rl_yinsi;
      RelativeLayout rlYinsi = ViewBindings.findChildViewById(rootView, id);
      if (rlYinsi == null) {
        break missingId;
      }

      // Reached only after every RelativeLayout view was found. A missing switch_location
      // therefore reports that id even if later views are also missing.
      id = R.id.switch_location;
      SwitchButton switchLocation = ViewBindings.findChildViewById(rootView, id);
      if (switchLocation == null) {
        break missingId;
      }

      id = R.id.switch_msg_push;
      SwitchButton switchMsgPush = ViewBindings.findChildViewById(rootView, id);
      if (switchMsgPush == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      RoundTextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Constructor argument order follows the lookup order. Every argument is non-null here
      // because each null result broke out of the block.
      return new ActSettingsBinding((ConstraintLayout) rootView, ivBack, llTop, llUserService,
          rlClearCache, rlLocation, rlMsgPush, rlUserAgreement, rlUserCancel, rlVersion, rlYinsi,
          switchLocation, switchMsgPush, tvLoginOut, view);
    }
    // For example, if only tv_login_out is absent, the twelve lookups before it succeed, id keeps
    // R.id.tv_login_out and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
