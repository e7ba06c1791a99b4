/*
 * Binds the withdraw-cash-record screen layout to typed fields: its back image, its record list
 * and its status bar view. Both inflate overloads build the view tree and then call bind, so a
 * caller can also bind a tree it inflated itself. bind looks each child up by id and wraps the
 * results with the ConstraintLayout root. If any child is missing, construction fails with an
 * exception naming that id, so every binding that exists holds all three views.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;

public final class ActWithdrawCashRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvWithdraw;

  @NonNull
  public final StatusBarView view;

  private ActWithdrawCashRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvWithdraw, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvWithdraw = rvWithdraw;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWithdrawCashRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWithdrawCashRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params. The view is
    // added by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_withdraw_cash_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWithdrawCashRecordBinding bind(@NonNull View rootView) {
    // Resolve each required child in order; stop at the first missing id.
    int id;
    // Each break leaves id holding the lookup that failed, so the message below names it. For
    // example, a missing rv_withdraw gives "Missing required view with ID: " followed by its full
    // name ending in id/rv_withdraw.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_withdraw;
      RecyclerView rvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (rvWithdraw == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root throws
      // ClassCastException here.
      return new ActWithdrawCashRecordBinding((ConstraintLayout) rootView, ivBack, rvWithdraw,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
