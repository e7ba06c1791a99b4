/*
 * Binds the item_withdraw_cash_record layout: three text views for an amount, a status and a time
 * under a ConstraintLayout root. inflate produces the views and delegates to bind. bind looks up
 * each text view by id and throws with the resource name of the first one missing.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;

public final class ItemWithdrawCashRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvWithdrawStatus;

  @NonNull
  public final TextView tvWithdrawTime;

  private ItemWithdrawCashRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMoney, @NonNull TextView tvWithdrawStatus,
      @NonNull TextView tvWithdrawTime) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.tvWithdrawStatus = tvWithdrawStatus;
    this.tvWithdrawTime = tvWithdrawTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawCashRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawCashRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the row itself, which bind then needs
    // as its root.
    View root = inflater.inflate(R.layout.item_withdraw_cash_record, parent, false);
    // Manual attachment needs a non-null parent; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawCashRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order money, status, time. id always holds the last id tried, and that is
    // the id reported after a break.
    missingId: {
      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_status;
      // The lookup searches below rootView. A view with this id elsewhere in the window is not
      // found.
      TextView tvWithdrawStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawStatus == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_time;
      TextView tvWithdrawTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTime == null) {
        break missingId;
      }

      // Requires the layout's top view to be a ConstraintLayout; another class throws
      // ClassCastException.
      return new ItemWithdrawCashRecordBinding((ConstraintLayout) rootView, tvMoney,
          tvWithdrawStatus, tvWithdrawTime);
    }
    // Resolves the id to a name such as package:id/tv_withdraw_time, so the exception identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
