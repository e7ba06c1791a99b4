/*
 * Holds typed references to the twenty child views of the act_withdraw_cash layout under a
 * ConstraintLayout root: two EditTexts, three RoundConstraintLayout sections, several
 * RoundTextViews and plain TextViews, a back ImageView and a StatusBarView. Both inflate overloads
 * funnel into bind, which looks each id up once in a fixed order and is the only path to the
 * private constructor. Any absent id stops binding with a NullPointerException naming that
 * resource, so a returned binding has every field set. The fields are final, so the binding stays
 * tied to the hierarchy it was built from.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ActWithdrawCashBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, the type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etBank;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundConstraintLayout layoutBankInfo;

  @NonNull
  public final RoundConstraintLayout layoutPoints;

  @NonNull
  public final RoundConstraintLayout layoutSelectMoney;

  /**
   * The five numbered RoundTextViews are bound from the ids tv_1, tv_10, tv_100, tv_5 and tv_50,
   * in that order in bind.
   */
  @NonNull
  public final RoundTextView tv1;

  @NonNull
  public final RoundTextView tv10;

  @NonNull
  public final RoundTextView tv100;

  @NonNull
  public final RoundTextView tv5;

  @NonNull
  public final RoundTextView tv50;

  @NonNull
  public final RoundTextView tvAll;

  @NonNull
  public final TextView tvBankCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvPointsText;

  @NonNull
  public final TextView tvSelectMoney;

  @NonNull
  public final RoundTextView tvWithdrawCrash;

  @NonNull
  public final TextView tvWithdrawRecord;

  @NonNull
  public final StatusBarView view;

  /**
   * Private, and called only by bind after all twenty lookups succeed. It stores the references
   * unchanged, with no copying or checks of its own.
   */
  private ActWithdrawCashBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etBank,
      @NonNull EditText etName, @NonNull ImageView ivBack,
      @NonNull RoundConstraintLayout layoutBankInfo, @NonNull RoundConstraintLayout layoutPoints,
      @NonNull RoundConstraintLayout layoutSelectMoney, @NonNull RoundTextView tv1,
      @NonNull RoundTextView tv10, @NonNull RoundTextView tv100, @NonNull RoundTextView tv5,
      @NonNull RoundTextView tv50, @NonNull RoundTextView tvAll, @NonNull TextView tvBankCard,
      @NonNull TextView tvName, @NonNull TextView tvPoints, @NonNull TextView tvPointsText,
      @NonNull TextView tvSelectMoney, @NonNull RoundTextView tvWithdrawCrash,
      @NonNull TextView tvWithdrawRecord, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.etBank = etBank;
    this.etName = etName;
    this.ivBack = ivBack;
    this.layoutBankInfo = layoutBankInfo;
    this.layoutPoints = layoutPoints;
    this.layoutSelectMoney = layoutSelectMoney;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv100 = tv100;
    this.tv5 = tv5;
    this.tv50 = tv50;
    this.tvAll = tvAll;
    this.tvBankCard = tvBankCard;
    this.tvName = tvName;
    this.tvPoints = tvPoints;
    this.tvPointsText = tvPointsText;
    this.tvSelectMoney = tvSelectMoney;
    this.tvWithdrawCrash = tvWithdrawCrash;
    this.tvWithdrawRecord = tvWithdrawRecord;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWithdrawCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no parent layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWithdrawCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build fitting layout params, while attachToRoot false
    // keeps the layout's own root for bind. The manual addView below throws if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.act_withdraw_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWithdrawCashBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      // Checks run top to bottom and stop at the first null. For example, if both et_name and
      // tv_points are absent, the message names et_name, because it is checked earlier.
      id = R.id.et_bank;
      EditText etBank = ViewBindings.findChildViewById(rootView, id);
      if (etBank == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_bank_info;
      RoundConstraintLayout layoutBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBankInfo == null) {
        break missingId;
      }

      id = R.id.layout_points;
      RoundConstraintLayout layoutPoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoints == null) {
        break missingId;
      }

      id = R.id.layout_select_money;
      RoundConstraintLayout layoutSelectMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectMoney == null) {
        break missingId;
      }

      // The numbered ids are checked in the order tv_1, tv_10, tv_100, tv_5, tv_50. So if both
      // tv_5 and tv_100 are absent, tv_100 is the one reported.
      id = R.id.tv_1;
      RoundTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_10;
      RoundTextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv_100;
      RoundTextView tv100 = ViewBindings.findChildViewById(rootView, id);
      if (tv100 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      RoundTextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_50;
      RoundTextView tv50 = ViewBindings.findChildViewById(rootView, id);
      if (tv50 == null) {
        break missingId;
      }

      id = R.id.tv_all;
      RoundTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_bank_card;
      TextView tvBankCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCard == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_points_text;
      TextView tvPointsText = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsText == null) {
        break missingId;
      }

      id = R.id.tv_select_money;
      TextView tvSelectMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMoney == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_crash;
      RoundTextView tvWithdrawCrash = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawCrash == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_record;
      TextView tvWithdrawRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawRecord == null) {
        break missingId;
      }

      // The id view is shared by name with the other bindings, but the lookup only searches below
      // this root, so other layouts cannot satisfy or block it.
      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast is unchecked. A root that is not a ConstraintLayout throws ClassCastException
      // here even when all twenty children were found.
      return new ActWithdrawCashBinding((ConstraintLayout) rootView, etBank, etName, ivBack,
          layoutBankInfo, layoutPoints, layoutSelectMoney, tv1, tv10, tv100, tv5, tv50, tvAll,
          tvBankCard, tvName, tvPoints, tvPointsText, tvSelectMoney, tvWithdrawCrash,
          tvWithdrawRecord, view);
    }
    // id still holds the lookup that failed, and getResourceName converts it into the
    // package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
