/*
 * Keeps typed references to the views of the act_create_dance_team layout so screen code can reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass the result to
 * bind, which can also be called directly on a view tree that is already inflated. bind looks up
 * each required child by ID in a fixed order. Only when every child is found does it pass them,
 * with the root cast to ConstraintLayout, to the private constructor. The first missing ID stops
 * it with a NullPointerException that names that ID, so a partly filled binding is never returned,
 * and every field is final and set once.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.SeparatorPhoneClearEditView;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

/**
 * 创建舞团页面
 */

public final class ActCreateDanceTeamBinding implements ViewBinding {
  /**
   * Kept private and read only through getRoot, which fixes its type as ConstraintLayout for
   * callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout bgTop;

  @NonNull
  public final EditText etDanceName;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final SeparatorPhoneClearEditView etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CircleImageView ivDanceAvatar;

  @NonNull
  public final RoundLinearLayout llDanceInfo;

  @NonNull
  public final RoundLinearLayout llUserInfo;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final RoundTextView tvNext;

  @NonNull
  public final RoundTextView tvStatus;

  @NonNull
  public final RoundTextView tvStep1Num;

  @NonNull
  public final TextView tvStep1Str;

  @NonNull
  public final RoundTextView tvStep2Num;

  @NonNull
  public final TextView tvStep2Str;

  @NonNull
  public final RoundTextView tvStep3Num;

  @NonNull
  public final TextView tvStep3Str;

  @NonNull
  public final ShapeView vStep1;

  @NonNull
  public final ShapeView vStep2;

  /**
   * Bound from R.id.view; the other layouts reuse that ID name, and each lookup is scoped to its
   * own root.
   */
  @NonNull
  public final StatusBarView view;

  /**
   * Private so that bind is the only way to build an instance; by the time it runs, every argument
   * has already been checked for null, which is what makes the NonNull markings on the public
   * fields hold.
   */
  private ActCreateDanceTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout bgTop, @NonNull EditText etDanceName,
      @NonNull EditText etDescription, @NonNull EditText etIdCard, @NonNull EditText etName,
      @NonNull SeparatorPhoneClearEditView etPhone, @NonNull ImageView ivBack,
      @NonNull CircleImageView ivDanceAvatar, @NonNull RoundLinearLayout llDanceInfo,
      @NonNull RoundLinearLayout llUserInfo, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull RoundTextView tvNext, @NonNull RoundTextView tvStatus,
      @NonNull RoundTextView tvStep1Num, @NonNull TextView tvStep1Str,
      @NonNull RoundTextView tvStep2Num, @NonNull TextView tvStep2Str,
      @NonNull RoundTextView tvStep3Num, @NonNull TextView tvStep3Str, @NonNull ShapeView vStep1,
      @NonNull ShapeView vStep2, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.etDanceName = etDanceName;
    this.etDescription = etDescription;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivDanceAvatar = ivDanceAvatar;
    this.llDanceInfo = llDanceInfo;
    this.llUserInfo = llUserInfo;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvNext = tvNext;
    this.tvStatus = tvStatus;
    this.tvStep1Num = tvStep1Num;
    this.tvStep1Str = tvStep1Str;
    this.tvStep2Num = tvStep2Num;
    this.tvStep2Str = tvStep2Str;
    this.tvStep3Num = tvStep3Num;
    this.tvStep3Str = tvStep3Str;
    this.vStep1 = vStep1;
    this.vStep2 = vStep2;
    this.view = view;
  }

  /**
   * Returns the same outer view that was passed to bind, the one to hand to setContentView or to
   * add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching; without a parent,
   * layout parameters on the layout's root element have no container to be resolved against.
   */
  @NonNull
  public static ActCreateDanceTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; passing null with true makes
   * parent.addView throw a NullPointerException.
   */
  @NonNull
  public static ActCreateDanceTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false even when attaching is requested, because LayoutInflater would otherwise
    // return the parent instead of the new root; the parent is still passed so the root gets
    // layout parameters suited to it, and the root is attached by hand below.
    View root = inflater.inflate(R.layout.act_create_dance_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout, a ConstraintLayout, and searches for each child beneath it; a
   * root of another type fails with a ClassCastException at the constructor call once the lookups
   * succeed.
   */
  @NonNull
  public static ActCreateDanceTeamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break out of this labelled block leaves id naming the view
    // that was not found and skips the return. Example: if et_phone is absent, the lookups from
    // bg_top to et_phone run, the sixth returns null, and the error names et_phone.
    missingId: {
      id = R.id.bg_top;
      ShapeConstraintLayout bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.et_dance_name;
      EditText etDanceName = ViewBindings.findChildViewById(rootView, id);
      if (etDanceName == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      SeparatorPhoneClearEditView etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_dance_avatar;
      CircleImageView ivDanceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDanceAvatar == null) {
        break missingId;
      }

      id = R.id.ll_dance_info;
      RoundLinearLayout llDanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDanceInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      RoundLinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_next;
      RoundTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_status;
      RoundTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_step1_num;
      RoundTextView tvStep1Num = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Num == null) {
        break missingId;
      }

      id = R.id.tv_step1_str;
      TextView tvStep1Str = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Str == null) {
        break missingId;
      }

      id = R.id.tv_step2_num;
      RoundTextView tvStep2Num = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Num == null) {
        break missingId;
      }

      id = R.id.tv_step2_str;
      TextView tvStep2Str = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Str == null) {
        break missingId;
      }

      id = R.id.tv_step3_num;
      RoundTextView tvStep3Num = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Num == null) {
        break missingId;
      }

      id = R.id.tv_step3_str;
      TextView tvStep3Str = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Str == null) {
        break missingId;
      }

      id = R.id.v_step_1;
      ShapeView vStep1 = ViewBindings.findChildViewById(rootView, id);
      if (vStep1 == null) {
        break missingId;
      }

      id = R.id.v_step_2;
      ShapeView vStep2 = ViewBindings.findChildViewById(rootView, id);
      if (vStep2 == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 23 lookups found their view; the argument order must match the
      // constructor's parameter list, since several neighbours share a type and a swap would still
      // compile.
      return new ActCreateDanceTeamBinding((ConstraintLayout) rootView, bgTop, etDanceName,
          etDescription, etIdCard, etName, etPhone, ivBack, ivDanceAvatar, llDanceInfo, llUserInfo,
          tv1, tv2, tvNext, tvStatus, tvStep1Num, tvStep1Str, tvStep2Num, tvStep2Str, tvStep3Num,
          tvStep3Str, vStep1, vStep2, view);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the message is
    // readable; an ID unknown to these resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
