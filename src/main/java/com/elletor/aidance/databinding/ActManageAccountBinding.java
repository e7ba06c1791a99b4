/*
 * Gives typed access to the seven child views of R.layout.act_manage_account plus its
 * ConstraintLayout root. Both inflate overloads create the view tree and pass it to bind. bind
 * resolves the ids in declaration order, from iv_back through view, and breaks out at the first
 * one not found, throwing a NullPointerException that names it. Only a complete set reaches the
 * private constructor, where each final field is set once.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ActManageAccountBinding implements ViewBinding {
  /**
   * Kept private and typed as the ConstraintLayout that bind cast it to; callers reach it only
   * through getRoot.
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
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final RoundTextView tvCancelAccount;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final StatusBarView view;

  private ActManageAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout llTop, @NonNull RoundLinearLayout llUserService,
      @NonNull RelativeLayout rlUserAgreement, @NonNull RoundTextView tvCancelAccount,
      @NonNull TextView tvPhone, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llTop = llTop;
    this.llUserService = llUserService;
    this.rlUserAgreement = rlUserAgreement;
    this.tvCancelAccount = tvCancelAccount;
    this.tvPhone = tvPhone;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActManageAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the result is unattached and has no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActManageAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own root even when parent is given;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.act_manage_account, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActManageAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it holds the failing id. Example: with
    // only tv_phone absent, the first five lookups succeed, the sixth breaks, view is never looked
    // up, and the error names tv_phone.
    missingId: {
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

      id = R.id.rl_user_agreement;
      RelativeLayout rlUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_cancel_account;
      RoundTextView tvCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAccount == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Uses the same R.id.view that ActMainBinding resolves, but the search covers only the tree
      // under this rootView, so the two bindings never see each other's views.
      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all seven lookups succeed; any other root
      // class throws ClassCastException.
      return new ActManageAccountBinding((ConstraintLayout) rootView, ivBack, llTop,
          llUserService, rlUserAgreement, tvCancelAccount, tvPhone, view);
    }
    // The resource name, not the integer id, goes into the message, so the failure points at the
    // id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
